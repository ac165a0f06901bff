// Stand-in for Firebase, a crash-report and token server (see README).
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    public static void initializeApp(Context context) {
    }
}
