/*
 * The answer of config/getVersion: version code and name, a URL and text.
 */
package com.galmeto.base.bean;

public class UpDataModel {
    public int versionCode;
    public String versionName;
    public String url;
    public String content;
}
