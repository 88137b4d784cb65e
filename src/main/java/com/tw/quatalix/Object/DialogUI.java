/*
 * Builds a dialog body by calling Anko's view factories directly. Each factory gets a context
 * taken from the parent view. Each new view is set up, added to its parent, and only then given
 * layout params of the parent's type. The content column goes into the frame only after both its
 * children are in it, and the root goes to the AnkoContext last.
 */
package com.tw.quatalix.Object;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tw.quatalix.R;

import org.jetbrains.anko.$$Anko$Factories$Sdk27View;
import org.jetbrains.anko.$$Anko$Factories$Sdk27ViewGroup;
import org.jetbrains.anko.AnkoContext;
import org.jetbrains.anko.AnkoContextImpl;
import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko.DimensionsKt;
import org.jetbrains.anko.Sdk27PropertiesKt;
import org.jetbrains.anko.ThemeKt;
import org.jetbrains.anko.internals.AnkoInternals;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.annotations.NotNull;

/**
 * Builds the loading dialog view: a large progress bar above a message text,
 * centred inside a frame with margins.
 */
public final class DialogUI<V extends Context> {


    /**
     * Builds a new view tree on each call and returns the root linear layout held by the Anko
     * context. The given context both creates the views and acts as the owner.
     */
    @NotNull
    public final View bind(@NotNull V ui) {
        AnkoInternals internals = AnkoInternals.INSTANCE;
        // The false flag keeps the root from being set as an activity's content view, so adding it
        // later only records it for getView.
        AnkoContext ankoContext = new AnkoContextImpl<>(ui, ui, false);
        $$Anko$Factories$Sdk27ViewGroup viewGroups = $$Anko$Factories$Sdk27ViewGroup.INSTANCE;
        // A theme id of 0 makes wrapContextIfNeeded return the context unwrapped, so every view
        // here uses the caller's theme.
        View rootView = (View) viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(ankoContext), 0));
        LinearLayout root = (_LinearLayout) rootView;
        // The views nest as root, then frame, then content, and the
        // content holds the progress bar above the message.
        root.setOrientation(LinearLayout.VERTICAL);
        View frameView = (View) viewGroups.getFRAME_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(root), 0));
        _FrameLayout frame = (_FrameLayout) frameView;
        View contentView = (View) viewGroups.getLINEAR_LAYOUT().invoke(internals.wrapContextIfNeeded(internals.getContext(frame), 0));
        _LinearLayout content = (_LinearLayout) contentView;
        content.setOrientation(LinearLayout.VERTICAL);
        $$Anko$Factories$Sdk27View views = $$Anko$Factories$Sdk27View.INSTANCE;
        View progressView = (View) views.getPROGRESS_BAR().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        ProgressBar progressBar = (ProgressBar) progressView;
        // Fixed ids let code holding the returned view find the bar and the message with
        // findViewById.
        progressBar.setId(R.id.progress_bar);
        Context progressContext = progressBar.getContext();
        ThemeKt.attr(progressContext, android.R.attr.progressBarStyleLarge);
        internals.addView(content, progressView);
        // dip scales density-independent pixels by the screen density. At a density of 2.0, the 65
        // dp square becomes 130 by 130 pixels.
        int progressWidth = DimensionsKt.dip(content.getContext(), 65);
        int progressHeight = DimensionsKt.dip(content.getContext(), 65);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressWidth, progressHeight);
        // Centre gravity keeps the bar centred horizontally in the vertical column.
        progressParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressParams);
        View messageView = (View) views.getTEXT_VIEW().invoke(internals.wrapContextIfNeeded(internals.getContext(content), 0));
        TextView message = (TextView) messageView;
        message.setId(R.id.dialog_tv1);
        Sdk27PropertiesKt.setTextColorResource(message, R.color.ed_textcolor);
        message.setTextSize(16.5F);
        message.setText("");
        internals.addView(content, messageView);
        int messageWidth = CustomLayoutPropertiesKt.getWrapContent();
        int messageHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(messageWidth, messageHeight);
        messageParams.gravity = Gravity.CENTER;
        messageParams.topMargin = DimensionsKt.dip(content.getContext(), 5);
        message.setLayoutParams(messageParams);
        // The column joins the frame only now, after both children are in it. Its params must be
        // FrameLayout ones because the frame is its parent.
        internals.addView(frame, contentView);
        int contentWidth = CustomLayoutPropertiesKt.getWrapContent();
        int contentHeight = CustomLayoutPropertiesKt.getWrapContent();
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        contentParams.bottomMargin = DimensionsKt.dip(frame.getContext(), 5);
        contentParams.topMargin = DimensionsKt.dip(frame.getContext(), 5);
        // With 25 dp on each side and 5 dp top and bottom, the wrap-content frame ends up 50 dp
        // wider and 10 dp taller than the column.
        contentParams.leftMargin = DimensionsKt.dip(frame.getContext(), 25);
        contentParams.rightMargin = DimensionsKt.dip(frame.getContext(), 25);
        contentParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentParams);
        internals.addView(root, frameView);
        int frameWidth = CustomLayoutPropertiesKt.getWrapContent();
        int frameHeight = CustomLayoutPropertiesKt.getWrapContent();
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);
        frameParams.gravity = Gravity.CENTER;
        frameView.setLayoutParams(frameParams);
        // Registering the root with the Anko context is what makes getView below return it.
        internals.addView(ankoContext, rootView);
        return ankoContext.getView();
    }

}
