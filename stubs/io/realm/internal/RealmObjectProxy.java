/*
 * Stand-in for io.realm.internal.RealmObjectProxy (see io.realm.Realm). The real library generates
 * proxy subclasses of each model class; this in-memory store makes none, so nothing implements it.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
