// Stand-in for Play Services GoogleSignInOptions (shrunk field names): what a Google sign-in asks for.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;

public class GoogleSignInOptions {

    // Scopes: o email, p openid, q games lite, r games.
    public static final Scope o = new Scope("email");
    public static final Scope p = new Scope("openid");
    public static final Scope q = new Scope("https://www.googleapis.com/auth/games_lite");
    public static final Scope r = new Scope("https://www.googleapis.com/auth/games");

    // The default sign-in: the profile scope, nothing else.
    public static final GoogleSignInOptions n = new GoogleSignInOptions(3, new ArrayList<>(java.util.List.of(new Scope("profile"))), null, false, false, false, null, null, new HashMap<>(), null);

    // d scopes, e account, f id token asked, g server auth code asked, h force refresh token,
    // i server client id, j hosted domain, k extensions, l log session id.
    public final ArrayList<Scope> d;
    public final Account e;
    public final boolean f;
    public final boolean g;
    public final boolean h;
    public final String i;
    public final String j;
    public final HashMap k;
    public final String l;

    public GoogleSignInOptions(int version, ArrayList<Scope> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, HashMap extensions, String logSessionId) {
        this.d = scopes;
        this.e = account;
        this.f = idTokenRequested;
        this.g = serverAuthCodeRequested;
        this.h = forceCodeForRefreshToken;
        this.i = serverClientId;
        this.j = hostedDomain;
        this.k = extensions;
        this.l = logSessionId;
    }

    // A copy of the extensions map, so new options do not share the old one.
    public static HashMap e(HashMap extensions) {
        return extensions == null ? new HashMap() : new HashMap(extensions);
    }
}
