package app.util;

/**
 * Decrypts the ticket of getTicketForAnchorLogin (ticketEncryptStr) as AesDecryptor does. Unlike
 * AesDecryptor, a ticket that does not decrypt (null, not hex, wrong key) throws, so the callers show
 * "ticket解密失败" instead of opening the page with a broken url.
 */
public class TicketDecryptor {

    public static String decrypt(String text) throws Exception {
        String ticket = AesDecryptor.decrypt(text);
        if (ticket == null) {
            throw new Exception("ticket解密失败");
        }
        return ticket;
    }
}
