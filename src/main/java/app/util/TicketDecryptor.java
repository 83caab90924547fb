package app.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the ticket of getTicketForAnchorLogin (ticketEncryptStr): hex text, AES/CBC/PKCS5 with
 * the same key and IV as AesDecryptor.
 */
public class TicketDecryptor {
    private final static String iv = "0000000000000000";
    private final static String key = "YOUR_AES_KEY_16B";

    /**
     * Unlike AesDecryptor, a ticket that does not decrypt (null, not hex, wrong key) throws, so the
     * callers show "ticket解密失败" instead of opening the page with a broken url.
     */
    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5PADDING");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(iv.getBytes("UTF-8")));
        return new String(cipher.doFinal(AesDecryptor.hexToBytes(text)), "UTF-8");
    }
}
