// Stand-in for InfiniteIndicator's image loader hook (cn.lightsky.infiniteindicator, not served by
// any registry): the app supplies it to draw a banner page's res into the page's ImageView.
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void load(Context context, ImageView targetView, Object res);
}
