/*
 * Part of the in-memory stand-in for Realm (io.realm:realm-android-library), which cannot run on
 * a desktop JVM; no such class exists in the real library. Holds the stored objects of one
 * configuration, the write lock, and the observers notified after commits.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.realm.annotations.PrimaryKey;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;

/**
 * The stored objects are instances of the model classes, one list per class. A stored ("managed")
 * object is the one instance every query returns for that row. Field values are read and written
 * by reflection over the declared instance fields of the model class and its superclasses below
 * RealmObject.
 */
final class RealmStore {

    /** Every store opened in this process, by configuration path. */
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** Held for the length of a write transaction. */
    final ReentrantLock writeLock = new ReentrantLock();

    private final Map<Class<?>, List<RealmObject>> tables = new ConcurrentHashMap<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private final byte[] encryptionKey;
    private long schemaVersion;

    private RealmStore(byte[] encryptionKey, long schemaVersion) {
        this.encryptionKey = encryptionKey;
        this.schemaVersion = schemaVersion;
    }

    /**
     * The store of the configuration's path, created on first use. Reopening needs the same
     * encryption key; a lower stored schema version runs the configuration's migration.
     */
    static synchronized RealmStore open(RealmConfiguration configuration) {
        RealmStore store = STORES.get(configuration.getPath());
        if (store == null) {
            store = new RealmStore(configuration.getEncryptionKey(), configuration.getSchemaVersion());
            STORES.put(configuration.getPath(), store);
            return store;
        }
        if (!Arrays.equals(store.encryptionKey, configuration.getEncryptionKey())) {
            throw new IllegalArgumentException("Realm at " + configuration.getPath() + " cannot be opened with another encryption key.");
        }
        if (store.schemaVersion < configuration.getSchemaVersion()) {
            store.migrate(configuration);
        }
        return store;
    }

    private void migrate(RealmConfiguration configuration) {
        if (configuration.getMigration() == null) {
            throw new IllegalStateException("Migration is required from version " + schemaVersion + " to " + configuration.getSchemaVersion() + " for " + configuration.getPath());
        }
        writeLock.lock();
        try {
            configuration.getMigration().migrate(new DynamicRealm(this), schemaVersion, configuration.getSchemaVersion());
            schemaVersion = configuration.getSchemaVersion();
        } finally {
            writeLock.unlock();
        }
    }

    //region model reflection

