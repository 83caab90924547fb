/*
 * Statistics for one live session. Every field defaults to an empty string, so an unset value
 * reads as "" rather than null; unlike the other beans, this class is not Serializable.
 */
package chinatelecom.com.review;

import androidx.annotation.Keep;

@Keep
public class ReviewBean {
    public String bulletNum = "";
    public String floowIncrement = "";
    public String goodsNum = "";
    public String likeNum = "";
    public String liveEndTime = "";
    public String liveStartTime = "";
    public String operateVisitNum = "";
    public String orderNum = "";
    public String reserConversion = "";
    public String reserNum = "";
    public String shareNum = "";
    public String title = "";
    public String uv = "";
}
