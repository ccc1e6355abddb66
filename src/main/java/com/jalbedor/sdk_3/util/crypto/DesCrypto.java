/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding under a constant IV,
 * carrying ciphertext as Base64 text, and also makes random hex strings and AES key specs. Both
 * encryptBytes and decryptBytes build their key through createDesKey, which turns a passphrase
 * into 8 key bytes: on API 28 and up through KeyDerivator.deriveKey, on older releases by seeding
 * a SHA1PRNG and drawing a 64-bit key from KeyGenerator. Text that is to be decrypted must have
 * been encrypted with the same passphrase and along the same API branch. Most failures are caught
 * and come back as null.
 */
package com.jalbedor.sdk_3.util.crypto;

import android.os.Build;
import android.util.Base64;

import com.jalbedor.sdk_3.util.LogUtil;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCrypto {
    public static final String TRANSFORMATION = "DES/CBC/PKCS5Padding";
    public static final String IV = "01020304";
    public static final String ALGORITHM = "DES";
    public static final String PRNG_ALGORITHM = "SHA1PRNG";
    public static final String HEX_CHARS = "0123456789ABCDEF";

    /**
     * Fills 20 random bytes and hex-encodes them, so the result is 40 uppercase hex characters, or
     * null if SHA1PRNG cannot be obtained.
     */
    public static String randomHex() {
        try {
            SecureRandom random = SecureRandom.getInstance(PRNG_ALGORITHM);
            byte[] buf = new byte[20];
            random.nextBytes(buf);
            return toHexString(buf);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String encryptString(String key, String source) {
        // getBytes uses the platform default charset, which decryptBytes mirrors with new String;
        // a null source throws here, outside any try.
        return encryptBytes(key, source.getBytes());

    }

    public static String encryptBytes(String key, byte[] source) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The IV string has 8 ASCII characters, giving the 8 bytes a DES CBC IV needs; encrypt
            // and decrypt must use the same IV.
            IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, createDesKey(key), iv);
            byte[] cipherBytes = cipher.doFinal(source);
            // Base64.DEFAULT inserts line breaks, and decryptString decodes with the same flag.
            return Base64.encodeToString(cipherBytes, Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, including a bad key, gives null without logging.
            return null;
        }
    }

    public static String toHexString(byte[] buf) {
        if (buf == null) {
            return "";
        }
        // Each byte becomes two characters, so the buffer is sized to 2 * length; a null array
        // gives "".
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    public static void appendHexByte(StringBuffer sb, byte b) {
        // The mask drops sign extension: for byte 0xA5 (-91), b >> 4 is -6, and & 0x0f gives 10,
        // which is 'A'; b & 0x0f gives 5, so "A5" is appended.
        sb.append(HEX_CHARS.charAt((b >> 4) & 0x0f)).append(HEX_CHARS.charAt(b & 0x0f));
    }

    public static Key createDesKey(String plainKey) {
        byte[] rawKey = null;
        try {
                KeyGenerator kgen = KeyGenerator.getInstance(ALGORITHM);
                // The API level picks one of two derivations, which give different bytes for the
                // same passphrase.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From API 28 the key bytes are derived directly from the seed
                    rawKey = KeyDerivator.deriveKey(plainKey.getBytes(), DES_KEY_SIZE);
                } else {
                    SecureRandom random = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        // From API 17 the generator is requested from a CryptoProvider instance
                        // rather than the default lookup.
                        random = SecureRandom.getInstance(PRNG_ALGORITHM, new CryptoProvider());
                    } else {
                        random = SecureRandom.getInstance(PRNG_ALGORITHM);
                    }
                    // The seed is set before the generator is passed to KeyGenerator, so the
                    // passphrase is fed in before any key bytes are drawn.
                    random.setSeed(plainKey.getBytes());
                    // 64 bits is the 8-byte DES key length, parity bits included.
                    kgen.init(64, random);
                    SecretKey skey = kgen.generateKey();
                    rawKey = skey.getEncoded();

                }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If any step threw, rawKey is still null and this constructor throws
        // IllegalArgumentException, which encryptBytes and decryptBytes catch and turn into null.
        return new SecretKeySpec(rawKey, ALGORITHM);
    }

    /**
     * Byte count requested from KeyDerivator, matching the 64-bit key of the older branch.
     */
    private final static int DES_KEY_SIZE = 8;

    public static String decryptString(String key, String source) {
        // Malformed Base64 makes decode throw IllegalArgumentException, which is not caught here.
        byte[] output = Base64.decode(source, Base64.DEFAULT);
        return decryptBytes(key, output);
    }

    public static String decryptBytes(String key, byte[] source) {
        String decoderString = null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, createDesKey(key), iv);
            byte[] plainText = cipher.doFinal(source);
            // A wrong key or corrupt data usually fails the padding check in doFinal, so null is
            // returned after the message is logged.
            decoderString = new String(plainText);
        } catch (Exception e) {
            LogUtil.error("ZH_TAG", e.getMessage());
        }
        return decoderString;
    }

    public static SecretKeySpec createAesKey(byte[] keyByte) {
        // Asks for as many bytes as the input holds, so keyByte must be non-null.
        byte[] rawKey = KeyDerivator.deriveKey(keyByte, keyByte.length);

        return new SecretKeySpec(rawKey, "AES");
    }
}
