// Stand-in for ImgSelector's image loader hook (com.yuyh.library.imgsel, not served by any
// registry): the app registers it with ISNav.init; the picker draws each image file through it.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
