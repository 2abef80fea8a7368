/*
 * Replacement for Firebase Auth's FirebaseUser (firebase-auth is served by no registry), written
 * from the app's calls: the signed-in account of the sign-in stand-in, with its ID token.
 */
package com.google.firebase.auth;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    @Nullable
    private final String email;
    @Nullable
    private volatile String displayName;
    private final String idToken;

    FirebaseUser(FirebaseAuth auth, JSONObject answer) {
        this.auth = auth;
        this.uid = answer.optString("uid");
        this.email = answer.isNull("email") ? null : answer.optString("email");
        this.displayName = answer.isNull("displayName") ? null : answer.optString("displayName");
        this.idToken = answer.optString("idToken");
    }

    @NonNull
    public String getUid() {
        return uid;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    /** The stand-in's ID tokens don't expire, so a refresh gives the same token. */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult(idToken));
    }

    @NonNull
    public Task<Void> updateProfile(@NonNull UserProfileChangeRequest request) {
        return auth.call("update", FirebaseAuth.body("idToken", idToken, "displayName", request.getDisplayName()), answer -> {
            displayName = answer.isNull("displayName") ? null : answer.optString("displayName");
            return null;
        });
    }

    @NonNull
    public Task<Void> delete() {
        return auth.call("delete", FirebaseAuth.body("idToken", idToken), answer -> {
            if (auth.getCurrentUser() == this) auth.signOut();
            return null;
        });
    }

    /** No mail is sent on this machine: the verification link is written to the log. */
    @NonNull
    public Task<Void> sendEmailVerification(@NonNull ActionCodeSettings settings) {
        Log.i("FirebaseAuth", "Verification link for " + email + ": " + settings.getUrl());
        return Tasks.forResult(null);
    }
}
