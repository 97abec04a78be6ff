package unnamed;

import android.support.v4.app.Fragment;

import java.util.Map;

public final class FragmentTabsAdapter extends dl {

    private final Map<Integer, dep<Fragment>> fragmentFactories;

    public FragmentTabsAdapter(di fm) {
        super(fm);
        dey.b(fm, "fm");
        // Tab positions 0 to 2 map to the three step fragments. b() reports the map size, so a new
        // tab only needs its position added here.
        this.fragmentFactories = dec.a(ddp.a(0, StepOneFactory.INSTANCE),
                ddp.a(1, StepTwoFactory.INSTANCE),
                ddp.a(2, StepThreeFactory.INSTANCE));
    }

    @Override
    public Fragment a(int position) {
        dep<Fragment> factory =(dep<Fragment>) this.fragmentFactories.get(position);
        // A position not in the map gives null. Each call builds a new fragment instead of reusing
        // one.
        return factory != null ? (Fragment) factory.invoke() : null;
    }

    @Override
    public int b() {
        return this.fragmentFactories.size();
    }
}
