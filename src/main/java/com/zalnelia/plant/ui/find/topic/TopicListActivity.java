/*
 * Hosts the topic list screen: startActivity packs the given id into the intent extras under
 * CLASSIFY_ID, and EInit hands those extras to a TopicListFragment in contentFrame and wraps it
 * with a TopicListPresenter.
 */
package com.zalnelia.plant.ui.find.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class TopicListActivity extends BaseActivity {

    public static void startActivity(Context context, String id) {
        Intent intent = new Intent(context, TopicListActivity.class);
        Bundle args = new Bundle();
        args.putString(CLASSIFY_ID, id);
        intent.putExtras(args);
        context.startActivity(intent);
    }

    public static final String CLASSIFY_ID = "id";

    @Override public int getLayoutID() {
        return R.layout.find_topic_act;
    }

    @Override public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // An existing fragment, such as one restored by the fragment manager, is reused so a
        // second copy is not added to contentFrame.
        TopicListFragment fragment = (TopicListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = TopicListFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        new TopicListPresenter(fragment);
    }
}
