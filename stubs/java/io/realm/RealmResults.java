/*
 * Stand-in for Realm's RealmResults (io.realm:realm-android-library), which cannot run on a
 * desktop JVM. Part of the in-memory Realm replacement in this package.
 */
package io.realm;

import io.reactivex.Flowable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;

/**
 * A live, read-only list view: every read runs the query again against the current store.
 * Iteration walks a snapshot taken when it starts.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final RealmStore store;
    private final RealmQuery<E> query;

    RealmResults(RealmStore store, RealmQuery<E> query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.evaluate().get(index);
    }

    @Override
    public int size() {
        return query.evaluate().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(query.evaluate()).iterator();
    }

    /**
     * Queries of this stand-in run at once, async ones included, so results are always loaded.
     */
    public boolean isLoaded() {
        return true;
    }

    /**
     * Emits these results on subscribe and after every commit to the store, on the Looper of the
     * calling thread.
     */
    public Flowable<RealmResults<E>> asFlowable() {
        return store.changes(this, () -> true);
    }
}
