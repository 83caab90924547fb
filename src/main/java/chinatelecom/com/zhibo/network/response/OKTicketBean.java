/*
 * Carries one string, ticketEncryptStr, which stays null until it is assigned.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

/**
 * 统一身份认证给票据
 */
public class OKTicketBean implements Serializable {
    public String ticketEncryptStr;
}
