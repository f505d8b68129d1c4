package cn.qqtheme.framework;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int color_picker_cursor_bottom = 2131165304;
        public static final int color_picker_cursor_top = 2131165305;
        public static final int file_picker_file = 2131165317;
        public static final int file_picker_folder = 2131165318;
        public static final int file_picker_home = 2131165319;
        public static final int file_picker_updir = 2131165320;

        private drawable() {
        }
    }

    public static final class style {
        public static final int Animation_Popup = 2131820552;

        private style() {
        }
    }
}
