/*
 * Checks the recent tab of MainActivity against the in-memory Realm stub. With no records, the tab
 * shows the empty view and an empty list. After records are added while another tab is shown,
 * reopening the tab lists them by date, newest first. Each row shows the record's name and its
 * date in the default date-time format.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsanix.fakegps.MainActivity;

import java.text.DateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class RecentTabTest {
    /**
     * Adds one LocationState with the given name and a date at the given millisecond time, inside
     * a transaction on the default Realm instance.
     */
    private static void record(final String name, final long time) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm r) {
                    LocationState state = r.createObject(LocationState.class);
                    state.setName(name);
                    state.setDate(new Date(time));
                }
            });
        }
    }

    /**
     * Reads a TextView from the row bound at the given adapter position; that row exists only
     * after the list has been laid out.
     */
    private static String row(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsRecordsNewestFirstEachTimeTheTabIsShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(ResourceIds.Id.actionRecent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(ResourceIds.Id.recyclerView);
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.Id.emptyView).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());

        activity.findViewById(ResourceIds.Id.actionMap).performClick();
        // Added out of date order, at times 1000, 3000 and 2000, so the expected order Harbour,
        // Station, Old Town can only come from sorting by date.
        record("Old Town", 1000L);
        record("Harbour", 3000L);
        record("Station", 2000L);
        // Showing the tab again is what loads the new records.
        activity.findViewById(ResourceIds.Id.actionRecent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(ResourceIds.Id.emptyView).getVisibility());
        assertEquals(3, list.getAdapter().getItemCount());
        // Measures and lays out the list at 480 by 800 so that row views exist to read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Harbour", row(list, 0, ResourceIds.Id.titleView));
        assertEquals(DateFormat.getDateTimeInstance().format(new Date(3000L)), row(list, 0, ResourceIds.Id.lastUsedView));
        assertEquals("Station", row(list, 1, ResourceIds.Id.titleView));
        assertEquals("Old Town", row(list, 2, ResourceIds.Id.titleView));
    }
}
