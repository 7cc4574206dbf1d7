// Stand-in for the CoinFree app's backend server (not the real one): one request as a handler sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

/** The signed JSON body and the headers of one POST, with readers that answer 400 on bad input. */
final class Call {

    final JsonObject body;
    /** "http://host:port" as the client reached this server, for absolute links in answers. */
    final String origin;
    private final Headers headers;

    Call(JsonObject body, Headers headers, String origin) {
        this.body = body;
        this.headers = headers;
        this.origin = origin;
    }

    boolean has(String key) {
        return body.has(key) && !body.get(key).isJsonNull();
    }

    /** The value as text (a JSON number gives its digits), or null when the key is absent or null. */
    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive()) {
            throw new ApiError(ApiError.BAD_PARAMETER, key + " must be a string or a number");
        }
        return e.getAsString();
    }

    /** The trimmed value; 400 when it is absent or blank. */
    String required(String key) {
        String v = str(key);
        if (v == null || v.trim().isEmpty()) {
            throw new ApiError(ApiError.BAD_PARAMETER, key + " is required");
        }
        return v.trim();
    }

    /** The trimmed value, or fallback when it is absent or blank. */
    String orElse(String key, String fallback) {
        String v = str(key);
        return v == null || v.trim().isEmpty() ? fallback : v.trim();
    }

    int integer(String key) {
        String v = required(key);
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_PARAMETER, key + " must be a whole number");
        }
    }

    String header(String name) {
        return headers.getFirst(name);
    }
}
