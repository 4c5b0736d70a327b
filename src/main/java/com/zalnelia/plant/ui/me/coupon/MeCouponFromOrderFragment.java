/*
 * Shows the coupons for an order in a pull-to-refresh list where one coupon can be ticked, and
 * lets the user type a coupon code in a dialog. EInit creates a MeCouponPresenter for this view,
 * reads the value and coupon arguments, wires pull-down to a fresh load and pull-up to a further
 * page, then starts a refresh. Results replace or extend the adapter's items, and loadEnd stops
 * the indicator and toggles the empty view. A redeemed code comes back through couponInputSuccess,
 * which posts a CouponEvent on the default EventBus.
 */
package com.zalnelia.plant.ui.me.coupon;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.eventbus.CouponEvent;
import com.zalnelia.plant.data.me.MeCouponItem;
import com.zalnelia.plant.widgets.empty.EmptyBaseView;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.EditTextWithDelete;
import com.facebook.common.internal.Preconditions;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MeCouponFromOrderFragment extends BaseFragment implements MeCouponContract.View {

    private MeCouponContract.Presenter presenter;
    private MeCouponItemAdapter adapter;
    @BindView(R.id.v_empty)
    EmptyBaseView vEmpty;
    @BindView(R.id.pull_refresh_recycler)
    PullToRefreshRecyclerView pullRefreshRecycler;
    /**
     * Code of the coupon already chosen for the order. showCouponData pre-checks any row with this
     * code; null matches nothing.
     */
    String couponCode;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // The new presenter is not stored here. The presenter field is set only in setPresenter,
        // and the refresh listeners below depend on that having happened before any pull.
        new MeCouponPresenter(this);
        // skuID is final so the anonymous listener can capture it. Both load calls pass it as the
        // second argument, with null as the first.
        final String skuID = getArguments().getString("value");
        couponCode = getArguments().getString("coupon");
        RecyclerView refreshableView = pullRefreshRecycler.getRefreshableView();
        refreshableView.setLayoutManager(new LinearLayoutManager(getContext()));
        pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadCouponData(null, skuID);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadCouponDataMore(null, skuID);
            }
        });
        // The enabled row layout is used here, and fromOrder mode makes the adapter show and wire
        // the check icon on every row.
        adapter = new MeCouponItemAdapter(true);
        adapter.setFromOrder(true);
        refreshableView.setAdapter(adapter);
        Utils.refReshing(this, pullRefreshRecycler);
    }

    @Override
    public int getLayoutID() {
        return R.layout.me_coupon_order_frag;
    }

    @Override
    public void showProgress() {
        dialogShow();
    }

    @Override
    public void hideProgress() {
        dialogDismiss();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showCouponData(List<MeCouponItem> couponList) {
        // Rows are marked before the adapter receives them. Items with an empty code are skipped,
        // and since equals on a null couponCode argument returns false, nothing is pre-checked
        // when no coupon was passed.
        for (MeCouponItem couponItem : couponList) {
            if (!StringUtils.isEmpty(couponItem.getCode()) && couponItem.getCode().equals(couponCode)) {
                couponItem.setCheck(true);
            }
        }
        adapter.updateItems(couponList);
        // The host is cast to MeCouponActivity, so this fragment must live in that activity.
        // setVisable runs only when the first page holds at least one coupon.
        if (couponList.size() != 0) {
            MeCouponActivity activity = (MeCouponActivity) getActivity();
            activity.setVisable();
        }
    }

    @Override
    public void showCouponDataMore(List<MeCouponItem> couponList) {
        // Appended pages are not matched against couponCode, so a chosen coupon that arrives on a
        // later page is not pre-checked.
        adapter.addItems(couponList);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    @Override
    public void loadEnd() {
        pullRefreshRecycler.onRefreshComplete();
        // The empty placeholder shows when the adapter holds zero items after a load, for example
        // when the first page returns an empty list.
        vEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void couponInputSuccess(MeCouponItem couponItem) {
        // Amount and discount go into the event as strings, so a float amount of 5 is sent as
        // "5.0". The event is marked with status 1 before it is posted.
        CouponEvent event = new CouponEvent(couponItem.getCode(), "" + couponItem.getAmount(), "" + couponItem.getDiscount());
        event.setStatus(1);
        EventBus.getDefault().post(event);
    }


    @Override
    public void setPresenter(MeCouponContract.Presenter presenter) {
        // Throws on a null presenter, so a missing presenter fails here rather than on the first
        // pull.
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @OnClick(R.id.tv_input_coupon)
    void showInputCoupon() {
        // A fresh dialog view with its own input field is inflated on every click.
        final View view = View.inflate(getContext(), R.layout.dialog_input_coupon, null);
        final NiftyDialogBuilder dialog = NiftyDialogBuilder.getInstance(getContext());
        dialog.withDuration(700)
                .isCancelableOnTouchOutside(true)
                .withEffect(Effectstype.Fadein)
                .setCustomView(view, getContext());
        final EditTextWithDelete couponInput = (EditTextWithDelete) view.findViewById(R.id.et_coupon);
        Button btOk = (Button) view.findViewById(R.id.bt_ok);
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog closes before the request is sent. The raw text, which may be empty,
                // goes to the presenter without checks.
                dialog.dismiss();
                presenter.loadCouponInput(couponInput.getText().toString());
            }
        });
        dialog.show();
        // report the shown dialog to the GrowingIO agent
        boolean tracked;
        // Each later check runs only if no earlier one matched, so at most one report call is made
        // for this dialog.
        if (VdsAgent.isRightClass("com/gitonway/lee/niftymodaldialogeffects/NiftyDialogBuilder", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            tracked = true;
        } else {
            tracked = false;
        }
        if (!tracked && VdsAgent.isRightClass("com/gitonway/lee/niftymodaldialogeffects/NiftyDialogBuilder", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/gitonway/lee/niftymodaldialogeffects/NiftyDialogBuilder", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/gitonway/lee/niftymodaldialogeffects/NiftyDialogBuilder", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Packs the order's value, which is used as the key for every load, and the chosen coupon
     * code, which is used to pre-check its row.
     */
    public static MeCouponFromOrderFragment newInstance(String value, String couponNo) {
        MeCouponFromOrderFragment fragment = new MeCouponFromOrderFragment();
        Bundle args = new Bundle();
        args.putString("value", value);
        args.putString("coupon", couponNo);
        fragment.setArguments(args);
        return fragment;
    }
}
