package app.mvp;

/** The name GameLoginPresenter imports; its Rx steps are the app.mvp classes of each role. */
public final class RequestExtensions {
    private RequestExtensions() {
    }
}
