package unnamed;

import android.util.Log;

/**
 * The app's one log, shared as instance. Every message goes to android.util.Log under one tag.
 */
public final class LogDispatcher {
    public static final LogDispatcher instance = new LogDispatcher();
    private static final String TAG = "FakeGps";

    private LogDispatcher() {
    }

    public final void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public final void info(String message) {
        Log.i(TAG, message);
    }

    public final void error(String message) {
        Log.e(TAG, message);
    }

    public final void error(Throwable error) {
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public final void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
