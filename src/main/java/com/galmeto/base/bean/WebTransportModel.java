/*
 * Web page title, URL and a flag, Serializable so it can travel in a Bundle.
 */
package com.galmeto.base.bean;

import java.io.Serializable;

public class WebTransportModel implements Serializable {
    public String title;
    public String url;
    public boolean isReadProtocol;
}
