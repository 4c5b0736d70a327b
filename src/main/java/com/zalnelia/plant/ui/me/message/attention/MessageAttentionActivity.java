/*
 * Shows the followship message screen: it reuses or creates the list fragment in the content
 * frame, attaches a presenter to it, and sets the toolbar's back button and title.
 */
package com.zalnelia.plant.ui.me.message.attention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MessageAttentionActivity extends BaseActivity {

    public static Intent getIntent(Context context) {
        return new Intent(context, MessageAttentionActivity.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // Looking the fragment up first means that, when the fragment manager has already restored
        // one after recreation, that one is reused instead of adding a second copy.
        MessageAttentionFragment fragment = (MessageAttentionFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            fragment = MessageAttentionFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // The presenter's constructor calls setPresenter on the fragment, so this object needs no
        // field to stay wired.
        new MessageAttentionPresenter(fragment);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.message_attention));
    }
}
