// Stand-in for the push SDK (not served here; it commands other machines): a message as a map of strings, numbers,
// booleans and nested messages, with typed reads and its JSON form.
package d.e.a.s;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class i extends HashMap<String, Object> {

    /** The nested message under key, or fallback. */
    public i c(String key, i fallback) {
        Object value = get(key);
        return value instanceof i ? (i) value : fallback;
    }

    /** The string under key, or fallback. */
    public String f(String key, String fallback) {
        Object value = get(key);
        return value instanceof String ? (String) value : fallback;
    }

    public boolean k(String key, boolean fallback) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : value instanceof String ? Boolean.parseBoolean((String) value) : fallback;
    }

    /** The number under key; throws when there is none. */
    public long m(String key) {
        return Long.parseLong(String.valueOf(get(key)));
    }

    public long a(String key, long fallback) {
        try {
            return m(key);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public JSONObject g() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : entrySet()) {
                Object value = entry.getValue();
                json.put(entry.getKey(), value instanceof i ? ((i) value).g() : value);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }
}
