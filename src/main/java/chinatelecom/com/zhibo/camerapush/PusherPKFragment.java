/*
 * Shows a bottom dialog that lists anchors the streamer may start a PK with, offers a keyword
 * search over the same server list and, when mlianMaiing is set, shows a panel for the current
 * session with an elapsed-time label. The host calls setdata and setListener, may fill the default
 * list through setPkData, and then shows the dialog. Both lists page through loadMore, whose
 * callback turns the returned entities into PKZhuboBean rows. Tapping a row's PK button passes its
 * bean to startPK and dismisses the dialog. onResume starts a one-second timer and onPause stops
 * it.
 */
package chinatelecom.com.zhibo.camerapush;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.PKZhuboBean;
import chinatelecom.com.zhibo.bean.PKZhubodapter;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.request.OKqryAllowMikeListRequest;
import chinatelecom.com.zhibo.network.response.OKqryAllowMikeListResponse;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.image.ImageLoader;
import app.util.AesDecryptor;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.d_2;
import e.g.a.g.j_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The host activity must be a CameraPusherActivity, because the request callback casts
 * getActivity() to it to show toasts and to call relogin.
 */
@NBSInstrumented
public class PusherPKFragment extends DialogFragment {
    public NBSTraceUnit _nbs_trace;
    /**
     * Default list, filled first by setPkData and then by load-more pages that are not searches.
     */
    public RecyclerView defultrecycler;
    /**
     * Search result list; the request callback and the cancel buttons switch between the two
     * recyclers, so that one is shown and the other is gone.
     */
    public RecyclerView searchrecycler;
    /**
     * Next default-list page to request. It starts at 2 and setdata resets it to 2, because the
     * first rows arrive through setPkData. It grows by one after each non-empty page.
     */
    public int page =2;
    /**
     * Login name and token from setdata, sent in the header and body of every request; both stay
     * null until setdata runs.
     */
    public String mphone,mtoken;
    public ImageView pkdialog_zhuboimage,pkdialog_search_image,pkdialog_search_image_clean;
    public TextView pkdialog_zhuboname,pkdialog_pktime,pkdialog_search_quxiao;
    public ImageView pkdialog_stoppk,closefragment,closefragment2;
    public RelativeLayout pkdialog_pklayout;
    public EditText pkdialog_search_edittext;
    /**
     * Set by setdata. onResume shows the session panel only when this is true, and then reads
     * mpkAnchorInfo and mstartlianmaiTime, so mpkAnchorInfo must be non-null in that case.
     */
    public boolean mlianMaiing;
    public AnchorInfo mpkAnchorInfo;
    public PKZhubodapter pKZhubodapter,pKZhubodapter_search;
    /**
     * Next search page to request. It returns to 1 whenever the search text changes or the
     * keyboard search action fires, and it advances only after a full page of 10.
     */
    public int searchpage =1;
    /**
     * Elapsed seconds shown in pkdialog_pktime; onResume sets it and the timer thread increments
     * it.
     */
    public long mSecond =0;
    /**
     * Non-null exactly while a timer is running, so startTimer and stopTimer use it as the running
     * flag.
     */
    public Timer               mBroadcastTimer;
    public PusherPKFragment.BroadcastTimerTask mBroadcastTimerTask;
    public long mstartlianmaiTime;

