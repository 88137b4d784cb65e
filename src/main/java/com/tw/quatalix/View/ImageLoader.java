package com.tw.quatalix.View;

import android.content.Context;
import android.widget.ImageView;

import e.b.a.b_2;
import e.m.b.b.f.c_2;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\n\u001a\u00020\u00072\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\u00002\u000e\u0010\u0004\u001a\n \u0001*\u0004\u0018\u00010\u00030\u00032\u000e\u0010\u0006\u001a\n \u0001*\u0004\u0018\u00010\u00050\u0005H\n\u00a2\u0006\u0004\b\b\u0010\t", d2 = {"Landroid/content/Context;",
        "kotlin.jvm.PlatformType", "context", "", "path", "Landroid/widget/ImageView;", "imageView", "Lk/y1;",
        "displayImage", "(Landroid/content/Context;Ljava/lang/String;Landroid/widget/ImageView;)V", "<anonymous>"}, k = 3, mv = {1,
        4, 0})
public final class ImageLoader implements c_2 {
    public static final ImageLoader INSTANCE = new ImageLoader();

    // Loads the image at the given path into the view
    @Override
    public final void displayImage(Context context, String str, ImageView imageView) {
        b_2.D(context).t(str).q1(imageView);
    }
}
