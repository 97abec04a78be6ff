/*
 * Drives the map page from the fragment's view lifecycle. It forwards lifecycle calls to the
 * MapView, keeps the GoogleMap once it is ready, and restores the camera on open and saves it on
 * pause through a CameraPositionStore. Both stores share one AppPreferences, so the camera and the
 * fake point go to the same preferences. The two buttons act only through FakeLocationStore and
 * MockGpsProviderService.Controller, and the second button's label is recomputed from shouldRun
 * after each toggle and on resume.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.velsanix.fakegps.R;
import com.velsanix.fakegps.service.MockGpsProviderService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Map page. The map opens at the stored camera and shows its centre below it; "set" stores the
 * centre as the fake location, and the second button starts or stops faking it.
 */
public final class FakeLocationFragment extends Fragment {
    /**
     * Needs onCreate, onResume, onPause and onDestroy forwarded from this fragment, in that
     * lifecycle order, or the map does not draw or release itself.
     */
    private MapView mapView;
    /**
     * Stays null until onMapReady runs and again after onDestroyView. The click handler and
     * onPause test it, so anything that uses it before the map is ready must check for null.
     */
    private GoogleMap map;
    private CameraPositionStore cameraPositionStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_fake_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        final AppPreferences appPrefs = new AppPreferences(view.getContext());
        this.cameraPositionStore = new CameraPositionStore(appPrefs);
        final TextView latitudeView = view.findViewById(ResourceIds.Id.latitudeView);
        final TextView longitudeView = view.findViewById(ResourceIds.Id.longitudeView);
        this.mapView = view.findViewById(ResourceIds.Id.mapView);
        // This must come before getMapAsync, because the MapView has to be created before it can
        // hand out its map.
        this.mapView.onCreate(savedInstanceState);
        this.mapView.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(final GoogleMap googleMap) {
                map = googleMap;
                // The coordinate labels follow the camera only when it settles, not during a drag,
                // so they always show the point that "set" would store.
                googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        LatLng target = googleMap.getCameraPosition().target;
                        latitudeView.setText(String.valueOf(target.latitude));
                        longitudeView.setText(String.valueOf(target.longitude));
                    }
                });
                // The idle listener is registered before this move, so the restored position's
                // coordinates can show once the camera settles.
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPositionStore.loadCameraPosition()));
            }
        });
        view.findViewById(ResourceIds.Id.setFakeLocationView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                // A tap before the map is ready does nothing instead of failing on a null map.
                if (map != null) {
                    new FakeLocationStore(appPrefs).saveFakeLocation(map.getCameraPosition().target);
                }
            }
        });
        view.findViewById(ResourceIds.Id.fakeItView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                Context context = it.getContext();
                // The toggle reads the stored run flag rather than a field, so it matches the
                // service state even after the fragment is recreated.
                if (!MockGpsProviderService.Controller.shouldRun(context)) {
                    MockGpsProviderService.Controller.start(context);
                } else {
                    MockGpsProviderService.Controller.stop(context);
                }
                // This runs after start or stop, so the label reflects the flag that was just
                // changed.
                showFakeItWord();
            }
        });
    }

    // The button names what a tap will do: start faking, or stop it.
    private void showFakeItWord() {
        Button fakeItView = getView().findViewById(ResourceIds.Id.fakeItView);
        fakeItView.setText(MockGpsProviderService.Controller.shouldRun(getContext()) ? R.string.stop_faking : R.string.fake_it);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.mapView.onResume();
        showFakeItWord();
    }

    @Override
    public void onPause() {
        // The camera is saved on every pause, so reopening the page, or reopening it after the
        // process dies, returns to the last view. If the map never became ready, the stored
        // position is left as it was.
        if (this.map != null) {
            this.cameraPositionStore.saveCameraPosition(this.map.getCameraPosition());
        }
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        this.mapView.onDestroy();
        // Clearing the map stops a recreated view from using the old GoogleMap before its own
        // onMapReady runs.
        this.map = null;
        super.onDestroyView();
    }
}
