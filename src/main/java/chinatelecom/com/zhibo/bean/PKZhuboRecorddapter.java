/*
 * Binds PKZhuboBean entries into pkzhuborecord_item rows for a load-more list, showing nickname,
 * masked phone, the 连麦时长 time label and avatar. The context given at construction is kept for
 * image loading.
 */
package chinatelecom.com.zhibo.bean;

import android.content.Context;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.ImageLoader;
import app.util.StringUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class PKZhuboRecorddapter extends BaseQuickAdapter<PKZhuboBean, BaseViewHolder> implements LoadMoreModule {

    public Context mcontext;

    public PKZhuboRecorddapter(Context mContext) {
        super(R.layout.pkzhuborecord_item);
        mcontext = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, PKZhuboBean item) {
        // mask the middle digits of the phone number
        String showphone = item.phone;
        try {
            // An 11-character phone such as 12345678901 becomes 123****8901. A phone shorter than
            // four characters throws inside the try and is shown unmasked, and a null phone stays
            // null.
            showphone = showphone.substring(0, 3) + "****" + showphone.substring(showphone.length() - 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.<TextView>getView(R.id.pkzhuboitem_id).setText(StringUtils.truncate(item.nickName, 18));
        helper.<TextView>getView(R.id.pkzhuboitem_phone).setText(showphone);
        // Shows the label, a space, then item.time as given; a bean left at its defaults shows
        // 连麦时长 0.0.0.
        helper.<TextView>getView(R.id.pkzhuboitem_pk).setText("连麦时长" + " " + item.time);
        ImageLoader.load(mcontext, helper.getView(R.id.pkzhuboitem_image), item.avatark,
                R.mipmap.itempic);
    }
}
