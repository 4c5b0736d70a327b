/*
 * Supplies MainFragment with four tab models and four child fragments in the same order: home,
 * find, shopping mall and me. Index i in one list matches index i in the other and the fragment's
 * tab constants. The constructor registers itself with the view, so creating it is what gives the
 * view its presenter; start then pushes the models before the fragments. share reports a share to
 * the common API service together with device and app details.
 */
package com.zalnelia.plant.ui.main;

import android.content.res.Resources;
import android.os.Build;

import com.bin.tabbarview.Model;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.ui.find.FindFragment;
import com.zalnelia.plant.ui.home.HomeFragment;
import com.zalnelia.plant.ui.me.main.MeFragment;
import com.zalnelia.plant.ui.shoppingmall.main.ShoppingMallMainFragment;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter implements MainContract.Presenter {

    private final MainContract.View view;

    public MainPresenter(MainContract.View view) {
        // A null view fails at once with this message, before setPresenter is reached.
        this.view = Preconditions.checkNotNull(view, "MainView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        view.initModels(getModels());
        view.initScreen(getScreen());
    }

    public List<Model> getModels() {
        Resources res = App.getInstance().getResources();
        // Indexes 0 to 3 are read below, so the title array needs at least four entries or an
        // ArrayIndexOutOfBoundsException follows.
        String[] titles = res.getStringArray(R.array.tabbar_title_main);
        List<Model> models = new ArrayList<>();

        // Every model uses the theme color when pressed and gray otherwise, and swaps between its
        // normal and selected icons in the same way.
        int checkedTextColor = res.getColor(R.color.textcolor_theme);
        int normalTextColor = res.getColor(R.color.textcolor_gray);

        Model model = new Model();
        model.setTitle(titles[0]);
        model.setTitleColorNormal(normalTextColor);
        model.setTitleColorPressed(checkedTextColor);
        model.setIconNormal(R.mipmap.ic_home_nor);
        model.setIconPressed(R.mipmap.ic_home_sel);
        model.setGravity(0);
        models.add(model);

        model = new Model();
        model.setTitle(titles[1]);
        // Only the second and third models set an anchor.
        model.setAnchor(1);
        model.setTitleColorNormal(normalTextColor);
        model.setTitleColorPressed(checkedTextColor);
        model.setIconNormal(R.mipmap.ic_find_nor);
        model.setIconPressed(R.mipmap.ic_find_sel);
        model.setGravity(1);
        models.add(model);

        model = new Model();
        model.setTitle(titles[2]);
        model.setAnchor(4);
        model.setTitleColorNormal(normalTextColor);
        model.setTitleColorPressed(checkedTextColor);
        model.setIconNormal(R.mipmap.ic_store_nor);
        model.setIconPressed(R.mipmap.ic_store_sel);
        model.setGravity(0);
        models.add(model);

        model = new Model();
        model.setTitle(titles[3]);
        model.setTitleColorNormal(normalTextColor);
        model.setTitleColorPressed(checkedTextColor);
        model.setIconNormal(R.mipmap.ic_info_nor);
        model.setIconPressed(R.mipmap.ic_info_sel);
        model.setGravity(1);
        models.add(model);

        return models;
    }

    public List<BaseFragment> getScreen() {
        List<BaseFragment> fragments = new ArrayList<>();

        // This order must match getModels and MainFragment's HOME_TAG of 0 and ME_TAG of 3,
        // because tab positions index straight into this list.
        fragments.add(HomeFragment.newInstance());
        fragments.add(FindFragment.newInstance());
        fragments.add(ShoppingMallMainFragment.newInstance());
        fragments.add(MeFragment.newInstance());

        return fragments;
    }

    @Override
    public void share(String id, String type) {
        // Sends the content id and type with the OS from App, the Android release, the app version
        // code as a string and the device model; the listener overrides nothing, so this method
        // adds no handling of the result.
        ApiHelper.wrap(Api.getInstance().getCommonService()
                .share(id, type, App.getOS(), Build.VERSION.RELEASE, App.getAppVersionCode() + "", Build.MODEL),
                new ApiListenerAdapter<ResetfulStatus>() {
                });
    }
}
