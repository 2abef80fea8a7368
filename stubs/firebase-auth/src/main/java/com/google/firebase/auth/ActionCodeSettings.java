/*
 * Replacement for Firebase Auth's ActionCodeSettings (firebase-auth is served by no registry),
 * written from the app's calls: the link that an e-mail verification continues to.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Keeps only the continue URL and Android package name; setAndroidPackageName ignores
 * installIfNotAvailable and minimumVersion, which Firebase's class keeps and returns from its own
 * getters.
 */
public class ActionCodeSettings {
    private final String url;
    private final String androidPackageName;

    private ActionCodeSettings(Builder builder) {
        this.url = builder.url;
        this.androidPackageName = builder.androidPackageName;
    }

    @NonNull
    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    @Nullable
    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public static class Builder {
        private String url;
        private String androidPackageName;

        private Builder() {
        }

        @NonNull
        public Builder setUrl(@NonNull String url) {
            this.url = url;
            return this;
        }

        @NonNull
        public Builder setAndroidPackageName(@NonNull String packageName, boolean installIfNotAvailable,
                                             @Nullable String minimumVersion) {
            this.androidPackageName = packageName;
            return this;
        }

        @NonNull
        public ActionCodeSettings build() {
            return new ActionCodeSettings(this);
        }
    }
}
