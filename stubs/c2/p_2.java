// Stand-in for libGDX's JsonValue (one node of parsed JSON), under the short name the code calls; wraps org.json.
package c2;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class p_2 {
    /** A JSONObject, JSONArray, String, Number, Boolean or JSONObject.NULL. */
    public final Object value;

    public p_2(Object value) {
        this.value = value;
    }

    public static p_2 parse(String text) {
        try {
            return new p_2(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new i_2("Error parsing JSON: " + e.getMessage(), e);
        }
    }

    /** The named child of an object, or null when absent or this is not an object. */
    public p_2 get(String name) {
        if (!(value instanceof JSONObject) || !((JSONObject) value).has(name)) return null;
        return new p_2(((JSONObject) value).opt(name));
    }
}
