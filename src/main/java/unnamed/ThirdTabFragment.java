/*
 * Shows the stored LocationState records as a RecyclerView list, sorted by their date field,
 * newest first. A Realm instance is opened with the view and closed with it. Each time the page
 * becomes visible, showLocations queries again and installs a new LocationAdapter over the
 * results. It also toggles an empty-state view, so an empty query shows that view instead of a
 * blank list.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanix.fakegps.R;

import java.text.DateFormat;
import java.util.List;

import io.realm.Realm;
import io.realm.Sort;
import kotlin.jvm.internal.Intrinsics;

/**
 * Recent page: the named places that were faked, the most recently used first. The list is read
 * again each time the page is shown.
 */
public final class ThirdTabFragment extends Fragment {
    /**
     * Open only between onCreateView and onDestroyView and null otherwise. setUserVisibleHint uses
     * the null to skip calls that arrive before the view exists.
     */
    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        ((RecyclerView) view.findViewById(ResourceIds.Id.recyclerView)).setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // Depends on Realm.init having already run in the Application's onCreate.
        this.realm = Realm.getDefaultInstance();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLocations();
    }

    // ViewPager keeps the neighbouring pages resumed, so a page that comes into view is told here.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && this.realm != null) {
            showLocations();
        }
    }

    private void showLocations() {
        // The sort field name is passed as a string, so renaming the date property in
        // LocationState breaks this query only at run time.
        List<LocationState> states = this.realm.where(LocationState.class).sort("date", Sort.DESCENDING).findAll();
        ((RecyclerView) getView().findViewById(ResourceIds.Id.recyclerView)).setAdapter(new LocationAdapter(states));
        // For example, with no records the empty view is VISIBLE and the list has zero rows. With
        // one or more records the empty view is GONE.
        getView().findViewById(ResourceIds.Id.emptyView).setVisibility(states.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The adapter's list came from this instance, so it must not be read after this close. A
        // new view brings a new instance and a new adapter.
        this.realm.close();
        this.realm = null;
        super.onDestroyView();
    }

    /**
     * Holds the two text views looked up once per row view, so binding a recycled row does not
     * search the row view again.
     */
    static final class LocationHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView lastUsedView;

        LocationHolder(View view) {
            super(view);
            this.titleView = view.findViewById(ResourceIds.Id.titleView);
            this.lastUsedView = view.findViewById(ResourceIds.Id.lastUsedView);
        }
    }

    static final class LocationAdapter extends RecyclerView.Adapter<LocationHolder> {
        private final List<LocationState> states;

        LocationAdapter(List<LocationState> states) {
            this.states = states;
        }

        @Override
        public LocationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LocationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location, parent, false));
        }

        @Override
        public void onBindViewHolder(LocationHolder holder, int position) {
            LocationState state = this.states.get(position);
            holder.titleView.setText(state.getName());
            // The date and time are formatted in the device's default locale and style.
            holder.lastUsedView.setText(DateFormat.getDateTimeInstance().format(state.getDate()));
        }

        @Override
        public int getItemCount() {
            return this.states.size();
        }
    }
}
