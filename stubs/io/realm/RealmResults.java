/* Stand-in for io.realm.RealmResults (see Realm): the rows that a query found, in its order. */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public final class RealmResults<E> extends ArrayList<E> {
    RealmResults(Collection<E> rows) {
        super(rows);
    }
}
