// Stand-in for InfiniteIndicator's configuration and its builder (cn.lightsky.infiniteindicator,
// not served by any registry): image loader, dot position, page click listener and the
// auto-scroll interval in milliseconds (0: no auto-scroll).
package cn.lightsky.infiniteindicator;

import android.view.Gravity;

public class IndicatorConfiguration {
    public enum IndicatorPosition {
        /**
         * Only Center_Bottom is offered here, while the library's IndicatorPosition enum has
         * several positions to choose from.
         */
        Center_Bottom(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        final int gravity;

        IndicatorPosition(int gravity) {
            this.gravity = gravity;
        }
    }

    final ImageLoader imageLoader;
    final IndicatorPosition position;
    final OnPageClickListener onPageClickListener;
    final long interval;

    IndicatorConfiguration(Builder builder) {
        imageLoader = builder.imageLoader;
        position = builder.position;
        onPageClickListener = builder.onPageClickListener;
        interval = builder.interval;
    }

    public static class Builder {
        private ImageLoader imageLoader;
        private IndicatorPosition position = IndicatorPosition.Center_Bottom;
        private OnPageClickListener onPageClickListener;
        private long interval;

        public Builder imageLoader(ImageLoader loader) {
            imageLoader = loader;
            return this;
        }

        public Builder position(IndicatorPosition value) {
            position = value;
            return this;
        }

        public Builder onPageClickListener(OnPageClickListener listener) {
            onPageClickListener = listener;
            return this;
        }

        /** The auto-scroll interval in milliseconds. */
        public Builder internal(long millis) {
            interval = millis;
            return this;
        }

        public IndicatorConfiguration build() {
            return new IndicatorConfiguration(this);
        }
    }
}
