/*
 * Stand-in for Realm's FieldAttribute (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package.
 */
package io.realm;

/**
 * Attributes a migration can give a new field.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
