/*
 * A dialog anchored to the bottom of the screen that filters goods by at most one origin tag and
 * an optional two-decimal commission range, then applies or resets. newInstance stores the
 * previous origin and range as arguments and onCreate reads them back. onCreateView builds the tag
 * grid, wires the focus and item listeners, which reach back into this fragment's public views and
 * adapter, and restores the earlier state. onClick validates the range and reports to the
 * GoodsFilterListener; only the close icon dismisses the dialog.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.goods.adapter.FilterAdapter;

import app.util.DecimalInputFilter;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class GoodsFilterDialogFragment extends LoadingDialogFragment implements View.OnClickListener {


    public RecyclerView tagList;
    /**
     * Its selected index is the only record of the chosen origin, with -1 meaning none; the item
     * listener, reset and apply all read or write it.
     */
    public FilterAdapter tagAdapter;
    public TextView resetButton, filterButton;

    public ImageView closeButton;

    public EditText startBrokerageInput, endBrokerageInput;

    /**
     * Hint images over the start and end inputs, visible only while the matching field is empty
     * and unfocused; the two focus listeners and the initial restore keep them that way.
     */
    public ImageView firstImage, secondImage;

    public  GoodsFilterListener filterListener;

    /**
     * Replaced in onCreate by the arguments; the brokerage is parsed as "start,end", and either
     * side may be empty.
     */
    public String initialGoodsOrigin = "", initialBrokerage = "";

    /**
     * The argument keys here must match the ones onCreate reads, since a fragment built without
     * this factory has no arguments there.
     */
    public static final GoodsFilterDialogFragment newInstance(String goodsOrigin, String brokerage) {
        final GoodsFilterDialogFragment fragment = new GoodsFilterDialogFragment();
        final Bundle args = new Bundle();
        args.putString("goodsOrigin", goodsOrigin);
        args.putString("brokerage", brokerage);
        fragment.setArguments(args);
        return fragment;
    }


    public void setFilterListener(GoodsFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(GoodsFilterDialogFragment.class.getName());
        super.onCreate(savedInstanceState);
        this.initialGoodsOrigin = getArguments().getString("goodsOrigin");
        this.initialBrokerage = getArguments().getString("brokerage");
        NBSFragmentSession.fragmentOnCreateEnd(GoodsFilterDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(GoodsFilterDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.FilterDialogFragment", container);
        final View v = inflater.inflate(R.layout.live_goods_filter, container, false);
        // 定位元素
        tagList = v.findViewById(R.id.recyclerView);
        resetButton = v.findViewById(R.id.tv_reset);
        closeButton = v.findViewById(R.id.iv_close);
        filterButton = v.findViewById(R.id.tv_filter_goods);
        startBrokerageInput = v.findViewById(R.id.et_brokerage_start);
        endBrokerageInput = v.findViewById(R.id.et_brokerage_end);
        firstImage = v.findViewById(R.id.iv_img1);
        secondImage = v.findViewById(R.id.iv_img2);

        // 绑定事件
        filterButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);


        // 筛选的列表
        final List<String> data = new ArrayList<>();
        // Tag order fixes positions: the text at the selected position is what apply reports as
        // the origin.
        data.add("集团");
        data.add("翼支付");
        data.add("本省");
        data.add("本地");
        data.add("厅店专享");
        // recyclerView
        tagList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        tagAdapter = new FilterAdapter(R.layout.item_shopcenter_filter1, data);
        tagList.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(new FilterItemClickListener(this));
        // Hands the earlier origin text to the adapter's selectItem to restore the selection.
        tagAdapter.selectItem(this.initialGoodsOrigin);

        startBrokerageInput.setOnFocusChangeListener(new StartHintFocusListener(this));

        endBrokerageInput.setOnFocusChangeListener(new EndHintFocusListener(this));
        // 初始化只能输入可以小数点后两位的过滤器
        startBrokerageInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        endBrokerageInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        // Restores the earlier range. For example, "1.5,3" splits to ["1.5","3"], which hides both
        // hints and fills both fields, while ",3" leaves the first field empty with its hint
        // shown.
        if (!TextUtils.isEmpty(this.initialBrokerage)) {
            final String[] brokerageArr = this.initialBrokerage.split(",");
            if (TextUtils.isEmpty(brokerageArr[0])) {
                firstImage.setVisibility(View.VISIBLE);
            } else {
                firstImage.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(brokerageArr[1])) {
                secondImage.setVisibility(View.VISIBLE);
            } else {
                secondImage.setVisibility(View.GONE);
            }
            startBrokerageInput.setText(brokerageArr[0]);
            endBrokerageInput.setText(brokerageArr[1]);
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(GoodsFilterDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.FilterDialogFragment");
        return v;
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(GoodsFilterDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.FilterDialogFragment");
        super.onStart();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //调整dialog背景大小
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NBSFragmentSession.fragmentStartEnd(GoodsFilterDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.FilterDialogFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(GoodsFilterDialogFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(GoodsFilterDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.FilterDialogFragment");
        super.onResume();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Anchors the window to the bottom edge at full display width, with height following the
        // content, and reapplies this on every resume.
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //调整dialog背景大小
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.dialog.FilterDialogFragment");
    }

    /**
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            // Closes without checks or callbacks; allowing state loss keeps the dismiss from
            // throwing after the host saved its state.
            dismissAllowingStateLoss();
        } else if (id == R.id.tv_reset) {
            // Reset acts only when something is set; with no tag and both fields empty it shows no
            // toast and does not call the listener.
            if (tagAdapter.getSelectedIndex() != -1 || !TextUtils.isEmpty(startBrokerageInput.getText().toString()) || !TextUtils.isEmpty(endBrokerageInput.getText().toString())) {
                startBrokerageInput.setText("");
                endBrokerageInput.setText("");
                tagAdapter.setSelectedIndex(-1);
                tagAdapter.notifyDataSetChanged();
                showToast("已重置");
                if (filterListener != null) {
                    filterListener.reset();
                }
            }
        } else if (id == R.id.tv_filter_goods) {
            final String start = startBrokerageInput.getText().toString();
            final String end = endBrokerageInput.getText().toString();
            String brokerage = "";
            // 两个值都为空时不做校验
            if (!TextUtils.isEmpty(start) || !TextUtils.isEmpty(end)) {
                try {
                    // Both fields are parsed even if only one was filled, so an empty side makes
                    // parseFloat throw and lands in the catch: start "1" with end "" shows the
                    // input-error toast and sends nothing.
                    final float startRate = Float.parseFloat(start);
                    final float endRate = Float.parseFloat(end);
                    // The end must be strictly above the start: "1" and "2.5" give brokerage
                    // "1,2.5", while "3","3" or "3","1" show the order toast and stop.
                    if (!(endRate <= startRate)) {
                        brokerage = start + "," + end;
                    } else {
                        showToast("佣金率后值必须大于前值");
                        // Early returns skip the shared exit and tracking calls at the end, so
                        // each repeats them to keep the instrumentation enter/exit paired.
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                } catch (Exception e) {
                    showToast("佣金率输入错误");
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

            }
            // Without a listener a valid apply has no visible effect, and the dialog stays open
            // either way.
            if (filterListener != null) {
                // An empty string means no origin filter, just as an empty brokerage means no range.
                String goodsOrigin = "";
                if (tagAdapter.getSelectedIndex() != -1) {
                    goodsOrigin = tagAdapter.getData().get(tagAdapter.getSelectedIndex());
                }
                filterListener.goodsOrigin(goodsOrigin, brokerage);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    /**
     * Implemented by the host. On apply it receives the chosen origin text and the "start,end"
     * range, either of which may be empty; after a reset that cleared something it receives a
     * reset call.
     */
    public interface GoodsFilterListener {
        public void goodsOrigin(String goodsOrigin, String brokerage);

        public void reset();
    }
}
