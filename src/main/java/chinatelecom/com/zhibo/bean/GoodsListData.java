package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One goods row as the backend sends it. Flags are strings compared with "1". Two rows are the
 * same goods when their goodsId is equal (GoodsCache dedupes on it).
 */
@Keep
public class GoodsListData implements Serializable {
    public String goodsId;
    public String title;
    public String image;
    public String salesVolume;
    public String original;
    public String brokerage;
    public String pricePosiType;
    public String selectionCartStatus;//1：已在选品车
    public String goodsRoomStatus;//1：已上架
    public String recommend;//1：推荐中
    public String link;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GoodsListData)) return false;
        return goodsId != null && goodsId.equals(((GoodsListData) o).goodsId);
    }

    @Override
    public int hashCode() {
        return goodsId == null ? 0 : goodsId.hashCode();
    }
}
