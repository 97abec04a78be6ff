package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Tells which of the two setup steps of the guide are done on this device.
 */
public final class MockLocationChecker {
    private final Context context;

    public MockLocationChecker(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    // Step 1: the developer options are turned on.
    public final boolean isFirstStepConfigured() {
        return Settings.Global.getInt(this.context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    // Step 2: this app is the one selected as the mock location app.
    public final boolean isSecondStepConfigured() {
        AppOpsManager appOps = (AppOpsManager) this.context.getSystemService(Context.APP_OPS_SERVICE);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, Process.myUid(), this.context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }
}
