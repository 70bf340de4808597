// Stand-in for Firebase Auth GenericIdpActivity: only its static App Check state, which stays null here.
package com.google.firebase.auth.internal;

import android.app.Activity;

import auth.AppCheckState;

public class GenericIdpActivity extends Activity {

    public static AppCheckState e;
}
