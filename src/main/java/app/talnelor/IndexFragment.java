/*
 * Shows a horizontal list of task cards inside a loading-capable fragment. onCreateView inflates
 * the layout, finds the RecyclerView and gives it a horizontal LinearLayoutManager. The adapter
 * receives a list of six identical entries, so six items are shown. Every lifecycle method
 * brackets its super call with instrumentation calls: onCreate starts tracing before super and
 * closes it after. onCreateView, onStart and onResume each send a begin and an end call. onPause
 * reports the pause with the fragment's visibility before calling super.
 */
package app.talnelor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.goods.adapter.TaskIndexAdapter;
import app.util.BaseLoadingFragment;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class IndexFragment extends BaseLoadingFragment {
    /**
     * Set in onCreateView; it is null before the view is created.
     */
    public RecyclerView taskList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(IndexFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(IndexFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The begin call is made before inflating and the end call just before returning, so the
        // measured span covers all view setup.
        NBSFragmentSession.fragmentOnCreateViewBegin(IndexFragment.class.getName(),
                "chinatelecom.com.zhibo.frament.PusherIndexFragment", container);

        View view = inflater.inflate(R.layout.fragment_index, container, false);
        taskList = view.findViewById(R.id.task_list);
        // Six equal entries; TaskIndexAdapter receives this list as its data.
        ArrayList<String> list = new ArrayList<String>();
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");
        list.add("1");

        // Horizontal orientation, not reversed, so the cards scroll left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        taskList.setLayoutManager(layoutManager);
        TaskIndexAdapter adapter = new TaskIndexAdapter(list);
        taskList.setAdapter(adapter);


        NBSFragmentSession.fragmentOnCreateViewEnd(IndexFragment.class.getName(),
                "chinatelecom.com.zhibo.frament.PusherIndexFragment");
        return view;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(IndexFragment.class.getName(),
                "chinatelecom.com.zhibo.frament.PusherIndexFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(IndexFragment.class.getName(),
                "chinatelecom.com.zhibo.frament.PusherIndexFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(IndexFragment.class.getName(),
                "chinatelecom.com.zhibo.frament.PusherIndexFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.PusherIndexFragment");
    }

    @Override
    public void onPause() {
        // Visibility is read before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(
                IndexFragment.class.getName(),
                this.isVisible());
        super.onPause();
    }
}
