/*
 * Stand-in for Realm's RealmQuery (io.realm:realm-android-library), which cannot run on a desktop
 * JVM. Part of the in-memory Realm replacement in this package: conditions are tested against the
 * stored objects' fields when results are read.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Conditions on one model class, all of which must hold, and an optional sort.
 */
public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> modelClass;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(RealmStore store, Class<E> modelClass) {
        this.store = store;
        this.modelClass = modelClass;
    }

    /**
     * A null value matches objects whose field is null.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        final Field field = RealmStore.field(modelClass, fieldName);
        conditions.add(row -> Objects.equals(RealmStore.get(field, row), value));
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        final Field field = RealmStore.field(modelClass, fieldName);
        conditions.add(row -> RealmStore.get(field, row) == null);
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        final Field field = RealmStore.field(modelClass, fieldName);
        conditions.add(row -> RealmStore.get(field, row) != null);
        return this;
    }

    /**
     * Matches an empty list or string, and a null list.
     */
    public RealmQuery<E> isEmpty(String fieldName) {
        final Field field = RealmStore.field(modelClass, fieldName);
        conditions.add(row -> {
            Object value = RealmStore.get(field, row);
            return value == null
                    || (value instanceof Collection && ((Collection<?>) value).isEmpty())
                    || (value instanceof String && ((String) value).isEmpty());
        });
        return this;
    }

    /**
     * Nulls sort before every other value.
     */
    @SuppressWarnings("unchecked")
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        final Field field = RealmStore.field(modelClass, fieldName);
        Comparator<Object> ascending = (a, b) -> {
            Object left = RealmStore.get(field, a);
            Object right = RealmStore.get(field, b);
            if (left == null || right == null) {
                return left == null ? (right == null ? 0 : -1) : 1;
            }
            return ((Comparable<Object>) left).compareTo(right);
        };
        order = sortOrder == Sort.DESCENDING ? ascending.reversed() : ascending;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(store, this);
    }

    /**
     * Needs a Looper thread, as the results' notifications do; loaded at once.
     */
    public RealmResults<E> findAllAsync() {
        RealmStore.requireLooper();
        return findAll();
    }

    public E findFirst() {
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Needs a Looper thread. Without a match it returns an object that is loaded but not valid.
     */
    @SuppressWarnings("unchecked")
    public E findFirstAsync() {
        RealmStore.requireLooper();
        E first = findFirst();
        if (first != null) {
            return first;
        }
        RealmObject noMatch = RealmStore.newInstance(modelClass);
        noMatch.realmStore = store;
        noMatch.realmDeleted = true;
        return (E) noMatch;
    }

    public long count() {
        return evaluate().size();
    }

    /**
     * The largest value of a number field among the matches, or null when nothing matches.
     */
    public Number max(String fieldName) {
        Field field = RealmStore.field(modelClass, fieldName);
        Number max = null;
        for (E row : evaluate()) {
            Object value = RealmStore.get(field, row);
            if (value instanceof Number && (max == null || ((Number) value).doubleValue() > max.doubleValue())) {
                max = (Number) value;
            }
        }
        return max;
    }

    /**
     * The current matches, in store order unless sorted.
     */
    @SuppressWarnings("unchecked")
    List<E> evaluate() {
        List<E> matches = new ArrayList<>();
        for (RealmObject row : store.rows(modelClass)) {
            boolean match = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(row)) {
                    match = false;
                    break;
                }
            }
            if (match) {
                matches.add((E) row);
            }
        }
        if (order != null) {
            matches.sort(order);
        }
        return matches;
    }
}
