/*
 * Fills invoice rows in a recycler list. Each row shows the recipient name, address, amount,
 * bill-to title, send time and a state text, all through format strings read from app resources
 * when the adapter is created. Items come from the base adapter by position, and the nested holder
 * gets its views bound by ButterKnife.
 */
package com.zalnelia.plant.ui.me.invoice;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.me.MeInvoiceAddress;
import com.zalnelia.plant.data.me.MeInvoiceItem;
import com.utils.DateTimeUtils;

public class MeInvoiceAdapter extends BaseRecyclerAdapter<MeInvoiceItem, MeInvoiceAdapter.ViewHolder> {

    /**
     * Resources come from the application instance, so the adapter can only be created once
     * App.getInstance() returns a usable object; the strings are resolved once per adapter, not
     * once per row.
     */
    private Resources resources = App.getInstance().getResources();
    private String timeFormat = resources.getString(R.string.me_invoice_time);
    private String addressFormat = resources.getString(R.string.me_invoice_address);
    private String titleFormat = resources.getString(R.string.me_invoice_title);
    private String priceFormat = resources.getString(R.string.me_invoice_price);
    private String nameFormat = resources.getString(R.string.me_invoice_name);

    private String waitText = resources.getString(R.string.me_invoice_wait);
    private String sendText = resources.getString(R.string.me_invoice_send);

    @Override
    public MeInvoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_invoice_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MeInvoiceItem meInvoiceItem = getItem(position);

        // Every item must carry an address, because both name and address are read from it.
        MeInvoiceAddress invoiceAddress = meInvoiceItem.getAddress();
        holder.tvName.setText(String.format(nameFormat, invoiceAddress.getName()));
        holder.tvAddress.setText(String.format(addressFormat, invoiceAddress.getAddress()));
        holder.tvPrice.setText(String.format(priceFormat, meInvoiceItem.getAmount()));
        holder.tvTitle.setText(String.format(titleFormat, meInvoiceItem.getBillTo()));
        // The send time is first formatted with a year-month-day hour:minute:second pattern, then
        // put into the time format string.
        holder.tvTime.setText(String.format(timeFormat, DateTimeUtils.format(meInvoiceItem.getSendAt(),"yyyy-MM-dd HH:mm:ss")));

        // Only status 1 counts as sent; any other value, such as 0 or 2, shows the waiting text.
        String state = meInvoiceItem.getStatus() == 1 ? sendText : waitText;
        holder.tvState.setText(state);

        // Waiting rows hide the time with INVISIBLE, which keeps its space. The else branch is
        // needed because a recycled holder may still carry an earlier row's hidden time.
        if (state.equals(waitText)) {
            holder.tvTime.setVisibility(View.INVISIBLE);
        } else {
            holder.tvTime.setVisibility(View.VISIBLE);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_state)
        TextView tvState;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
