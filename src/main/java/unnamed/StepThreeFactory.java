/*
 * Creates a new ThirdTabFragment on every invoke and caches nothing. Its single INSTANCE backs tab
 * position 2 in FragmentTabsAdapter.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StepThreeFactory extends Lambda<ThirdTabFragment> implements Function0<ThirdTabFragment> {
    public static final StepThreeFactory INSTANCE = new StepThreeFactory();

    @Override
    public final ThirdTabFragment invoke() {
        return new ThirdTabFragment();
    }

    StepThreeFactory() {
        super(0);
    }
}
