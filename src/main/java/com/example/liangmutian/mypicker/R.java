package com.example.liangmutian.mypicker;

public final class R {
    public static final class anim {
        public static final int slide_in_bottom=0x7f010023;
        public static final int slide_out_bottom=0x7f010025;
    }

    public static final class array {
        public static final int pnw_date_time_range=0x7f030000;
    }

    public static final class drawable {
        public static final int white_top_corner=0x7f08023e;
    }

    public static final class id {
        public static final int choose_list_title=0x7f0900bc;
        public static final int fanhui=0x7f09014c;
        public static final int loop_area=0x7f090297;
        public static final int loop_city=0x7f090298;
        public static final int loop_data=0x7f090299;
        public static final int loop_day=0x7f09029a;
        public static final int loop_hour=0x7f09029b;
        public static final int loop_min=0x7f09029c;
        public static final int loop_month=0x7f09029d;
        public static final int loop_year=0x7f09029e;
        public static final int tv_cancel=0x7f0904c9;
        public static final int tx_finish=0x7f090537;
        public static final int tx_title=0x7f090538;
        public static final int tx_unit=0x7f090539;
    }

    public static final class layout {
        public static final int layout_picker_data=0x7f0b00d4;
        public static final int layout_picker_date=0x7f0b00d5;
        public static final int layout_picker_dates=0x7f0b00d6;
        public static final int layout_picker_region=0x7f0b00d7;
        public static final int layout_picker_time=0x7f0b00d8;
    }

    public static final class string {
        public static final int app_name=0x7f0f001f;
        public static final int timepicker_day=0x7f0f00d9;
        public static final int timepicker_finish=0x7f0f00da;
        public static final int timepicker_hour=0x7f0f00db;
        public static final int timepicker_min=0x7f0f00dc;
        public static final int timepicker_month=0x7f0f00dd;
        public static final int timepicker_title=0x7f0f00de;
        public static final int timepicker_title_default=0x7f0f00df;
        public static final int timepicker_year=0x7f0f00e0;
    }

    public static final class style {
        public static final int Animation_Bottom_Rising=0x7f100007;
        public static final int Theme_Light_NoTitle_Dialog=0x7f100132;
        public static final int Theme_Light_NoTitle_NoShadow_Dialog=0x7f100133;
    }
}
