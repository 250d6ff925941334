/*
 * Stand-in for Realm's RealmSchema (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package. Stored objects are plain
 * Java objects of the current model classes, so the schema is a record a migration reads and
 * edits; editing it does not change stored objects.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The classes of one store, by simple class name.
 */
public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(RealmStore store) {
        for (Class<?> modelClass : store.modelClasses()) {
            classes.put(modelClass.getSimpleName(), new RealmObjectSchema(modelClass));
        }
    }

    /**
     * The class with this name, or null when the store holds no such class.
     */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema objectSchema = new RealmObjectSchema(null);
        classes.put(className, objectSchema);
        return objectSchema;
    }
}
