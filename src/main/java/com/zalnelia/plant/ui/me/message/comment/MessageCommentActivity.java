/*
 * Hosts the comment message list. It reuses the fragment already in contentFrame when the fragment
 * manager has one, as after recreation, and otherwise adds a new one. It then attaches a presenter
 * to that fragment and sets up the toolbar with a back button and title.
 */
package com.zalnelia.plant.ui.me.message.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 评论
 */

public class MessageCommentActivity extends BaseActivity {

    /**
     * The intent carries no extras; this screen needs none.
     */
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MessageCommentActivity.class);
        return intent;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        MessageCommentFragment movieListFragment = (MessageCommentFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        // The fragment is null only the first time; after a restore the existing fragment is kept
        // instead of adding a duplicate.
        if (movieListFragment == null) {
            // Create the fragment
            movieListFragment = MessageCommentFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    movieListFragment, R.id.contentFrame);
        }

        // Not kept in a field; a new presenter is made on every EInit so a restored fragment also
        // gets one.
        new MessageCommentPresenter(movieListFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.message_comment));

    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
