package com.tw.quatalix.View;

import app.mvp.RxHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ResetAction extends Lambda<Unit> implements Function0<Unit> {
    public static final ResetAction INSTANCE = new ResetAction();

    public ResetAction() {
        super(0);
    }

    public final void reset() {
        RxHelpers.reset();
    }

    @Override
    public Unit invoke() {
        reset();
        return Unit.INSTANCE;
    }
}
