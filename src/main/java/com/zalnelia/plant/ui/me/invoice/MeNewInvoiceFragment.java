/*
 * Collects the data for a new invoice: a title typed into a text field, an address id from the
 * address picker, and order ids from the related-orders picker. The hosting activity forwards
 * picker results into loadAddress and showOrders. Its confirm action calls loadInvoice, which
 * checks the three inputs in order and only then hands them to the presenter. The presenter
 * reports back through showSpecialAddress, showInvoiceSuccess and the error methods.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.FullyLinearLayoutManager;
import com.zalnelia.plant.base.util.AnimationHelper;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.data.shopping.ShoppingAddress;
import com.zalnelia.plant.ui.me.address.MeAddressActivity;
import com.zalnelia.plant.ui.me.main.MeSettingsItem;
import com.zalnelia.plant.ui.me.order.ShoppingMallMyOrderAdapter;
import com.facebook.common.internal.Preconditions;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class MeNewInvoiceFragment extends BaseFragment implements MeNewInvoiceContract.View {

    private MeNewInvoiceContract.Presenter presenter;

    @BindView(R.id.et_title)
    EditText etTitle;// 发票的标题

    @BindView(R.id.ll_invoice)
    LinearLayout llInvoice;// 处理动画

    @BindView(R.id.ll_address)
    LinearLayout llAddress;// 处理动画

    @BindView(R.id.v_related)
    MeSettingsItem vRelated;// 相关交易

    @BindView(R.id.ll_content)
    RecyclerView llContent;

    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    private ShoppingMallMyOrderAdapter orderAdapter;

    @BindColor(R.color.textcolor_black_shallow)
    int blackColor;

    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;

    /**
     * Ids of the orders last passed to showOrders; null until the order picker first returns.
     */
    private List<String> selectedOrderIds;

    private String priceLabel = App.getInstance().getString(R.string.me_new_invoice_price);

    /**
     * Set when an address result arrives, before the address itself is loaded, so the checks treat
     * the address as chosen even while that load is still running.
     */
    private String addressId;

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_new_invoice_frag;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        orderAdapter = new ShoppingMallMyOrderAdapter(this);
        orderAdapter.setFormNewInvoice(true);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getContext());
        llContent.setLayoutManager(manager);
        llContent.setHasFixedSize(true);
        llContent.setItemAnimator(new SlideInLeftAnimator());
        llContent.setAdapter(orderAdapter);

    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void loadAddress(String addressId) {
        this.addressId = addressId;
        presenter.loadSpecialAddressData(addressId);
    }

    @Override
    public void showSpecialAddress(ShoppingAddress item) {
        tvSelectAddress.setText(item.getFullAddress());
        tvSelectAddress.setTextColor(blackColor);
    }

    @Override
    public void loadInvoice() {
        // The checks run title, then address, then orders. The first gap shakes its section and
        // returns, so one tap shakes at most one section and sends nothing.
        if (StringUtils.isBlank(etTitle.getText().toString())) {
            AnimationHelper.getInstance().viewAnimationQuiver(llInvoice);
            return;
        }

        if (StringUtils.isBlank(addressId)) {
            AnimationHelper.getInstance().viewAnimationQuiver(llAddress);
            return;
        }

        // An order result with an empty list leaves an empty but non-null id list, which still
        // fails here.
        if (selectedOrderIds == null || selectedOrderIds.size() == 0) {
            AnimationHelper.getInstance().viewAnimationQuiver(vRelated);
            return;
        }

        presenter.sendInvoiceData(selectedOrderIds, etTitle.getText().toString(), addressId);
    }

    @Override
    public void showInvoiceSuccess() {
        // A successful submit closes the hosting activity.
        getActivity().finish();
    }

    @Override
    public void showInvoiceError(String show) {
        ToastUtil.toast(getContext(), show);
    }

    @Override
    public void showError(String show) {
        showToast(show);
    }

    @Override
    public void setPresenter(MeNewInvoiceContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    public static MeNewInvoiceFragment newInstance() {
        return new MeNewInvoiceFragment();
    }


    /**
     * Both pickers are started with the host activity and with the request codes that its
     * onActivityResult matches, which is how their results come back into this form.
     */
    @OnClick({R.id.ll_address, R.id.v_related})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.ll_address:
                MeAddressActivity.startAddressFromInvoice(getActivity(), MeNewInvoiceActivity.REQUEST_ADDRESS_CODE);
                break;
            case R.id.v_related:
                MeRelatedInvoiceActivity.startRelatedFromInvoice(getActivity(), MeNewInvoiceActivity.REQUEST_CODE);
                break;
        }
    }

    public void showOrders(List<MeOrderItem> orders) {
        // Each call replaces the shown orders, the id list and the total, rather than adding to
        // them.
        orderAdapter.updateItems(orders);

        selectedOrderIds = new ArrayList<>();

        // Payments are summed into a float and shown with two decimals: payments of 12.5 and 7.25
        // give 19.75, and an empty list gives 0.00.
        float totalPrice = 0;
        for (MeOrderItem item : orders) {
            totalPrice += item.getTotalPayment();

            selectedOrderIds.add(item.getId());
        }

        DecimalFormat df = new DecimalFormat("0.00");

        tvTotalPrice.setText(priceLabel + "  " + df.format(totalPrice));
    }

}
