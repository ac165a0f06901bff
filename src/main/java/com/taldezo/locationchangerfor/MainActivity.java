package com.taldezo.locationchangerfor;

import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.iid.FirebaseInstanceId;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;
import lolodev.permissionswrapper.wrapper.PermissionWrapper;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

/**
 * Main screen. Tapping the map picks a point, and the floating button saves that point to the
 * "coordinates" preferences and starts HomeActivity.
 */
public class MainActivity extends AppCompatActivity
        implements OnMapReadyCallback, NavigationView.OnNavigationItemSelectedListener {

    private GoogleMap mMap;
    private FloatingActionButton floatingActionButton;
    String latitude, longitude;
    SharedPreferences prefs;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        FirebaseInstanceId.getInstance().getToken();
        FirebaseCrash.log("Activity created");

        SupportMapFragment supportMapFragment= (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // onMapReady installs the tap listener. Until a tap happens, latitude and longitude stay
        // null and requstMockLocation refuses to continue.
        supportMapFragment.getMapAsync(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        floatingActionButton=findViewById(R.id.floatingActionButton);

        // add intial adds
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        final AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
        // Loads a new ad after each close, so onResume or requstMockLocation has one ready to show
        // next time.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("YOUR_TEST_DEVICE_ID")
                        .build());
            }
        });

        // banner add
        AdView mAdView = findViewById(R.id.adView);
        AdRequest ad = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        mAdView.loadAd(ad);

        try {
            prefs = this.getApplication().getSharedPreferences("coordinates", MODE_PRIVATE);

            // Defaults to true, so a fresh install always sees the instructions. Instructions
            // writes false.
            boolean first = prefs.getBoolean("firstTime",true);
            Log.d(this.getClass().getSimpleName(),"first  "+first+"  isMockLocationEnabled  "+isMockLocationEnabled() + "  isDeveporeSettingEnabled  " +
                    isDeveporeSettingEnabled()
            );

//        show instructions screen for fist time or when a required setting is off
            if( first  ||!isMockLocationEnabled() || !isDeveporeSettingEnabled()) {


                FirebaseCrash.log(this.getClass().getSimpleName() + " Instrucions screen opening... " +
                        "forfirst" + first +
                        "!isMockLocationEnabled" + !isMockLocationEnabled() +
                        "!isDeveporeSettingEnabled()" +!isDeveporeSettingEnabled()
                );
                FirebaseCrash.report(new Exception(this.getClass().getSimpleName() + "opening Instructions non falte"));



                Intent inte=new Intent(this,Instructions.class);





                // Both extras are the negated checks, so Instructions shows steps only for
                // settings that are off.
                inte.putExtra(Instructions.EXTRA_SHOW_DEVELPORE_OPTION_ENABLE,!isDeveporeSettingEnabled());
                inte.putExtra(Instructions.EXTRA_SHOW_MOCK_SETTINGS,!isMockLocationEnabled());
                startActivity(inte);
            }
        }catch (Exception ex){
     FirebaseCrash.log(this.getClass().getSimpleName() + "starting map ..."
        );
        }

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runtime location permission exists from API 23. Older versions go straight to
                // the mock location check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  askPermistion();

                else requstMockLocation();
            }
        });


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.getHeaderView(0);
        navigationView.setNavigationItemSelectedListener(this);




    }

    private void requstMockLocation(){

        // request mock location payrmisstion
        if (isMockLocationEnabled()) {

            // Only longitude is checked. onMapClick sets both together, so a null longitude means
            // no point has been picked.
            if (longitude == null||longitude.isEmpty())
            {

                Toast.makeText(this, "Please choose the location from map first ", Toast.LENGTH_LONG).show();
                return;
            }
            // show the add if it present
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();

            }




            Log.d(this.getClass().getSimpleName(),"longitude   "+longitude+"  "+latitude);
            FirebaseCrash.log(this.getClass().getSimpleName()+"seating location"+longitude+"  "+latitude);
            FirebaseCrash.report(new Exception(this.getClass().getSimpleName()+"seting loction non falte"));

            // Every value is stored as a string. "location" and "delta" are always the fixed
            // values "USA" and "0.00004". Each apply() queues its own write.
            prefs.edit().putString("latitude", latitude).apply();
            prefs.edit().putString("longitude", longitude).apply();
            prefs.edit().putString("location", "USA").apply();
            prefs.edit().putString("delta", "0.00004").apply();

            Intent i = new Intent(getApplicationContext(), HomeActivity.class);
            // NEW_TASK is needed because the intent is started with the application context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        } else {

            try {
                // Opens developer options directly. If no activity handles this action, the
                // ActivityNotFoundException branch shows a dialog with the build-number steps that
                // leads to general Settings.
                Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                startActivity(i);

                Toast.makeText(this, "ENABLE  MOCK LOCATION FROM DEVELOPER OPTION  ", Toast.LENGTH_LONG).show();
            } catch (ActivityNotFoundException e) {


                new showDialg(MainActivity.this, "Enable development settings:", "Phone Settings >> About Device >> Build number”" +
                        " >> Tap on “Build number” option for 7 times",new Intent(  android.provider.Settings.ACTION_SETTINGS));

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Returns false if any check throws. From API 23 it reads the mock location app op for this
     * uid under a hard-coded package name, which must equal the installed package. Below API 23 it
     * reads the "mock_location" secure setting, where any value other than "0" counts as enabled.
     */
    public boolean isMockLocationEnabled() {
        boolean isMockLocation=false;
        try {
            //if marshmallow
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppOpsManager opsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                isMockLocation= (opsManager.checkOp(AppOpsManager.OPSTR_MOCK_LOCATION, android.os.Process.myUid(), "com.taldezo.locationchangerfor")== AppOpsManager.MODE_ALLOWED);
            }
            else {
                // in marshmallow this will always return true
                isMockLocation = !android.provider.Settings.Secure.getString(getContentResolver(), "mock_location").equals("0");
            }
        } catch (Exception e) {
            return isMockLocation;
        }

        return isMockLocation;
    }
    /**
     * Called only when SDK_INT is above 22.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void askPermistion() {
        if (checkSelfPermission(ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requstMockLocation();
        }
        else
            new PermissionWrapper.Builder(this)
                    .addPermissions(new String[]{ACCESS_FINE_LOCATION})
                    .addPermissionsGoSettings(true)
                    .addRequestPermissionsCallBack(new OnRequestPermissionsCallBack() {
                        @Override
                        public void onGrant() {
                            requstMockLocation();
                        }

                        @Override
                        public void onDenied(String permission) {
                            Toast.makeText(MainActivity.this, "app need permission to work", Toast.LENGTH_LONG).show();
                            // Denying the permission closes the main screen.
                            finish();
                        }
                    }).build().request();

    }

@Override
    protected void onResume() {
        super.onResume();
    try{
        // Shows a loaded interstitial on every resume, including after returning from Settings,
        // Instructions or HomeActivity.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
    catch (Exception ee){

    }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        mMap = googleMap;
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);

                markerOptions.title(latLng.latitude + " : " + latLng.longitude);



                // Clears the previous marker so at most one marker is on the map.
                mMap.clear();
                mMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));

                Log.d(this.getClass().getSimpleName(),""+markerOptions.getPosition().latitude);

                mMap.addMarker(markerOptions);
                double precision = Math.pow(10, 6);
                latitude = String.valueOf(( markerOptions.getPosition().latitude * precision) / precision);

                longitude = String.valueOf((markerOptions.getPosition().longitude * precision) / precision);

            }
        });
    }

    public boolean isDeveporeSettingEnabled(){
        // Reads with a default of 0, so a missing key counts as off. Only the value 1 counts as
        // on.
        return (1 == Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0));

    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_feedback) {
            feedBack();
        } else if (id == R.id.nav_rate) {
            openMarket(getPackageName());
        } else if (id == R.id.nav_share_this_app) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_SUBJECT, "Location changer for bigo");
                String sAux = "\nNow change your bigo location\n\n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.taldezo.locationchangerfor \n\n";
                i.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(i, "Share using"));
            } catch (Exception e) {
            }
        }

        // The drawer closes after any item, including ids not handled above. Returning true marks
        // the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void feedBack() {
        startActivity(new Intent(this, FeedBackActivity.class));
    }


    private void openMarket(String PackageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PackageName)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
