package unnamed;

/**
 * Stateless factory shared as INSTANCE. Each invoke returns a new ThirdTabFragment.
 */
final class StepThreeFactory extends dez implements dep<ThirdTabFragment> {
    public static final StepThreeFactory INSTANCE = new StepThreeFactory();

    @Override
    public final ThirdTabFragment invoke() {
        return new ThirdTabFragment();
    }

    StepThreeFactory() {
        super(0);
    }
}
