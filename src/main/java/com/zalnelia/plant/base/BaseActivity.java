/*
 * Base screen that every page extends. onCreate registers the screen with App, then either hands
 * off to onLogin and closes, or builds the page: layout, swipe-back, ButterKnife binding, title
 * bar lookup, then the EInit hook. The title bar setters all work on views found by initActionBar
 * and do nothing when a view is absent. A single progress dialog is reused by dialogShow and
 * dismissed on destroy. Listeners added with addOnActivityLifeCycleChangeListener are told once in
 * onDestroy and then dropped, before the screen leaves App's list.
 */
package com.zalnelia.plant.base;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.imid.swipebacklayout.lib.SwipeBackLayout;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;

import java.util.ArrayList;

/**
 * 所有页面的基类：布局 getLayoutID()，ButterKnife 绑定，标题栏 initActionBar()，再 EInit()。
 * isNeedLogin() 为 true 时先 onLogin() 并关闭本页。
 */
public abstract class BaseActivity extends FragmentActivity {
    /** 状态栏颜色（ARGB） */
    public static final String STATUSBAR_COLOS = "STATUSBAR_COLOS";

    /**
     * Stays null when the login branch closes the page early, which is why setSwipeBackEnable
     * checks it.
     */
    protected SwipeBackLayout mSwipeBackLayout;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private final ArrayList<SimpleOnActivityLifeCycleChangedListener> lifeCycleListeners = new ArrayList<>();

    private View toolbar;
    private TextView toolbarLeftBtn;
    private TextView toolbarIntermediateTv;
    private TextView toolbarRightBtn;
    private ImageView ivRight;
    private View toolbarRight;
    private View toolbarLine;

    public abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the login check, so the matching removeActivity in onDestroy also runs
        // for a page that closes itself at once.
        App.getInstance().addActivity(this);
        App.getInstance().setCurrentActivity(this);

        // Returning here skips setContentView, binding and EInit, so unbinder stays null and the
        // title bar fields stay unset; onDestroy and the setters allow for that.
        if (isNeedLogin()) {
            onLogin();
            finish();
            return;
        }

        // setStatusBarColor exists only from API 21, so older devices ignore the extra.
        if (getIntent().hasExtra(STATUSBAR_COLOS) && Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(getIntent().getIntExtra(STATUSBAR_COLOS, 0));
        }

        setContentView(getLayoutID());
        // Attached after setContentView, so the swipe layout wraps the content that is already in
        // the window.
        mSwipeBackLayout = new SwipeBackLayout(this);
        mSwipeBackLayout.attachToActivity(this);

