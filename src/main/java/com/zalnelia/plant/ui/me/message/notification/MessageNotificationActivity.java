/*
 * Hosts the notification list screen: it inflates a base layout, places the list fragment in its
 * content frame, attaches a presenter to that fragment, and sets up the toolbar with a back icon,
 * a back label and the screen title.
 */
package com.zalnelia.plant.ui.me.message.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MessageNotificationActivity extends BaseActivity{


    public static Intent getIntent(Context context) {
        return new Intent(context, MessageNotificationActivity.class);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }

    @Override
    public void EInit(Bundle saveInstance) {
        super.EInit(saveInstance);

        // After recreation the fragment manager may already hold the fragment in contentFrame, so
        // that fragment is reused; adding a new one each time would stack duplicates.
        MessageNotificationFragment messageNotificationFragment =
                (MessageNotificationFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (messageNotificationFragment == null) {
            messageNotificationFragment = MessageNotificationFragment.newInstance();
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), messageNotificationFragment, R.id.contentFrame);
        }

        // The presenter registers itself with the fragment
        new MessageNotificationPresenter(messageNotificationFragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.message_notification));
    }
}
