package unnamed;

import android.content.SharedPreferences;

// Doubles are stored as the raw bits of a long.
public final class DoublePreferences {
    public static final SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String key, double value) {
        dey.b(editor, "$receiver");
        dey.b(key, "key");
        // Raw bits keep all 64 bits of the double, which a float entry would round. getDouble
        // reverses this with longBitsToDouble.
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    public static final double getDouble(SharedPreferences prefs, String key, double defaultValue) {
        dey.b(prefs, "$receiver");
        dey.b(key, "key");
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }
}
