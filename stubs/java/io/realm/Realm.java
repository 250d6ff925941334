/*
 * Stand-in for Realm (io.realm:realm-android-library), whose native library exists only for
 * Android devices and which needs Realm's build-time bytecode transformer, so it cannot run on a
 * desktop JVM. This package replaces it with an in-memory store per configuration (see
 * RealmStore): nothing is written to disk, so stored data lasts as long as the process.
 */
package io.realm;

import android.content.Context;
import java.io.Closeable;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One thread's handle on the store of a configuration. getDefaultInstance returns the same
 * instance on the same thread and counts references; the instance closes when every reference is
 * closed. Writes need a transaction, which holds the store's write lock, so any thread may write.
 */
public class Realm implements Closeable {

    /** Set by init; RealmConfiguration.Builder takes the files directory from it. */
    static volatile Context applicationContext;

    private static volatile RealmConfiguration defaultConfiguration;

    /** Open instances of each thread, by configuration path. */
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES =
            ThreadLocal.withInitial(ConcurrentHashMap::new);

    private final String path;
    private final RealmStore store;
    private final Map<String, Realm> threadInstances;
    private int referenceCount;

    private Realm(String path, RealmStore store, Map<String, Realm> threadInstances) {
        this.path = path;
        this.store = store;
        this.threadInstances = threadInstances;
    }

    public static void init(Context context) {
        applicationContext = context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Opens the default configuration's store on first use (running its migration when the store
     * has a lower schema version).
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` and `Realm.setDefaultConfiguration()` before calling this method.");
        }
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration.getPath(), RealmStore.open(configuration), instances);
            instances.put(configuration.getPath(), realm);
        }
        synchronized (realm) {
            realm.referenceCount++;
        }
        return realm;
    }

    @Override
    public synchronized void close() {
        if (referenceCount == 0) {
            return;
        }
        referenceCount--;
        if (referenceCount == 0) {
            threadInstances.remove(path, this);
        }
    }

    public void beginTransaction() {
        checkOpen();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        store.writeLock.lock();
    }

    /**
     * Copies unmanaged objects that stored objects now point at into the store, releases the
     * write lock and notifies every observer of the store.
     */
    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        store.commit();
    }

    /**
     * Releases the write lock without notifying observers; as in executeTransaction on a throw,
     * changes made before are not rolled back.
     */
    public void cancelTransaction() {
        checkOpen();
        checkInTransaction();
        store.writeLock.unlock();
    }

    /**
     * On a throw the lock is released and the exception passed on; changes made before the throw
     * are not rolled back.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            store.writeLock.unlock();
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Stores the object, or, when an object of its class with the same primary key is stored,
     * copies its field values into that one. Linked objects are handled the same way. Returns the
     * stored object; an object already stored here is returned as it is.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return (E) store.copyIn(checkWritable(object), new IdentityHashMap<>());
    }

    /**
     * Like copyToRealmOrUpdate, but the object's primary key must not be stored yet.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        RealmObject realmObject = checkWritable(object);
        if (realmObject.realmStore != store && store.findByPrimaryKey(realmObject) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + object.getClass().getSimpleName());
        }
        return (E) store.copyIn(realmObject, new IdentityHashMap<>());
    }

    public void insertOrUpdate(RealmModel object) {
        store.copyIn(checkWritable(object), new IdentityHashMap<>());
    }

    /**
     * A detached deep copy of a stored object and everything it links to.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        return (E) store.copyOut(checkStored(realmObject), new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkOpen();
        Map<RealmObject, RealmObject> copies = new IdentityHashMap<>();
        List<E> detached = new ArrayList<>();
        for (E realmObject : realmObjects) {
            @SuppressWarnings("unchecked")
            E copy = (E) store.copyOut(checkStored(realmObject), copies);
            detached.add(copy);
        }
        return detached;
    }

    /**
     * Deletes every stored object of the class; lists and links pointing at them drop them.
     */
    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        checkInTransaction();
        store.delete(clazz);
    }

    public void deleteAll() {
        checkOpen();
        checkInTransaction();
        store.deleteAll();
    }

    private synchronized void checkOpen() {
        if (referenceCount == 0) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private RealmObject checkWritable(RealmModel object) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        return (RealmObject) object;
    }

    private RealmObject checkStored(RealmModel object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realmStore != store || !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return (RealmObject) object;
    }

    /**
     * The work of executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }
}
