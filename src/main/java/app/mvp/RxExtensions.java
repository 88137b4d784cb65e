package app.mvp;

/** JsonResponseMapper under the name MyInfoFetcher imports it by. */
public final class RxExtensions {
    private RxExtensions() {
    }

    public static class JsonResponseMapper<T> extends app.mvp.JsonResponseMapper<T> {
        public JsonResponseMapper(Class<T> type) {
            super(type);
        }
    }
}
