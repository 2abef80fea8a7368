/*
 * Replacement for Firebase Auth's UserProfileChangeRequest (firebase-auth is served by no
 * registry), written from the app's calls: the new display name of FirebaseUser.updateProfile.
 */
package com.google.firebase.auth;

import androidx.annotation.Nullable;

public class UserProfileChangeRequest {
    private final String displayName;

    private UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    @Nullable
    public String getDisplayName() {
        return displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder setDisplayName(@Nullable String displayName) {
            this.displayName = displayName;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName);
        }
    }
}
