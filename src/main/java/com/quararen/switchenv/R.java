package com.quararen.switchenv;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int beta_btn = 2131296413;
        public static final int dev_btn = 2131296728;
        public static final int release_btn = 2131298283;

        private id() {
        }
    }

    public static final class layout {
        public static final int env_switch_dialog = 2131493245;

        private layout() {
        }
    }
}
