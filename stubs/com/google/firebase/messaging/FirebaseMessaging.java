package com.google.firebase.messaging;

/**
 * Stand-in for Firebase Cloud Messaging, which needs Google's servers and the app's Firebase
 * credentials: one instance per process that keeps the auto-init flag.
 */
public class FirebaseMessaging {

    private static FirebaseMessaging instance;
    private boolean autoInitEnabled;

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public void setAutoInitEnabled(boolean enable) {
        autoInitEnabled = enable;
    }

    public boolean isAutoInitEnabled() {
        return autoInitEnabled;
    }
}
