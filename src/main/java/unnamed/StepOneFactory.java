/*
 * Creates a new GuidePageOneFragment on every invoke. Its single INSTANCE is what
 * FragmentTabsAdapter maps to tab position 0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StepOneFactory extends Lambda<GuidePageOneFragment> implements Function0<GuidePageOneFragment> {
    public static final StepOneFactory INSTANCE = new StepOneFactory();

    @Override
    public final GuidePageOneFragment invoke() {
        return new GuidePageOneFragment();
    }

    StepOneFactory() {
        super(0);
    }
}
