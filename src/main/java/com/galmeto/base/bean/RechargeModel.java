/*
 * A holder with one public boolean and no behaviour.
 */
package com.galmeto.base.bean;

public class RechargeModel {
    public boolean isRecharge;
}
