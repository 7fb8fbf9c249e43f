package com.example.lib_cos;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int burlywood = 2131099739;
        public static final int translucent_background = 2131100811;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_keyboard_arrow_left_white_36dp = 2131232096;
        public static final int ic_share_black_24dp = 2131232161;

        private drawable() {
        }
    }

    public static final class id {
        public static final int backId = 2131296393;
        public static final int item_list = 2131297168;
        public static final int noId = 2131298098;
        public static final int pathId = 2131298152;
        public static final int titleId = 2131299151;
        public static final int titleLayoutId = 2131299152;
        public static final int yesId = 2131300078;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_log = 2131492936;
        public static final int dialog_log = 2131493155;
        public static final int item_log = 2131493431;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820650;
        public static final int dialog_title = 2131821016;
        public static final int no = 2131821561;
        public static final int yes = 2131822974;

        private string() {
        }
    }
}
