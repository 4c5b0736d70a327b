/*
 * Splits a list of articles into rows for a horizontal waterfall. Each article's first image is
 * scaled to a fixed row height, and images are gathered until their total width passes the screen
 * width. That row is then rescaled so it fills the width exactly. The results are written back
 * into each ImageBean, replacing its original width and height, and the adapter later reads them
 * as layout sizes. Screen size is read once at construction, which requires the context to be an
 * Activity.
 */
package com.zalnelia.plant.widgets.horizontalwaterfall;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class AnalyzeUtil {

    private float screenWidth;

    private float rowHeight;

    public AnalyzeUtil(Context context){
        WindowManager wm = ((Activity)context).getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        // Row height is a quarter of the screen height, using integer division before the float
        // store; for example, 1920 px gives 480.
        rowHeight = metrics.heightPixels/4;
    }


    /**
     * Replaces the contents of the caller's list in place.
     */
    public void analyzeData(List<List<ArticleDetail>> allWaterfall,List<ArticleDetail> imageDetails){
        allWaterfall.clear();
        allWaterfall.addAll(analyzeData(imageDetails));
    }



    public  List<List<ArticleDetail>> analyzeData(List<ArticleDetail>  imageDetails){
        List<List<ArticleDetail>> waterfallData = new ArrayList<>();
        if (imageDetails == null) {
            return waterfallData;//直接返回默认数据结果
        }
        List<ArticleDetail> dataTemp =new ArrayList<>();
        int itemindex=0;
        for (int i=0;i<imageDetails.size();i++){
            ArticleDetail detail=imageDetails.get(i);
            if (detail==null)
                continue;
            // Position counts only articles that have images. An article without images gets the
            // same value that the next article with images will get.
            detail.setPosition(itemindex);
            if (detail.getImages().size()>0){
                itemindex+=1;
                ImageBean imageBean= detail.getImages().get(0);
                // tempWidth is the image's width at row height; for example, an 800x600 image at
                // row height 480 gives 640.
                imageBean.setTempWidth((int) (rowHeight*imageBean.getWidth()/imageBean.getHeight()));
                int tempWidth = 0;
                for (int j = 0; j < dataTemp.size(); j++) {
                    tempWidth += dataTemp.get(j).getImages().get(0).getTempWidth();
                }
                tempWidth =  (int)(tempWidth + imageBean.getTempWidth());
                //宽度>屏幕宽度 ，缩放
                if (tempWidth > screenWidth){
                    dataTemp.add(detail);
                    float tp= screenWidth/tempWidth;
                    int height=  (int)(rowHeight*tp);
                    int itemWidthSum = 0;
                    for (int k = 0; k < dataTemp.size(); k++) {
                        ImageBean im = dataTemp.get(k).getImages().get(0);
                        int imgTemWidth= width(height, im);
                        im.setWidth(imgTemWidth);
                        im.setHeight(height);
                        // The last image absorbs the rounding loss by taking whatever width the
                        // earlier images left.
                        if (k == dataTemp.size()-1)
                            im.setWidth((int) (screenWidth - itemWidthSum ));
                        itemWidthSum += imgTemWidth;

                    }
                    // A copy is stored because dataTemp is cleared and reused for the next row.
                    List<ArticleDetail> temp=new ArrayList<>();
                    temp.addAll(dataTemp);
                    waterfallData.add(temp);
                    dataTemp.clear();
                }else{
                    dataTemp.add(detail);
                    //直接缩放到制定高度，
                    if (i == imageDetails.size()-1 || noImagedAfter(imageDetails, i)) {
                        for (int k = 0; k < dataTemp.size(); k++) {
                            ImageBean im = dataTemp.get(k).getImages().get(0);
                            int imgTemWidth = width((int) rowHeight, im);
                            im.setWidth(imgTemWidth);
                            im.setHeight((int) rowHeight);
                        }
                        waterfallData.add(dataTemp);
                    }
                }
            }
        }
        return waterfallData;
    }

    private boolean noImagedAfter(List<ArticleDetail> details, int index) {
        for (int n = index + 1; n < details.size(); n++) {
            ArticleDetail d = details.get(n);
            if (d != null && d.getImages().size() > 0)
                return false;
        }
        return true;
    }

    /**
     * Scales to the given height while keeping the aspect ratio, truncating toward zero.
     */
    private int width(float height, ImageBean im) {

        return (int)(height*im.getWidth()/ im.getHeight());

    }
}