        // Binding must follow setContentView, or the annotated views would not be found.
        unbinder = ButterKnife.bind(this);
        initActionBar();
        EInit(savedInstanceState);
    }

    public void EInit(Bundle savedInstanceState) {
    }

    /**
     * 找到布局里的标题栏；没有标题栏的布局下各 setToolbar* 不起作用
     */
    public void initActionBar() {
        // findViewById returns null for ids missing from the layout, which is why each setter
        // checks its view first.
        toolbar = findViewById(R.id.toolbar);
        toolbarLeftBtn = (TextView) findViewById(R.id.toolbar_left_btn);
        toolbarIntermediateTv = (TextView) findViewById(R.id.toolbar_intermediate_tv);
        toolbarRightBtn = (TextView) findViewById(R.id.toolbar_right_btn);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        toolbarRight = findViewById(R.id.toolbar_right);
        toolbarLine = findViewById(R.id.toolbar_line);

        if (toolbarLeftBtn != null) {
            toolbarLeftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By default the left button acts as back; setToolbarLeftOnClick replaces this
                    // listener.
                    onBackPressed();
                }
            });
        }
    }

    public boolean isNeedLogin() {
        return false;
    }

    public void onLogin() {
    }

    public void setSwipeBackEnable(boolean enable) {
        if (mSwipeBackLayout != null) mSwipeBackLayout.setEnableGesture(enable);
    }

    public View getToolbar() {
        return toolbar;
    }

    public void setToolbarLeft(int drawableRes) {
        if (toolbarLeftBtn != null)
            toolbarLeftBtn.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setToolbarLeftStr(int strRes) {
        if (toolbarLeftBtn != null) toolbarLeftBtn.setText(strRes);
    }

    public void setToolbarLeftColor(int colorRes) {
        if (toolbarLeftBtn != null) toolbarLeftBtn.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setToolbarLeftOnClick(View.OnClickListener listener) {
        if (toolbarLeftBtn != null) toolbarLeftBtn.setOnClickListener(listener);
    }

    public void setToolbarIntermediateStr(String str) {
        if (toolbarIntermediateTv != null) toolbarIntermediateTv.setText(str);
    }

    public void setToolbarIntermediateStr(int strRes) {
        if (toolbarIntermediateTv != null) toolbarIntermediateTv.setText(strRes);
    }

    public void setToolbarIntermediateColor(int colorRes) {
        if (toolbarIntermediateTv != null)
            toolbarIntermediateTv.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setToolbarRight(int drawableRes) {
        if (ivRight != null) {
            ivRight.setImageResource(drawableRes);
            // The right icon is made visible as soon as it gets an image, so the layout can start
            // with it hidden.
            ivRight.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarRightStr(int strRes) {
        if (toolbarRightBtn != null) {
            toolbarRightBtn.setText(strRes);
            toolbarRightBtn.setVisibility(View.VISIBLE);
        }
    }

    public void setToolbarRightColor(int colorRes) {
        if (toolbarRightBtn != null) toolbarRightBtn.setTextColor(ContextCompat.getColor(this, colorRes));
    }

    public void setToolbarRightOnClick(View.OnClickListener listener) {
        if (toolbarRightBtn != null) toolbarRightBtn.setOnClickListener(listener);
        // The text button and the icon share one listener, so whichever a page shows reacts the
        // same way.
        if (ivRight != null) ivRight.setOnClickListener(listener);
    }

    public void setToolbarRightVisbility(int visibility) {
        if (toolbarRight != null) toolbarRight.setVisibility(visibility);
    }

    public void setToolbarLine(int visibility) {
        if (toolbarLine != null) toolbarLine.setVisibility(visibility);
    }

    public void setToolbarBackgroundResource(int colorRes) {
        if (toolbar != null) toolbar.setBackgroundResource(colorRes);
    }

    public void setToolbarBackgroundColor(int color) {
        if (toolbar != null) toolbar.setBackgroundColor(color);
    }

    public void showToast(int strRes) {
        Toast.makeText(this, strRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void dialogShow() {
        dialogShow(null);
    }

    public void dialogShow(int strRes) {
        dialogShow(getString(strRes));
    }

    private void dialogShow(String message) {
        // Showing a dialog on a finishing or destroyed screen is skipped.
        if (isFinished()) return;
        // Created once and kept; later calls only change the message, and a dialog already on
        // screen is not shown twice.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    public void dialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    public boolean isFinished() {
        return isFinishing() || isDestroyed();
    }

    public void addOnActivityLifeCycleChangeListener(SimpleOnActivityLifeCycleChangedListener listener) {
        lifeCycleListeners.add(listener);
    }

    public void removeOnActivityLifeCycleChangeListener(SimpleOnActivityLifeCycleChangedListener listener) {
        lifeCycleListeners.remove(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming screens reclaim the current-activity slot after another screen on top has
        // closed.
        App.getInstance().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Iterates a copy, so a listener may remove itself while it is being called.
        for (SimpleOnActivityLifeCycleChangedListener listener : new ArrayList<>(lifeCycleListeners)) {
            listener.onActivityDestroy();
        }
        lifeCycleListeners.clear();
        // Dismissed while the window still exists, so no dialog outlives the screen.
        dialogDismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Removed last, after listeners and views are released; this also clears App's current
        // activity if it still points here.
        App.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 页面生命周期回调，按需覆盖
     */
    public static class SimpleOnActivityLifeCycleChangedListener {
        public void onActivityDestroy() {
        }
    }
}
