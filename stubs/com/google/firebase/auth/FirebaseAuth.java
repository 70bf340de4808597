// Stand-in for Firebase Auth FirebaseAuth: one instance, and nobody is signed in (the current user is null).
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    // The current user; null means nobody is signed in.
    public Object currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }
}
