package news.jaywei.com.pureverticalseekbar;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int circle_color = 0x7f0400e9;
        public static final int circle_radius = 0x7f0400ee;
        public static final int dragable = 0x7f04018a;
        public static final int image_background = 0x7f04023d;
        public static final int vertical_color = 0x7f040508;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f110117;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] VerticalSeekBar = {
                0x7f0400e9,
                0x7f0400ee,
                0x7f04018a,
                0x7f04023d,
                0x7f040508
        };
        public static final int VerticalSeekBar_circle_color = 0;
        public static final int VerticalSeekBar_circle_radius = 1;
        public static final int VerticalSeekBar_dragable = 2;
        public static final int VerticalSeekBar_image_background = 3;
        public static final int VerticalSeekBar_vertical_color = 4;
    }
}
