/*
 * Hosts the reply screen. It finds or creates a MessageReplyFragment in the content frame, hands
 * it the launch extras, attaches a MessageReplyPresenter, and sets up a toolbar whose right button
 * sends the reply through fragment.complete(). Callers build the launch intent with getIntent,
 * which both stores the item statically and puts it in the "item" extra the fragment reads.
 */
package com.zalnelia.plant.ui.me.message.comment.reply;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MessageReplyActivity extends BaseActivity {


    /**
     * Static, so it holds the last item passed to getIntent; the title reads it from here and
     * falls back to the intent extras when it is unset.
     */
    private static MeMessageItem messageItem;
    private MessageReplyFragment fragment;

    /**
     * The fragment later reads this same "item" extra back with getParcelable.
     */
    public static Intent getIntent(Context context, MeMessageItem item){
        messageItem = item;
        return new Intent(context, MessageReplyActivity.class).putExtra("item",messageItem);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // The fragment is looked up first so that an instance already in the container, such as
        // one restored by the fragment manager, is reused instead of being added twice.
        fragment = (MessageReplyFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        if (fragment == null) {
            fragment = MessageReplyFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A new presenter is built on every EInit, even when the fragment was reused. Its
        // constructor calls setPresenter, so the fragment points at the newest one.
        new MessageReplyPresenter(fragment);

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        // Reads the "item" extra when messageItem is unset, as after the process was recreated.
        if (messageItem == null) {
            messageItem = (MeMessageItem) getIntent().getExtras().get("item");
        }
        // The title is the literal prefix followed by the sender's nickname, so messageItem and
        // its sender must both be non-null here.
        setToolbarIntermediateStr("回复"+messageItem.getSender().getNickname());
        setToolbarRightStr(R.string.send);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Sending is left to the fragment, which checks the text before it calls the
                // presenter.
                fragment.complete();
            }
        });
    }



    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
