/*
 * Replacement for Firebase Auth's FirebaseAuthInvalidUserException (firebase-auth is served by no
 * registry), written from the app's calls: no such account, or a token no longer valid.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
