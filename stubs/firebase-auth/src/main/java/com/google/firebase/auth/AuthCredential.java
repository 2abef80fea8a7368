/*
 * Replacement for Firebase Auth's AuthCredential (firebase-auth is served by no registry), written
 * from the app's calls: a provider's token that FirebaseAuth.signInWithCredential sends to the
 * sign-in stand-in's identity/<provider> route.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class AuthCredential {
    private final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }
}
