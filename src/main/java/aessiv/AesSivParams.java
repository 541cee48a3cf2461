package aessiv;

/**
 * AES-SIV key parameters: key size in bytes (32, 48 or 64) and variant.
 */
public final class AesSivParams {
    public final int keySizeBytes;
    public final AesSivVariant variant;

    public AesSivParams(int keySizeBytes, AesSivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
