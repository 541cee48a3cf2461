package aessiv;

/**
 * Output prefix of AES-SIV ciphertexts: a 5-byte Tink prefix, the legacy crunchy prefix, or none.
 */
public enum AesSivVariant {
    TINK,
    CRUNCHY,
    NO_PREFIX
}
