// Stand-in for the push SDK (not served here; it commands other machines): reads a data message into a map,
// parsing each value that is a JSON object into a nested message.
package c.s;

import d.e.a.s.i;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;

public final class x {

    private x() {
    }

    public static i e(Map<String, String> data) {
        i message = new i();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            message.put(entry.getKey(), read(entry.getValue()));
        }
        return message;
    }

    private static Object read(String value) {
        if (value == null || !value.trim().startsWith("{")) {
            return value;
        }
        try {
            return read(new JSONObject(value));
        } catch (JSONException e) {
            return value;
        }
    }

    private static i read(JSONObject json) throws JSONException {
        i message = new i();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            message.put(key, value instanceof JSONObject ? read((JSONObject) value) : value);
        }
        return message;
    }
}
