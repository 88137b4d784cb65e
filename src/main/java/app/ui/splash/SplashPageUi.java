/*
 * Builds the splash screen in code with Anko rather than from an XML layout. It creates a frame
 * layout with the splash colour as its background and adds two children: an image filling the
 * frame, scaled to fit and centred, and an 18 sp text view sized to its content. The text view is
 * given a gravity and a margin through its layout params. The frame is then attached to the
 * supplied AnkoContext, whose view is returned.
 */
package app.ui.splash;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tw.quatalix.R;

import kotlin.jvm.functions.Function1;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.CustomLayoutPropertiesKt;

import org.jetbrains.anko.AnkoComponent;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;

/*
 * 啟動頁_簡易
 */
public final class SplashPageUi implements AnkoComponent {
    @Override
    @NotNull
    public View createView(@NotNull AnkoContext ui) {
        Function1<Context, _FrameLayout> frameLayoutFactory = $$Anko$Factories$Sdk27ViewGroup.INSTANCE.getFRAME_LAYOUT();
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // Theme id 0 means the context is used as it is, with no theme wrapper.
        View frame = frameLayoutFactory.invoke(internals.wrapContextIfNeeded(internals.getContext(ui), 0));
        _FrameLayout frameLayout = (_FrameLayout) frame;
        // A colour resource passed to getDrawable comes back as a drawable filled with that
        // colour.
        frameLayout.setBackground(ContextCompat.getDrawable(frameLayout.getContext(), R.color.splash));
        $$Anko$Factories$Sdk27View viewFactories = $$Anko$Factories$Sdk27View.INSTANCE;
        View imageChild = (View) viewFactories.getIMAGE_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameLayout), 0));
        ImageView imageView = (ImageView) imageChild;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.mipmap.splash);
        // Each child is added to the frame first and gets its FrameLayout params afterwards.
        internals.addView(frameLayout, imageChild);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        View textChild = (View) viewFactories.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(frameLayout), 0));
        TextView textView = (TextView) textChild;
        textView.setText("");
        textView.setTextSize(18.0f);
        internals.addView(frameLayout, textChild);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CustomLayoutPropertiesKt.getWrapContent(), CustomLayoutPropertiesKt.getWrapContent());
        layoutParams.gravity = 83;
        // Anko's setMargin applies the same value to all four sides, in pixels, since no dp
        // conversion is done here.
        CustomLayoutPropertiesKt.setMargin(layoutParams, 15);
        textView.setLayoutParams(layoutParams);
        // Attaching the frame makes it the context's view, which is what getView returns below.
        internals.addView(ui, frame);
        return ui.getView();
    }
}
