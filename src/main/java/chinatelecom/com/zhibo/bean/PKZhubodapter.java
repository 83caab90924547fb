/*
 * Binds PKZhuboBean entries into pkzhubo_item rows for a load-more list of streamers, showing
 * masked phone, nickname, avatar and a mike icon. The icon comes from the entry's islianmai flag
 * and landshape. The context given at construction is kept for image loading.
 */
package chinatelecom.com.zhibo.bean;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.image.ImageLoader;
import app.util.StringUtils;

import com.chad.library.adapter.base.module.LoadMoreModule;

public class PKZhubodapter extends BaseQuickAdapter<PKZhuboBean, BaseViewHolder> implements LoadMoreModule {

    public Context mcontext;

    public PKZhubodapter(Context mContext) {
        super(R.layout.pkzhubo_item);
        mcontext = mContext;
    }

    @Override
    public void convert(BaseViewHolder helper, PKZhuboBean item) {
        // mask the middle digits of the phone number
        String showphone = item.phone;
        try {
            // Keeps the first three and last four characters with four asterisks between them. Any
            // failure, such as a null phone or one shorter than four characters, leaves showphone
            // equal to item.phone.
            showphone = showphone.substring(0, 3) + "****" + showphone.substring(showphone.length() - 4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.<TextView>getView(R.id.pkzhuboitem_phone).setText(showphone);
        helper.<TextView>getView(R.id.pkzhuboitem_id).setText(StringUtils.truncate(item.nickName, 17));

        ImageLoader.load(mcontext, helper.getView(R.id.pkzhuboitem_image), item.avatark,
                R.mipmap.itempic);
        // islianmai chooses the gray icon over the dark one. The landshape check below runs
        // afterwards and overrides both, so landshape "2" shows the light icon whatever islianmai
        // is.
        if (item.islianmai) {
            helper.<ImageView>getView(R.id.pkzhuboitem_pk).setImageResource(R.mipmap.icon_startmike_gray);
        } else {
            helper.<ImageView>getView(R.id.pkzhuboitem_pk).setImageResource(R.mipmap.icon_startmike_dark);
        }
        if (TextUtils.equals(item.landshape, "2")) {
            helper.<ImageView>getView(R.id.pkzhuboitem_pk).setImageResource(R.mipmap.icon_startmike_light);
        }
    }
}
