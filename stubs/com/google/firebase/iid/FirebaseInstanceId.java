// Stand-in for Firebase Instance ID, a token server: there is no token yet.
package com.google.firebase.iid;

public final class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        // Returns a new object per call, unlike the real shared instance.
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return null;
    }
}
