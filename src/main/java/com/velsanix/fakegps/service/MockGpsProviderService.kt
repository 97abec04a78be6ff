/*
 * Runs a foreground service that keeps pushing a stored fake coordinate into a location test
 * provider. onCreate loads the coordinate, shows the notification, registers the test provider and
 * runs the first tick. Each tick then reposts itself on the handler at a random delay while
 * running is true. When the stored coordinate changes, a tick refreshes the notification and asks
 * GeocodingIntentService to name the new place. The Controller companion starts and stops the
 * service and keeps a preference flag in step with that.
 */
package com.velsanix.fakegps.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import com.google.android.gms.maps.model.LatLng
import com.velsanix.fakegps.R
import com.velsanix.fakegps.ui.map.GeocodingIntentService
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AppPreferences
import unnamed.ChannelHelper
import unnamed.FakeLocationStore
import unnamed.LogDispatcher

class MockGpsProviderService : Service() {
    private val locationManager by lazy { getSystemService(Context.LOCATION_SERVICE) as LocationManager }
    private val fakeLocationStore by lazy { FakeLocationStore(AppPreferences(this)) }
    private var providerName: String? = null
    private var lastLocation: LatLng? = null
    private val handler = Handler()
    private val running = AtomicBoolean(false)
    private val random = Random()
    /**
     * Installs one location, then reposts itself, so one run keeps the loop going until cancelTick
     * clears running.
     */
    private val tickTask = Runnable {
        installLocation()
        // schedule next tick
        if (running.get()) scheduleTick()
    }

    override fun onCreate() {
        super.onCreate()
        LogDispatcher.instance.debug("onCreate")
        val location = fakeLocationStore.loadFakeLocation()
        // With no stored coordinate there is nothing to mock, so the service stops at once.
        if (location == null) {
            // A service started with startForegroundService must enter the foreground even when
            // it stops at once.
            startForeground(NOTIFICATION_ID, NotificationCompat.Builder(this, ChannelHelper(this).channelId()).setSmallIcon(R.drawable.ic_navigation_icon).build())
            stopSelf()
        } else {
            lastLocation = location
            // lastLocation is set before the first tick, so installLocation can tell later changes
            // apart from the starting value.
            startForeground(NOTIFICATION_ID, buildNotification(location))
            providerName = pickProvider(locationManager)

            // The flag must be set before the first run, or tickTask would not schedule the next
            // tick.
            running.set(true)
            // install first location instantly
            tickTask.run()
        }
    }

    /**
     * Inline, so a return inside block leaves the calling method. A missing permission ends the
     * service. Any other error is only logged and the caller goes on.
     */
    private inline fun runSafely(block: () -> Unit) {
        try {
            block()
        } catch (e: SecurityException) {
            LogDispatcher.instance.error("No system permission: ${e.message}")
            // stop the service
            stopSelf()
        } catch (e: Throwable) {
            LogDispatcher.instance.error(e)
        }
    }

    /**
     * Sets running again so that each posted tick goes on rescheduling itself.
     */
    private fun scheduleTick() {
        // schedule next tick
        running.set(true)
        handler.postDelayed(tickTask, nextDelay())
    }

    private fun nextDelay(): Long {
        // Gives 3000 to 12999 ms; for example nextInt returning 4500 means the next tick comes 7.5
        // s later.
        return 3000L + random.nextInt(10000)
    }

    private fun cancelTick() {
        running.set(false)
        handler.removeCallbacks(tickTask)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to recreate the service after it is killed; onCreate then reloads the
        // stored coordinate.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        LogDispatcher.instance.debug("onDestroy")
        // Stops the loop first, so no pending tick pushes a location into a provider that has
        // already been removed.
        cancelTick()
        removeTestProvider(locationManager)
        stopForeground(true)
    }