    /**
     * Builds a new empty-state view for the search list on each call, inflated against
     * searchrecycler for layout params but not attached to it. Its button brings back the default
     * list and clears the query, and the text watcher then resets searchpage.
     */
    private View getEmptyDataView() {
        View emptytview = getActivity().getLayoutInflater().inflate(R.layout.empty_view_nosearch, (ViewGroup)searchrecycler, false);
        TextView emptyview_button=emptytview.findViewById(R.id.emptyview_button);
        emptyview_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                defultrecycler.setVisibility(View.VISIBLE);
                searchrecycler.setVisibility(View.GONE);
                pkdialog_search_edittext.setText("");
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return emptytview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(PusherPKFragment.class.getName());
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, to take effect: no title bar and
        // the mlvb_dialog_fragment theme.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.mlvb_dialog_fragment);
        NBSFragmentSession.fragmentOnCreateEnd(PusherPKFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PusherPKFragment.class.getName(),
                "chinatelecom.com.zhibo.camerapush.PusherPKFragment", container);
        // Inflated with attachToRoot false; the DialogFragment places the returned view in its
        // dialog itself.
        View view = inflater.inflate(R.layout.fragment_pusher_pk,container,false);
        NBSFragmentSession.fragmentOnCreateViewEnd(PusherPKFragment.class.getName(),
                "chinatelecom.com.zhibo.camerapush.PusherPKFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The lookups come first because the listeners below and loadMore read these fields.
        defultrecycler=view.findViewById(R.id.pkdialog_recycle_defult);
        searchrecycler=view.findViewById(R.id.pkdialog_search_recycle);
        pkdialog_search_edittext=view.findViewById(R.id.pkdialog_search_edittext);
        pkdialog_search_image=view.findViewById(R.id.pkdialog_search_image);
        pkdialog_search_image_clean=view.findViewById(R.id.pkdialog_search_image_clean);
        pkdialog_search_quxiao=view.findViewById(R.id.pkdialog_search_quxiao);
        closefragment=view.findViewById(R.id.closefragment);
        closefragment2=view.findViewById(R.id.closefragment2);
        pkdialog_pklayout=view.findViewById(R.id.pkdialog_pklayout);
        pkdialog_zhuboimage=view.findViewById(R.id.pkdialog_zhuboimage);
        pkdialog_zhuboname=view.findViewById(R.id.pkdialog_zhuboname);
        pkdialog_pktime=view.findViewById(R.id.pkdialog_pktime);
        pkdialog_stoppk=view.findViewById(R.id.pkdialog_stoppk);
        closefragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // dismissAllowingStateLoss avoids the exception a plain dismiss throws after the
                // activity has saved its state.
                dismissAllowingStateLoss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pkdialog_search_image_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                pkdialog_search_edittext.setText("");
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pkdialog_search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the setText("") calls from the clear, cancel and onResume
                // paths, restarts search paging at page 1.
                searchpage=1;
              // Empty text shows only the search icon; otherwise the cancel label and the clear
              // icon replace it.
              if (TextUtils.isEmpty(s)){
                  pkdialog_search_quxiao.setVisibility(View.GONE);
                  pkdialog_search_image_clean.setVisibility(View.GONE);
                  pkdialog_search_image.setVisibility(View.VISIBLE);
              }else{
                  pkdialog_search_quxiao.setVisibility(View.VISIBLE);
                  pkdialog_search_image_clean.setVisibility(View.VISIBLE);
                  pkdialog_search_image.setVisibility(View.GONE);
              }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both close buttons only dismiss; onResume shows closefragment2 only when no session is
        // active.
        closefragment2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismissAllowingStateLoss();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Cancel leaves search mode by showing the default list and clearing the query. The search
        // adapter keeps its rows until the next search replaces them.
        pkdialog_search_quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                defultrecycler.setVisibility(View.VISIBLE);
                searchrecycler.setVisibility(View.GONE);
                pkdialog_search_edittext.setText("");
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        pkdialog_search_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Requests the current searchpage with whatever text is in the box.
                loadMore(true);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        List<PKZhuboBean> pkZhuboBeans=new ArrayList<>();
        // Each adapter registers pkzhuboitem_pk as a child-click id, so that its item-child
        // listener below receives taps on a row's PK button.
        pKZhubodapter=new PKZhubodapter(getActivity());
        pKZhubodapter.addChildClickViewIds(R.id.pkzhuboitem_pk);
        pKZhubodapter.setEmptyView(R.layout.empty_view);
        // setList(null) makes each adapter start empty, so the default list shows empty_view until
        // data arrives.
        pKZhubodapter.setList(null);
        pKZhubodapter_search=new PKZhubodapter(getActivity());
        pKZhubodapter_search.addChildClickViewIds(R.id.pkzhuboitem_pk);
        pKZhubodapter_search.addChildClickViewIds(R.id.emptyview_button);
        pKZhubodapter_search.setList(null);
        // A PK tap passes the bean at that position in the adapter's current data to the listener,
        // then closes the dialog.
        pKZhubodapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.pkzhuboitem_pk){
                    getlistener().startPK((PKZhuboBean) adapter.getData().get(position));
                    dismissAllowingStateLoss();
                }
            }
        });
        // Rows in the search results are handled the same way as rows in the default list.
        pKZhubodapter_search.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId()==R.id.pkzhuboitem_pk){
                    getlistener().startPK((PKZhuboBean) adapter.getData().get(position));
                    dismissAllowingStateLoss();
                }
            }
        });
        // Runs after both adapters exist, because it sets up their load-more modules.
        initLoadMore();
        // Stop dismisses the dialog first and then tells the listener to stop the session.
        pkdialog_stoppk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismissAllowingStateLoss();
                getlistener().stopPK();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        defultrecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        defultrecycler.setAdapter(pKZhubodapter);
        searchrecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchrecycler.setAdapter(pKZhubodapter_search);
        // The search list's empty state is the view from getEmptyDataView, unlike the empty_view
        // layout used by the default list.
        pKZhubodapter_search.setEmptyView(getEmptyDataView());
        // The keyboard search action restarts paging at 1 and returns true to consume the event.
        // Other actions return false and get the default handling.
        pkdialog_search_edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    searchpage =1;
                    loadMore(true);
                    return true;
                }
                return false;
            }
        });
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    /**
     * Sets up endless scrolling, where each adapter's load-more callback requests the next page
     * for its own list. Auto load-more fires as the user nears the end, and
     * setEnableLoadMoreIfNotFullPage(false) stops it from firing when the rows don't fill the
     * view.
     */
    private void initLoadMore(){
        pKZhubodapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(false);
            }
        });
        pKZhubodapter.getLoadMoreModule().setAutoLoadMore(true);
        pKZhubodapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        pKZhubodapter_search.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore(true);
            }
        });
        pKZhubodapter_search.getLoadMoreModule().setAutoLoadMore(true);
        pKZhubodapter_search.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }

    /**
     * Sends one qryAllowMikeList request for a page of up to 10 anchors. issearch picks the page
     * counter (searchpage or page) and also which adapter and recycler the callback updates. The
     * search text is sent in both cases.
     */
    private void loadMore(boolean issearch){
        final OkBaseRequest okBaseRequest=new OKqryAllowMikeListRequest();
        // The header carries the request code together with the login name and token from setdata.
        okBaseRequest.getHeaderInfos().code="qryAllowMikeList";
        okBaseRequest.getHeaderInfos().setUserLoginName(mphone);
        okBaseRequest.getHeaderInfos().token=mtoken;
        okBaseRequest.getContent().put("account",ZBMainActivity.shiftPhoneNumber(mphone));
        // Both the search branch of the callback and setPkData compare list sizes with this page
        // size of 10 to decide whether another page exists.
        okBaseRequest.getContent().put("limit","10");
        okBaseRequest.getContent().put("anchor",mphone);
        if (issearch){
            okBaseRequest.getContent().put("page",searchpage);
        }else{
            okBaseRequest.getContent().put("page",page);
        }
        // The null check on getText() sends an empty search string when there is no Editable.
        okBaseRequest.getContent().put("search",pkdialog_search_edittext.getText()==null?"":pkdialog_search_edittext.getText().toString());
        a_2 request= b_2.b(ZBApplication.allowMikeListUrl);
        request.c(okBaseRequest.getJsonRequest());
        ((j_2) request).a(new OkStringCallBack<OkBaseResponse<OKqryAllowMikeListResponse>>() {
            @Override
            public void onBefore(d_2 params) {
                super.onBefore(params);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The reply can arrive after the dialog has been detached. With no activity there
                // is nothing to update, so the callback returns.
                if (getActivity()==null) return;
                // A non-null response toasts the exception message; a call with no response at all
                // toasts a fixed timeout message.
                if (response!=null){
                    ((CameraPusherActivity)getActivity()).showToast(e.getMessage());
                }else{
                    ((CameraPusherActivity)getActivity()).showToast("请求服务器超时");
                }
                // After a failure the default list stops paging. In search mode a failed first
                // page sets the empty view again, and a failed later page ends paging.
                if (!issearch){
                    pKZhubodapter.getLoadMoreModule().loadMoreEnd();
                }else{
                    if (searchpage==1){
                        pKZhubodapter_search.setEmptyView(getEmptyDataView());
                    }else{
                        pKZhubodapter_search.getLoadMoreModule().loadMoreEnd();
                    }
                }
            }

            @Override
            public void onAfter(OkBaseResponse<OKqryAllowMikeListResponse> response, Exception e) {
                super.onAfter(response, e);
            }

            @Override
            public void onSuccess(OkBaseResponse<OKqryAllowMikeListResponse> response, Call call, Response response1) {
                if (getActivity()==null) return;
                // Success needs both headerInfos.code and responseData.resultCode to equal "0000".
                // A header failure toasts headerInfos.reason, and other result codes are handled
                // further down.
                if (TextUtils.equals(response.headerInfos.code,"0000")){
                    if (TextUtils.equals(response.responseData.resultCode,"0000")){//请求成功
                        // A reply that is not a search shows the default list and appends to it.
                        // Any non-empty page completes the load and advances page, and null data
                        // or an empty list ends load-more. For example, if page 2 returns 3 rows,
                        // they are appended and page becomes 3.
                        if (!issearch){
                            defultrecycler.setVisibility(View.VISIBLE);
                            searchrecycler.setVisibility(View.GONE);
                            if (response.responseData.data==null){
                                pKZhubodapter.getLoadMoreModule().loadMoreEnd();
                            }else{
                                List<OKqryAllowMikeListResponse.AnchorInfosEntity> anchorInfos=response.responseData.data.anchorInfos;
                                if (anchorInfos!=null && anchorInfos.size()>0){
                                    List<PKZhuboBean> pkZhuboBeans=new ArrayList<>();
                                    for (OKqryAllowMikeListResponse.AnchorInfosEntity item:anchorInfos){
                                        PKZhuboBean pkZhuboBean=new PKZhuboBean();
                                        // phone is anchorRoomId decrypted with AesDecryptor, and
                                        // islianmai is true only when miking equals "1".
                                        pkZhuboBean.phone= AesDecryptor.decrypt(item.anchorRoomId);
                                        pkZhuboBean.islianmai=TextUtils.equals("1",item.miking);
                                        pkZhuboBean.landshape=item.style;
                                        pkZhuboBean.nickName=item.nickName;
                                        pkZhuboBean.avatark=item.avatark;
                                        pkZhuboBeans.add(pkZhuboBean);
                                    }
                                    pKZhubodapter.addData(pkZhuboBeans);
                                    // loadMoreComplete arms auto load-more again for the next
                                    // page.
                                    pKZhubodapter.getLoadMoreModule().loadMoreComplete();
                                    page ++;
                                }else {
                                    pKZhubodapter.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        }else{
                            // A search reply shows the search list. The first page replaces the
                            // adapter data and later pages append to it.
                            defultrecycler.setVisibility(View.GONE);
                            searchrecycler.setVisibility(View.VISIBLE);
                            // With no data, page 1 clears the list so the empty view appears;
                            // later pages only end paging and keep the earlier results.
                            if (response.responseData.data==null){//查询不到结果
                                if (searchpage==1){
                                    pKZhubodapter_search.setEmptyView(getEmptyDataView());
                                    pKZhubodapter_search.setList(null);
                                }else{
                                    pKZhubodapter_search.getLoadMoreModule().loadMoreEnd();
                                }
                            }else{
                                List<OKqryAllowMikeListResponse.AnchorInfosEntity> anchorInfos=response.responseData.data.anchorInfos;
                                if (anchorInfos!=null && anchorInfos.size()>0) {//查询到结果
                                    List<PKZhuboBean> pkZhuboBeans=new ArrayList<>();
                                    for (OKqryAllowMikeListResponse.AnchorInfosEntity item:anchorInfos) {
                                        PKZhuboBean pkZhuboBean=new PKZhuboBean();
                                        pkZhuboBean.phone=AesDecryptor.decrypt(item.anchorRoomId);
                                        pkZhuboBean.islianmai=TextUtils.equals("1",item.miking);
                                        pkZhuboBean.landshape=item.style;
                                        pkZhuboBean.nickName=item.nickName;
                                        pkZhuboBean.avatark=item.avatark;
                                        pkZhuboBeans.add(pkZhuboBean);
                                    }
                                    if (searchpage==1) { //首次请求
                                        pKZhubodapter_search.setList(pkZhuboBeans);
                                    }else{
                                        pKZhubodapter_search.addData(pkZhuboBeans);
                                    }
                                    // A full page of 10 means more rows may follow, so searchpage
                                    // advances and load-more stays on. For example, page 1 returns
                                    // 10 rows and searchpage becomes 2; page 2 returns 4 rows,
                                    // they are appended, paging ends and searchpage stays 2.
                                    if (anchorInfos.size()==10){
                                        pKZhubodapter_search.getLoadMoreModule().loadMoreComplete();
                                        searchpage++;
                                    }else{
                                        pKZhubodapter_search.getLoadMoreModule().loadMoreEnd();
                                    }
                                }else if (searchpage==1){//查询不到结果
                                    pKZhubodapter_search.setEmptyView(getEmptyDataView());
                                    pKZhubodapter_search.setList(null);
                                }else {
                                    pKZhubodapter_search.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        }
                    }else{
                        // Result codes X104 and X201 pass resultDesc to the activity's relogin and
                        // leave both lists unchanged.
                        if (TextUtils.equals(response.responseData.resultCode,"X104") || TextUtils.equals(response.responseData.resultCode,"X201")){
                            ((CameraPusherActivity)getActivity()).relogin(response.responseData.resultDesc);
                        }else{
                            // Any other result code ends paging on the requested list, and clears
                            // the search list when the request was for its first page.
                            if (!issearch){
                                defultrecycler.setVisibility(View.VISIBLE);
                                searchrecycler.setVisibility(View.GONE);
                                pKZhubodapter.getLoadMoreModule().loadMoreEnd();
                            }else {
                                defultrecycler.setVisibility(View.GONE);
                                searchrecycler.setVisibility(View.VISIBLE);
                                if (searchpage==1){
                                    pKZhubodapter_search.setEmptyView(getEmptyDataView());
                                    pKZhubodapter_search.setList(null);
                                }else{
                                    pKZhubodapter_search.getLoadMoreModule().loadMoreEnd();
                                }
                            }
                        }
                    }
                }else{
                    ((CameraPusherActivity)getActivity()).showToast(response.headerInfos.reason);
                    // A header-level failure cleans up the lists the same way onError does.
                    if (!issearch){
                        pKZhubodapter.getLoadMoreModule().loadMoreEnd();
                    }else{
                        if (searchpage==1){
                            pKZhubodapter_search.setEmptyView(getEmptyDataView());
                        }else{
                            pKZhubodapter_search.getLoadMoreModule().loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the default list from the host. Null or empty data only sets the empty view. Otherwise
     * the list is replaced, and fewer than 10 rows ends load-more, so a short page counts as the
     * last. pKZhubodapter is created in onViewCreated, so this must run after it.
     */
    public void setPkData(List<PKZhuboBean> pkdata){
        if (pkdata==null || pkdata.size()==0){
            pKZhubodapter.setEmptyView(R.layout.empty_view);
        }else{
            pKZhubodapter.setList(pkdata);
            if (pkdata.size()<10){
                pKZhubodapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    /**
     * Stores the login and session state and resets the default page counter to 2. It touches no
     * views, so it can be called before onViewCreated.
     */
    public void setdata(String phone,String token,boolean lianmai,AnchorInfo anchorInfo,long startlianmaiTime){
        mphone=phone;
        mtoken=token;
        mlianMaiing=lianmai;
        mpkAnchorInfo=anchorInfo;
        mstartlianmaiTime=startlianmaiTime;
        page=2;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(PusherPKFragment.class.getName(),
                "chinatelecom.com.zhibo.camerapush.PusherPKFragment");
        super.onResume();
        // Sizes the window to the full display width and 87% of the display height, pinned to the
        // bottom centre. For example, a display 2000 pixels tall gives a dialog 1740 pixels tall.
        DisplayMetrics dm = new DisplayMetrics();
        Display display= getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        getDialog().getWindow().setGravity(Gravity.CENTER|Gravity.BOTTOM);
        getDialog().getWindow().setLayout(dm.widthPixels, (int) (display.getHeight()*0.87));
        // Clearing the query on each resume also resets searchpage through the text watcher.
        pkdialog_search_edittext.setText("");
        if (mlianMaiing){
            pkdialog_pklayout.setVisibility(View.VISIBLE);
            closefragment2.setVisibility(View.GONE);
            ImageLoader.loadImage(getActivity(),pkdialog_zhuboimage,mpkAnchorInfo.userAvatar,R.mipmap.itempic);
            pkdialog_zhuboname.setText(mpkAnchorInfo.userName);
            // The elapsed seconds are worked out again from the wall clock on each resume, so time
            // passed while paused is counted. For example, a start 125,400 ms ago gives 125.
            mSecond=(System.currentTimeMillis()-mstartlianmaiTime)/1000;
            // onPause stopped the timer of an earlier resume, so this starts a new one.
            startTimer();
        }else{
            pkdialog_pklayout.setVisibility(View.GONE);
            closefragment2.setVisibility(View.VISIBLE);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.camerapush.PusherPKFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(PusherPKFragment.class.getName(),
                "chinatelecom.com.zhibo.camerapush.PusherPKFragment");
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A transparent window background lets the layout's own background set the dialog's look.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NBSFragmentSession.fragmentStartEnd(PusherPKFragment.class.getName(),
                "chinatelecom.com.zhibo.camerapush.PusherPKFragment");
    }

    /**
     * Returns null when setListener was never called or the listener has been garbage-collected,
     * since the weak reference does not keep the listener reachable.
     */
    private PKZhuboListener getlistener(){
        if (zhuboListenerWeakReference!=null){
            return zhuboListenerWeakReference.get();
        }else{
            return null;
        }
    }

    public void setListener(PKZhuboListener listener){
        zhuboListenerWeakReference=new WeakReference<>(listener);
    }

    public WeakReference<PusherPKFragment.PKZhuboListener> zhuboListenerWeakReference;

    /**
     * Does nothing while a timer is already running. Timer(true) runs on a daemon thread, and the
     * task first fires after one second and then every second.
     */
    private void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new PusherPKFragment.BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask,1000,1000);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(PusherPKFragment.class.getName(), isVisible());
        super.onPause();
        // Stopping here matches the startTimer call in onResume, so a paused dialog does not keep
        // updating the label.
        stopTimer();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    public void stopTimer(){
        if (mBroadcastTimer != null) {
            // The task and its thread are cancelled and both fields are cleared, so the next
            // startTimer schedules a new task.
            mBroadcastTimerTask.cancel();
            mBroadcastTimer.cancel();
            mBroadcastTimer  = null;
            mBroadcastTimerTask = null;
        }
    }

    /**
     * Runs on the Timer thread. It advances mSecond and then posts the label update to the UI
     * thread, because views may only be changed there. mSecond still advances when the activity is
     * gone; only the label update is skipped.
     */
    public class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            PusherPKFragment.this.mSecond++;
            if (getActivity()==null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // CameraPusherActivity.formattedTime gets the seconds count, and the fixed
                    // prefix is added in front of it.
                    pkdialog_pktime.setText("已连麦 "+CameraPusherActivity.formattedTime(mSecond));
                }
            });
        }
    }

    /**
     * The host implements this and registers it through setListener. startPK gets the chosen row's
     * bean, and stopPK is called after the stop button has dismissed the dialog.
     */
    public interface PKZhuboListener{
        void startPK(PKZhuboBean zhuboBean);
        void stopPK();
    }
}
