/*
 * Replacement for Firebase Auth's FirebaseAuth (firebase-auth is served by no registry), written
 * from the app's calls. It signs in against the plain sign-in stand-in on this machine (the
 * backend stand-in's identity/* routes) over HTTP at the base URL that the system property
 * "jalbedex.auth.url" names, keeps the signed-in user, and answers with Tasks.
 */
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseNetworkException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends each sign-in call as a JSON HTTP post from one background thread and completes its Task
 * from that thread. Unlike Firebase, the signed-in user is kept only in memory, so it is lost when
 * the process ends.
 */
public class FirebaseAuth {
    /** The base URL of the sign-in service, e.g. http://127.0.0.1:8080/ */
    public static final String URL_PROPERTY = "jalbedex.auth.url";

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static FirebaseAuth instance;

    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firebase-auth");
        thread.setDaemon(true);
        return thread;
    });
    @Nullable
    private volatile FirebaseUser currentUser;

    @NonNull
    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return signIn("signIn", body("email", email, "password", password));
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        return signIn("signUp", body("email", email, "password", password));
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return signIn(credential.getProvider(), body("idToken", credential.idToken));
    }

    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        return call("sendPasswordReset", body("email", email), answer -> null);
    }

    /**
     * Only clears the user; unlike Firebase, no auth state listeners are told.
     */
    public void signOut() {
        currentUser = null;
    }

    private Task<AuthResult> signIn(String route, JSONObject body) {
        return call(route, body, answer -> {
            FirebaseUser user = new FirebaseUser(this, answer);
            currentUser = user;
            boolean isNewUser = answer.optBoolean("isNewUser");
            return new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }

                @Override
                public AdditionalUserInfo getAdditionalUserInfo() {
                    return () -> isNewUser;
                }
            };
        });
    }

    interface Answer<T> {
        T read(JSONObject answer) throws JSONException;
    }

    /** Posts the body to identity/<route> and completes the task with the read answer or the mapped error. */
    <T> Task<T> call(String route, JSONObject body, Answer<T> answer) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(answer.read(post(route, body)));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private JSONObject post(String route, JSONObject body) throws IOException, JSONException, FirebaseAuthException,
            FirebaseNetworkException {
        String base = System.getProperty(URL_PROPERTY);
        // Firebase needs no such setting; here an unset or empty property makes every call fail
        // with FirebaseNetworkException before any request is sent.
        if (base == null || base.isEmpty()) throw new FirebaseNetworkException("No sign-in service: " + URL_PROPERTY + " is not set");
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url((base.endsWith("/") ? base : base + "/") + "identity/" + route)
                .post(RequestBody.create(body.toString(), JSON))
                .build();
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            JSONObject answer = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (response.isSuccessful()) return answer;
            throw error(answer.optString("error", "ERROR_" + response.code()));
        } catch (IOException e) {
            throw new FirebaseNetworkException("Sign-in service unreachable: " + e.getMessage());
        }
    }

    private static FirebaseAuthException error(String code) {
        switch (code) {
            case "EMAIL_EXISTS":
                return new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE", "The email address is already in use by another account.");
            case "INVALID_PASSWORD":
                return new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD", "The password is invalid.");
            case "INVALID_EMAIL":
                return new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_EMAIL", "The email address is badly formatted.");
            case "WEAK_PASSWORD":
                return new FirebaseAuthWeakPasswordException("ERROR_WEAK_PASSWORD", "The password must be 6 characters long or more.");
            case "EMAIL_NOT_FOUND":
                return new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND", "There is no user record corresponding to this identifier.");
            case "INVALID_TOKEN":
                return new FirebaseAuthInvalidUserException("ERROR_INVALID_USER_TOKEN", "The user's credential is no longer valid.");
            default:
                return new FirebaseAuthException(code, code);
        }
    }

    static JSONObject body(Object... pairs) {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) body.put((String) pairs[i], pairs[i + 1]);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return body;
    }
}
