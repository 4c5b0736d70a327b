/*
 * Lists shopping addresses in a recycler view. Each row shows the name and full address through
 * format strings, the phone number, and a checked or unchecked default marker. Edit, delete,
 * set-default and row taps are forwarded to one optional listener, and changeSequence reorders the
 * held list so the default address comes first.
 */
package com.zalnelia.plant.ui.me.address;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.shopping.ShoppingAddress;

import java.util.List;

public class MeAddressAdapter extends BaseRecyclerAdapter<ShoppingAddress, MeAddressAdapter.ViewHolder> {

    /**
     * Both format strings are read once from the app resources when the adapter is created, not on
     * each bind.
     */
    private String nameFormat = App.getInstance().getResources().getString(R.string.address_item_name);
    private String addressFormat = App.getInstance().getResources().getString(R.string.address_item_details);
    /**
     * Optional; every click handler checks it for null, so taps do nothing until a listener is
     * set.
     */
    private IOnItemClickListener onItemClickListener;

    public IOnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(IOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Moves the first default address found to index 0 and refreshes; for example [A, B(default),
     * C] becomes [B, A, C]. With no default item or an empty list, nothing changes and no refresh
     * is sent. Returning right after the move stops the loop from walking indexes the removal has
     * shifted.
     */
    public void changeSequence() {
        List<ShoppingAddress> all = getItems();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).isDefaut()) {
                ShoppingAddress tem = all.get(i);
                all.remove(i);
                all.add(0, tem);
                notifyDataSetChanged();
                return;
            }
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.iv_default)
        ImageView ivDefault;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ll_parent)
        LinearLayout llParent;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.shopping_mall_address_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Listeners are set again on every bind, so each captures the address at the current
        // position rather than one left over from a recycled row.
        final ShoppingAddress address = getItem(position);
        holder.tvName.setText(String.format(nameFormat, address.getName()));
        holder.tvAddress.setText(String.format(addressFormat, address.getFullAddress()));
        holder.tvPhone.setText(address.getTelephone());

        //是否是默认地址
        if (address.isDefaut()) {
            // Both branches set the color and the icon, because a recycled holder may still show
            // the previous row's state.
            holder.tvDefault.setTextColor(App.getInstance().getResources().getColor(R.color.theme));
            holder.ivDefault.setImageResource(R.mipmap.ic_check);
        } else {
            holder.tvDefault.setTextColor(App.getInstance().getResources().getColor(R.color.textcolor_gray_666666));
            holder.ivDefault.setImageResource(R.mipmap.ic_uncheck);
        }

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //编辑
                if (onItemClickListener != null) {
                    onItemClickListener.onEditClick(address);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除
                if (onItemClickListener != null) {
                    // Delete and set-default pass only the address id, while edit and row
                    // selection pass the whole address.
                    onItemClickListener.onDeleteClick(address.getId());
                }
            }
        });

        holder.ivDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设为默认地址
                if (onItemClickListener != null && !address.isDefaut()) {
                    onItemClickListener.onDefaultClick(address.getId());
                }
            }
        });

        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选中地址
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(address);
                }
            }
        });
    }

    public interface IOnItemClickListener {
        void onEditClick(ShoppingAddress address);

        void onDeleteClick(String addressId);

        void onDefaultClick(String addressId);

        void onItemClick(ShoppingAddress address);
    }
}
