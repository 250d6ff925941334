/*
 * Stand-in for Realm's RealmObjectChangeListener (io.realm:realm-android-library), which cannot
 * run on a desktop JVM. Part of the in-memory Realm replacement in this package.
 */
package io.realm;

/**
 * Called on the thread that registered it (through its Looper) after commits that may have
 * changed the object.
 */
public interface RealmObjectChangeListener<T extends RealmModel> {

    void onChange(T t, ObjectChangeSet changeSet);
}