    /**
     * Declared instance fields of the class and its superclasses below RealmObject, superclass
     * fields first; static, transient and synthetic fields are skipped.
     */
    static Field[] fields(Class<?> modelClass) {
        return FIELDS.computeIfAbsent(modelClass, c -> {
            List<Class<?>> hierarchy = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                hierarchy.add(0, k);
            }
            List<Field> fields = new ArrayList<>();
            for (Class<?> k : hierarchy) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields.toArray(new Field[0]);
        });
    }

    static Field field(Class<?> modelClass, String fieldName) {
        for (Field field : fields(modelClass)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + modelClass.getSimpleName() + "'.");
    }

    /** The field marked @PrimaryKey, or null. */
    static Field primaryKey(Class<?> modelClass) {
        for (Field field : fields(modelClass)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new object of the model class through its no-argument constructor. */
    static RealmObject newInstance(Class<?> modelClass) {
        try {
            Constructor<?> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmObject) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + modelClass.getName() + " through a no-argument constructor", e);
        }
    }

    //endregion

    //region stored objects

    /** Stored objects of the class; iterating it walks a snapshot. */
    List<RealmObject> rows(Class<?> modelClass) {
        List<RealmObject> rows = tables.get(modelClass);
        return rows != null ? rows : Collections.<RealmObject>emptyList();
    }

    Set<Class<?>> modelClasses() {
        return tables.keySet();
    }

    /** The stored object of the same class with the same primary key, or null. */
    RealmObject findByPrimaryKey(RealmObject object) {
        Field primaryKey = primaryKey(object.getClass());
        if (primaryKey == null) {
            return null;
        }
        Object key = get(primaryKey, object);
        for (RealmObject row : rows(object.getClass())) {
            if (Objects.equals(get(primaryKey, row), key)) {
                return row;
            }
        }
        return null;
    }

    /**
     * Upsert: an object stored here is returned as it is. Otherwise its field values are copied
     * into the stored object with the same primary key, or into a new stored object when there is
     * none or the class has no primary key. Linked objects and list entries are copied in the same
     * way; a list already held by the stored object is refilled in place. copies maps each source
     * object to its stored object so shared objects stay shared.
     */
    @SuppressWarnings("unchecked")
    RealmObject copyIn(RealmObject object, Map<RealmObject, RealmObject> copies) {
        if (object.realmStore == this) {
            return object;
        }
        RealmObject target = copies.get(object);
        if (target != null) {
            return target;
        }
        target = findByPrimaryKey(object);
        boolean added = target == null;
        if (added) {
            target = newInstance(object.getClass());
            target.realmStore = this;
        }
        copies.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            // A stored list is never null: a null list is stored empty.
            if (value instanceof RealmList || field.getType() == RealmList.class) {
                List<Object> entries = new ArrayList<>();
                for (Object entry : value == null ? new Object[0] : ((RealmList<?>) value).toArray()) {
                    entries.add(entry instanceof RealmObject ? copyIn((RealmObject) entry, copies) : entry);
                }
                Object current = get(field, target);
                RealmList<Object> list = current instanceof RealmList ? (RealmList<Object>) current : new RealmList<>();
                list.clear();
                list.addAll(entries);
                set(field, target, list);
            } else if (value instanceof RealmObject) {
                set(field, target, copyIn((RealmObject) value, copies));
            } else {
                set(field, target, copyValue(value));
            }
        }
        // A new row is stored once its values are in, so readers on other threads never find it half-filled.
        if (added) {
            tables.computeIfAbsent(object.getClass(), c -> new CopyOnWriteArrayList<>()).add(target);
        }
        return target;
    }

    /**
     * A new unmanaged object holding copies of the object's values and of everything it links to.
     */
    RealmObject copyOut(RealmObject object, Map<RealmObject, RealmObject> copies) {
        RealmObject copy = copies.get(object);
        if (copy != null) {
            return copy;
        }
        copy = newInstance(object.getClass());
        copies.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object entry : ((RealmList<?>) value).toArray()) {
                    list.add(entry instanceof RealmObject ? copyOut((RealmObject) entry, copies) : entry);
                }
                set(field, copy, list);
            } else if (value instanceof RealmObject) {
                set(field, copy, copyOut((RealmObject) value, copies));
            } else {
                set(field, copy, copyValue(value));
            }
        }
        return copy;
    }

    /** Dates are mutable, so each side gets its own. */
    private static Object copyValue(Object value) {
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    void delete(Class<?> modelClass) {
        List<RealmObject> removed = tables.remove(modelClass);
        if (removed != null) {
            for (RealmObject row : removed) {
                row.realmDeleted = true;
            }
            dropLinksToDeleted();
        }
    }

    void deleteAll() {
        for (Class<?> modelClass : new ArrayList<>(tables.keySet())) {
            for (RealmObject row : tables.remove(modelClass)) {
                row.realmDeleted = true;
            }
        }
    }

    /** Nulls links to deleted objects and removes them from lists of the stored objects. */
    private void dropLinksToDeleted() {
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && ((RealmObject) value).realmDeleted) {
                        set(field, row, null);
                    } else if (value instanceof RealmList) {
                        ((RealmList<?>) value).removeIf(entry -> entry instanceof RealmObject && ((RealmObject) entry).realmDeleted);
                    }
                }
            }
        }
    }

    /**
     * Unmanaged objects that stored objects link to or list (set on a stored object's field or
     * added to its list during the transaction) are copied in, as copyToRealmOrUpdate would.
     */
    @SuppressWarnings("unchecked")
    private void copyInLinkedObjects() {
        Map<RealmObject, RealmObject> copies = new IdentityHashMap<>();
        for (List<RealmObject> rows : tables.values()) {
            for (RealmObject row : rows) {
                for (Field field : fields(row.getClass())) {
                    Object value = get(field, row);
                    if (value instanceof RealmObject && ((RealmObject) value).realmStore != this) {
                        set(field, row, copyIn((RealmObject) value, copies));
                    } else if (value instanceof RealmList) {
                        RealmList<Object> list = (RealmList<Object>) value;
                        for (int i = 0; i < list.size(); i++) {
                            Object entry = list.get(i);
                            if (entry instanceof RealmObject && ((RealmObject) entry).realmStore != this) {
                                list.set(i, copyIn((RealmObject) entry, copies));
                            }
                        }
                    }
                }
            }
        }
    }

    /** Ends the current thread's write transaction. */
    void commit() {
        try {
            copyInLinkedObjects();
        } finally {
            writeLock.unlock();
        }
        for (Observer observer : observers) {
            observer.post();
        }
    }

    //endregion

    //region notifications

    static Looper requireLooper() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm notifications need a Looper thread.");
        }
        return looper;
    }

    /** Runs action on the calling thread's Looper after every commit until removed. */
    void addObserver(Object target, Object listener, Runnable action) {
        observers.add(new Observer(target, listener, new Handler(requireLooper()), action));
    }

    void removeObservers(Object target, Object listener) {
        for (Observer observer : observers) {
            if (observer.target == target && observer.listener == listener) {
                observer.active = false;
                observers.remove(observer);
            }
        }
    }

    /**
     * Emits value on subscribe and after every commit while emitWhen holds, on the Looper of the
     * thread calling this method. As with Realm, whose flowables subscribe on that Looper, the first
     * value comes in a later pass of the Looper, never inside the subscribe call.
     */
    <T> Flowable<T> changes(final T value, final BooleanSupplier emitWhen) {
        final Handler handler = new Handler(requireLooper());
        return Flowable.create(emitter -> {
            final Observer observer = new Observer(null, null, handler, () -> {
                if (emitWhen.getAsBoolean()) {
                    emitter.onNext(value);
                }
            });
            emitter.setCancellable(() -> {
                observer.active = false;
                observers.remove(observer);
            });
            Runnable start = () -> {
                observers.add(observer);
                if (!observer.active) {
                    observers.remove(observer);
                    return;
                }
                observer.action.run();
            };
            handler.post(start);
        }, BackpressureStrategy.LATEST);
    }

    private static final class Observer {
        final Object target;
        final Object listener;
        final Handler handler;
        final Runnable action;
        volatile boolean active = true;

        Observer(Object target, Object listener, Handler handler, Runnable action) {
            this.target = target;
            this.listener = listener;
            this.handler = handler;
            this.action = action;
        }

        void post() {
            handler.post(() -> {
                if (active) {
                    action.run();
                }
            });
        }
    }

    //endregion
}
