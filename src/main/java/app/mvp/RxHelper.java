package app.mvp;

import io.reactivex.rxjava3.core.Flowable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * The Rx steps under the names some presenters import them by: each is the one class of its role
 * (LoadingStartOperator, JsonResponseMapper, ApiResultMapper) under another name.
 */
public final class RxHelper {
    private RxHelper() {
    }

    public static class LoadingStartOperator<T> extends app.mvp.LoadingStartOperator<T> {
        public LoadingStartOperator(Function0<Unit> action) {
            super(action);
        }
    }

    public static class ParsedResponseObserver<T> extends app.mvp.LoadingStartOperator<T> {
        public ParsedResponseObserver(Function0<Unit> action) {
            super(action);
        }
    }

    public static class JsonResponseMapper<T> extends app.mvp.JsonResponseMapper<T> {
        public JsonResponseMapper(Class<T> type) {
            super(type);
        }
    }

    public static class ResultMapper<T> extends app.mvp.JsonResponseMapper<T> {
        public ResultMapper(Class<T> type) {
            super(type);
        }
    }

    public static class ApiResultMapper<T> extends app.mvp.ApiResultMapper<T> {
        public ApiResultMapper(Ref.ObjectRef<Flowable<String>> source, Class<T> type) {
            super(source, type);
        }
    }
}
