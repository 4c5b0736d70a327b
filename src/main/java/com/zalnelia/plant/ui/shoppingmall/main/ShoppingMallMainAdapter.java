/*
 * Drives the shopping mall main list, where each ShoppingData section is shown by one of three
 * template views chosen by the section's style. getItemViewType returns that style,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the holder's root
 * view to the template and calls its bindData. The list comes from outside through
 * setShoppingDatas, and a registered callback receives the clicked view's tag.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.shopping.ShoppingData;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class ShoppingMallMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<ShoppingData> shoppingDatas;

    private String rmbSymbol = App.getInstance().getResources().getString(R.string.shopping_rmb_symbol);

    public List<ShoppingData> getShoppingDatas() {
        return shoppingDatas;
    }

    public void setShoppingDatas(List<ShoppingData> shoppingDatas) {
        // Stores the list reference as given and does not notify, so the caller must refresh the
        // adapter after setting or changing it.
        this.shoppingDatas = shoppingDatas;
    }

    public void setOnDetailsClickCallBack(OnDetailsClickCallBack onDetailsClickCallBack) {
        this.callBack = onDetailsClickCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the context of the first parent seen; later parents do not replace it.
        if (context == null) {
            context = parent.getContext();
        }
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // View types are the raw style values from the data; the templates are mapped to styles 1,
        // 2 and 3.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shopping_template_one, parent, false);
                holder = new ViewHolderOne(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shopping_template_two, parent, false);
                holder = new ViewHolderTwo(view);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_shopping_tempalte_three, parent, false);
                holder = new ViewHolderThree(view);
                break;
        }

        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The data lookup and the view type both come from the same position, so the cast below
        // matches the holder created for that type.
        ShoppingData data = shoppingDatas.get(position);
        switch (getItemViewType(position)) {
            case 1:
                // Requires the root of view_shopping_template_one to be a ShoppingMainTemplateOne,
                // otherwise this cast throws. The same holds for the other two layouts and their
                // templates.
                ShoppingMainTemplateOne vOne = (ShoppingMainTemplateOne) holder.itemView;
                vOne.bindData(data);
                break;
            case 2:
                ShoppingMainTemplateTwo vTwo = (ShoppingMainTemplateTwo) holder.itemView;
                vTwo.bindData(data);
                break;
            case 3:
                ShoppingMainTemplateThree vThree = (ShoppingMainTemplateThree) holder.itemView;
                vThree.bindData(data);
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a section whose style is 2 gets a ViewHolderTwo whose root is the
        // horizontal-list template.
        return shoppingDatas.get(position).getStyle();
    }

    @Override
    public int getItemCount() {
        // A list that was never set yields zero rows instead of failing.
        return shoppingDatas == null ? 0 : shoppingDatas.size();
    }

    /**
     * The holders declare no annotated fields; all binding work is done by the template view held
     * in itemView.
     */
    class ViewHolderOne extends RecyclerView.ViewHolder {
        public ViewHolderOne(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderTwo extends RecyclerView.ViewHolder {

        public ViewHolderTwo(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderThree extends RecyclerView.ViewHolder {

        public ViewHolderThree(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnDetailsClickCallBack callBack;

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The view's tag must be a String, or the cast throws. Without a registered callback the
        // click does nothing beyond the analytics call.
        if (callBack != null)
            callBack.OnClickCallBack((String) view.getTag());
    }

    public interface OnDetailsClickCallBack {
        void OnClickCallBack(String tag);
    }
}
