// Stand-in for Cloud Firestore: a document store of JSON files; document <id> of collection <c> is the file
// <dir>/<c>/<id>.json, where <dir> is the system property "firestore.dir" (default "stubs/firestore").
package com.google.firebase.firestore;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "firestore");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty() || collectionPath.contains("/")) {
            throw new IllegalArgumentException("Invalid collection path: " + collectionPath);
        }
        return new CollectionReference(collectionPath);
    }

    /** The folder of the store, read at each query so tests may point it elsewhere. */
    static File dir() {
        return new File(System.getProperty("firestore.dir", "stubs/firestore"));
    }
}
