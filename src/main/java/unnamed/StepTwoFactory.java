package unnamed;

/**
 * Stateless factory shared as INSTANCE. Each invoke returns a new FakeLocationFragment.
 */
final class StepTwoFactory extends dez implements dep<FakeLocationFragment> {
    public static final StepTwoFactory INSTANCE = new StepTwoFactory();

    @Override
    public final FakeLocationFragment invoke() {
        return new FakeLocationFragment();
    }

    StepTwoFactory() {
        super(0);
    }
}
