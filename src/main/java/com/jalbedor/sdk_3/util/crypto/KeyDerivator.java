package com.jalbedor.sdk_3.util.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives key bytes of a given length from a seed, where SHA1PRNG seeding is no longer available
 * (API 28 and above): SHA-1 over the seed and a block counter, as many blocks as the size needs.
 */
public class KeyDerivator {

    /**
     * keySize 0 returns an empty array.
     */
    public static byte[] deriveKey(byte[] seed, int keySize) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] key = new byte[keySize];
            // Each block is SHA-1 of the seed and one counter byte: 16 bytes use one 20-byte hash,
            // 32 bytes two (20 + 12).
            for (int offset = 0, block = 0; offset < keySize; block++) {
                digest.update(seed);
                digest.update((byte) block);
                // digest() also resets the digest, so every block starts again from the seed.
                byte[] hash = digest.digest();
                int n = Math.min(hash.length, keySize - offset);
                System.arraycopy(hash, 0, key, offset, n);
                offset += n;
            }
            return key;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
