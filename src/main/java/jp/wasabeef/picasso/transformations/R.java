package jp.wasabeef.picasso.transformations;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int gpuimage_show_loading = 2130969165;
        public static final int gpuimage_surface_type = 2130969166;
    }

    public static final class id {
        private id() {}

        public static final int surface_view = 2131363035;
        public static final int texture_view = 2131363089;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] GPUImageView = {attr.gpuimage_show_loading, attr.gpuimage_surface_type};
        public static final int GPUImageView_gpuimage_show_loading = 0;
        public static final int GPUImageView_gpuimage_surface_type = 1;
    }
}