    private fun buildNotification(location: LatLng): Notification {
        val channelHelper = ChannelHelper(this)
        val notification = NotificationCompat.Builder(this, channelHelper.channelId())
            .setOngoing(true)
            .setAutoCancel(false)
            .setContentTitle(
                getString(R.string.notification_title)
            )
        // Six decimals, so 48.8584, 2.2945 is shown as "48.858400,2.294500".
        val message = "Running. Your fake location is %.6f,%.6f".format(location.latitude, location.longitude)
        return notification.setContentText(message)
            .setSmallIcon(R.drawable.ic_navigation_icon)
            .setChannelId(channelHelper.channelId())
            .apply {
                // Tapping the notification opens the app's launch activity. Request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent.
                this.setContentIntent(
                    PendingIntent.getActivity(
                        this@MockGpsProviderService, 0,
                        this@MockGpsProviderService.packageManager.getLaunchIntentForPackage(packageName),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                )
            }
            .build()
    }


    private fun pickProvider(locationManager: LocationManager): String? {
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE
        // Takes the best enabled provider with fine accuracy, then falls back to coarse; the test
        // provider is added under that same name.
        var provider: String? = locationManager.getBestProvider(criteria, true)
        if (provider == null) {
            criteria.accuracy = Criteria.ACCURACY_COARSE
            provider = locationManager.getBestProvider(criteria, true)
        }
        if (provider == null) {
            // No provider leaves providerName null, and the first tick then stops the service
            // again.
            stopSelf()
            return null
        }

        // If a call fails with anything other than SecurityException, the name is still returned,
        // so later ticks may fail in the same way and be logged.
        runSafely {
            locationManager.addTestProvider(
                provider,
                false,
                false,
                false,
                false,
                true,
                true,
                true,
                Criteria.POWER_LOW,
                Criteria.ACCURACY_FINE
            )

            locationManager.setTestProviderEnabled(provider, true)

            locationManager.setTestProviderStatus(
                provider,
                LocationProvider.AVAILABLE, null, System.currentTimeMillis()
            )
        }
        return provider
    }

    private fun removeTestProvider(locationManager: LocationManager) {
        providerName?.let { provider ->
            runSafely {
                locationManager.removeTestProvider(provider)
            }
        }
    }

    private fun installLocation() {
        // A tick ends and stops the service if the provider or the stored coordinate is gone.
        val provider = providerName ?: run {
            stopSelf()
            return
        }
        val location = fakeLocationStore.loadFakeLocation() ?: run {
            stopSelf()
            return
        }
        // Only a change from the previous coordinate updates the notification and starts a lookup,
        // so an unchanged location costs no geocoding.
        if (lastLocation != null && lastLocation != location) {
            lastLocation = location
            // replace notification content if location is different
            val notification = buildNotification(location)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID, notification)

            // create name
            GeocodingIntentService.Launcher.enqueue(this, location)
        }
        // add some random for better immitation of gps
        val newLocation = Location("gps")
        newLocation.latitude = location.latitude
        newLocation.longitude = location.longitude
        // Altitude falls between 100 and 110 m; for example nextDouble 0.3 gives 103.0.
        newLocation.altitude = 100 + random.nextDouble() * 10
        // The location manager rejects a mock location as incomplete without accuracy, time and
        // elapsed realtime.
        newLocation.accuracy = 1.0f
        newLocation.time = System.currentTimeMillis()
        newLocation.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        // Speed lies between 0.5 and 1.5.
        newLocation.speed = 0.5f + random.nextFloat()
        newLocation.bearing = 1.0f
        LogDispatcher.instance.info("Installing new location: $newLocation")
        runSafely {
            locationManager.setTestProviderLocation(provider, newLocation)
        }
    }

    companion object Controller {
        private const val NOTIFICATION_ID = 1686
        fun isServiceRunning(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Scans running services for this class name; the log line dumps the whole list.
            val runningServices = manager.getRunningServices(Integer.MAX_VALUE)
            LogDispatcher.instance.debug(runningServices)
            for (service in runningServices) {
                if (MockGpsProviderService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun shouldRun(context: Context): Boolean {
            val appPreferences = AppPreferences(context)
            // A missing value counts as false.
            return appPreferences.getBoolean(
                "shouldBackgroundServiceRun",
                false
            ) ?: false
        }

        fun start(context: Context) {
            // The flag is written before starting, so shouldRun reports true even while the
            // service is still starting up.
            AppPreferences(context).putBoolean(
                "shouldBackgroundServiceRun",
                true
            )
            val intent = Intent(context, MockGpsProviderService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, a foreground start is needed; this is why onCreate calls
                // startForeground even on the path that stops.
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        fun stop(context: Context) {
            AppPreferences(context).putBoolean(
                "shouldBackgroundServiceRun",
                false
            )
            context.stopService(Intent(context, MockGpsProviderService::class.java))
        }
    }

}
