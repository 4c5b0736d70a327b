/*
 * Shows one shopping section as a title, a subtitle and a list of items that scrolls sideways.
 * init inflates the layout and binds the three fields. bindData sets the texts and then passes the
 * items to a new ShoppingMainTemplateTwoAdapter on every call, so no item state is shared between
 * binds.
 */
package com.zalnelia.plant.ui.shoppingmall.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ShoppingItem;
import com.zalnelia.plant.data.shopping.ShoppingData;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class ShoppingMainTemplateTwo extends LinearLayout {
    private Context context;

    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.tv_title_sub)
    TextView tvTitleSub;
    @BindView(R.id.v_list)
    RecyclerView vList;
    private ShoppingMainTemplateTwoAdapter adapter;

    public ShoppingMainTemplateTwo(Context context) {
        super(context);
        init(context);
    }

    public ShoppingMainTemplateTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShoppingMainTemplateTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(this.context, R.layout.shopping_mall_main_template_two, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this, this);
    }

    public void bindData(ShoppingData data) {
        tvTitleMain.setText(data.getTitle());
        tvTitleSub.setText(data.getSubTitle());
        bindItems(data.getItems());
    }

    private void bindItems(List<ShoppingItem> items) {
        // A fresh adapter on each bind replaces the list from an earlier bind instead of adding to
        // it.
        adapter = new ShoppingMainTemplateTwoAdapter();
        adapter.addItems(items);
        LinearLayoutManager layoutMan = new LinearLayoutManager(getContext());
        // Horizontal, so the items of one section scroll sideways inside the outer vertical list.
        layoutMan.setOrientation(LinearLayoutManager.HORIZONTAL);
        vList.setLayoutManager(layoutMan);
        // Tells RecyclerView that item changes never alter its own size, so it can skip relayout
        // of itself when items update.
        vList.setHasFixedSize(true);
        vList.setFocusable(false);
        // Inserted items slide in from the left.
        vList.setItemAnimator(new SlideInLeftAnimator());
        vList.setAdapter(adapter);
    }
}
