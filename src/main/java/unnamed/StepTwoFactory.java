/*
 * Creates a new FakeLocationFragment on every invoke and caches nothing. Its single INSTANCE backs
 * tab position 1 in FragmentTabsAdapter.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StepTwoFactory extends Lambda<FakeLocationFragment> implements Function0<FakeLocationFragment> {
    public static final StepTwoFactory INSTANCE = new StepTwoFactory();

    @Override
    public final FakeLocationFragment invoke() {
        return new FakeLocationFragment();
    }

    StepTwoFactory() {
        super(0);
    }
}
