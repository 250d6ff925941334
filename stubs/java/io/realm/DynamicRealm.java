/*
 * Stand-in for Realm's DynamicRealm (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package: here it only gives a
 * migration the schema of the store being upgraded.
 */
package io.realm;

/**
 * The view of a store a RealmMigration receives.
 */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store) {
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
