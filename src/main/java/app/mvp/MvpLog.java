package app.mvp;

/** The log tag of the presenters' messages. */
public final class MvpLog {
    private MvpLog() {
    }

    public static String tag() {
        return "mvp";
    }
}
