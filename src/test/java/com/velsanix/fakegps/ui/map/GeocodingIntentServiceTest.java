/*
 * Robolectric tests of GeocodingIntentService against a Geocoder shadow whose answer or failure
 * each test sets. geocode enqueues a point and runs onHandleIntent synchronously on the queued
 * intent, and records reads back every stored LocationState. The tests check that a point is named
 * by its first address line, that an empty answer and an IOException both store "Missing
 * location", and that a point close to an existing record refreshes that record instead of adding
 * another.
 */
package com.velsanix.fakegps.ui.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.realm.Realm;
import unnamed.LocationState;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocodingIntentServiceTest.AnsweringGeocoder.class)
public class GeocodingIntentServiceTest {
    /** The service makes its own Geocoder; this answers every one of them. */
    @Implements(Geocoder.class)
    public static class AnsweringGeocoder {
        static List<Address> answer;
        static IOException failure;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            if (failure != null) {
                throw failure;
            }
            return answer;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noAnswer() {
        AnsweringGeocoder.answer = Collections.emptyList();
        AnsweringGeocoder.failure = null;
    }

    private void geocode(double latitude, double longitude) {
        GeocodingIntentService.Launcher.enqueue(app, new LatLng(latitude, longitude));
        Intent intent = shadowOf(app).getNextStartedService();
        // onHandleIntent is called directly on the queued intent, so the work is done and stored
        // before geocode returns.
        Robolectric.buildService(GeocodingIntentService.class, intent).create().get().onHandleIntent(intent);
    }

    private static List<LocationState> records() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.where(LocationState.class).findAll();
        }
    }

    @Test
    public void namesAPointByItsAddress() {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1 Harbour Street");
        address.setAddressLine(1, "Sydney");
        // Only the first address line is used as the record's name, so "Sydney" must not appear in
        // the result.
        AnsweringGeocoder.answer = Collections.singletonList(address);
        geocode(-33.75, 151.25);
        List<LocationState> records = records();
        assertEquals(1, records.size());
        assertEquals("1 Harbour Street", records.get(0).getName());
        assertEquals(-33.75, records.get(0).getLatitude(), 0.0);
        assertEquals(151.25, records.get(0).getLongitude(), 0.0);
    }

    @Test
    public void savesAMissingLocationAndRefreshesANearbyRecord() {
        // An empty answer and a thrown IOException each store one record named "Missing location",
        // which gives two records here.
        geocode(10.0, 20.0);
        AnsweringGeocoder.failure = new IOException("offline");
        geocode(30.0, 40.0);
        List<LocationState> records = records();
        assertEquals(2, records.size());
        assertEquals("Missing location", records.get(0).getName());
        assertEquals("Missing location", records.get(1).getName());

        // The record at index 0 is a live Realm object, so its date can be reset here and the
        // refreshed date read back below.
        records.get(0).setDate(new Date(0));
        // This point is 0.000009 away from 10.0,20.0 in both latitude and longitude. It counts as
        // the same place: the count stays at 2 and the old record's date is renewed.
        geocode(10.000009, 19.999991);
        assertEquals(2, records().size());
        assertTrue(records.get(0).getDate().getTime() > 0);

        // Here latitude differs by 0.00002, which is far enough to add a third record. The
        // nearness limit therefore lies between these two distances.
        geocode(10.00002, 20.0);
        assertEquals(3, records().size());
    }
}
