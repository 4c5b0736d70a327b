/*
 * Lets the user pick up to three labels. All available labels appear in a RecyclerView, and the
 * chosen ones appear as tappable text chips in a FlowLayout. On EInit, the labels passed in the
 * arguments become chips first, and then refreshData asks the presenter to load labels. The
 * presenter calls back into initLabel with the selected labels merged ahead of the loaded ones,
 * and initLabel builds the adapter. Tapping a list row selects it, tapping a chip deselects it,
 * and complete posts the selection on EventBus as a LabelsEvent before finishing the activity.
 * Because refreshData calls the presenter, setPresenter must run before EInit.
 */
package com.zalnelia.plant.ui.takephoto.label;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.data.eventbus.LabelsEvent;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

import org.greenrobot.eventbus.EventBus;

public class LabelFragment extends BaseFragment implements LabelContract.View {

    @BindView(R.id.flow_layout)
    FlowLayout flowLayout;
    @BindView(R.id.add_label_hint)
    TextView addLabelHint;

    @BindView(R.id.rv_labels)
    RecyclerView rvLabels;

    @BindView(R.id.v_empty)
    View vEmpty;

    @BindView(R.id.v_progress)
    ProgressWheel vProgress;

    @BindColor(R.color.theme)
    int themeColor;
    @BindDimen(R.dimen.content_gap)
    int contentGap;
    @BindDimen(R.dimen.font_big)
    int fontBig;

    private LabelAdapter adapter;
    private LabelContract.Presenter presenter;
    private List<Label> availableLabels;
    /**
     * Kept in selection order, so index 0 is the oldest choice and the first one dropped when the
     * limit is reached. Each entry's selected flag is true while it is in this list.
     */
    private List<Label> selectedLabels = new ArrayList<>();
    /**
     * One LayoutParams instance is shared by every chip added to flowLayout.
     */
    private FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static LabelFragment newInstance(Bundle args) {
        LabelFragment fragment = new LabelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_label_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // A null list in the arguments is ignored by addLabels.
        addLabels(getArguments().<Label>getParcelableArrayList(LabelActivity.KEY_LABELS));
        refreshData();
    }

    @Override
    public void setPresenter(LabelContract.Presenter presenter) {
        // Throws NullPointerException when given null.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // LabelPresenter.start is empty, so resuming does not reload the labels.
        presenter.start();
    }

    @Override
    public void showProgress() {
        vProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void hideProgress() {
        vProgress.setVisibility(View.GONE);
    }


    /**
     * 选择了标签
     *
     * @param position 选中了标签列表里的哪一个，从 0 开始
     */
    @Override
    public void selectLabel(int position) {
        // Tapping a row that is already selected does nothing; only a chip tap deselects. When
        // three labels are already selected, the oldest is removed first. Example: with A, B and C
        // selected, tapping D removes A and then adds D, which leaves B, C and D. availableLabels
        // is set before any row can be tapped because the adapter is only created in initLabel.
        int selectedCount = selectedLabels.size();
        if (!availableLabels.get(position).isSelect()) {
            if (selectedCount >= 3) {
                removeLabel(selectedLabels.get(0));
            }
            addLabel(availableLabels.get(position));
            adapter.notifyDataSetChanged();

        }
    }

    /**
     * The hint is visible only while no label is selected.
     */
    private void updateHintVisibility() {
        int size = selectedLabels == null ? 0 : selectedLabels.size();
        addLabelHint.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Marks the label as selected and appends it. The chip gets an id taken from the label's hash
     * code, and removeLabel uses that id to find the chip again.
     */
    private void addLabel(final Label label) {
        label.setSelect(true);
        selectedLabels.add(label);

        TextView view = new TextView(getContext());
        view.setText(label.getName());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontBig);
        view.setTextColor(themeColor);
        view.setId(Math.abs(label.hashCode()));
        view.setPadding(contentGap, contentGap, contentGap, contentGap);
        // Tapping a chip deselects its label and redraws the list so the row returns to the normal
        // colour.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                removeLabel(label);
                adapter.notifyDataSetChanged();
            }
        });
        flowLayout.addView(view, layoutParams);
        updateHintVisibility();
    }

    /**
     * remove uses Label.equals, and findViewById returns the first view whose id matches the
     * label's hash-derived id.
     */
    private void removeLabel(Label label) {
        label.setSelect(false);
        selectedLabels.remove(label);

        View view = flowLayout.findViewById(Math.abs(label.hashCode()));
        flowLayout.removeView(view);
        updateHintVisibility();
    }

    @Override
    public void complete() {
        // Posts the fragment's own list object rather than a copy.
        EventBus.getDefault().post(new LabelsEvent(selectedLabels));
        getActivity().finish();
    }

    @Override
    public void loadError(String message) {
        showToast(message);
    }

    @Override
    public void initLabel(List<Label> labels) {
        // Each load replaces the list and creates a fresh adapter and RecyclerView setup.
        this.availableLabels = labels;
        initRecyclerView();
    }

    @Override
    public List<Label> getSelectLabel() {
        return selectedLabels;
    }

    private void addLabels(List<Label> labels) {
        if (labels == null) {
            return;
        }
        for (Label label : labels) {
            addLabel(label);
        }
    }

    @Override
    public void setEmpty() {
        // Requires initLabel to have run, since availableLabels is null until then.
        boolean isEmpty = availableLabels.isEmpty();
        if (isEmpty) {
            rvLabels.setVisibility(View.GONE);
            vEmpty.setVisibility(View.VISIBLE);
        } else {
            rvLabels.setVisibility(View.VISIBLE);
            vEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife also binds this to taps on the empty view, which therefore acts as a retry. The
     * empty view is hidden while the load runs.
     */
    @OnClick(R.id.v_empty)
    @Override
    public void refreshData() {
        vEmpty.setVisibility(View.GONE);
        presenter.loadLabel();
    }

    private void initRecyclerView() {
        adapter = new LabelAdapter(getContext(), availableLabels);
        // Row taps are forwarded to selectLabel, which enforces the limit of three.
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                selectLabel(position);
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        rvLabels.setLayoutManager(llm);
        rvLabels.setHasFixedSize(true);
        rvLabels.setItemAnimator(new SlideInLeftAnimator());
        rvLabels.setAdapter(adapter);
    }
}
