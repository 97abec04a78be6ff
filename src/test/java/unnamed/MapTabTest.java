/*
 * Checks the map tab of MainActivity against the stub map classes. The camera saved in preferences
 * is restored when the tab opens, and each camera move updates the latitude and longitude fields.
 * The set button stores the camera target as the fake location, and the fake button starts and
 * stops MockGpsProviderService. A second test reads the preference stores directly: keys that were
 * never written come back as null, and doubles and every part of a camera position read back
 * exactly as written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.velsanix.fakegps.MainActivity;
import com.velsanix.fakegps.service.MockGpsProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapTabTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppPreferences prefs = new AppPreferences(app);
    /**
     * Set by the map view's getMapAsync callback, which runs only once the main looper is idled;
     * moveTo needs it set.
     */
    private GoogleMap map;

    private String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Moves the stub map's camera to the point at zoom 10; the stub fires its camera-idle listener
     * at once, and that listener updates the coordinate fields.
     */
    private void moveTo(double lat, double lng) {
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(lat, lng), 10f, 0f, 0f)));
    }

    @Test
    public void picksSavesAndFakesAPoint() {
        // Saved before the activity is built, so the map tab has a camera to restore when it
        // opens.
        new CameraPositionStore(prefs).saveCameraPosition(new CameraPosition(new LatLng(48.5, 2.25), 12f, 0f, 0f));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        activity.findViewById(ResourceIds.Id.actionMap).performClick();
        ((MapView) activity.findViewById(ResourceIds.Id.mapView)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
            }
        });
        // Runs the posted callbacks, including the getMapAsync one that sets map; the fields then
        // show the saved target 48.5, 2.25.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("48.5", text(activity, ResourceIds.Id.latitudeView));
        assertEquals("2.25", text(activity, ResourceIds.Id.longitudeView));

        // The fields show each value as Double.toString gives it, so 151.0 keeps its trailing
        // zero.
        moveTo(10.125, -20.5);
        assertEquals("10.125", text(activity, ResourceIds.Id.latitudeView));
        assertEquals("-20.5", text(activity, ResourceIds.Id.longitudeView));
        moveTo(-33.75, 151.0);
        assertEquals("-33.75", text(activity, ResourceIds.Id.latitudeView));
        assertEquals("151.0", text(activity, ResourceIds.Id.longitudeView));

        FakeLocationStore fakeLocations = new FakeLocationStore(prefs);
        // No fake location is stored until the set button is clicked.
        assertNull(fakeLocations.loadFakeLocation());
        // Stores the current camera target, which is the last move, to -33.75, 151.0.
        activity.findViewById(ResourceIds.Id.setFakeLocationView).performClick();
        assertEquals(new LatLng(-33.75, 151.0), fakeLocations.loadFakeLocation());

        assertEquals("Fake it", text(activity, ResourceIds.Id.fakeItView));
        // The first click sets the run flag, starts the service and relabels the button; the
        // second click reverses all three.
        activity.findViewById(ResourceIds.Id.fakeItView).performClick();
        assertTrue(MockGpsProviderService.Controller.shouldRun(app));
        assertEquals(MockGpsProviderService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Stop faking", text(activity, ResourceIds.Id.fakeItView));
        activity.findViewById(ResourceIds.Id.fakeItView).performClick();
        assertFalse(MockGpsProviderService.Controller.shouldRun(app));
        assertEquals(MockGpsProviderService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Fake it", text(activity, ResourceIds.Id.fakeItView));

        // Pausing saves the camera, so the store now holds the last target moved to.
        controller.pause();
        assertEquals(new LatLng(-33.75, 151.0), new CameraPositionStore(prefs).loadCameraPosition().target);
    }

    @Test
    public void storesReadBackWhatTheyWroteAndNullForMissingKeys() {
        // Each getter returns null for a key that was never written, not the default passed to it.
        assertNull(prefs.getBoolean("shouldBackgroundServiceRun", false));
        assertNull(prefs.getFloat("cameraZoom", 1f));
        assertNull(prefs.getDouble("fakeLat", 0.0));
        assertFalse(MockGpsProviderService.Controller.shouldRun(app));

        // 0.1 + 0.2 is 0.30000000000000004, so reading back an equal value shows the full double
        // was stored, not one rounded to a float.
        prefs.putDouble("fakeLat", 0.1 + 0.2);
        assertEquals(Double.valueOf(0.1 + 0.2), prefs.getDouble("fakeLat", 0.0));
        // Only fakeLat is written here, so the fake location still loads as null.
        assertNull("a point needs both coordinates", new FakeLocationStore(prefs).loadFakeLocation());

        // With nothing saved, the camera loads at 0, 0 with zoom 1, the defaults the store falls
        // back to.
        CameraPosition empty = new CameraPositionStore(prefs).loadCameraPosition();
        assertEquals(new LatLng(0.0, 0.0), empty.target);
        assertEquals(1f, empty.zoom, 0f);
        // Nine decimal places and a non-zero tilt and bearing check that every part of the
        // position reads back exactly.
        new CameraPositionStore(prefs).saveCameraPosition(new CameraPosition(new LatLng(51.123456789, -0.987654321), 15.5f, 30f, 90f));
        CameraPosition loaded = new CameraPositionStore(prefs).loadCameraPosition();
        assertEquals(new LatLng(51.123456789, -0.987654321), loaded.target);
        assertEquals(15.5f, loaded.zoom, 0f);
        assertEquals(30f, loaded.tilt, 0f);
        assertEquals(90f, loaded.bearing, 0f);
    }
}
