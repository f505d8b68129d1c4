package com.vellalor.util;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int ut_date_format_yyyymmdd;
        public static final int ut_app_name = 2131755439;

        static {
            ut_date_format_yyyymmdd = 2131755440;
        }
    }
}
