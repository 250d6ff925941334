/*
 * Stand-in for Realm's RealmObject (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package. A managed object is the
 * stored instance itself, so writes to its fields inside a transaction are the stored state.
 */
package io.realm;

import io.reactivex.Flowable;

/**
 * Base class of the models. An object made with `new` is unmanaged until copied into a Realm.
 */
public abstract class RealmObject implements RealmModel {

    /** The store holding this object, or null while unmanaged. */
    transient RealmStore realmStore;

    /** Set when the object was deleted from its store, and for a findFirstAsync without match. */
    transient volatile boolean realmDeleted;

    public final boolean isManaged() {
        return realmStore != null;
    }

    /**
     * True for unmanaged objects and for stored objects not deleted.
     */
    public final boolean isValid() {
        return !realmDeleted;
    }

    /**
     * Queries of this stand-in run at once, async ones included, so every object is loaded.
     */
    public final boolean isLoaded() {
        return true;
    }

    /**
     * Emits this object on subscribe and after every commit while it is valid, on the Looper of
     * the calling thread.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        if (realmStore == null) {
            throw new UnsupportedOperationException("RealmObject.asFlowable() is not supported on unmanaged objects.");
        }
        return realmStore.changes((E) this, this::isValid);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    /**
     * The listener runs on the Looper of the calling thread after every commit to the object's
     * store, with isDeleted telling whether the object is gone.
     */
    public static <E extends RealmModel> void addChangeListener(final E object, final RealmObjectChangeListener<E> listener) {
        final RealmObject managed = managed(object);
        final ObjectChangeSet changeSet = () -> managed.realmDeleted;
        managed.realmStore.addObserver(managed, listener, () -> listener.onChange(object, changeSet));
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmObjectChangeListener<E> listener) {
        RealmObject managed = managed(object);
        managed.realmStore.removeObservers(managed, listener);
    }

    private static RealmObject managed(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore == null) {
            throw new IllegalArgumentException("Only managed objects can be observed.");
        }
        return (RealmObject) object;
    }
}
