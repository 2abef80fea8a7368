/*
 * Replacement for Firebase Auth's FirebaseAuthUserCollisionException (firebase-auth is served by
 * no registry), written from the app's calls: the e-mail is already in use.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(@NonNull String errorCode, @NonNull String message) {
        super(errorCode, message);
    }
}
