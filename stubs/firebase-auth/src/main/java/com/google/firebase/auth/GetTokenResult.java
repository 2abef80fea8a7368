/*
 * Replacement for Firebase Auth's GetTokenResult (firebase-auth is served by no registry), written
 * from the app's calls.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    @Nullable
    public String getToken() {
        return token;
    }
}
