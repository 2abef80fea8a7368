/*
 * Replacement for Firebase Auth's FirebaseAuthInvalidCredentialsException (firebase-auth is
 * served by no registry), written from the app's calls: a wrong password or a malformed e-mail.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
