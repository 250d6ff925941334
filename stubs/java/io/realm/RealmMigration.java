/*
 * Stand-in for Realm's RealmMigration (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package.
 */
package io.realm;

/**
 * Run when a stored Realm has a lower schema version than its configuration asks for.
 */
public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
