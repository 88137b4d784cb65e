package app.mvp;

/** JsonResponseMapper under the name some presenters use. */
public class ParsedResponseObserver<T> extends JsonResponseMapper<T> {
    public ParsedResponseObserver(Class<T> type) {
        super(type);
    }
}
