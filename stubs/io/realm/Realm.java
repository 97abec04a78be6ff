/*
 * Stand-in for io.realm.Realm (realm-android-library): the served library runs on a native core
 * built only for Android devices, which no JVM here loads. This one keeps every record in memory,
 * one list per model class, for the life of the process, and holds only the members the app calls.
 */
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Realm implements Closeable {
    private static final Map<Class<?>, List<Object>> tables = new HashMap<>();
    private static boolean initialized;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    /** Starts with empty tables: the store lives in memory, so a new process holds no records. */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        tables.clear();
        initialized = true;
    }

    public static synchronized Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return new Realm();
    }

    static synchronized <E> List<E> rows(Class<E> clazz) {
        List<E> copy = new ArrayList<>();
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object row : table) {
                copy.add(clazz.cast(row));
            }
        }
        return copy;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(rows(clazz));
    }

    /** Runs the transaction under the store's lock, so no other thread sees it half done. */
    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            transaction.execute(this);
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            synchronized (Realm.class) {
                tables.computeIfAbsent(clazz, key -> new ArrayList<>()).add(object);
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    @Override
    public void close() {
    }
}
