/*
 * Shows a web page. startActivity puts the url and title into intent extras. EInit passes the url
 * to a new HtmlFragment only when contentFrame is empty, and initActionBar shows the title with a
 * back icon.
 */
package com.zalnelia.plant.ui.other.html;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;

/**
 * 网页：标题栏显示 title，内容为 url 的页面
 */
public class HtmlActivity extends BaseActivity {

    /**
     * Also used by HtmlFragment as the key for the url in its arguments.
     */
    public static final String KEY_URL = "key.url";
    public static final String KEY_TITLE = "key.title";

    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, HtmlActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        HtmlFragment htmlFragment = (HtmlFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (htmlFragment == null) {
            // The url is copied into the fragment's arguments, so a restored fragment still has it
            // without reading the intent again.
            htmlFragment = HtmlFragment.newInstance(getIntent().getStringExtra(KEY_URL));
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), htmlFragment, R.id.contentFrame);
        }
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        // If the intent has no title extra, getStringExtra returns null.
        setToolbarIntermediateStr(getIntent().getStringExtra(KEY_TITLE));
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act;
    }
}
