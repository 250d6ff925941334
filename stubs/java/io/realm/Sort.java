/*
 * Stand-in for Realm's Sort (io.realm:realm-android-library), which cannot run on a desktop JVM.
 * Part of the in-memory Realm replacement in this package.
 */
package io.realm;

/**
 * Order for RealmQuery.sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
