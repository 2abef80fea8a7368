/*
 * Replacement for Firebase Auth's FacebookAuthProvider (firebase-auth is served by no registry),
 * written from the app's calls.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FacebookAuthProvider {
    private FacebookAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@NonNull String accessToken) {
        return new AuthCredential("facebook", accessToken);
    }
}
