// Stand-in for Google's ad service (see README).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /**
     * Does nothing, unlike the real SDK start-up.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
