/*
 * Replacement for Firebase Auth's GoogleAuthProvider (firebase-auth is served by no registry),
 * written from the app's calls.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    @NonNull
    public static AuthCredential getCredential(@Nullable String idToken, @Nullable String accessToken) {
        return new AuthCredential("google", idToken);
    }
}
