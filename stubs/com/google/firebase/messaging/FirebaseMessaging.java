package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for com.google.firebase.messaging.FirebaseMessaging: getToken() exists from
 * firebase-messaging 20.3.0, and the registry serves only 20.1.5 here (whose class this one
 * shadows). There is no push delivery service on this machine: the token is this process's own
 * registration id, made once and handed out on every call.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
