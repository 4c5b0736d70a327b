/*
 * Renders each row built by AnalyzeUtil as one RecyclerView item. The item is a layout whose
 * height is the row height, filled with one image view per article, sized to the width and height
 * already stored in that article's first ImageBean. Taps on an image are reported to an optional
 * ItemListener along with the article the view was tagged with.
 */
package com.zalnelia.plant.widgets.horizontalwaterfall;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

public class HorizontalWaterfallAdapter extends BaseRecyclerAdapter<List<ArticleDetail>, MyViewHolder> implements View.OnClickListener{

    private Context context;

    private ItemListener itemListener;

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public HorizontalWaterfallAdapter(Context context){
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_find_album, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Holders are recycled, so image views from an earlier bind are removed before new ones
        // are added.
        holder.n.removeAllViews();
        List<ArticleDetail> allData=getItem(position);

        if (allData==null)
            return;
        int dataSum=allData.size();
        //行高度
        FrameLayout.LayoutParams layoutParams = new  FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, allData.get(0).getImages().get(0).getHeight());
        // All images in a row share one height, so the first article's stored height sets the row
        // height. This requires a non-empty row whose first article has an image.
        holder.n.setLayoutParams(layoutParams);

        for(int i=0;i<dataSum;i++){

            ArticleDetail artDetail=allData.get(i);
            addItemView(holder.n, artDetail,dataSum);

        }

    }
    private void addItemView(LinearLayout lay,  ArticleDetail artDetail, int size) {

        ImageBean imageBean=   artDetail.getImages().get(0);
        int width = imageBean.getWidth();
        int height = imageBean.getHeight();
        RecyclerView.LayoutParams vl=new RecyclerView.LayoutParams(width,height);

        BqImageView imageView=new BqImageView(context);
        // Rows with more than two images use the BqImage.a size pair instead of BqImage.b, both
        // for the resize hint and for the thumbnail URL.
        int suggestWidth= BqImage.b.a;
        int suggestHeight=BqImage.b.b;

        if (size>2){
             suggestWidth= BqImage.a.a;
            suggestHeight=BqImage.a.b;
        }

        imageView.suggestResize(suggestWidth,suggestHeight);
        imageView.setPadding(5,5,5,5);

        String strImagUrl = Utils.resetUrlMaxWH(imageBean.getThumbnail(), suggestWidth, suggestHeight);
        imageView.load(strImagUrl);
        // The article is stored as the tag so onClick can hand it to the listener.
        imageView.setTag(artDetail);
        imageView.setOnClickListener(this);
        lay.addView(imageView,vl);


    }
    @Override
    @Instrumented
    public void onClick(View view) {
        // The click goes to VdsAgent first, and the listener is called only when one is set.
        VdsAgent.onClick(this, view);
        if (itemListener != null) {
            ArticleDetail articleDetail = (ArticleDetail)view.getTag();
            itemListener.clickItem(view,articleDetail);
        }
    }


    public interface ItemListener {
        void clickItem(View view, ArticleDetail articleDetail);
    }


}
