/*
 * Checks the backend's returnCode before Gson maps the reply onto the requested class; both apply
 * and ApiResultMapper go through parse.
 */
package app.mvp;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.rxjava3.functions.Function;

/**
 * A map step: parses the backend's JSON reply into the given class. A reply whose returnCode is
 * other than "0000" fails with a RuntimeException whose message starts with that code.
 */
public class JsonResponseMapper<T> implements Function<String, T> {
    public static final String OK = "0000";
    private final Class<T> type;

    public JsonResponseMapper(Class<T> type) {
        this.type = type;
    }

    @Override
    public T apply(String json) {
        return parse(json, type);
    }

    static <T> T parse(String json, Class<T> type) {
        // Malformed text throws from parseString before any check runs.
        JsonElement tree = JsonParser.parseString(json);
        // Arrays and bare values skip the code check and go straight to Gson.
        if (tree.isJsonObject()) {
            JsonObject reply = tree.getAsJsonObject();
            JsonElement code = reply.get("returnCode");
            // A missing or JSON-null returnCode counts as success.
            if (code != null && !code.isJsonNull() && !OK.equals(code.getAsString())) {
                JsonElement msg = reply.get("returnMsg");
                // For returnCode "E1" with no returnMsg, the message is "E1 " with a trailing
                // space.
                throw new RuntimeException(code.getAsString() + " " + (msg == null || msg.isJsonNull() ? "" : msg.getAsString()));
            }
        }
        return new Gson().fromJson(tree, type);
    }
}
