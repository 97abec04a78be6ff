package unnamed;

import android.support.v4.app.Fragment;

import java.util.Map;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class FragmentTabsAdapter extends FragmentPagerAdapter {

    private final Map<Integer, Function0<? extends Fragment>> fragmentFactories;

    public FragmentTabsAdapter(FragmentManager fm) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        // Tab positions 0 to 2 map to the three step fragments. getCount() reports the map size, so a new
        // tab only needs its position added here.
        this.fragmentFactories = MapsKt.mapOf(TuplesKt.to(0, StepOneFactory.INSTANCE),
                TuplesKt.to(1, StepTwoFactory.INSTANCE),
                TuplesKt.to(2, StepThreeFactory.INSTANCE));
    }

    @Override
    public Fragment getItem(int position) {
        Function0<? extends Fragment> factory = this.fragmentFactories.get(position);
        // A position not in the map gives null. Each call builds a new fragment instead of reusing
        // one.
        return factory != null ? factory.invoke() : null;
    }

    @Override
    public int getCount() {
        return this.fragmentFactories.size();
    }
}
