/*
 * Shows the months passed in its arguments as a list and ends the host activity when one is
 * tapped. initRecyclerView reads the KEY_MONTHS list from the arguments set by newInstance and
 * feeds it to the adapter. The row click listener then calls finishWithMonth, which sets the
 * activity result and closes it.
 */
package com.zalnelia.plant.ui.find.planta.month;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.data.find.DailyPlantMonth;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class PlantAMonthFragment extends BaseFragment
{
    public static PlantAMonthFragment newInstance(Bundle bundle) {
        PlantAMonthFragment frag = new PlantAMonthFragment();
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void EInit(Bundle data) {
        super.EInit(data);
        initRecyclerView();
    }

    private PlantAMonthAdapter adapter;

    @BindView(R.id.rv_month)
    RecyclerView rvMonth;

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvMonth.setLayoutManager(layoutManager);
        rvMonth.setHasFixedSize(true);
        SlideInLeftAnimator animator = new SlideInLeftAnimator();
        rvMonth.setItemAnimator(animator);
        rvMonth.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        adapter = new PlantAMonthAdapter(getContext());
        // The list arrives under PlantAMonthActivity.KEY_MONTHS because the activity forwards its
        // intent extras unchanged as these arguments.
        ArrayList<DailyPlantMonth> months = getArguments().getParcelableArrayList(PlantAMonthActivity.KEY_MONTHS);
        adapter.updateItems(months);
        adapter.setItemClickListener(new MItemClickListenerAdapter() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped row is looked up by its adapter position, so tapping the third row
                // returns the month string of item 2.
                String m = adapter.getItem(position).getMonth();
                finishWithMonth(m);
            }
        });
        rvMonth.setAdapter(adapter);
    }

    /**
     * Result code 1, with the month under the "month" extra, goes back to the fragment that
     * launched PlantAMonthActivity with request code 1. The slide-out animation is set after
     * finish so it takes the place of the default exit transition.
     */
    private void finishWithMonth(String m) {
        Intent intent = new Intent();
        intent.putExtra("month", m);
        getActivity().setResult(1, intent);
        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.push_translate_out_rigth, 0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_plant_a_month_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
