// Stand-in for Cloud Firestore's query: the documents of one collection whose ids are in a list.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public final class Query {
    private final String collection;
    private final List<String> ids;

    Query(String collection, List<String> ids) {
        this.collection = collection;
        this.ids = ids;
    }

    /** Reads on a background thread; a document that cannot be read fails the task. */
    public Task<QuerySnapshot> get() {
        return Tasks.call(FirebaseFirestore.EXECUTOR, this::read);
    }

    private QuerySnapshot read() throws FirebaseFirestoreException {
        File folder = new File(FirebaseFirestore.dir(), collection);
        List<DocumentSnapshot> documents = new ArrayList<>();
        for (String id : new TreeSet<>(ids)) {
            File file = new File(folder, id + ".json");
            if (!file.isFile()) {
                continue;
            }
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                JsonElement json = JsonParser.parseReader(reader);
                if (!json.isJsonObject() && !json.isJsonNull()) {
                    throw new JsonParseException("not a JSON object");
                }
                // A file holding JSON null gives a snapshot whose exists() is false; in Firestore
                // every document a query returns exists.
                documents.add(new DocumentSnapshot(id, json.isJsonObject() ? json.getAsJsonObject() : null));
            } catch (IOException | JsonParseException e) {
                throw new FirebaseFirestoreException("Cannot read " + collection + "/" + id + ": " + e.getMessage(), e);
            }
        }
        return new QuerySnapshot(documents);
    }
}
