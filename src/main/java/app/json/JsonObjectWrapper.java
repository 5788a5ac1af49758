/*
 * Wraps the JsonObject that JsonHelper.parseObject produces; put replaces a member of the same
 * name, and toJsonString writes the edited object out as compact JSON.
 */
package app.json;

import com.google.gson.JsonObject;

/**
 * A JSON object whose string members can be set before it is written out again.
 */
public class JsonObjectWrapper {

    private final JsonObject object;

    public JsonObjectWrapper(JsonObject object) {
        this.object = object;
    }

    public void put(String key, String value) {
        object.addProperty(key, value);
    }

    public String toJsonString() {
        return object.toString();
    }
}
