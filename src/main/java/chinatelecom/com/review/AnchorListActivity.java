/*
 * Lists live sessions for the logged-in account in a paged RecyclerView, with a sliding search box
 * and, when not opened from a live session, a double-press exit. onCreate first runs initViews,
 * which picks credentials and creates the adapter. It then runs bindListeners, which attaches the
 * search, back, refresh and scroll listeners and caches the layout manager, and finally calls
 * loadAnchors(false) for the first page. loadAnchors keeps pageIndex in step with the pagination
 * flag and hands that flag to AnchorListCallback. The static accessors and setters let that
 * callback and the listeners read and update the list, adapter, paging flags and visible-item
 * positions.
 */
package chinatelecom.com.review;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import e.g.a.g.j_2;

import review.anchor.ui.AnchorListAdapter;
import review.anchor.ui.AnchorListCallback;
import review.anchor.ui.AnchorListRefreshListener;
import review.anchor.ui.AnchorListScrollListener;
import review.anchor.ui.BackToMainClickListener;
import review.anchor.ui.HideInputAnimatorListener;
import review.anchor.ui.SearchClickListener;
import review.anchor.ui.SearchEditorActionListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AnchorListActivity extends BaseActivity {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Source list for applySearchFilter, which reads it but never modifies it, so each search
     * starts from the same items.
     */
    public List<AnchorLiveListBean> anchorList = new ArrayList<>();
    public AnchorListAdapter adapter;
    public ImageView searchButton;
    public EditText searchEditText;
    /**
     * Set at the start of each search animation, not at its end, so it already holds the target
     * state while the box is still moving.
     */
    public boolean searchShown = false;
    public SharedPreferences prefs;
    public String phone;
    public String token;
    public boolean fromLive = false;
    public boolean hasMore = true;
    public int lastVisibleItem;
    public LinearLayoutManager layoutManager;
    /**
     * pageSize is sent as the request's size field. pageIndex is the 1-based page number sent as
     * page; it is reset to 1 on a fresh load and advanced by one on each paginated load.
     */
    public int pageSize = 20;
    public int pageIndex = 1;
    public TextView maxCountView;
    /**
     * Both scroll positions are written only through setFirstVisibleItem and setLastVisibleItem,
     * and each setter returns the value it stored.
     */
    public int firstVisibleItem;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    public long lastBackPress = 0;

    // Static accessors used by the listener, adapter and callback classes.
    public static boolean isSearchShown(AnchorListActivity activity) {
        return activity.searchShown;
    }

    public static EditText getSearchEditText(AnchorListActivity activity) {
        return activity.searchEditText;
    }

    public static boolean getHasMore(AnchorListActivity activity) {
        return activity.hasMore;
    }

    public static SwipeRefreshLayout getRefreshLayout(AnchorListActivity activity) {
        return activity.refreshLayout;
    }

    public static TextView getMaxCountView(AnchorListActivity activity) {
        return activity.maxCountView;
    }

    public static int getPageSize(AnchorListActivity activity) {
        return activity.pageSize;
    }

    /**
     * Returns the field itself, not a copy, typed as a raw List.
     */
    public static List getAnchorList(AnchorListActivity activity) {
        return activity.anchorList;
    }

    public static AnchorListAdapter getAdapter(AnchorListActivity activity) {
        return activity.adapter;
    }

    public static void hideSearch(AnchorListActivity activity) {
        activity.animateSearchHide();
    }

    public static void showSearch(AnchorListActivity activity) {
        activity.animateSearchShow();
    }

    public static boolean isFromLive(AnchorListActivity activity) {
        return activity.fromLive;
    }

    public static int getLastVisibleItem(AnchorListActivity activity) {
        return activity.lastVisibleItem;
    }

    public static LinearLayoutManager getLayoutManager(AnchorListActivity activity) {
        return activity.layoutManager;
    }

    public static int setFirstVisibleItem(AnchorListActivity activity, int firstVisibleItem) {
        activity.firstVisibleItem = firstVisibleItem;
        return firstVisibleItem;
    }

    public static int setLastVisibleItem(AnchorListActivity activity, int lastVisibleItem) {
        activity.lastVisibleItem = lastVisibleItem;
        return lastVisibleItem;
    }

    public static boolean setHasMore(AnchorListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static void filterAnchors(AnchorListActivity activity, String filter) {
        activity.applySearchFilter(filter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AnchorListActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_list);
        // initViews must come before bindListeners: the listeners attach to views that initViews
        // finds, and bindListeners reads the layout manager that initViews installs on the
        // RecyclerView.
        initViews();
        bindListeners();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
        // Passing false resets pageIndex to 1 before the first request.
        loadAnchors(false);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        searchButton = (ImageView) findViewById(R.id.search);
        maxCountView = (TextView) findViewById(R.id.maxcount);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        back = (ImageView) findViewById(R.id.back);

        // Credentials come from the intent when the screen is opened from a live session.
        // Otherwise they come from the "ctzhibo" preferences, where a missing key yields an empty
        // string.
        fromLive = getIntent().getBooleanExtra("isFromLive", false);
        if (fromLive) {
            phone = getIntent().getStringExtra("phone");
            token = getIntent().getStringExtra("token");
        } else {
            prefs = getSharedPreferences("ctzhibo", MODE_PRIVATE);
            phone = prefs.getString("phone", "");
            token = prefs.getString("token", "");
        }

        // The adapter is created only after phone and token are settled, so it receives the values
        // this screen uses.
        adapter = new AnchorListAdapter(this, phone, token);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    public final void bindListeners() {
        searchButton.setOnClickListener(new SearchClickListener(this));
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(this));
        back.setOnClickListener(new BackToMainClickListener(this));
        refreshLayout.setOnRefreshListener(new AnchorListRefreshListener(this));
        // The cast holds because initViews installed a LinearLayoutManager on this RecyclerView.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        recyclerView.addOnScrollListener(new AnchorListScrollListener(this));
    }

    public final void animateSearchShow() {
        // Slides the box from one width to the right back to its resting place while fading it in,
        // both over 500 ms. For example, a 600 px wide box moves from translationX 600 to 0.
        ObjectAnimator translateIn = ObjectAnimator.ofFloat(searchEditText, "translationX",
                searchEditText.getWidth(), 0);
        translateIn.setDuration(500);
        translateIn.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(searchEditText, "alpha", 0f, 1f);
        fadeIn.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateIn, fadeIn);
        animatorSet.start();

        // Visibility is set right after start, so the box shows during the whole slide. Focus is
        // requested so the implicit keyboard request has a target.
        searchEditText.setVisibility(View.VISIBLE);
        searchEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);

        searchShown = true;
    }

    /**
     * Reverses animateSearchShow: the box slides out by its width and fades to 0 over 500 ms.
     * Visibility is not changed here; HideInputAnimatorListener is attached to the set and
     * receives its events.
     */
    public final void animateSearchHide() {
        ObjectAnimator translateOut = ObjectAnimator.ofFloat(searchEditText, "translationX",
                0, searchEditText.getWidth());
        translateOut.setDuration(500);
        translateOut.setInterpolator(new AccelerateDecelerateInterpolator());

        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(searchEditText, "alpha", 1f, 0f);
        fadeOut.setDuration(500);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateOut, fadeOut);
        animatorSet.addListener(new HideInputAnimatorListener(this));
        animatorSet.start();

        searchShown = false;
    }

    /**
     * Keeps beans whose liveId, belongTo or roomName contains the filter as a case-sensitive
     * substring; for example, "12" matches liveId "A123". An empty filter matches every bean. When
     * nothing matches, only a toast is shown and the adapter keeps its current items; otherwise
     * the adapter receives a new list.
     */
    public final void applySearchFilter(String filter) {
        List<AnchorLiveListBean> filtered = new ArrayList<>();
        for (AnchorLiveListBean bean : anchorList) {
            if (bean.liveId.contains(filter) || bean.belongTo.contains(filter) || bean.roomName.contains(filter)) {
                filtered.add(bean);
            }
        }
        if (filtered.size() == 0) {
            showToast("没有符合的数据");
        } else {
            adapter.setItems(filtered);
        }
    }

    /**
     * With pagination true the next page is requested, with false it restarts at page 1. For
     * example, the first load sends page 1, two scroll loads send pages 2 and 3, and a refresh
     * goes back to 1. pageIndex changes before the request is built, and the same flag is handed
     * to AnchorListCallback.
     */
    public void loadAnchors(boolean pagination) {
        if (pagination)
            pageIndex++;
        else
            pageIndex = 1;

        OkBaseRequest request = new OKRequest();
        request.getHeaderInfos().code = "anchorLiveList";
        request.getHeaderInfos().setUserLoginName(phone);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phone));
        request.getContent().put("anchorRole", "2");
        request.getContent().put("page", String.valueOf(pageIndex));
        request.getContent().put("size", String.valueOf(pageSize));

        e.g.a.g.a_2 apiRequest = e.g.a.b_2.b(ZBApplication.anchorLiveListUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new AnchorListCallback(this, pagination));
    }

    @Override
    public void onBackPressed() {
        // When opened from a live session, back simply closes this screen.
        if (fromLive) {
            finish();
        } else {
            // Two presses within 2000 ms exit to ZBMainActivity. A press at 10000 ms (gap from 0
            // exceeds 2000) stores 10000 and shows the hint, and a press at 11500 (gap 1500) then
            // opens the main screen and finishes. A press at 12500 instead (gap 2500) stores the
            // new time and shows the hint again. A gap of exactly 2000 counts as the second press.
            long currentBack = System.currentTimeMillis();
            if(currentBack - lastBackPress > 2000) {
                lastBackPress = currentBack;
                showToast("再次返回退出");
            } else {
                Intent intent = new Intent(this, ZBMainActivity.class);
                intent.putExtra("requpestUpdate", false);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AnchorListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AnchorListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AnchorListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AnchorListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AnchorListActivity.class.getName());
        super.onStop();
    }
}
