// Stand-in for Cloud Firestore's collection reference: the folder of a collection's JSON documents.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;

public final class CollectionReference {
    private final String id;

    CollectionReference(String id) {
        this.id = id;
    }

    /** A query for the documents whose id is one of the values (document ids only: FieldPath.documentId()). */
    public Query whereIn(FieldPath fieldPath, List<?> values) {
        if (fieldPath == null || values == null || values.isEmpty()) {
            throw new IllegalArgumentException("whereIn needs a field path and a non-empty list");
        }
        List<String> ids = new ArrayList<>();
        for (Object value : values) {
            if (!(value instanceof String) || ((String) value).isEmpty() || ((String) value).contains("/")) {
                throw new IllegalArgumentException("Not a document id: " + value);
            }
            ids.add((String) value);
        }
        return new Query(id, ids);
    }
}
