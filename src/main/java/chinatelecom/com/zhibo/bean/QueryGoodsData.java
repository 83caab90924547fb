/*
 * Serializable record of one goods entry. It holds display fields (image, title, subtitle, link),
 * team and province codes, level1 through level5, and status and time fields. Every field is a
 * String, so numbers and times arrive as text and must be parsed by whoever reads them.
 */
package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryGoodsData implements Serializable {
    public String image;
    public String title;
    public String provinceTeamId;
    public String pricePosiType;
    public String subtitle;
    public String goodsOrigin;
    public String signIn;

    public String brokerage;
    public String createdAt;
    public String updatedAt;

    public String salesVolume;
    public String link;
    public String teamId;
    public String provinceCode;
    public String id;
    public String level1;
    public String level2;
    public String level3;
    public String level4;
    public String level5;
    public String goodsId;
    public String status;
    public String addTime;
    public String checkPassTime;
    public String originalDes;
    public String original;
}
