package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.velsanix.fakegps.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Names the notification channel of the app's notifications. From Android 8 on a notification
 * needs a channel, so channelId() creates it first; creating an existing channel changes nothing.
 */
public final class ChannelHelper {
    private static final String CHANNEL_ID = "fake_location";
    private final Context context;

    public ChannelHelper(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final String channelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    this.context.getString(R.string.notification_title), NotificationManager.IMPORTANCE_LOW));
        }
        return CHANNEL_ID;
    }
}
