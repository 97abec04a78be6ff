/*
 * Binds the shared preference store to the file named app.APP_PREFS, which PreferenceStore opens
 * in private mode.
 */
package unnamed;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class AppPreferences extends PreferenceStore {
    public AppPreferences(Context context) {
        super(context, "app.APP_PREFS");
        Intrinsics.checkParameterIsNotNull(context, "context");
    }
}
