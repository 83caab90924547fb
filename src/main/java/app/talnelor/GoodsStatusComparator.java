/*
 * Orders goods by goodsRoomStatus in descending string order, so for statuses "1" and "2" the "2"
 * row sorts first.
 */
package app.talnelor;

import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

import java.util.Comparator;

public class GoodsStatusComparator implements Comparator<GoodsListData> {
        public final LiveStreamingGoodsTabFragment fragment;

        public GoodsStatusComparator(LiveStreamingGoodsTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int compare(GoodsListData o1, GoodsListData o2) {
            // The comparison sign is flipped to ±1 rather than negated. A null goodsRoomStatus on
            // either item throws NullPointerException.
            int result = o1.goodsRoomStatus.compareTo(o2.goodsRoomStatus);
            if (result < 0) {
                return 1;
            } else if (result > 0) {
                return -1;
            } else {
                return 0;
            }
        }
    }
