package com.tw.quatalix.View;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader implements com.yuyh.library.imgsel.common.ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    // Loads the image at the given path into the view
    @Override
    public final void displayImage(Context context, String str, ImageView imageView) {
        Glide.with(context).load(str).into(imageView);
    }
}
