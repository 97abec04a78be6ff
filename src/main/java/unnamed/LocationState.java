/*
 * Database model for a named location with a timestamp, built on RealmObject. The final accessors
 * route through non-final *Value methods, so a subclass such as a Realm proxy can redirect storage
 * while callers keep the same API. A new object starts with an empty name, the current date and
 * coordinates of 0.0.
 */
package unnamed;

import java.util.Date;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;

public class LocationState extends RealmObject {
    private Date date;
    private double latitude;
    private double longitude;
    private String name;

    public LocationState() {
        // This runs before the *Value setters below, and only when the object is also a RealmObjectProxy.
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy)this).realm$injectObjectContext();
        // The defaults go through the setters rather than the fields, so an overriding subclass
        // also receives them.
        setNameValue("");
        setDateValue(new Date());
    }

    public final double getLatitude() {
        return getLatitudeValue();
    }

    public final void setLatitude(double latitude) {
        setLatitudeValue(latitude);
    }

    public final double getLongitude() {
        return getLongitudeValue();
    }

    public final void setLongitude(double longitude) {
        setLongitudeValue(longitude);
    }

    /**
     * Null names and dates are rejected with an exception before they reach storage. Latitude and
     * longitude are primitives and need no check.
     */
    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        setNameValue(name);
    }

    public final String getName() {
        return getNameValue();
    }

    public final void setDate(Date date) {
        Intrinsics.checkParameterIsNotNull(date, "<set-?>");
        setDateValue(date);
    }

    public final Date getDate() {
        return getDateValue();
    }

    /**
     * This method is non-final, so a subclass can replace plain field access for each of the four
     * values.
     */
    public void setNameValue(String value) {
        name = value;
    }

    public void setDateValue(Date value) {
        date = value;
    }

    public void setLatitudeValue(double value) {
        latitude = value;
    }

    public void setLongitudeValue(double value) {
        longitude = value;
    }

    public double getLatitudeValue() {
        return latitude;
    }

    public double getLongitudeValue() {
        return longitude;
    }

    public String getNameValue() {
        return name;
    }

    public Date getDateValue() {
        return date;
    }
}
