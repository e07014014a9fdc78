// Stand-in for Firebase Authentication: anonymous sign-in that succeeds locally; the user lasts for the process.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firebase-auth");
        thread.setDaemon(true);
        return thread;
    });

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null before sign-in and after sign-out. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Completes on a background thread; listeners without an executor run on the main thread. */
    public Task<AuthResult> signInAnonymously() {
        return Tasks.call(EXECUTOR, () -> {
            synchronized (this) {
                if (currentUser == null) {
                    currentUser = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true);
                }
                return new AuthResult(currentUser);
            }
        });
    }

    public void signOut() {
        currentUser = null;
    }
}
