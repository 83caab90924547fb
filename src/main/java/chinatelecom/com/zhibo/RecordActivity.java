/*
 * Shows the saved PK records: it reads one JSON string from the "PKRECORD" preferences under
 * ZBApplication.pkRecordNameKey, parses it into a RecordBean with Gson, and gives its beanList to
 * the adapter. A missing or empty string gives the adapter a null list, so its empty view shows
 * instead. The back button's clicks go to a RecordCloseListener built with this activity.
 */
package chinatelecom.com.zhibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.PKZhuboRecorddapter;
import chinatelecom.com.zhibo.bean.RecordBean;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.listener.RecordCloseListener;
import app.util.Logger;

@NBSInstrumented
public class RecordActivity extends BaseActivity {

    public RecyclerView recordRecyclerView;
    public PKZhuboRecorddapter recordAdapter;





    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(RecordActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        // 从sp里面读到保存的集合，如果为空显示空视图，如果不为空则显示该集合


        recordRecyclerView = findViewById(R.id.record_recycler);
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new PKZhuboRecorddapter(this);
        recordRecyclerView.setAdapter(recordAdapter);
        // Set before setList, so a null or empty list shows this layout.
        recordAdapter.setEmptyView(R.layout.empty_view_record);


        //读取集合
        SharedPreferences sp = getSharedPreferences("PKRECORD", Context.MODE_PRIVATE);
        // A Gson with default settings; the JSON must match RecordBean's field names to fill
        // beanList.
        Gson gson = new GsonBuilder().create();

        // Returns "" when the key was never saved, which the next check treats like an empty
        // record.
        String recordString = sp.getString(ZBApplication.pkRecordNameKey, "");
        Logger.debug("保存的记录"+recordString);
        // TextUtils.isEmpty is true for both null and "", so only a non-empty string is parsed.
        if (TextUtils.isEmpty(recordString)) {//如果从sp里面获取的为空
            recordAdapter.setList(null);

        } else {


            // 从json转转回对象
            RecordBean record = (RecordBean) (!(gson instanceof Gson) ? gson.fromJson(recordString, RecordBean.class)
                    : NBSGsonInstrumentation.fromJson(gson, recordString, RecordBean.class));

                // 直接把record对象的集合放到recordAdapter

            recordAdapter.setList(record.beanList);

        }

        // The listener gets this activity so it can act on it when back is tapped.
        findViewById(R.id.backbutton).setOnClickListener(new RecordCloseListener(this));
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, RecordActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(RecordActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(RecordActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(RecordActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(RecordActivity.class.getName());
        super.onStop();
    }
}
