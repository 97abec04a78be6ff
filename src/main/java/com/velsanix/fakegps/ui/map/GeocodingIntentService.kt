/*
 * Gives a mock coordinate a stored name, one intent at a time on the IntentService worker thread.
 * It first looks for a LocationState record within 0.00001 degrees of the position and, if one
 * exists, only refreshes its date. Otherwise it asks the Geocoder for one address and saves a new
 * record with the first address line, or "Missing location" when no address is found. Each save
 * opens its own Realm instance and closes it.
 */
package com.velsanix.fakegps.ui.map

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import io.realm.Realm
import java.io.IOException
import java.util.Date
import java.util.Locale
import unnamed.LocationState
import unnamed.LogDispatcher

class GeocodingIntentService : IntentService("GeocodingIntentService") {
    private val geocoder by lazy { Geocoder(this, Locale.getDefault()) }

    override fun onHandleIntent(intent: Intent?) {
        // Expects the LatLng extra that Launcher.enqueue sets; if the extra is absent, the cast
        // fails.
        val position = intent?.getParcelableExtra<LatLng>(LOCATION_DATA_EXTRA) as LatLng
        // find suggestion
        Realm.getDefaultInstance().use { realm ->
            // update current suggestion
            val existingState = realm.where(LocationState::class.java)
                .between("latitude", position.latitude - 0.00001, position.latitude + 0.00001).and()
                .between("longitude", position.longitude - 0.00001, position.longitude + 0.00001).findFirst()
            // The box is ±0.00001 degrees on each axis, so a stored latitude 10.0 matches a
            // request for 10.000005. A match only gets its date updated.
            if (existingState != null) {
                realm.executeTransaction {
                    existingState.date = Date()
                }
                // Returns from onHandleIntent because use is inline; the Realm is still closed.
                return
            }
        }
        // create new suggestion
        var addresses: List<Address>? = null
        // Both a network or IO failure and out-of-range coordinates leave addresses null, so they
        // end up as a "Missing location" record.
        try {
            addresses = geocoder.getFromLocation(position.latitude, position.longitude, 1)
        } catch (e: IOException) {
            LogDispatcher.instance.error("Cannot fetch address", e)
        } catch (e: IllegalArgumentException) {
            LogDispatcher.instance.error("Cannot fetch address for location = (${position.latitude},${position.longitude}", e)
        }
// Handle case where no address was found.
        if (addresses == null || addresses.isEmpty()) {
            saveMissingLocation(position)
        } else {
            val address = addresses[0]
            saveAddress(address, position)
        }
    }

    private fun saveAddress(address: Address, position: LatLng) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction { _ ->
                val locationState = realm.createObject(LocationState::class.java)
                locationState.latitude = position.latitude
                locationState.longitude = position.longitude
                with(address) {
                    // Only the first address line becomes the stored name.
                    locationState.name = getAddressLine(0)
                }
                locationState.date = Date()
            }
        }
    }

    private fun saveMissingLocation(position: LatLng) {
        Realm.getDefaultInstance().use { realm ->
            realm.executeTransaction {
                val locationState = realm.createObject(LocationState::class.java)
                locationState.latitude = position.latitude
                locationState.longitude = position.longitude
                locationState.name = "Missing location"
                locationState.date = Date()
            }
        }
    }

    companion object Launcher {
        private const val LOCATION_DATA_EXTRA: String = "LOCATION_DATA_EXTRA"
        fun enqueue(context: Context, position: LatLng) {
            val intent = Intent(context, GeocodingIntentService::class.java)
            intent.putExtra(LOCATION_DATA_EXTRA, position)
            // Each call queues one intent; the IntentService handles them in order.
            context.startService(intent)
        }
    }
}
