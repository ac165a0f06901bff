// Stand-in for Firebase Crash Reporting: it writes to the log.
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    public static void log(String message) {
        Log.d("FirebaseCrash", message);
    }

    public static void report(Throwable throwable) {
        Log.e("FirebaseCrash", "report", throwable);
    }
}
