/*
 * Hosts an ArticleDetailFragment in R.id.contentFrame and passes the launch extras to it
 * unchanged. It attaches an ArticleDetailPresenter on each EInit. The toolbar's right button and
 * the back key are routed into the fragment.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 内容详情：承载 ArticleDetailFragment，启动参数 "id"、"is_encyclopedia" 原样交给 fragment。
 */
public class ArticleDetailActivity extends BaseActivity {
    public static final String KEY_ID = "id";
    public static final String KEY_IS_ENCYCLOPEDIA = "is_encyclopedia";

    private ArticleDetailFragment fragment;

    public static void startingActivity(Context context, String articleId) {
        startingActivity(context, articleId, false);
    }

    /**
     * Both keys are always put in the extras; the two-argument overload passes false for
     * is_encyclopedia.
     */
    public static void startingActivity(Context context, String articleId, boolean isEncyclopedia) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, articleId);
        bundle.putBoolean(KEY_IS_ENCYCLOPEDIA, isEncyclopedia);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Identical to the two-argument startingActivity, with the Activity used as the context.
     */
    public static void startActivity(Activity activity, String articleId) {
        startingActivity(activity, articleId);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // After recreation the fragment manager already holds the fragment, so it is reused
        // instead of being added a second time.
        fragment = (ArticleDetailFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = ArticleDetailFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }
        // A presenter is created on every EInit, whether the fragment was restored or newly added;
        // it is not kept in a field here.
        new ArticleDetailPresenter(fragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarLeftStr(R.string.back);
        setToolbarLine(View.GONE);
        // 右上角：分享 / 举报 / 删除（作者本人）
        setToolbarRight(R.mipmap.ic_more);
        setToolbarRightStr(R.string.icon_more);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The right toolbar button only opens the fragment's share view; nothing happens
                // while fragment is unassigned.
                if (fragment != null) fragment.showShareView();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back key first; when its onBackPressed returns true, the activity
        // stays open.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutID() {
        return R.layout.base_act_rl;
    }
}
