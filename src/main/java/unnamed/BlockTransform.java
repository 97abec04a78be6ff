package unnamed;

/**
 * One step of a bitsliced circuit. The implementations work on the words of a shared CipherState;
 * the two arrays are part of the signature only and are neither read nor written.
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
