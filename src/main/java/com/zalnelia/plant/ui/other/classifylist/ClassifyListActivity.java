/*
 * Opens the article list for one category. A static starter puts the category ID into the intent
 * extras. On init, the screen hosts a ClassifyListFragment built from those extras in
 * R.id.contentFrame and attaches a new ClassifyListPresenter to it. The toolbar starts
 * transparent, with no divider line and a back button.
 */
package com.zalnelia.plant.ui.other.classifylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class ClassifyListActivity extends BaseActivity {
    public static final String CLASSIFY_ID = "id" ;

    /**
     * Puts the ID under CLASSIFY_ID in the extras. EInit hands those same extras to the fragment
     * as its arguments, and the fragment reads the ID back from there.
     */
    public static void startActivity(Activity activity, String classifyId) {
        Intent intent = new Intent(activity, ClassifyListActivity.class);
        Bundle args = new Bundle();
        args.putString(ClassifyListActivity.CLASSIFY_ID, classifyId);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After a configuration change the fragment manager has already restored the fragment. So
        // it is looked up first and only created and added when absent, which avoids stacking a
        // second copy. A presenter is built on every pass, whether or not the fragment was reused,
        // and its constructor attaches itself through setPresenter.
        ClassifyListFragment classifyListFragment =
                (ClassifyListFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (classifyListFragment == null) {
            // Create the fragment
            classifyListFragment = ClassifyListFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    classifyListFragment, R.id.contentFrame);
        }

        // Create the presenter
        new ClassifyListPresenter(classifyListFragment);
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act_rl;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarLine(View.GONE);
        // The transparent background lets the fragment's header show through. The fragment later
        // tints it as the app bar collapses.
        setToolbarBackgroundResource(R.color.transparent);
    }
}
