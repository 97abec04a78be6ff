/*
 * Stand-in for io.realm.RealmQuery (see Realm): filters and sorts the in-memory rows by the value
 * of the model field that each call names.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class RealmQuery<E> {
    private final List<E> rows;

    RealmQuery(List<E> rows) {
        this.rows = rows;
    }

    static Object valueOf(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
    }

    /** Keeps the rows whose field lies between from and to, both included. */
    public RealmQuery<E> between(String fieldName, double from, double to) {
        List<E> kept = new ArrayList<>();
        for (E row : rows) {
            double value = ((Number) valueOf(row, fieldName)).doubleValue();
            if (value >= from && value <= to) {
                kept.add(row);
            }
        }
        return new RealmQuery<>(kept);
    }

    public RealmQuery<E> and() {
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> {
            int order = ((Comparable) valueOf(a, fieldName)).compareTo(valueOf(b, fieldName));
            return sortOrder == Sort.ASCENDING ? order : -order;
        });
        return new RealmQuery<>(sorted);
    }

    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows);
    }
}
