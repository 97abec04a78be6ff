/*
 * Read access to stored doubles, plus a helper that emulates Kotlin's default argument for
 * getDouble.
 */
package unnamed;

public interface PreferenceReader {
    Double getDouble(String key, double defaultValue);

    final class PreferenceReaderDefaults {
        // Bit 2 of the mask means the caller left the default value out.
        public static Double getDoubleWithDefaults(PreferenceReader reader, String key, double defaultValue, int mask, Object o) {
            // A non-null last argument marks a super call, which this helper rejects.
            if (o != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getDouble");
            }
            // For example, mask 2 with defaultValue 5.0 reads with 0.0, while mask 0 keeps 5.0.
            if ((mask&2) != 0) {
                defaultValue = 0.0d;
            }
            return reader.getDouble(key, defaultValue);
        }
    }
}
