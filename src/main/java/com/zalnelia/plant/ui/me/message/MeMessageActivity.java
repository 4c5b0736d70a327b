/*
 * Hosts the message list screen: it reuses or attaches the list fragment in the content frame,
 * wires a presenter to that fragment, and sets the toolbar's back icon, back text and title.
 */
package com.zalnelia.plant.ui.me.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MeMessageActivity extends BaseActivity {

    
    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, MeMessageActivity.class);

        return intent;
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After the activity is recreated, the fragment manager has already restored the fragment,
        // so looking it up first avoids stacking a second copy in the same frame.
        MeMessageFragment meMessageFragment = (MeMessageFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (meMessageFragment == null) {
            meMessageFragment = MeMessageFragment.newInstance();
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    meMessageFragment, R.id.contentFrame);
        }
        // Create the presenter
        new MeMessagePresenter(meMessageFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.me_message));
    }
}
