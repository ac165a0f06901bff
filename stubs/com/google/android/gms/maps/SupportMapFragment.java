// Stand-in for Google Maps' SupportMapFragment, a renderer driven by Google Play services: a plain
// coloured view where a tap at (x, y) becomes a LatLng by a linear map of the view, longitude -180
// at the left edge to 180 at the right, latitude 90 at the top to -90 at the bottom.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.model.LatLng;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(Color.rgb(170, 211, 223));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    map.click(new LatLng(90 - 180.0 * event.getY() / v.getHeight(),
                            -180 + 360.0 * event.getX() / v.getWidth()));
                }
                return true;
            }
        });
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        // Calls back at once, within this call; the real fragment delivers onMapReady later on the
        // main thread.
        callback.onMapReady(map);
    }
}
