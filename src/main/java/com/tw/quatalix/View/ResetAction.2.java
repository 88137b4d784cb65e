package com.tw.quatalix.View;

import app.mvp.RxHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless singleton used as a popup clear action; each call clears all through RxHelpers.
 */
public final class ResetAction extends Lambda implements Function0 {
    public static final ResetAction INSTANCE = new ResetAction();

    @Override
    public Object invoke() {
        this.perform();
        return Unit.INSTANCE;
    }

    public final void perform() {
        RxHelpers.clearAll();
    }

    public ResetAction() {
        // Arity 0, matching Function0.
        super(0);
    }
}
