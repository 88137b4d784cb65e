/*
 * An abstract ActivityPresenter base for the sign-in page. Subclasses must supply the host
 * Activity and handle the myInfo of a signed-in user.
 */
package app.view;

import android.app.Activity;

import com.tw.quatalix.Model.myInfo;
import com.tw.quatalix.View.SignInPage;

import app.mvp.ActivityPresenter;

import org.jetbrains.annotations.NotNull;

/**
 * The sign-in page's presenter as LoginPresenter names it; the one implementation is
 * app.billing.SocialLoginPresenter.
 */
public abstract class LoginView extends ActivityPresenter<SignInPage> {

    public LoginView(@NotNull SignInPage page) {
        super(page);
    }

    /**
     * Implementations must return a non-null Activity.
     */
    @NotNull
    public abstract Activity getActivity();

    public abstract void onLoginSuccess(@NotNull myInfo info);
}
