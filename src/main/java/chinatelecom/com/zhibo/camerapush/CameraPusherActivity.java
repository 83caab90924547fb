package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.weiget.BaseActivity;

/**
 * The live push screen, started after login (restore an open live) and from the activity choice.
 * For now it is the bare screen; preview, push, goods and PK panels come with the live issue.
 */
public class CameraPusherActivity extends BaseActivity {
    /** Goods on shelf in this live, as the goods panel reports it. */
    public int shopNum;

    public void updateShopNum(int shopNum) {
        this.shopNum = shopNum;
    }
}
