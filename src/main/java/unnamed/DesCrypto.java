/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding. The key is the string's
 * bytes in the platform default charset, and both directions use the same fixed eight-byte IV. The
 * Base64 methods wrap the byte methods. Every method catches all exceptions and returns null
 * instead of throwing.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede/CBC) encryption helpers using a zero IV.
 **/
public class DesCrypto {

    /**
     * Public and not final, so reassigning it changes the cipher for both encrypt and decrypt, and
     * the two must agree for a round trip to work.
     */
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    /**
     * des加密base64
     */
    public static String encryptToBase64(String key, String source) {
        String result = null;
        try {
            // A null source throws inside the try, so the method returns null.
            result = Base64Util.encode(encrypt(key, source.getBytes()));
        } catch (Exception e) {
        }
        return result;
    }

    public static byte[] encrypt(String key, byte[] data) {
        byte[] result = null;
        try {

            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
            result = cipher.doFinal(data);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * des解密base64
     */
    public static String decryptFromBase64(String key, String cypherBase64) {
        String result = null;
        try {
            byte[] source = decrypt(key, Base64Util.decode(cypherBase64));
            // Decodes with the default charset, which matches getBytes in encryptToBase64 when
            // both run on the same platform.
            result = new String(source);
        } catch (Exception e) {
        }
        return result;
    }

    public static byte[] decrypt(String key, byte[] source) {
        byte[] result = null;
        try {
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(), "DESede");
            IvParameterSpec iv = new IvParameterSpec(new byte[8]);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
            result = cipher.doFinal(source);
        } catch (Exception e) {
        }
        return result;
    }
}
