/*
 * Stand-in for Realm's ObjectChangeSet (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package.
 */
package io.realm;

/**
 * Handed to a RealmObjectChangeListener after a commit.
 */
public interface ObjectChangeSet {

    /**
     * True once the observed object has been deleted from its Realm.
     */
    boolean isDeleted();
}
