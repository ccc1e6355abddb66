/*
 * Registers one SecureRandom service under the algorithm name DesCrypto uses, pointing at the
 * implementation class that the current platform provider already uses for that name.
 */
package com.jalbedor.sdk_3.util.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;

/** A provider giving SHA1PRNG, backed by the platform's own SHA1PRNG implementation. */
public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", 1.0, "SHA1PRNG key generation for DesCrypto");
        try {
            // Asks the platform which provider serves the algorithm and copies that service's
            // class name into this provider. A missing algorithm becomes an IllegalStateException
            // thrown from the constructor.
            Provider platform = SecureRandom.getInstance(DesCrypto.PRNG_ALGORITHM).getProvider();
            put("SecureRandom." + DesCrypto.PRNG_ALGORITHM,
                    platform.getService("SecureRandom", DesCrypto.PRNG_ALGORITHM).getClassName());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
