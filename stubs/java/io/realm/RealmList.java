/*
 * Stand-in for Realm's RealmList (io.realm:realm-android-library), which cannot run on a desktop
 * JVM. Part of the in-memory Realm replacement in this package: a plain list. Unmanaged objects
 * added to a list that a stored object holds are copied into the store at the next commit.
 */
package io.realm;

import java.util.ArrayList;

/**
 * A list field of a model: of model objects or of plain values such as String.
 */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
        super();
    }
}
