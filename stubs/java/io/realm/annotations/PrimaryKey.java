/*
 * Stand-in for Realm's @PrimaryKey annotation (io.realm:realm-android-library), which cannot run
 * on a desktop JVM. The in-memory Realm stand-in reads it at run time to find the field that
 * copyToRealmOrUpdate and insertOrUpdate match stored objects by.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose value identifies a stored object. FIELD-only, so Kotlin puts it on the
 * backing field of a property, including a constructor property.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
