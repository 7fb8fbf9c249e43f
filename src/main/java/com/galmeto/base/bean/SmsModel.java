/*
 * Holds the smsid string parsed from the user/sendSms answer.
 */
package com.galmeto.base.bean;

public class SmsModel {
    public String smsid;
}
