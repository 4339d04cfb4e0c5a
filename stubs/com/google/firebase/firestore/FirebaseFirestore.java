// Stand-in for com.google.firebase.firestore.FirebaseFirestore (Cloud Firestore, a server that
// cannot be had here). The database lives in memory: documents per collection on the "server",
// and a local cache that holds what reads returned and what this client wrote, as Firestore's does.
// Starting documents may come from a JSON file named by the system property "firestore.data":
// {"collection": {"documentId": {"field": value, ...}, ...}, ...}.
package com.google.firebase.firestore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {

    /** The system property that names the JSON file with the starting documents. */
    public static final String DATA_PROPERTY = "firestore.data";

    private static FirebaseFirestore instance;

    /** collection -> document id -> data */
    final Map<String, Map<String, Map<String, Object>>> server = new LinkedHashMap<>();
    final Map<String, Map<String, Map<String, Object>>> cache = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            FirebaseFirestore firestore = new FirebaseFirestore();
            String path = System.getProperty(DATA_PROPERTY);
            if (path != null && !path.isEmpty()) {
                firestore.load(path);
            }
            instance = firestore;
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty() || collectionPath.contains("/")) {
            throw new IllegalArgumentException("Invalid collection path: " + collectionPath);
        }
        return new CollectionReference(this, collectionPath);
    }

    synchronized Map<String, Map<String, Object>> documents(boolean fromCache, String collection) {
        Map<String, Map<String, Map<String, Object>>> store = fromCache ? cache : server;
        Map<String, Map<String, Object>> documents = store.get(collection);
        if (documents == null) {
            documents = new LinkedHashMap<>();
            store.put(collection, documents);
        }
        return documents;
    }

    /** Keeps a copy of a document that a server read returned, or forgets it when it is gone. */
    synchronized void remember(String collection, String id, Map<String, Object> data) {
        if (data == null) {
            documents(true, collection).remove(id);
        } else {
            documents(true, collection).put(id, copy(data));
        }
    }

    /** Writes go to the server and to the local cache. */
    synchronized void write(String collection, String id, Map<String, Object> data) {
        if (data == null) {
            documents(false, collection).remove(id);
        } else {
            documents(false, collection).put(id, copy(data));
        }
        remember(collection, id, data);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> data) {
        return (Map<String, Object>) DataMapper.toStored(data);
    }

    private void load(String path) {
        try {
            JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            for (Iterator<String> collections = root.keys(); collections.hasNext(); ) {
                String collection = collections.next();
                JSONObject documents = root.getJSONObject(collection);
                for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                    String id = ids.next();
                    @SuppressWarnings("unchecked")
                    Map<String, Object> data = (Map<String, Object>) fromJson(documents.getJSONObject(id));
                    documents(false, collection).put(id, data);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read the database file " + path + ": " + e, e);
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return DataMapper.toStored(value);
    }
}
