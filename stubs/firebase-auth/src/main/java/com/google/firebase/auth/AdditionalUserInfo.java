/*
 * Replacement for Firebase Auth's AdditionalUserInfo (firebase-auth is served by no registry),
 * written from the app's calls.
 */
package com.google.firebase.auth;

public interface AdditionalUserInfo {
    boolean isNewUser();
}
