/*
 * Turns the saved point into a mock GPS fix. It reads the latitude and longitude strings,
 * registers GPS as a test provider, pushes one complete fix there and shows the pair. Missing keys
 * fall back to "0", which puts the fix at 0, 0. A stored string that is not a number makes
 * parseDouble throw before any provider is touched.
 */
package com.taldezo.locationchangerfor;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Makes the point that MainActivity saved in the "coordinates" preferences the GPS provider's mock
 * location, and shows it.
 */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        SharedPreferences prefs = getApplication().getSharedPreferences("coordinates", MODE_PRIVATE);
        double latitude = Double.parseDouble(prefs.getString("latitude", "0"));
        double longitude = Double.parseDouble(prefs.getString("longitude", "0"));

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Android lets only the app selected as mock location app add a test provider; for any
        // other app this call throws a SecurityException.
        locationManager.addTestProvider(LocationManager.GPS_PROVIDER, false, false, false, false,
                true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
        locationManager.setTestProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Accuracy, time and elapsed realtime are all set because setTestProviderLocation rejects
        // a location that is not complete.
        location.setAccuracy(1);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.setTestProviderLocation(LocationManager.GPS_PROVIDER, location);

        ((TextView) findViewById(R.id.coordinates)).setText(latitude + " : " + longitude);
    }
}
