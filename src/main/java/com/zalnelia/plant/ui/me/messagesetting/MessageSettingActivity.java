/*
 * Hosts the message-notification settings screen. The activity reuses the shared base layout,
 * places one settings fragment in its content frame, and sets the toolbar's back button and title.
 */
package com.zalnelia.plant.ui.me.messagesetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class MessageSettingActivity extends BaseActivity {
  public void EInit(Bundle savedInstanceState) {
    super.EInit(savedInstanceState);
    MessageSettingFragment fragment = (MessageSettingFragment) getSupportFragmentManager()
        .findFragmentById(R.id.contentFrame);
    // A fragment already in the frame, such as one restored after the activity is recreated, is
    // kept, so a new one is added only on first creation.
    if (fragment == null) {
      fragment = MessageSettingFragment.newInstance();
      ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
    }

    setToolbarLeft(R.mipmap.ic_back);
    setToolbarLeftStr(R.string.back);
    setToolbarIntermediateStr(getString(R.string.me_message_setting));
  }

  @Override public int getLayoutID() {
    return R.layout.base_act;
  }

  public static Intent getIntent(Context context) {
    Intent intent = new Intent(context, MessageSettingActivity.class);
    return intent;
  }
}
