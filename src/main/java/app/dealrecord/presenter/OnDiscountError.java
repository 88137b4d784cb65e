/*
 * Turns a failed discount request into a presenter reaction chosen by the error message. Text
 * containing "1005" opens the apply dialog; otherwise text containing "3019" shows the discount
 * tip; anything else goes to showError. The checks run in that order, so a message holding both
 * codes only opens the apply dialog.
 */
package app.dealrecord.presenter;

import app.member.presenter.MemberPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class OnDiscountError extends Lambda implements Function1 {
    public final DiscountSubscriber subscriber;

    public OnDiscountError(DiscountSubscriber subscriber) {
        super(1);
        this.subscriber = subscriber;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@org.jetbrains.annotations.NotNull Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");

        // The message is read twice below. A missing one reads as "null", which matches neither
        // code, so such an error reaches showError.
        final String errorMessage = String.valueOf(error.getMessage());
        // Fetched once up front, since every branch uses it.
        final MemberPresenter p = this.subscriber
                .interactor
                .getPresenter();

        if (StringsKt.contains(errorMessage, "1005", false)) {
            p.showApplyDialog();

        } else {
            // Holds the same text as errorMessage, read again from the Throwable.
            final String message = String.valueOf(error.getMessage());
            if (StringsKt.contains(message, "3019", false)) {
                p.showDiscountTip();

            } else {
                p.showError(error);
            }
        }
    }
}
