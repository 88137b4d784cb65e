/*
 * A stateless no-argument function, shared through INSTANCE, whose every invocation calls
 * RxHelpers.onPromptAction and returns Unit; BillingPage gives it to its popup as the prompt
 * action.
 */
package com.tw.quatalix.View;

import app.mvp.RxHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PromptAction extends Lambda implements Function0 {
    public static final PromptAction INSTANCE = new PromptAction();

    @Override
    public Object invoke() {
        this.invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        RxHelpers.onPromptAction();
    }

    public PromptAction() {
        super(0);
    }
}
