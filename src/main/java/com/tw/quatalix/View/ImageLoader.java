package com.tw.quatalix.View;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\n\u001a\u00020\u00072\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\u00002\u000e\u0010\u0004\u001a\n \u0001*\u0004\u0018\u00010\u00030\u00032\u000e\u0010\u0006\u001a\n \u0001*\u0004\u0018\u00010\u00050\u0005H\n\u00a2\u0006\u0004\b\b\u0010\t", d2 = {"Landroid/content/Context;",
        "kotlin.jvm.PlatformType", "context", "", "path", "Landroid/widget/ImageView;", "imageView", "Lk/y1;",
        "displayImage", "(Landroid/content/Context;Ljava/lang/String;Landroid/widget/ImageView;)V", "<anonymous>"}, k = 3, mv = {1,
        4, 0})
public final class ImageLoader implements com.yuyh.library.imgsel.common.ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    // Loads the image at the given path into the view
    @Override
    public final void displayImage(Context context, String str, ImageView imageView) {
        Glide.with(context).load(str).into(imageView);
    }
}
