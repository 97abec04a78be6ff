/* Stand-in for io.realm.RealmObject (see Realm): the base class of the app's model classes. */
package io.realm;

public abstract class RealmObject {
}
