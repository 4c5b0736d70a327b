/*
 * Shows the message centre. It puts a MessageCategoryFragment in the content frame, reusing one
 * left by recreation, and hands it to a new presenter. Then it sets the back button and the title.
 */
package com.zalnelia.plant.ui.me.message.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 消息中心
 */

public class MessageCategoryActivity extends BaseActivity {

    /**
     * A plain explicit intent; the caller starts it.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MessageCategoryActivity.class);
        return intent;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        MessageCategoryFragment movieListFragment = (MessageCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // After recreation the fragment manager still holds the fragment, so a second one is not
        // added.
        if (movieListFragment == null) {
            // Create the fragment
            movieListFragment = MessageCategoryFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    movieListFragment, R.id.contentFrame);
        }

        // A presenter is created on each EInit, so a recreated activity gives the reused fragment
        // a new one.
        new MessageCategoryPresenter(movieListFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.message_center));

    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
