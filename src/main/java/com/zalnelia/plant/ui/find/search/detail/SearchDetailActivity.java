/*
 * Hosts the search-detail screen. Callers open it through startActivity with a result type and an
 * initial keyword. On init it places a SearchDetailFragment in the content frame and creates the
 * presenter that wires itself to that fragment.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

public class SearchDetailActivity extends BaseActivity {
    public static final String SEARCH_KEY = "search.key";
    public static final String TYPE = "type";

    /**
     * The extras bundle is handed unchanged to the fragment as its arguments, so the fragment
     * reads TYPE and SEARCH_KEY under these same keys.
     */
    public static void startActivity(Activity activity, String type, String searchKey) {
        Intent intent = new Intent(activity, SearchDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putString(SEARCH_KEY, searchKey);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After a recreation the fragment manager may already hold the fragment, and reusing it
        // avoids stacking a second copy in the same frame.
        SearchDetailFragment fragment = (SearchDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = SearchDetailFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                    fragment, R.id.contentFrame);
        }

        // A fresh presenter is made on every init, including for a reused fragment; its
        // constructor calls setPresenter, so keeping the object is not needed for the link.
        new SearchDetailPresenter(fragment);
    }


    @Override
    public int getLayoutID() {
        return R.layout.find_searchdetail_act;
    }
}
