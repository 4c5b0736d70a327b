/*
 * Implements both click callbacks with empty bodies, so a subclass can override just the one it
 * needs and ignore the other.
 */
package com.zalnelia.plant.base.imp;

import android.view.View;

import com.zalnelia.plant.data.ImageBean;

import java.util.ArrayList;

public class MItemClickListenerAdapter implements MItemClickListener{
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onPicClick(View view, ArrayList<ImageBean> images) {

    }
}
