/*
 * Wraps RxHelpers.refresh() as a Kotlin no-argument function, so the shared INSTANCE can be handed
 * wherever a () -> Unit is expected.
 */
package com.tw.quatalix.View;

import app.mvp.RxHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {
    public static final RefreshAction INSTANCE = new RefreshAction();

    public RefreshAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        refresh();
        return Unit.INSTANCE;
    }

    public final void refresh() {
        RxHelpers.refresh();
    }
}
