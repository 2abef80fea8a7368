/*
 * Replacement for Firebase Auth's AuthResult (firebase-auth is served by no registry), written
 * from the app's calls: the user of a sign-in and whether it created the account.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public interface AuthResult {
    @Nullable
    FirebaseUser getUser();

    @Nullable
    AdditionalUserInfo getAdditionalUserInfo();
}
