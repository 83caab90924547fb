/*
 * Base fragment that registers its host activity with ActivityStack for the fragment's lifetime.
 * It owns one progress dialog that subclasses show and hide around their work, and it passes
 * fragment lifecycle events to FragmentTrackHelper. It also implements ActivityLifecycleCallbacks,
 * starting TrackingHelper lifecycle collection on resume and pausing it on pause. Those callback
 * methods run only for an Application this object is registered with.
 */
package app.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import chinatelecom.com.zhibo.weiget.MyProgressDialogE;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class BaseLoadingFragment extends Fragment implements Application.ActivityLifecycleCallbacks {

    public String loadingText = "Loading...";
    public boolean loadingEnabled = true;
    /**
     * onActivityResumed uses this to report the fragment's own host activity rather than the
     * activity passed to the callback.
     */
    public BaseLoadingFragment selfRef = this;
    public MyProgressDialogE loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an attached activity, because the dialog is bound to it for the fragment's whole
        // life.
        loadingDialog = new MyProgressDialogE(getActivity());
        ActivityStack.getInstance().push(new WeakReference<Activity>(getActivity()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A new WeakReference is enough because ActivityStack.remove matches by the activity it
        // points to. If getActivity() already returns null here, nothing is removed.
        ActivityStack.getInstance().remove(new WeakReference<Activity>((getActivity())));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug(" TrackingHelper.startActivity");
        TrackingHelper.startActivity(selfRef.getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.debug(" TrackingHelper.stopActivity");
        TrackingHelper.stopActivity();
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        ToastUtils.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (loadingEnabled) {
            // Back can cancel the dialog, but touches outside it cannot. Nothing is shown while
            // the activity is finishing or when loadingEnabled is false.
            loadingDialog.setCancelable(true);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setMessage(loadingText);
            if (!getActivity().isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    public void dismissLoading() {
        try {
            // Any exception from dismiss is printed and swallowed, so closing the loader never
            // breaks the caller.
            if (loadingDialog != null) {
                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hooks for subclasses to override.
     */
    public void onDataReceived(String action, List<String> datas) {
    }

    public void onEmptyData() {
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
