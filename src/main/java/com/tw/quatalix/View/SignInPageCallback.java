package com.tw.quatalix.View;

import app.mvp.RxHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SignInPageCallback extends Lambda implements Function0 {
    public static final SignInPageCallback INSTANCE = new SignInPageCallback();

    public SignInPageCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        RxHelpers.refresh();
    }
}
