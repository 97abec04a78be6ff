/*
 * Saves a map camera position into five app preference keys and rebuilds it later.
 * saveCameraPosition writes the target latitude and longitude as doubles and zoom, tilt and
 * bearing as floats, and loadCameraPosition reads the same five keys back. Each key falls back on
 * its own when it is absent. The two methods must keep the key names and value types paired,
 * because a key saved with putDouble can only be read with getDouble.
 */
package unnamed;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CameraPositionStore {
    private final AppPreferences appPrefs;
    public static final Companion Companion = new Companion(null);

    public CameraPositionStore(AppPreferences appPrefs) {
        Intrinsics.checkParameterIsNotNull(appPrefs, "appPrefs");
        this.appPrefs = appPrefs;
    }

    /**
     * Each put opens its own editor and calls apply, so the five values are written one after
     * another rather than as one batch.
     */
    public final void saveCameraPosition(CameraPosition cameraPosition) {
        Intrinsics.checkParameterIsNotNull(cameraPosition, "cameraPosition");
        this.appPrefs.putDouble("cameraLat", cameraPosition.target.latitude);
        this.appPrefs.putDouble("cameraLng", cameraPosition.target.longitude);
        this.appPrefs.putFloat("cameraZoom", cameraPosition.zoom);
        this.appPrefs.putFloat("cameraTilt", cameraPosition.tilt);
        this.appPrefs.putFloat("cameraBearing", cameraPosition.bearing);
    }

    /**
     * PreferenceStore getters return null for an absent key, so the null checks below fill the
     * gaps, not the defaults passed to the getters. With nothing saved, the result is target (0,
     * 0), zoom 1, tilt 0 and bearing 0. With only the latitude saved, the stored latitude is
     * combined with the other fallbacks.
     */
    public final CameraPosition loadCameraPosition() {
        float bearingPos;
        Double storedDouble = this.appPrefs.getDouble("cameraLat", 0.0d);
        double lat = storedDouble != null ? storedDouble.doubleValue() : 0.0d;
        storedDouble = this.appPrefs.getDouble("cameraLng", 0.0d);
        double lng = storedDouble != null ? storedDouble.doubleValue() : 0.0d;
        Float storedFloat = this.appPrefs.getFloat("cameraZoom", 1.0f);
        float zoomPos = storedFloat != null ? storedFloat.floatValue() : 1.0f;
        storedFloat = this.appPrefs.getFloat("cameraTilt", 0.0f);
        float tiltPos = storedFloat != null ? storedFloat.floatValue() : 0.0f;
        storedFloat = this.appPrefs.getFloat("cameraBearing", 0.0f);
        if (storedFloat != null) {
            bearingPos = storedFloat.floatValue();
        } else {
            bearingPos = 0.0f;
        }
        return new CameraPosition(new LatLng(lat, lng), zoomPos, tiltPos, bearingPos);
    }

    /**
     * Holds no state. The static Companion field is built through the marker constructor, which
     * only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
