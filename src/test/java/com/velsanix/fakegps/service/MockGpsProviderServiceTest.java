/*
 * Robolectric tests of MockGpsProviderService, run against a LocationManager shadow that records
 * which test providers were added and keeps locations set on them. The tests start the service
 * through Controller.start and build it from the queued intent. They check that the stored point
 * reaches the GPS provider and the notification, that later changes to the point are picked up and
 * sent for geocoding, and that stop clears the flag and removes the provider. They also check that
 * the service stops itself without a point or a provider, and that it falls back when no fine
 * provider exists.
 */
package com.velsanix.fakegps.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.velsanix.fakegps.ui.map.GeocodingIntentService;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLocationManager;

import unnamed.AppPreferences;
import unnamed.FakeLocationStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MockGpsProviderServiceTest.TestProviders.class)
public class MockGpsProviderServiceTest {
    /** Robolectric leaves the test-provider calls empty; this keeps what they set. */
    @Implements(LocationManager.class)
    public static class TestProviders extends ShadowLocationManager {
        /**
         * Holds the names passed to addTestProvider, minus the names removed since. Tests read it
         * to see which test providers currently exist.
         */
        final Set<String> added = new HashSet<>();
        boolean noFineProvider;

        @Implementation
        protected String getBestProvider(Criteria criteria, boolean enabledOnly) {
            // When noFineProvider is set, a request for fine accuracy gets null, which makes the
            // service try another criteria. Every other request is answered by Robolectric's own
            // lookup.
            boolean fine = criteria.getAccuracy() == Criteria.ACCURACY_FINE;
            return noFineProvider && fine ? null : super.getBestProvider(criteria, enabledOnly);
        }

        @Implementation
        protected void addTestProvider(String name, boolean requiresNetwork, boolean requiresSatellite, boolean requiresCell,
                boolean hasMonetaryCost, boolean supportsAltitude, boolean supportsSpeed, boolean supportsBearing,
                int powerRequirement, int accuracy) {
            added.add(name);
        }

        @Implementation
        protected void setTestProviderLocation(String provider, Location location) {
            // A location sent to a provider that was never added is dropped. A point therefore
            // shows up as the last known location only after the service has added its test
            // provider.
            if (added.contains(provider)) {
                setLastKnownLocation(provider, location);
            }
        }

        @Implementation
        protected void removeTestProvider(String provider) {
            added.remove(provider);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Writes to the same preferences the service reads, so saving a point here changes what the
     * service fakes.
     */
    private final FakeLocationStore store = new FakeLocationStore(new AppPreferences(app));

    /**
     * Controller.start only queues an intent. This takes that intent and runs the service through
     * onCreate and one onStartCommand, with flags 0 and start id 1.
     */
    private ServiceController<MockGpsProviderService> startService() {
        MockGpsProviderService.Controller.start(app);
        Intent intent = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(MockGpsProviderService.class, intent).create().startCommand(0, 1);
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void fakesTheStoredPointUntilStopped() {
        store.saveFakeLocation(new LatLng(1.5, 2.25));
        ServiceController<MockGpsProviderService> controller = startService();
        MockGpsProviderService service = controller.get();
        LocationManager locationManager = (LocationManager) service.getSystemService(Context.LOCATION_SERVICE);
        TestProviders providers = Shadow.extract(locationManager);
        assertTrue(providers.added.contains(LocationManager.GPS_PROVIDER));
        assertEquals(1.5, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude(), 0.0);
        // Both coordinates appear with six decimals, so 1.5 becomes 1.500000 and 2.25 becomes
        // 2.250000.
        assertEquals("Running. Your fake location is 1.500000,2.250000", text(shadowOf(service).getLastForegroundNotification()));

        store.saveFakeLocation(new LatLng(-3.125, 4.75));
        // Moving the main looper's clock 13 seconds ahead runs the service's scheduled work, which
        // picks up the point saved just above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(13));
        assertEquals(-3.125, locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getLatitude(), 0.0);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification with id 1686 is updated in place, so it now shows -3.125000,4.750000.
        assertEquals("Running. Your fake location is -3.125000,4.750000", text(shadowOf(notifications).getNotification(1686)));
        // A change of point also starts the geocoding service with the new point under the
        // LOCATION_DATA_EXTRA key.
        Intent geocoding = shadowOf(app).getNextStartedService();
        assertEquals(GeocodingIntentService.class.getName(), geocoding.getComponent().getClassName());
        assertEquals(new LatLng(-3.125, 4.75), geocoding.getParcelableExtra("LOCATION_DATA_EXTRA"));

        MockGpsProviderService.Controller.stop(app);
        assertFalse(MockGpsProviderService.Controller.shouldRun(app));
        // stop both clears the run flag and stops the service.
        assertEquals(MockGpsProviderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        controller.destroy();
        // Destroying the service removes its test provider from the recorded set.
        assertFalse(providers.added.contains(LocationManager.GPS_PROVIDER));
    }

    @Test
    public void stopsItselfWithoutAPointOrAProvider() {
        // Started as a foreground service, it still enters the foreground before it stops.
        MockGpsProviderService withoutPoint = startService().get();
        assertNotNull(shadowOf(withoutPoint).getLastForegroundNotification());
        // With no stored point, the service still shows its foreground notification first and then
        // stops itself.
        assertTrue(shadowOf(withoutPoint).isStoppedBySelf());

        store.saveFakeLocation(new LatLng(1.0, 2.0));
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With both the GPS and passive providers disabled, the service finds no provider for the
        // point and stops itself.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, false);
        assertTrue(shadowOf(startService().get()).isStoppedBySelf());
    }

    @Test
    public void fallsBackToACoarseProvider() {
        store.saveFakeLocation(new LatLng(1.0, 2.0));
        MockGpsProviderService.Controller.start(app);
        ServiceController<MockGpsProviderService> controller =
                Robolectric.buildService(MockGpsProviderService.class, shadowOf(app).getNextStartedService());
        TestProviders providers = Shadow.extract(controller.get().getSystemService(Context.LOCATION_SERVICE));
        // The flag is set before create, because onCreate is where the service looks up its
        // provider.
        providers.noFineProvider = true;
        controller.create();
        // Even with no fine provider, the fallback lookup still ends at the GPS provider, and only
        // that one test provider is added.
        assertEquals(Collections.singleton(LocationManager.GPS_PROVIDER), providers.added);
        assertFalse(shadowOf(controller.get()).isStoppedBySelf());
    }
}
