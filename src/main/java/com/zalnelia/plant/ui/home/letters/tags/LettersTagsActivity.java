/*
 * Hosts the tag letters screen inside the base layout's contentFrame. startActivity passes a
 * classify id as an intent extra. EInit reuses or creates the list fragment with those extras as
 * its arguments, then builds the presenter that wires itself to the fragment.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class LettersTagsActivity extends BaseActivity {

    /**
     * Extra key under which the classify id travels from startActivity to the fragment's
     * arguments.
     */
    public static final String CLASSIFY_ID = "classify.id";

    public static void startActivity(Activity activity, String classifyId) {
        Intent intent = new Intent(activity, LettersTagsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(CLASSIFY_ID, classifyId);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // A fragment already in contentFrame, for example after recreation, is reused so a second
        // copy is not added.
        LettersTagsFragment lettersFragment = (LettersTagsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (lettersFragment == null) {
            // Create the fragment
            lettersFragment = LettersTagsFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), lettersFragment, R.id.contentFrame);
        }
        // The presenter is not kept here. Its constructor hands itself to the fragment through
        // setPresenter, and a new one is built on every EInit.
        new LettersTagsPresenter(lettersFragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarLine(View.GONE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act_rl;
    }
}
