/*
 * Replacement for Firebase Auth's FirebaseAuthWeakPasswordException (firebase-auth is served by
 * no registry), written from the app's calls: a password too weak.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthWeakPasswordException extends FirebaseAuthInvalidCredentialsException {
    public FirebaseAuthWeakPasswordException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
