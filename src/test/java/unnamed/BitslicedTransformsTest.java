/*
 * Runs four block transforms in turn over one shared CipherState, each given null for both
 * arguments, then checks that the state ended up holding at least one set bit.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class BitslicedTransformsTest {
    @Test
    public void theFourTransformsRunOverOneSharedState() throws IllegalAccessException {
        CipherState state = new CipherState();
        BlockTransform[] steps = {new BitsliceSboxRound(state), new BitsliceTransform(state),
                new BitslicedCipherEngine(state), new StateTransform(state)};
        for (BlockTransform step : steps) {
            step.transform(null, null);
        }
        long any = 0;
        // Reads each declared field as a long and ORs them together, so the check passes if any
        // single field is non-zero.
        for (Field field : CipherState.class.getDeclaredFields()) {
            any |= field.getLong(state);
        }
        assertTrue("the complements in the circuits leave set bits", any != 0);
    }
}
