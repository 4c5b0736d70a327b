/*
 * Shows daily plants as a paged image carousel and lets the user open a plant's detail or pick
 * another month. EInit reads the month from the arguments, sets up the pager and asks the
 * presenter to load. The presenter then calls back with showDailyPlant, loadEnd or loadError. The
 * loaded month list is kept for showMonth, and a result from the month screen swaps the month and
 * reloads. The carousel starts on the plant whose id came in the arguments, or else on the last
 * page.
 */
package com.zalnelia.plant.ui.find.planta;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.transformer.ScaleInTransformer;
import com.zalnelia.plant.data.find.DailyPlant;
import com.zalnelia.plant.data.find.DailyPlantMonth;
import com.zalnelia.plant.data.find.RequestDailyPlant;
import com.zalnelia.plant.ui.find.planta.detail.PlantADetailActivity;
import com.zalnelia.plant.ui.find.planta.month.PlantAMonthActivity;
import com.zalnelia.plant.widgets.mview.MViewPager;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PlantAFragment extends BaseFragment implements PlantAContract.View {
    @BindView(R.id.vp_image)
    MViewPager vpImage;
    @BindView(R.id.v_empty)
    View vEmpty;
    @BindView(R.id.v_progress)
    ProgressWheel vProgress;
    private PlantAContract.Presenter presenter;
    private PlantAPagerAdapter adapter;
    private String month;
    private List<DailyPlantMonth> monthList;

    public PlantAFragment() {
    }

    public static PlantAFragment newInstance(Bundle bundle) {
        PlantAFragment fragment = new PlantAFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_plant_a_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setPresenter(PlantAContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // presenter must already be set through setPresenter when the fragment resumes, since it
        // is dereferenced here.
        presenter.start();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        month = getArguments().getString(PlantAActivity.KEY_MONTH);

        initViewPager();

        loadDailyPlant();
    }

    private void initViewPager() {
        adapter = new PlantAPagerAdapter(getContext());

        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the adapter's click handler and is mapped back to the
                // plant at that place in the current list.
                toDailyPlantDetail(adapter.getItem(position));
            }
        });

        vpImage.setPageMargin(10);
        // Five pages on either side of the current one stay built, so nearby cards already exist
        // while swiping.
        vpImage.setOffscreenPageLimit(5);
        vpImage.setOverScrollMode(View.OVER_SCROLL_NEVER);
        vpImage.setPageTransformer(true, new ScaleInTransformer());
        vpImage.setAdapter(adapter);
    }

    @Override
    public void showProgress() {
        vProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        vProgress.setVisibility(View.GONE);
    }

    @Override
    public void toDailyPlantDetail(DailyPlant plant) {
        PlantADetailActivity.startActivity(getActivity(), plant);
    }

    @Override
    public void loadDailyPlant() {
        presenter.loadDailyPlant(month);
    }

    @Override
    public void loadError(String message) {
        showToast(message);
    }

    @Override
    public void showDailyPlant(RequestDailyPlant requestDailyPlant) {
        if (requestDailyPlant == null)
            return;
        showPlants(requestDailyPlant.getPlants());
        // The month list is kept only after a non-null response, so showMonth does nothing until a
        // load has delivered one.
        monthList = requestDailyPlant.getMonths();
    }

    @Override
    public void showMonth() {
        // The cast needs the stored list to be an ArrayList, since the month screen takes that
        // type.
        if (monthList != null)
            PlantAMonthActivity.startActivity(getActivity(), this, (ArrayList<DailyPlantMonth>) monthList);
    }

    private void showPlants(List<DailyPlant> list) {
        adapter.updateItems(list);

        int count = adapter.getCount(),
                index = indexOfPlant(getArguments().getString(PlantAActivity.KEY_ID), list);

        // With no id or no match, the last page is chosen. For example, five plants and an unknown
        // id give index 4, while a match at position 2 gives 2.
        if (index < 0)
            index = count - 1;

        if (count > index)
            vpImage.setCurrentItem(index);
    }

    /**
     * Returns the first position whose plant id equals id, or -1 for a blank id, a null list or no
     * match.
     */
    private int indexOfPlant(String id, List<DailyPlant> plants) {
        if (StringUtils.isBlank(id))
            return -1;
        final int len = plants == null ? 0 : plants.size();
        for (int i = 0; i < len; i++)
            if (id.equals(plants.get(i).getId()))
                return i;
        return -1;
    }

    @Override
    public void loadEnd() {
        // An empty adapter after a finished load shows the empty view, and tapping it retries the
        // same month.
        if (adapter.getCount() <= 0) {
            vEmpty.setVisibility(View.VISIBLE);
            vEmpty.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    presenter.loadDailyPlant(month);
                }
            });
        } else {
            vEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isActive() {
        // Presenter callbacks that arrive after the fragment is detached are dropped through this
        // check.
        return isAdded();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result whose code equals REQUEST_MONTH carries a new month, and data must then be
        // non-null.
        if (resultCode == PlantAActivity.REQUEST_MONTH) {
            month = data.getStringExtra(PlantAActivity.KEY_MONTH);
            loadDailyPlant();
        }
    }
}
