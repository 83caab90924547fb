/*
 * Shows a PK-wait dialog with the opponent anchor's avatar, nickname and a seconds countdown, and
 * dismisses itself when the countdown ends or the close icon is tapped. A caller must hand in the
 * anchor and the remaining milliseconds through setdata before the dialog resumes, because
 * onResume reads both without checks. The remaining time lives in lefttime, which setdata sets,
 * each timer tick updates, and onSaveInstanceState and onCreate carry across recreation. Each
 * pause cancels the timer, and each resume starts a new one from what is left. The NBS and Sensors
 * calls bracket the lifecycle steps and take no part in the dialog's own logic.
 */
package chinatelecom.com.zhibo.camerapush;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.PKZhuboBean;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import app.image.ImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class PusherWaitPKFragment extends DialogFragment{

        public NBSTraceUnit _nbs_trace;
        public PKZhuboBean mpkAnchorInfo;
        /**
         * Remaining wait in milliseconds, the unit CountDownTimer takes, so it can be passed
         * straight to the timer.
         */
        public long lefttime;
        /**
         * Held in a field so onPause can cancel the timer that the latest onResume started.
         */
        public CountDownTimer timer;
        public ImageView closefragment,pkdialog_zhuboimage;
        public TextView pkdialog_zhuboname,pkdialog_pktime;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            NBSTraceEngine.startTracingInFragment(PusherWaitPKFragment.class.getName());
            super.onCreate(savedInstanceState);
            // A dialog the system recreates gets back what setdata stored.
            if (savedInstanceState != null) {
                mpkAnchorInfo = (PKZhuboBean) savedInstanceState.getSerializable("mpkAnchorInfo");
                lefttime = savedInstanceState.getLong("lefttime");
            }
            // Set here because the style has to be in place before the dialog itself is built.
            setStyle(STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
            NBSFragmentSession.fragmentOnCreateEnd(PusherWaitPKFragment.class.getName());
        }

        @Override
        public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {
            NBSFragmentSession.fragmentOnCreateViewBegin(PusherWaitPKFragment.class.getName(),"chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment",container);
            View view = inflater.inflate(R.layout.fragment_pusher_waitpk, container, false);
            NBSFragmentSession.fragmentOnCreateViewEnd(PusherWaitPKFragment.class.getName(),"chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment");
            return view;
        }

        @Override
        public void onResume() {
            NBSFragmentSession.fragmentSessionResumeBegin(PusherWaitPKFragment.class.getName(),"chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment");
            super.onResume();
            // Needs setdata or restored state to have filled mpkAnchorInfo, and needs
            // onViewCreated to have bound the views.
            ImageLoader.loadImage(getActivity(), pkdialog_zhuboimage, mpkAnchorInfo.avatark,R.mipmap.itempic);
            pkdialog_zhuboname.setText(mpkAnchorInfo.nickName);
            // Counts down the remaining wait time in seconds and closes the dialog when it runs out;
            // onPause cancels it and keeps what is left for the next resume.
            timer = new CountDownTimer(lefttime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    lefttime = millisUntilFinished;
                    // Integer division truncates, so 4500 ms left shows "4s", and the last ticks
                    // before onFinish can show "0s".
                    pkdialog_pktime.setText(millisUntilFinished / 1000 + "s");
                }
                @Override
                public void onFinish() {
                    // Dismisses only while the fragment is added and shown, so a hidden or
                    // detached dialog is left alone.
                    if(isVisible()){
                        dismissAllowingStateLoss();
                    }
                }
            }.start();

            NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment");
            FragmentTrackHelper.trackFragmentResume(this);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The keys must match the ones onCreate reads; the cast there means PKZhuboBean has to
            // be Serializable.
            outState.putSerializable("mpkAnchorInfo", mpkAnchorInfo);
            outState.putLong("lefttime", lefttime);
        }

        @Override
        public void onStart() {
            NBSFragmentSession.getInstance().fragmentSessionStarted(PusherWaitPKFragment.class.getName(),"chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment");
            super.onStart();
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // By onStart the dialog window exists; this stretches it to the full screen width and
            // keeps the layout's height.
            getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
            // A transparent window background lets the inflated layout's own shape and corners
            // show.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            NBSFragmentSession.fragmentStartEnd(PusherWaitPKFragment.class.getName(),"chinatelecom.com.zhibo.camerapush.PusherWaitPKFragment");
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            closefragment=(ImageView) view.findViewById(R.id.closefragment);
            pkdialog_zhuboimage=(ImageView) view.findViewById(R.id.pkdialog_zhuboimage);
            pkdialog_zhuboname=(TextView) view.findViewById(R.id.pkdialog_zhuboname);
            // The countdown text is bound to the view with id pkdialog_stoppk.
            pkdialog_pktime=(TextView) view.findViewById(R.id.pkdialog_stoppk);
            closefragment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The state-loss variant does not throw when the tap arrives after the
                    // activity has saved its state.
                    dismissAllowingStateLoss();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
        }

        /**
         * Call before the dialog is shown; lefttime is in milliseconds, so 30000 starts the
         * display at "30s".
         */
        public void setdata(String roomId,String mediaId,PKZhuboBean pkAnchorInfo,long lefttime){
            mpkAnchorInfo=pkAnchorInfo;
            this.lefttime=lefttime;
        }

        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            NBSFragmentSession.getInstance().fragmentSessionPause(PusherWaitPKFragment.class.getName(), isVisible());
            super.onPause();
            // Stops ticks while paused; lefttime keeps the last tick's value, so a pause at about
            // 12 s left resumes from about 12000 ms.
            timer.cancel();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }

}
