package unnamed;

import android.content.Context;

public final class AppPreferences extends PreferenceStore {
    public AppPreferences(Context context) {
        // Every app setting shares the one private file "app.APP_PREFS".
        super(context, "app.APP_PREFS");
        dey.b(context, "context");
    }
}
