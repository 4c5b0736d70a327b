/*
 * Switches between child fragments in a content frame from a tab bar, hiding and showing them
 * instead of replacing them, so each keeps its state. EInit calls presenter.start(), which fills
 * models and fragments through initModels and initScreen, before setupTabBar and showTab read
 * them, so the presenter must be set first. Event-bus events choose a tab; while the fragment is
 * paused the choice waits in pendingTab until onResume. The add button picks a photo, with a login
 * first when no user is present, and onActivityResult sends the picks on to the filter or publish
 * screens.
 */
package com.zalnelia.plant.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bin.tabbarview.EOnItemClickAdapter;
import com.bin.tabbarview.Model;
import com.bin.tabbarview.TabBarView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.ELoginOnCallBack;
import com.zalnelia.plant.base.manager.ImagePickerManager;
import com.zalnelia.plant.base.manager.share.ShareContent;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.data.eventbus.ExitAccountEvent;
import com.zalnelia.plant.data.eventbus.OrderEndEvent;
import com.zalnelia.plant.data.eventbus.ShareContentEvent;
import com.zalnelia.plant.data.takephoto.publish.PublishFinishEvent;
import com.zalnelia.plant.ui.login.LoginActivity;
import com.zalnelia.plant.ui.takephoto.filter.FilterActivity;
import com.zalnelia.plant.ui.takephoto.publish.PublishActivity;
import com.facebook.common.internal.Preconditions;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements MainContract.View {

    /**
     * Tab indexes into both fragments and models; 3 is the fourth entry the presenter supplies.
     */
    private static final int HOME_TAG = 0;
    private static final int ME_TAG = 3;

    @BindView(R.id.view_content) FrameLayout viewContent;
    @BindView(R.id.view_tabbar) TabBarView viewPagerTab;

    private MainContract.Presenter presenter;

    private List<Model> models;

    private List<BaseFragment> fragments;

    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide and adds its
     * fragment.
     */
    private int currentTab = -1;

    private boolean resumed = false;
    /**
     * Tab to show on the next onResume; -1 means none. A later event overwrites an earlier one.
     */
    private int pendingTab = -1;
    private boolean tabClicked;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.main_frag;
    }

    @Override
    public void setPresenter(MainContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public boolean onBackPressed() {
        // Passes the back press to the child at the tab bar's current selection; it returns false
        // before the fragments have been supplied.
        return fragments != null && fragments.get(viewPagerTab.getSelection()).onBackPressed();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // Must come before setupTabBar and showTab, because start is what fills models and
        // fragments.
        presenter.start();

        setupTabBar();

        showTab(HOME_TAG);
    }

    @Override
    public void initScreen(List<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public void initModels(List<Model> models) {
        this.models = models;
    }

    private void setupTabBar() {
        viewPagerTab.initItem(models);
        viewPagerTab.setmModelNum(5);
        viewPagerTab.setOnItemClickListener(new EOnItemClickAdapter() {
            @Override
            public void onClick(View v, Model model, int position) {
                selectTab(position);
            }

            @Override
            public void onDoubleClick(View v, Model model, int position, MotionEvent motionEvent) {
                // Only an accepted selection scrolls the tab's child back to the top, so a refused
                // Me tab gets no call.
                boolean selected = selectTab(position);

                if (selected && fragments != null) {
                    fragments.get(position).onBackToTop();
                }
            }
        });
    }

    private boolean selectTab(int position) {
        // Selecting the Me tab while logged out puts the bar's highlight back on the current tab,
        // opens login and reports false, so no switch happens.
        if (ME_TAG == position && isLoggedOut()) {
            viewPagerTab.setSelection(currentTab);
            openLogin();
            return false;
        }

        tabClicked = true;
        showTab(position);

        return true;
    }

    private boolean isLoggedOut() {
        // A null result from getUser_2 counts as logged out.
        return App.getInstance().getUser_2() == null;
    }

    private void openLogin() {
        LoginActivity.startActivity(getActivity());
    }

    @Override
    @OnClick(R.id.add_bt)
    public void addButton(android.view.View view) {
        // When logged out, a callback registered on LoginActivity opens the picker after login;
        // otherwise the picker opens at once. The analytics event is sent in both cases.
        if (isLoggedOut()) {
            LoginActivity.setCallBackListener(new ELoginOnCallBack() {
                @Override
                public void onCallBack() {
                    ImagePickerManager.pickPhoto(MainFragment.this);
                }
            });

            LoginActivity.startActivity(getActivity());
        } else {
            ImagePickerManager.pickPhoto(MainFragment.this);
        }

        UMengManager.onEventMainIndex(getActivity(), 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that are not OK, such as a cancelled pick, are ignored.
        if (resultCode != Activity.RESULT_OK) return;

        // Request 23 carries the Matisse paths: a capture opens FilterActivity with the first
        // path, and a gallery pick opens PublishActivity with all the paths.
        if (requestCode == 23) {
            boolean isCapture = data.getBooleanExtra("is_capture", false);
            if (isCapture) {
                List<String> pathResult = Matisse.obtainPathResult(data);
                FilterActivity.startActivity(MainFragment.this, pathResult.get(0));
            } else {
                List<String> paths = Matisse.obtainPathResult(data);
                startActivity(PublishActivity.getNewIntent(getContext(), (ArrayList<String>) paths));
            }
        }

        // Request 666 reads the "key.uri" extra and opens the publish screen with it.
        if (requestCode == 666 && data != null) {
            String uri = data.getStringExtra("key.uri");
            PublishActivity.startActivity(getActivity(), uri, null, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishFinishEvent(PublishFinishEvent event) {
        // Switches at once while resumed; otherwise the tab is deferred to onResume. The two
        // handlers below follow the same pattern.
        if (resumed)
            showTab(HOME_TAG);
        else
            pendingTab = HOME_TAG;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExitAccountEvent(ExitAccountEvent event) {
        if (resumed)
            showTab(HOME_TAG);
        else
            pendingTab = HOME_TAG;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEndEvent(OrderEndEvent event) {
        if (resumed)
            showTab(ME_TAG);
        else
            pendingTab = ME_TAG;
    }

    /**
     * Runs off the main thread, so presenter.share is called from a background thread; an event
     * without content is dropped.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onShareSuccessEvent(ShareContentEvent event) {
        ShareContent shareContent = event.getShareContent();
        if (shareContent == null) return;

        presenter.share(shareContent.getId(), shareContent.getType());
    }

    @Override
    public boolean isActive() {
        // The view counts as active while the fragment is attached to its activity.
        return isAdded();
    }

    private void showTab(int tab) {
        // Selecting the tab already shown does nothing, so no transaction is created.
        if (this.currentTab == tab) return;

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();


        // Each child is tagged with its tab index as a string, so a find for "0" tells whether the
        // home fragment was ever added. The current child is hidden only if it was added.
        String currentRealTag = "" + currentTab;
        if (this.currentTab != -1 && fragmentManager.findFragmentByTag(currentRealTag) != null)
            fragmentTransaction.hide(fragments.get(currentTab));

        this.currentTab = tab;
        // Keeps the bar's highlight in step even when the switch comes from an event rather than a
        // tap.
        viewPagerTab.setSelection(this.currentTab);

        String nextRealTag = "" + currentTab;
        // The first visit adds the child under its tag; later visits show the hidden instance
        // again.
        if (fragmentManager.findFragmentByTag(nextRealTag) == null)
            fragmentTransaction.add(R.id.view_content, fragments.get(currentTab), nextRealTag);
        else {
            fragmentTransaction.show(fragments.get(currentTab));
        }
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;

        // Example: a publish finishing while another screen covers this one stores 0 here, and
        // coming back switches to home and clears the pending value.
        if (pendingTab != -1) {
            showTab(pendingTab);
            pendingTab = -1;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clearing the flag makes events that arrive while paused defer their tab switch.
        resumed = false;
    }
}
