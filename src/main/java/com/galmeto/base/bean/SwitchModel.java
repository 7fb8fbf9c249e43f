/*
 * Holds the one flag that config/getSwitchs answers with.
 */
package com.galmeto.base.bean;

public class SwitchModel {
    public boolean isSwitchs;
}
