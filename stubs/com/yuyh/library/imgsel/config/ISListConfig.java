// Stand-in for ImgSelector's picker settings (com.yuyh.library.imgsel, not served by any
// registry). The stand-in picker returns one image: multiSelect, maxNum, needCrop, needCamera and
// the confirm button's settings are accepted and not used (the app asks for one image, no crop,
// no camera); the title bar, status bar and folder label settings are shown.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {
    public String title = "";
    public int titleColor;
    public int titleBgColor;
    public int statusBarColor;
    public int backResId;
    public String allImagesText = "";

    public static class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean value) {
            return this;
        }

        public Builder btnText(String value) {
            return this;
        }

        public Builder btnBgColor(int value) {
            return this;
        }

        public Builder btnTextColor(int value) {
            return this;
        }

        public Builder statusBarColor(int value) {
            config.statusBarColor = value;
            return this;
        }

        public Builder backResId(int value) {
            config.backResId = value;
            return this;
        }

        public Builder title(String value) {
            config.title = value;
            return this;
        }

        public Builder titleColor(int value) {
            config.titleColor = value;
            return this;
        }

        public Builder titleBgColor(int value) {
            config.titleBgColor = value;
            return this;
        }

        public Builder allImagesText(String value) {
            config.allImagesText = value;
            return this;
        }

        public Builder needCrop(boolean value) {
            return this;
        }

        public Builder needCamera(boolean value) {
            return this;
        }

        public Builder maxNum(int value) {
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
