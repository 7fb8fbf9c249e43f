package com.galmeto.base.bean;

public class MaotaiModel {
    private boolean maotaiTune;
    private int buy;

    /** Whether the guess-the-maotai activity is on. */
    public boolean isMaotaiTune() {
        return maotaiTune;
    }

    public void setMaotaiTune(boolean maotaiTune) {
        this.maotaiTune = maotaiTune;
    }

    /** 0 when the user has not bought in yet. */
    public int isBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }
}
