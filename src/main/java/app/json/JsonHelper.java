/*
 * Parses text with Gson's JsonParser and wraps the resulting object for editing; text that is not
 * a JSON object throws from getAsJsonObject.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The app's JSON entry point: one shared Gson, and JSON object text opened for editing.
 */
public class JsonHelper {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }

    public static JsonObjectWrapper parseObject(String json) {
        return new JsonObjectWrapper(JsonParser.parseString(json).getAsJsonObject());
    }
}
