/*
 * Keeps a RecyclerView adapter's item list and offers ways to replace, edit or append to it, each
 * followed by a change notification so the list redraws; subclasses supply the view holders.
 */
package com.zalnelia.plant.base;

import android.support.v7.widget.RecyclerView;

import com.zalnelia.plant.base.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的RecyclerView.Adapter的基类
 */

public abstract class BaseRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Null until updateItems, addItem or addItems sets it, so getItem and updateItem need one of
     * those called first.
     */
    private List<T> items;

    public List<T> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return ListUtil.sizeOf(items);
    }

    public T getItem(int pos) {
        return items.get(pos);
    }

    public void updateItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void updateItem(T model, int position) {
        items.set(position, model);
        notifyItemChanged(position);
    }

    public void updateItemAndAll(T model, int position) {
        items.set(position, model);
        notifyDataSetChanged();
    }

    public void addItems(List<T> items) {
        if (items == null) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        // This is reached only after the list is created, so an empty argument still leaves items
        // non-null.
        if (items.size() == 0) return;

        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(T data) {
        if (data == null) return;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }

        this.items.add(data);
        notifyDataSetChanged();
    }
}
