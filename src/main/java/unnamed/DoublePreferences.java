/*
 * Extension-style helpers that let SharedPreferences hold a double in a long slot. Writing
 * converts the value with doubleToRawLongBits and reading converts it back with longBitsToDouble,
 * so a value round-trips bit for bit.
 */
package unnamed;

import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

// Doubles are stored as the raw bits of a long.
public final class DoublePreferences {
    public static final SharedPreferences.Editor putDouble(SharedPreferences.Editor editor, String key, double value) {
        Intrinsics.checkParameterIsNotNull(editor, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return editor.putLong(key, Double.doubleToRawLongBits(value));
    }

    /**
     * The default is converted to bits as well, so a missing key returns defaultValue unchanged.
     * For example, 1.5 is stored as 0x3FF8000000000000 and read back as 1.5.
     */
    public static final double getDouble(SharedPreferences prefs, String key, double defaultValue) {
        Intrinsics.checkParameterIsNotNull(prefs, "$receiver");
        Intrinsics.checkParameterIsNotNull(key, "key");
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToRawLongBits(defaultValue)));
    }
}
