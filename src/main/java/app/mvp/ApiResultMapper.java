/*
 * Turns a JSON reply into a one-item Flowable for flatMap, using JsonResponseMapper.parse.
 */
package app.mvp;

import org.reactivestreams.Publisher;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import kotlin.jvm.internal.Ref;

/**
 * A flatMap step: the same parsing as JsonResponseMapper, delivered as a Flowable (an error
 * reply becomes the Flowable's error). It keeps the request's source Flowable beside it.
 */
public class ApiResultMapper<T> implements Function<String, Publisher<T>> {
    private final Ref.ObjectRef<Flowable<String>> source;
    private final Class<T> type;

    public ApiResultMapper(Ref.ObjectRef<Flowable<String>> source, Class<T> type) {
        this.source = source;
        this.type = type;
    }

    @Override
    public Publisher<T> apply(String json) {
        try {
            // A successful parse emits exactly one item and then completes.
            return Flowable.just(JsonResponseMapper.parse(json, type));
        } catch (RuntimeException e) {
            return Flowable.error(e);
        }
    }
}
