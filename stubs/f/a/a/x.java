// Stand-in for the obfuscated photo editor (not served here): a text style, as values by style key.
package f.a.a;

import java.util.EnumMap;
import java.util.Map;

public class x {
    public final Map<a_2, Object> a = new EnumMap<>(a_2.class);

    public enum a_2 {
        FONT_FAMILY, COLOR, GRAVITY, SHADOW, SIZE
    }
}
