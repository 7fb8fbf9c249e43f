/*
 * Recharge causes; RechargeHelper sends the constant's name, so renaming a constant changes the
 * request.
 */
package com.galmeto.base.service.recharge;

public enum RechargeType {
    LackCoin
}
