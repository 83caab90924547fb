/*
 * Decrypts hex text with AES in CBC mode with PKCS5 padding, using a key and an IV fixed as
 * constants. The plaintext is built with the platform default charset, and null is returned if any
 * step throws.
 */
package app.util;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {
    private final static String iv = "0000000000000000";
    private final static String key = "YOUR_AES_KEY_16B";

    public static String decrypt(String text) {
        try {
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");

            // 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, keySpec, ivSpec);

            byte[] decodeByte = hexToBytes(text);
            String result = new String(cipher.doFinal(decodeByte));
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes spaces and turns each pair of hex digits into one byte, so "0a ff" gives 0x0A and
     * (byte) 0xFF. An odd trailing digit is dropped. A non-hex pair throws NumberFormatException,
     * which decrypt turns into null.
     */
    public static byte[] hexToBytes(String hexString) {

        hexString = hexString.trim();
        hexString = hexString.replace(" ", "");
        hexString = hexString.toUpperCase(Locale.US);

        int len = hexString.length();
        int bytelen = len / 2; // 2 hex = 1 byte

        byte bytes[] = new byte[bytelen];
        for (int i = 0; i < bytes.length; i++) {

            bytes[i] = (byte) (0xff & Integer.decode("0x"
                    + hexString.substring(i * 2, i * 2 + 1)
                    + hexString.substring(i * 2 + 1, i * 2 + 2)));
        }
        return bytes;
    }
}
