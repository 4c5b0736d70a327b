/*
 * Lets the user turn four message notifications on or off with switches. Each switch starts from a
 * flag on the user object held by the app: 1 means on, and any other value means off. Every change
 * writes the flag back, saves that user and sends the new value to the server, keyed by the
 * switch's tag. The master switch also pushes its state to the other three switches, which stay
 * enabled only while it is on.
 */
package com.zalnelia.plant.ui.me.messagesetting;

import android.os.Bundle;

import butterknife.BindView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.BaseFragment;
import com.rey.material.widget.Switch;

public class MessageSettingFragment extends BaseFragment {

  @BindView(R.id.new_message) Switch newMessage;
  @BindView(R.id.attention) Switch attention;
  @BindView(R.id.comment) Switch comment;
  @BindView(R.id.liked) Switch liked;

  /**
   * One listener instance serves all four switches and tells them apart by view id.
   */
  private MyCheckChangeListener listener;

  @Override public void EInit(Bundle savedInstanceState) {
    super.EInit(savedInstanceState);

    initSwitches();
  }

  /**
   * Listeners are attached after the initial setChecked calls, so loading the stored state sends
   * nothing to the server.
   */
  private void initSwitches() {
    newMessage.setChecked(App.getInstance().getUser_2().getMain() == 1);

    attention.setChecked(App.getInstance().getUser_2().getFollow() == 1);

    comment.setChecked(App.getInstance().getUser_2().getComment() == 1);

    liked.setChecked(App.getInstance().getUser_2().getLike() == 1);

    listener = new MyCheckChangeListener();
    newMessage.setOnCheckedChangeListener(listener);
    attention.setOnCheckedChangeListener(listener);
    comment.setOnCheckedChangeListener(listener);
    liked.setOnCheckedChangeListener(listener);
  }

  public static MessageSettingFragment newInstance() {
    return new MessageSettingFragment();
  }

  /**
   * Writes the new flag to the saved user first, then sends it to the server keyed by the view's
   * tag, so each switch's tag must carry the server-side key.
   */
  class MyCheckChangeListener implements Switch.OnCheckedChangeListener {
    @Override public void onCheckedChanged(Switch view, boolean isChecked) {
      switch (view.getId()) {
        case R.id.new_message:
          App.getInstance().getUser_2().setMain(isChecked ? 1 : 0);
          break;
        case R.id.attention:
          App.getInstance().getUser_2().setFollow(isChecked ? 1 : 0);
          break;
        case R.id.comment:
          App.getInstance().getUser_2().setComment(isChecked ? 1 : 0);
          break;
        case R.id.liked:
          App.getInstance().getUser_2().setLike(isChecked ? 1 : 0);
          break;
      }
      App.getInstance().saveUser(App.getInstance().getUser_2());

      String tag = String.valueOf(view.getTag());

      // The request is sent before the master switch cascades. The setChecked calls below can
      // re-enter this listener for the other three switches, which then save and send their own
      // flags too.
      updateMessageSwitch(tag, isChecked ? 1 : 0);
      if (view.getId() == R.id.new_message) {
        attention.setChecked(isChecked);
        comment.setChecked(isChecked);
        liked.setChecked(isChecked);

        // Turning the master switch off both clears and disables the others, so none of them can
        // be turned on alone until the master is on again.
        attention.setEnabled(isChecked);
        comment.setEnabled(isChecked);
        liked.setEnabled(isChecked);
      }
    }
  }

  private void updateMessageSwitch(String tag, int isChecked) {

    // The result is not used here. Each callback only defers to the adapter's default handling,
    // and the saved flag, written before the call, is not touched afterwards.
    ApiHelper.wrap(Api.getInstance().getMeService().setMessageSwitch(tag, isChecked),
        new ApiListenerAdapter<ResetfulStatus>() {

          @Override public void onCompleted() {
            super.onCompleted();
          }

          @Override public void onError(ApiException e) {
            super.onError(e);
          }

          @Override public void onNext(Result<ResetfulStatus> result) {
            super.onNext(result);
          }
        });
  }

  @Override public int getLayoutID() {
    return R.layout.me_message_setting_frag;
  }

  @Override public boolean onBackPressed() {
    return false;
  }
}
