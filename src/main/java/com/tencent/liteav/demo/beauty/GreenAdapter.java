/*
 * Shows green-screen backgrounds in a RecyclerView, one row per BeautyGreenData, with an icon, a
 * selection mark, a new badge and a reload overlay. Row height is measured once from the first
 * row's width and then applied to every row. Each bind reads both the item's own state and the
 * shared GSResourceUtil state to choose between refusing a click, offering a reload broadcast, or
 * reporting the item's local video path through ViewItemOnclick. A local download-finished
 * broadcast rebinds all rows, and release must be called to unregister it.
 */
package com.tencent.liteav.demo.beauty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import chinatelecom.com.ctclientlivepush.R;

import java.util.List;

public class GreenAdapter extends RecyclerView.Adapter<GreenAdapter.ViewHolder> {

    /**
     * Row height in pixels, set to 1.7 times the first row's width once that row is laid out.
     */
    public int height;
    /**
     * isFirstGetHeight ensures only one layout listener is registered per measuring round;
     * haveHeight tells binds that the height is ready to apply.
     */
    private boolean isFirstGetHeight = true;
    private boolean haveHeight;

    private List<BeautyGreenData> datas;
    private ViewItemOnclick viewItemOnclick;
    private Context context;
    /**
     * Adapter position of the selected row, or -1 when none is selected; at most one row is
     * selected at a time.
     */
    private int selectedPosition = -1;
    // SharedPreferenceUtils 的文件名为 green_screen_alert
    private SharedPreferenceUtils sharedPreferenceUtils;
    private BroadcastReceiver downloadFinishedReceiver;

    public GreenAdapter() {
    }

    /**
     * The receiver is kept in a field so release can unregister it; until then the adapter stays
     * registered with LocalBroadcastManager.
     */
    public GreenAdapter(Context c, List<BeautyGreenData> list) {this.datas = list;this.context = c;
        sharedPreferenceUtils = new SharedPreferenceUtils(c, "green_screen_alert");
        Log.e("GreenAdapter " + "绿幕文件下载状态" + GSResourceUtil.getInstance().getDownloadState());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("chinatelecom.com.zhibo.DownLoadFinished");
        LocalBroadcastManager.getInstance(c).registerReceiver(downloadFinishedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e("GreenAdapter" + " --收到了下载完成的通知");
                notifyDataSetChanged();
            }
        }, intentFilter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.green_layout_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Only the first bind of position 0 in a measuring round starts the measurement.
        if (position == 0 && isFirstGetHeight) {
            isFirstGetHeight = false;
            holder.getHeight();
        }

        // Rows bound before the height is known keep their inflated size; once the listener sets
        // haveHeight it calls notifyDataSetChanged, so those rows pass through here again.
        if (haveHeight) {
            ViewGroup.LayoutParams layoutParams = holder.lay_content.getLayoutParams();
            layoutParams.height = height;
            holder.lay_content.setLayoutParams(layoutParams);
        }

        //绑定图片
        RequestBuilder requestBuilder = Glide.with(context).load(datas.get(position).getIcon());
        requestBuilder.placeholder(R.drawable.placeholder);
        requestBuilder.into(holder.itemImage);

        // The reload overlay appears only for items not yet FINISH while the shared state equals
        // 2; every other case hides it, which also clears an overlay left on a recycled holder.
        if (datas.get(position).getDownloadState() != BeautyGreenData.FINISH) {

            if (GSResourceUtil.getInstance().getDownloadState() == 2) {

                holder.lay_reload.setVisibility(View.VISIBLE);
                holder.tv_reload.setText("下载失败\n重新下载");
                holder.tv_reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        holder.tv_reload.setText("下载中，请稍后...");
                        // The reload request is a local broadcast carrying this item's title,
                        // remote URL, icon URL and new flag, with reload set to true.
                        Intent intent = new Intent("chinatelecom.com.zhibo.PermissionChanged");
                        intent.putExtra("reload", true); // 判断是否是重新加载
                        intent.putExtra("name", datas.get(position).getTitle());
                        intent.putExtra("url", datas.get(position).getMp4remotePath());
                        intent.putExtra("iconUrl", datas.get(position).getIcon());
                        intent.putExtra("isNew", datas.get(position).getIsNew());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            } else {
                holder.lay_reload.setVisibility(View.GONE);
            }

        } else {
            holder.lay_reload.setVisibility(View.GONE);
        }

