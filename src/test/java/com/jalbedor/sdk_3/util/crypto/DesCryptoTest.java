/*
 * Encrypts the same text with two different keys and checks that the two results differ and that
 * each decrypts back to the text with its own key, so DesCrypto uses the caller's key instead of a
 * fixed one.
 */
package com.jalbedor.sdk_3.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DesCryptoTest {

    @Test
    public void theCallersKeyEncryptsAndDecrypts() {
        String first = DesCrypto.encryptString("key one", "note text");
        String second = DesCrypto.encryptString("key two", "note text");
        assertNotEquals(first, second);
        assertEquals("note text", DesCrypto.decryptString("key one", first));
        assertEquals("note text", DesCrypto.decryptString("key two", second));
    }
}
