/*
 * Declares two click callbacks, one for a list position and one for a tapped list of images.
 */
package com.zalnelia.plant.base.imp;

import android.view.View;

import com.zalnelia.plant.data.ImageBean;

import java.util.ArrayList;

public interface MItemClickListener {
    void onItemClick(View view, int position);
    void onPicClick(View view, ArrayList<ImageBean> images);
}
