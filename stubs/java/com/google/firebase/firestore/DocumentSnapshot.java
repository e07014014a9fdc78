// Stand-in for Cloud Firestore's document: an id and its JSON data, mapped to objects with Gson.
package com.google.firebase.firestore;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class DocumentSnapshot {
    private static final Gson GSON = new Gson();

    private final String id;
    private final JsonObject data;

    DocumentSnapshot(String id, JsonObject data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /** The data mapped by field name onto a new valueType, or null when the document has no data. */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : GSON.fromJson(data, valueType);
    }
}
