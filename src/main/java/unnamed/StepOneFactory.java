package unnamed;

/**
 * Stateless factory shared as INSTANCE. Each invoke returns a new GuidePageOneFragment.
 */
final class StepOneFactory extends dez implements dep<GuidePageOneFragment> {
    public static final StepOneFactory INSTANCE = new StepOneFactory();

    @Override
    public final GuidePageOneFragment invoke() {
        return new GuidePageOneFragment();
    }

    StepOneFactory() {
        super(0);
    }
}
