package androidx.fragment;

public final class R {


    public static final class styleable {
        public static final int[] Fragment = new int[]{
            android.R.attr.name, android.R.attr.id, android.R.attr.tag};
        public static final int Fragment_android_id = 1;
        public static final int Fragment_android_name = 0;
        public static final int Fragment_android_tag = 2;
        public static final int[] FragmentContainerView = new int[]{
            android.R.attr.name, android.R.attr.tag};
        public static final int FragmentContainerView_android_name = 0;
        public static final int FragmentContainerView_android_tag = 1;

        private styleable() {}
    }


    public static final class anim {
        public static final int fragment_fast_out_extra_slow_in = 0x7f01001f;

        private anim() {
        }
    }


    public static final class id {
        public static final int fragment_container_view_tag = 0x7f0a011b;
        public static final int special_effects_controller_view_tag = 0x7f0a0357;
        public static final int visible_removing_fragment_view_tag = 0x7f0a043b;

        private id() {
        }
    }



    public static final class animator {
        public static final int fragment_close_enter = 0x7f020003;
        public static final int fragment_close_exit = 0x7f020004;
        public static final int fragment_fade_enter = 0x7f020005;
        public static final int fragment_fade_exit = 0x7f020006;
        public static final int fragment_open_enter = 0x7f020007;
        public static final int fragment_open_exit = 0x7f020008;

        private animator() {
        }
    }

    private R() {
    }
}
