/*
 * Dialog that lets the user pick video tags from a flow layout. The host calls setTags with its
 * tag list, which copies the entries and builds an adapter. onViewCreated wires the close icon,
 * the confirm button and the tag listeners, and onResume attaches the adapter. Tapping a tag flips
 * that entry's flag, confirm is enabled only while something is selected, and confirm hands the
 * list back to the activity. The lifecycle methods also report to performance instrumentation and
 * analytics.
 */
package app.publish.ui;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.TagListBeansEntity;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 标签dialog
 */
@NBSInstrumented
public class TagSelectDialogFragment extends DialogFragment {

    /**
     * Null until setTags first runs; after that it holds the dialog's own list of the supplied
     * entries, reused by later setTags calls.
     */
    public List<TagListBeansEntity> tagList;
    public TagFlowLayout tagLayout;
    /**
     * Built by setTags and attached in onResume; if it is still null, setTags was never called on
     * this instance.
     */
    public com.zhy.view.flowlayout.TagAdapter<TagListBeansEntity> tagAdapter;
    /**
     * Stored in onViewCreated for use by TagAdapter.getView.
     */
    public LayoutInflater inflater;
    public ImageView closeImage;
    public Button confirmButton;

    /**
     * Static accessors let the listener and adapter classes reach these fields; getTagList returns
     * the live list, so changes made through it change the dialog's state.
     */
    public static List getTagList(TagSelectDialogFragment dialog) {
        return dialog.tagList;
    }

    public static Button getConfirmButton(TagSelectDialogFragment dialog) {
        return dialog.confirmButton;
    }

    public static TagFlowLayout getTagLayout(TagSelectDialogFragment dialog) {
        return dialog.tagLayout;
    }

    public static LayoutInflater getInflater(TagSelectDialogFragment dialog) {
        return dialog.inflater;
    }

    /**
     * The empty public constructor lets the system recreate the fragment.
     */
    public TagSelectDialogFragment() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(TagSelectDialogFragment.class.getName());
        super.onCreate(savedInstanceState);
        // No-title style with the dialog fragment theme; it is set in onCreate so it applies
        // before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
        NBSFragmentSession.fragmentOnCreateEnd(TagSelectDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TagSelectDialogFragment.class.getName(),
                "chinatelecom.com.xiaoshipin.videopublish.DSPtagFragment", container);
        // Inflated without attaching, because the dialog fragment places the returned view itself.
        View view = inflater.inflate(R.layout.fragment_dsp_tag, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(TagSelectDialogFragment.class.getName(),
                "chinatelecom.com.xiaoshipin.videopublish.DSPtagFragment");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inflater = LayoutInflater.from(getActivity());
        closeImage = (ImageView) view.findViewById(R.id.closefragment);
        confirmButton = (Button) view.findViewById(R.id.dsptag_conform);
        confirmButton.setOnClickListener(new TagConfirmClickListener(this));

        closeImage.setOnClickListener(new CloseDialogClickListener(this));
        tagLayout = (TagFlowLayout) view.findViewById(R.id.id_flowlayout);
        // Tag taps update the entries' flags, while the select listener only toggles the confirm
        // button; both keep this fragment to reach its fields.
        tagLayout.setOnTagClickListener(new TagItemClickListener(this));
        tagLayout.setOnSelectListener(new TagSelectListener(this));
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TagSelectDialogFragment.class.getName(),
                "chinatelecom.com.xiaoshipin.videopublish.DSPtagFragment");
        super.onResume();
        // tagAdapter is only assigned in setTags. A dialog the system rebuilt after the screen
        // turned never had it called, so it closes; 选择标签 opens one with the tags again.
        if (tagAdapter == null) {
            dismiss();
        } else {
            // Attaching here rather than in setTags means the tag layout found in onViewCreated
            // already exists.
            tagLayout.setAdapter(tagAdapter);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.xiaoshipin.videopublish.DSPtagFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(TagSelectDialogFragment.class.getName(), "chinatelecom.com.xiaoshipin.videopublish.DSPtagFragment");
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Widens the window to the full display width and keeps its current height.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
        // A colour of 0 is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        NBSFragmentSession.fragmentStartEnd(TagSelectDialogFragment.class.getName(),
                "chinatelecom.com.xiaoshipin.videopublish.DSPtagFragment");
    }

    /**
     * Copies beans into tagList, collects the positions of entries already flagged, and builds a
     * fresh adapter that preselects them; for example, beans [A, B flagged, C flagged] give the
     * set {1, 2}. The entries are copied by reference, so flags changed in the dialog also show on
     * the caller's objects.
     */
    public void setTags(List<TagListBeansEntity> beans) {
        if (tagList == null) {
            tagList = new ArrayList<>();
        }
        // Clearing first means a second call replaces the earlier tags instead of adding to them.
        tagList.clear();
        tagList.addAll(beans);
        Set<Integer> selectedset = new HashSet<Integer>();
        for (TagListBeansEntity item : tagList) {
            if (item.isslected) {
                selectedset.add(tagList.indexOf(item));
            }
        }
        tagAdapter = new TagAdapter(this, tagList);
        // With nothing flagged, setSelectedList is skipped and the adapter starts with no
        // selection.
        if (selectedset.size() > 0) {
            tagAdapter.setSelectedList(selectedset);
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TagSelectDialogFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
