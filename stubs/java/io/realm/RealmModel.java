/*
 * Stand-in for Realm's RealmModel marker interface (io.realm:realm-android-library), which
 * cannot run on a desktop JVM. Part of the in-memory Realm replacement in this package.
 */
package io.realm;

/**
 * Marks a class whose objects can be stored; every model here extends RealmObject.
 */
public interface RealmModel {
}
