// Stand-in for Google's ad service (see README).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
