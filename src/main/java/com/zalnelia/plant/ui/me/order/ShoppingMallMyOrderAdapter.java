/*
 * Lists the user's shop orders in a recycler view, with each row showing its goods, the total item
 * count and the total price. The two flags pick the row mode. New-invoice mode hides the check
 * box, the state bar and the top row. Invoice mode shows a check box per order and posts the whole
 * list on the event bus when one is toggled. Otherwise the row shows delivery and order state,
 * with buttons that post order actions on the event bus. Clicks record the row's position so that
 * setOrderState can later update that order in place.
 */
package com.zalnelia.plant.ui.me.order;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.eventbus.OrderStateEvent;
import com.zalnelia.plant.data.eventbus.OrdersEvent;
import com.zalnelia.plant.data.me.MeOrderItem;
import com.zalnelia.plant.ui.shoppingmall.order.ShoppingMallOrderActivity;
import com.zalnelia.plant.widgets.mview.OrderStateView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingMallMyOrderAdapter
    extends BaseRecyclerAdapter<MeOrderItem, ShoppingMallMyOrderAdapter.ViewHolder> {
  /**
   * These format strings are read once from resources and filled in with String.format for each
   * row.
   */
  private String rmbSymbol;
  private String numSymbol;
  private String totalNumFormat;
  private Fragment fragment;;

  private boolean formInvoice;
  private boolean formNewInvoice;

  /**
   * Holds the position of the last row whose order was opened or acted on. setOrderState writes
   * into the item at this index, so it stays 0 until a click sets it.
   */
  private int clickedPosition;

  public ShoppingMallMyOrderAdapter(Fragment fragment) {

    rmbSymbol = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);
    numSymbol = App.getInstance().getResources().getString(R.string.shopping_num_symbol);
    totalNumFormat = App.getInstance().getResources().getString(R.string.me_order_total_num);

    this.fragment = fragment;
  }

  public boolean isFormInvoice() {
    return formInvoice;
  }

  public void setFormInvoice(boolean formInvoice) {
    this.formInvoice = formInvoice;
  }

  public boolean isFormNewInvoice() {
    return formNewInvoice;
  }

  public void setFormNewInvoice(boolean formNewInvoice) {
    this.formNewInvoice = formNewInvoice;
  }

  /**
   * Copies only the status and its text from the given order onto the item at clickedPosition,
   * whatever the given order's id is, then redraws the whole list.
   */
  public void setOrderState(MeOrderItem orderItem) {
    MeOrderItem meOrderItem = getItem(clickedPosition);
    meOrderItem.setStatus(orderItem.getStatus());
    meOrderItem.setStatusText(orderItem.getStatusText());
    notifyDataSetChanged();
  }

  @Override public ViewHolder onCreateViewHolder(ViewGroup group, int type) {
    View view =
        LayoutInflater.from(group.getContext()).inflate(R.layout.shopping_mall_my_order_item, group, false);
    return new ViewHolder(view);
  }

  @Override public void onBindViewHolder(final ViewHolder holder, final int position) {
    final MeOrderItem orderItem = getItem(position);

    // New-invoice mode is checked first, so it wins when both flags are set.
    if (formNewInvoice) {
      holder.ivCheck.setVisibility(View.GONE);

      holder.vState.setVisibility(View.GONE);

      holder.llTop.setVisibility(View.GONE);
    } else if (formInvoice) {
      holder.ivCheck.setVisibility(View.VISIBLE);

      holder.vState.setVisibility(View.GONE);

      holder.llTop.setVisibility(View.GONE);

      if (orderItem.isCheck()) {
        holder.ivCheck.setImageResource(R.mipmap.ic_check);
      } else {
        holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
      }

      // The click reads isCheck before flipping it: an unchecked order shows the check icon and
      // then becomes checked. The event carries the full item list, so receivers can work out the
      // current selection.
      holder.ivCheck.setOnClickListener(new View.OnClickListener() {
        @Override @Instrumented public void onClick(View v) {
          VdsAgent.onClick(this, v);
          if (orderItem.isCheck()) {
            holder.ivCheck.setImageResource(R.mipmap.ic_uncheck);
          } else {
            holder.ivCheck.setImageResource(R.mipmap.ic_check);
          }

          orderItem.setCheck(!orderItem.isCheck());

          EventBus.getDefault().post(new OrdersEvent(getItems()));
        }
      });
    } else {
      bindOrderState(holder, position);
    }

    // Outside invoice mode, including new-invoice mode, tapping the row opens that order's detail
    // from the fragment.
    if (!formInvoice) {
      holder.llRoot.setOnClickListener(new View.OnClickListener() {
        @Override @Instrumented public void onClick(View v) {
          VdsAgent.onClick(this, v);
          clickedPosition = position;

          ShoppingMallOrderActivity.startOrderFromList(fragment, orderItem.getId());
        }
      });
    }

    List<ShoppingItem> items = orderItem.getItems();

    // Rows are recycled, so the old goods views are removed before this order's goods are added.
    holder.llContainer.removeAllViews();

    int itemCount = ListUtil.sizeOf(items);

    int totalNum = 0;
    for (int i = 0; i < itemCount; i++) {

      ShoppingItem shoppingItem = items.get(i);

      // The count sums quantities rather than lines, so goods with quantities 2 and 3 show a total
      // of 5.
      totalNum += shoppingItem.getNumber();

      View inflate = View.inflate(fragment.getContext(), R.layout.order_item, null);

      TextView tvName = (TextView) inflate.findViewById(R.id.tv_name);
      TextView tvTime = (TextView) inflate.findViewById(R.id.tv_delivery_time);
      TextView tvNum = (TextView) inflate.findViewById(R.id.tv_num);
      TextView tvPrice = (TextView) inflate.findViewById(R.id.tv_price);
      BqImageView vPic = (BqImageView) inflate.findViewById(R.id.v_pic);

      tvName.setText(shoppingItem.getTitle());

      tvNum.setText(String.format(numSymbol, shoppingItem.getNumber()));

      tvPrice.setText(String.format(rmbSymbol, shoppingItem.getPrice()));

      tvTime.setVisibility(shoppingItem.getCanReserve() == 1 ? View.VISIBLE : View.GONE);

      ImageBean imageBean = shoppingItem.getImage();

      // A good with no image passes an empty path to the image view.
      vPic.load(imageBean == null ? "" : imageBean.getThumbnail());

      holder.llContainer.addView(inflate);

      // Dividers go only between goods, so three goods get two dividers and a single good gets
      // none.
      if (i != itemCount - 1) {
        View.inflate(fragment.getContext(), R.layout.divider, holder.llContainer);
      }
    }

    holder.tvTotalNum.setText(String.format(totalNumFormat, totalNum));
    holder.tvTotalPrice.setText(String.format(rmbSymbol, orderItem.getTotalPayment()));
  }

  /**
   * Fills in the delivery name and status text, lets the state view draw itself from the status
   * code, and wires its two buttons only for status 1 and status 3. Each button posts an
   * OrderStateEvent with an action code and the order id.
   */
  private void bindOrderState(final ViewHolder holder, final int position) {
    final MeOrderItem meOrderItem = getItem(position);

    holder.tvScope.setText(meOrderItem.getDeliveryName());
    holder.tvState.setText(meOrderItem.getStatusText());

    int status = meOrderItem.getStatus();

    holder.vState.bindState(status, meOrderItem.getDeliveryInfo());

    switch (status) {
      case 1:
        holder.vState.setmItemClickListener(new OrderStateView.ItemClickListener() {
          @Override public void leftItemClick() {
            clickedPosition = position;

            EventBus.getDefault().post(new OrderStateEvent(5, meOrderItem.getId()));
          }

          @Override public void rightItemClick() {
            clickedPosition = position;

            EventBus.getDefault().post(new OrderStateEvent(7, meOrderItem.getId()));
          }
        });
        break;
      case 3:
        holder.vState.setmItemClickListener(new OrderStateView.ItemClickListener() {
          // Unlike the other three actions, this one leaves clickedPosition unchanged and also
          // passes the delivery info.
          @Override public void leftItemClick() {
            EventBus.getDefault()
                .post(new OrderStateEvent(9, meOrderItem.getId(), meOrderItem.getDeliveryInfo()));
          }

          @Override public void rightItemClick() {
            clickedPosition = position;

            EventBus.getDefault().post(new OrderStateEvent(4, meOrderItem.getId()));
          }
        });
        break;
    }
  }

  /**
   * The constructor binds all nine view fields at once, so they are all set before
   * onBindViewHolder uses them.
   */
  class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_scope) TextView tvScope;
    @BindView(R.id.tv_state) TextView tvState;
    @BindView(R.id.tv_total_num) TextView tvTotalNum;
    @BindView(R.id.tv_total_price) TextView tvTotalPrice;
    @BindView(R.id.ll_container) LinearLayout llContainer;
    @BindView(R.id.iv_check) ImageView ivCheck;
    @BindView(R.id.ll_top) LinearLayout llTop;
    @BindView(R.id.ll_root) LinearLayout llRoot;
    @BindView(R.id.v_state) OrderStateView vState;

    public ViewHolder(View inflate) {
      super(inflate);
      ButterKnife.bind(this, inflate);
    }
  }
}
