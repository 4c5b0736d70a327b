/*
 * Hosts the tag-list fragment in the content frame, reusing one already restored there or else
 * creating one from the intent's extras. It then attaches a presenter and sets up the toolbar. The
 * two intent builders differ only in the publish flag that the fragment reads.
 */
package com.zalnelia.plant.ui.find.tags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 发现 ：话题列表
 *
 */
public class FindTagsActivity extends BaseActivity {
    public static final String PUBLISH_TAG = "publish_tag";
    public static final String IS_PUBLISH = "is_publish";
    public static final int REQUEST_CODE = 0;

    public static Intent getPageIntent(Context context) {
        Intent intent = new Intent(context,FindTagsActivity.class);
        return intent;
    }
    //发布选择话题
    public static Intent getPageIntentFromPub(Context context){
        Intent intent = new Intent(context,FindTagsActivity.class);
        // The fragment reads this flag to switch tag clicks from opening a tag page to returning
        // the tag as a result.
        intent.putExtra(IS_PUBLISH,true);
        return intent;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        FindTagsFragment frag = (FindTagsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.contentFrame);
        if (frag == null) {
            frag = FindTagsFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(), frag, R.id.contentFrame);
        }
        // The presenter's constructor registers itself on the fragment through setPresenter.
        new FindTagsPresenter(frag);//创建Presenter

        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarIntermediateStr(getString(R.string.find_tag_list));

    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
