/* Stand-in for com.google.android.gms.maps.OnMapReadyCallback (see MapView). */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
