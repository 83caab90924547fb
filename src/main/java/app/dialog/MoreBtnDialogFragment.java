/*
 * Shows a bottom-anchored, full-width dialog holding a five-column grid of eight live-stream
 * options, two of which (mirror and fill light) carry an on/off state. newInstance packs the two
 * starting flags into the arguments, onCreate reads them back, and onCreateView turns them into
 * the selected state of the matching grid items. Grid clicks go to OptionItemClickListener, and
 * the host can push later state changes back in through setItemSelected. setItemSelected uses the
 * list and adapter built in onCreateView, so it needs that to have run first.
 */
package app.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.MoreBtnBean;

import app.goods.adapter.MoreButtonAdapter;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;

@NBSInstrumented
public class MoreBtnDialogFragment extends DialogFragment {
    public RecyclerView recyclerView;
    public ImageView backButton;
    public ArrayList<MoreBtnBean> moreBtnList;
    public MoreButtonAdapter adapter;
    /**
     * Set by the host through setListener. The fragment only stores it, and the static getListener
     * hands it to code that holds just the fragment reference.
     */
    public OnMoreBtnClickListener listener;
    public boolean mirrorChecked = false;//镜面
    public boolean fillLightChecked = false;//补光

    public static OnMoreBtnClickListener getListener(MoreBtnDialogFragment fragment) {
        return fragment.listener;
    }

    /**
     * The flags go into the arguments rather than the fields, so onCreate finds them again when
     * the system recreates the dialog from saved state.
     */
    public static final MoreBtnDialogFragment newInstance(boolean mirror, boolean fillLight) {
        final MoreBtnDialogFragment f = new MoreBtnDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("jingmian", mirror);
        bundle.putBoolean("buguang", fillLight);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MoreBtnDialogFragment.class.getName());
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
        // Both flags default to false when a key is missing. A fragment built through newInstance
        // always has both keys, but getArguments() must be non-null here.
        mirrorChecked = getArguments().getBoolean("jingmian", false);
        fillLightChecked = getArguments().getBoolean("buguang", false);
        NBSFragmentSession.fragmentOnCreateEnd(MoreBtnDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MoreBtnDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.MoreBtnDialogFragment", container);
        View view = inflater.inflate(R.layout.dialog_live_more_btn, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new DismissClickListener(this));

        // The list is rebuilt on every view creation. Any selection set earlier through
        // setItemSelected is therefore replaced by the flags read from the arguments.
        moreBtnList = new ArrayList<>();
        moreBtnList.add(new MoreBtnBean("翻转", false, R.mipmap.more_fanzhuan, R.mipmap.more_fanzhuan));
        moreBtnList.add(new MoreBtnBean("美颜", false, R.mipmap.more_meiyan, R.mipmap.more_meiyan));
        moreBtnList.add(new MoreBtnBean("滤镜", false, R.mipmap.more_lvjing, R.mipmap.more_lvjing));
        // The order of these adds fixes each option's position. Index 3 is the mirror entry seeded
        // from mirrorChecked, and index 5 is the fill-light entry seeded from fillLightChecked.
        // These are the only two that pass a distinct second icon.
        moreBtnList.add(new MoreBtnBean("镜像", mirrorChecked, R.mipmap.more_jingxiang, R.mipmap.more_jingxiang_normal));
        moreBtnList.add(new MoreBtnBean("动效", false, R.mipmap.more_dongxiao, R.mipmap.more_dongxiao));
        moreBtnList.add(new MoreBtnBean("补光", fillLightChecked, R.mipmap.more_buguang, R.mipmap.more_buguang_normal));
        moreBtnList.add(new MoreBtnBean("音乐", false, R.mipmap.more_yinyue, R.mipmap.more_yinyue));
        moreBtnList.add(new MoreBtnBean("绿幕", false, R.mipmap.more_lvmu, R.mipmap.more_lvmu));

        adapter = new MoreButtonAdapter(R.layout.item_more_btn, moreBtnList);
        // Five columns for eight items gives two rows: five in the first and three in the second.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OptionItemClickListener(this));
        NBSFragmentSession.fragmentOnCreateViewEnd(MoreBtnDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.MoreBtnDialogFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MoreBtnDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.MoreBtnDialogFragment");
        super.onResume();
        // Each resume pins the window to the bottom, sets its width to the display's full pixel
        // width and lets its height wrap the content. The size is thus reapplied whenever the
        // dialog comes back to the front.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER);
        getDialog().getWindow().setLayout(dm.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.dialog.MoreBtnDialogFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MoreBtnDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.MoreBtnDialogFragment");
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A transparent background leaves only the inflated layout's own background showing.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NBSFragmentSession.fragmentStartEnd(MoreBtnDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.MoreBtnDialogFragment");
    }

    /**
     * Positions at or beyond the list size are ignored. Otherwise the bean is changed in place and
     * the whole list is handed to the adapter again. For example, setItemSelected(5, true) marks
     * fill light selected, while setItemSelected(8, true) does nothing with eight items.
     */
    public void setItemSelected(int position, boolean selected) {
        if (position < moreBtnList.size()) {
            moreBtnList.get(position).selected = selected;
            adapter.setList(moreBtnList);
        }
    }

    public void setListener(MoreBtnDialogFragment.OnMoreBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnMoreBtnClickListener {
        void onClick(int position);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MoreBtnDialogFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
