/*
 * Stores one LatLng under the fakeLat and fakeLng keys and reads it back. saveFakeLocation writes
 * both coordinates as doubles. loadFakeLocation returns a LatLng only when both keys exist and
 * returns null otherwise, so callers must handle null until the first save.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FakeLocationStore {
    private final AppPreferences appPrefs;
    public static final Companion Companion = new Companion(null);

    public FakeLocationStore(AppPreferences appPrefs) {
        Intrinsics.checkParameterIsNotNull(appPrefs, "appPrefs");
        this.appPrefs = appPrefs;
    }

    public final LatLng loadFakeLocation() {
        // Mask 2 makes the helper use 0.0 as the default. That default only matters inside the
        // read itself, because an absent key already yields null.
        Double lat = PreferenceReader.PreferenceReaderDefaults.getDoubleWithDefaults(this.appPrefs, "fakeLat", 0.0d, 2, null);
        Double lng = PreferenceReader.PreferenceReaderDefaults.getDoubleWithDefaults(this.appPrefs, "fakeLng", 0.0d, 2, null);
        // If either coordinate is missing, the whole location is null. A stored 0.0 is still a
        // real value and produces a LatLng.
        return lat != null && lng != null ? new LatLng(lat.doubleValue(), lng.doubleValue()) : null;
    }

    public final void saveFakeLocation(LatLng latLng) {
        Intrinsics.checkParameterIsNotNull(latLng, "latLng");
        // The two keys are written by separate apply calls.
        this.appPrefs.putDouble("fakeLat", latLng.latitude);
        this.appPrefs.putDouble("fakeLng", latLng.longitude);
    }

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

}
