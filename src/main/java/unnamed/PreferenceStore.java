/*
 * Thin wrapper over one named SharedPreferences file opened in private mode. Getters return null
 * when a key is absent instead of falling back to the default, so callers decide what a missing
 * value means. Each put opens its own editor and applies it. This updates memory at once and
 * writes to disk in the background. Doubles go through DoublePreferences and are stored as long
 * bits.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import kotlin.jvm.internal.Intrinsics;

public class PreferenceStore implements PreferenceReader {
    private final Context context;
    private final String prefsName;

    public PreferenceStore(Context context, String prefsName) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(prefsName, "prefsName");
        this.context = context;
        this.prefsName = prefsName;
    }

    /**
     * The file is looked up again on every call, and the same name always gives the same file.
     */
    private final SharedPreferences getPrefs() {
        SharedPreferences prefs = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere\u2026me, Context.MODE_PRIVATE)");
        return prefs;
    }

    public Boolean getBoolean(String key, boolean defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // The default passed to the read below only takes effect if the key disappears between the
        // contains check and the read.
        if (!getPrefs().contains(key)) return null;
        return getPrefs().getBoolean(key, defaultValue);
    }

    /**
     * As with getDouble, a key written with a different type makes the typed read throw
     * ClassCastException. For example, a double saved by putDouble is stored as a long and cannot
     * be read here.
     */
    public Float getFloat(String key, float defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (!getPrefs().contains(key)) return null;
        return getPrefs().getFloat(key, defaultValue);
    }

    @Override
    public Double getDouble(String key, double defaultValue) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        if (!getPrefs().contains(key)) return null;
        // Doubles are read as long bits, so they must be written with putDouble. A key written by
        // putFloat would fail the getLong read with ClassCastException.
        return DoublePreferences.getDouble(getPrefs(), key, defaultValue);
    }

    public void putFloat(String key, float value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        // apply returns before the disk write finishes, but readers see the new value at once.
        getPrefs().edit().putFloat(key, value).apply();
    }

    public void putDouble(String key, double value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        SharedPreferences.Editor editor = getPrefs().edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "sharedPrefs.edit()");
        // The editor goes through DoublePreferences, so the value is stored as long bits that
        // getDouble can read back.
        DoublePreferences.putDouble(editor, key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        getPrefs().edit().putBoolean(key, value).apply();
    }
}
