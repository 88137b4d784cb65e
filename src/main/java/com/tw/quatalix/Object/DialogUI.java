package com.tw.quatalix.Object;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tw.quatalix.R;

import n.c.a.b_2;
import n.c.a.c0;
import n.c.a.c_2;
import n.c.a.i0;
import n.c.a.n1.a_2;
import n.c.a.o_2;
import n.c.a.q;
import n.c.a.t0;
import n.c.a.y0;

import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.annotations.NotNull;

/**
 * Builds the loading dialog view: a large progress bar above a message text,
 * centred inside a frame with margins.
 */
public final class DialogUI<V extends Context> {


    @NotNull
    public final View bind(@NotNull V ui) {
        a_2 internals = a_2.b;
        o_2 ankoContext = new q<>(ui, ui, false);
        c_2 viewGroups = c_2.t;
        View rootView = (View) viewGroups.j().invoke(internals.r(internals.i(ankoContext), 0));
        LinearLayout root = (_LinearLayout) rootView;
        // Orientation 1 is vertical. The views nest as root, then frame, then content, and the
        // content holds the progress bar above the message.
        root.setOrientation(1);
        View frameView = (View) viewGroups.d().invoke(internals.r(internals.i(root), 0));
        _FrameLayout frame = (_FrameLayout) frameView;
        View contentView = (View) viewGroups.j().invoke(internals.r(internals.i(frame), 0));
        _LinearLayout content = (_LinearLayout) contentView;
        content.setOrientation(1);
        b_2 views = b_2.Y;
        View progressView = (View) views.w().invoke(internals.r(internals.i(content), 0));
        ProgressBar progressBar = (ProgressBar) progressView;
        // The fixed ids let code holding the returned view find the bar and the message inside it.
        progressBar.setId(R.id.progress_bar);
        Context progressContext = progressBar.getContext();
        y0.b(progressContext, android.R.attr.progressBarStyleLarge);
        internals.c(content, progressView);
        // The same helper sizes both sides with 65, so the bar stays square.
        int progressWidth = i0.h(content.getContext(), 65);
        int progressHeight = i0.h(content.getContext(), 65);
        // Each child's layout params must match its parent's type. Children of a LinearLayout take
        // LinearLayout params, and the frame's child takes FrameLayout params. A mismatch fails
        // when the view is laid out.
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(progressWidth, progressHeight);
        // Gravity 17 is centre, which keeps the bar centred horizontally in the vertical column.
        progressParams.gravity = 17;
        progressBar.setLayoutParams(progressParams);
        View messageView = (View) views.M().invoke(internals.r(internals.i(content), 0));
        TextView message = (TextView) messageView;
        message.setId(R.id.dialog_tv1);
        t0.b0(message, R.color.ed_textcolor);
        message.setTextSize(16.5F);
        // The message starts empty, so the dialog shows only the bar until text is set.
        message.setText("");
        internals.c(content, messageView);
        int messageWidth = c0.e();
        int messageHeight = c0.e();
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(messageWidth, messageHeight);
        messageParams.gravity = 17;
        messageParams.topMargin = i0.h(content.getContext(), 5);
        message.setLayoutParams(messageParams);
        internals.c(frame, contentView);
        int contentWidth = c0.e();
        int contentHeight = c0.e();
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(contentWidth, contentHeight);
        contentParams.bottomMargin = i0.h(frame.getContext(), 5);
        contentParams.topMargin = i0.h(frame.getContext(), 5);
        // The horizontal margins (25) are wider than the vertical ones (5).
        contentParams.leftMargin = i0.h(frame.getContext(), 25);
        contentParams.rightMargin = i0.h(frame.getContext(), 25);
        contentParams.gravity = 17;
        contentView.setLayoutParams(contentParams);
        internals.c(root, frameView);
        int frameWidth = c0.e();
        int frameHeight = c0.e();
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(frameWidth, frameHeight);
        frameParams.gravity = 17;
        frameView.setLayoutParams(frameParams);
        internals.c(ankoContext, rootView);
        return ankoContext.getView();
    }

}
