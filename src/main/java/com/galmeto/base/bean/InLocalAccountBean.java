/*
 * A holder for a single public account string.
 */
package com.galmeto.base.bean;

public class InLocalAccountBean {
    public String account;
}
