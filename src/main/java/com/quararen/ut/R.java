package com.quararen.ut;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int colorAccent = 2131099756;

        private color() {
        }
    }
}
