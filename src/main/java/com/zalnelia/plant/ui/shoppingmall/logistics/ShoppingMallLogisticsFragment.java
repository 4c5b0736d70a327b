/*
 * Shows the courier, the tracking number and the event history of one delivery. newInstance stores
 * the ShoppingDeliveryInfo in the arguments. EInit formats the two header lines and appends one
 * LogisticsItemView per event, in list order, to llContainer.
 */
package com.zalnelia.plant.ui.shoppingmall.logistics;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryEvent;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;

import java.util.List;

public class ShoppingMallLogisticsFragment extends BaseFragment {


    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    /**
     * Format patterns filled by String.format in EInit, one value each.
     */
    @BindString(R.string.shopping_logistics_company)
    String formatCompany;
    @BindString(R.string.shopping_logistics_num)
    String formatNum;

    public static ShoppingMallLogisticsFragment newInstance(ShoppingDeliveryInfo info) {
        ShoppingMallLogisticsFragment fragment = new ShoppingMallLogisticsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ShoppingMallLogisticsActivity.KEY, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.shopping_mall_logistics_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // A missing info gives null here, and the next line then throws a NullPointerException.
        ShoppingDeliveryInfo info = (ShoppingDeliveryInfo) getArguments().get(ShoppingMallLogisticsActivity.KEY);
        tvCompany.setText(String.format(formatCompany, info.getVender()));
        tvNum.setText(String.format(formatNum, info.getCode()));

        List<ShoppingDeliveryEvent> eventList = info.getEvents();
        // A null or empty list adds no rows, leaving only the header lines.
        if (ListUtil.isNotEmpty(eventList)) {
            int size = ListUtil.sizeOf(eventList);
            for (int i = 0; i < size; i++) {
                ShoppingDeliveryEvent event = eventList.get(i);

                LogisticsItemView itemView = new LogisticsItemView(getContext());
                // Index 0 is highlighted; for three events, only the first row gets
                // setFirst(true). It is set before bindData because bindData reads the flag.
                itemView.setFirst(i == 0);
                itemView.bindData(event);
                llContainer.addView(itemView);
            }
        }
    }
}