        //绑定选中图片,默认是不选中
        if (position == selectedPosition) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.GONE);
        }

        //判断 new 图是否显示
        if (TextUtils.equals("1", datas.get(position).getIsNew()) && (Boolean) sharedPreferenceUtils.getSharedPreference(datas.get(position).getTitle(), true)) {
            holder.iv_new.setVisibility(View.VISIBLE);
        } else {
            holder.iv_new.setVisibility(View.GONE);
        }

        //点击条目选中或取消选中，并回调本地文件路径
        holder.lay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Clicks on unfinished items are refused with a toast while the shared state is
                // WAITING or 2; otherwise the click proceeds even if the item's local path is
                // still null.
                if (datas.get(position).getDownloadState() != BeautyGreenData.FINISH && GSResourceUtil.getInstance().getDownloadState() == BeautyGreenData.WAITING) {
                    Toast.makeText(context, "下载中，请稍后", Toast.LENGTH_LONG).show();
                } else {
                    if (datas.get(position).getDownloadState() != BeautyGreenData.FINISH && GSResourceUtil.getInstance().getDownloadState() == 2) {
                        Toast.makeText(context, "下载失败", Toast.LENGTH_LONG).show();
                    } else {
                        String filePath = null;
                        // Clicking a different row selects it and passes its local path; clicking
                        // the selected row again clears the selection and passes null. For
                        // example, clicking row 3 twice sends its path, then null.
                        if (selectedPosition != position) {
                            //记录选中位置
                            selectedPosition = position;
                            filePath = datas.get(position).getMp4LocalPath();
                        } else {
                            //重复点击取消选中
                            selectedPosition = -1;
                        }
                        if (viewItemOnclick != null) {
                            viewItemOnclick.itemClick(filePath);
                        }
                        //记录该条目已点击过，不再显示 new 图
                        sharedPreferenceUtils.put(datas.get(position).getTitle(), false);
                        Log.e("GreenAdapter OnClick " + "绿幕文件下载状态" + GSResourceUtil.getInstance().getDownloadState());
                        holder.iv_new.setVisibility(View.GONE);
                        // Rebinding every row moves the selection mark off the previously selected
                        // row.
                        notifyDataSetChanged();
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Restarts measurement: the next bind of position 0 registers a new listener, and rows use
     * their inflated height until it fires.
     */
    public void reRequestHeight() {
        haveHeight = false;
        isFirstGetHeight = true;
        notifyDataSetChanged();
    }

    /**
     * Stops hearing the download-finished broadcasts; the screen calls it when it is destroyed.
     */
    public void release() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(downloadFinishedReceiver);
    }

    /**
     * selectedPosition is kept as it was, so it may point at a different item in the new list.
     */
    public void setDatas(List<BeautyGreenData> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setViewItemOnclick(ViewItemOnclick viewItemOnclick) {
        this.viewItemOnclick = viewItemOnclick;
    }

    interface ViewItemOnclick {
        void itemClick(String filePath);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemImage;
        private ImageView selectedImage;
        private FrameLayout lay_reload;
        private TextView tv_reload;
        private ImageView iv_new;
        private RelativeLayout lay_content;


        public ViewHolder(View inflate) {
            super(inflate);
            lay_content = (RelativeLayout) inflate.findViewById(R.id.lay_content);
            lay_reload = (FrameLayout) inflate.findViewById(R.id.reload);
            tv_reload = (TextView) inflate.findViewById(R.id.tv_reload);
            itemImage = (ImageView) inflate.findViewById(R.id.iv_item_img);
            selectedImage = (ImageView) inflate.findViewById(R.id.iv_selected);
            iv_new = (ImageView) inflate.findViewById(R.id.iv_new);
        }

        /**
         * Waits for the next layout pass, removes itself so it runs once, then derives the height
         * from the row width; a 200 px wide row gives 340 px.
         */
        void getHeight() {
            lay_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    lay_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    height = (int) (lay_content.getWidth() * 1.7d);
                    haveHeight = true;
                    notifyDataSetChanged();
                }
            });
        }
    }
}
