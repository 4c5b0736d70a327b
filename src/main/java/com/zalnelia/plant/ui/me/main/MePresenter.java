/*
 * Drives the profile screen. It fetches the signed-in user's diary list page by page, a user
 * profile, a notification alert count and a fixed list of menu items, and pushes each result to
 * the view. Every network call goes through ApiHelper.wrap with listener callbacks, and most
 * callbacks return early once the view is no longer active. List paging depends on the minId
 * cursor taken from the last response's metadata and on a loading flag that blocks overlapping
 * list requests. loadMeMoreData simply reuses that cursor.
 */
package com.zalnelia.plant.ui.me.main;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.View;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.login.AlertsEntity;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MePresenter implements MeContract.Presenter {

    private final MeContract.View view;
    /**
     * This is set from each list response's metadata, or to an empty string when there is no
     * metadata. In that case the next loadMeMoreData is treated as a first page and replaces the
     * list.
     */
    private String minId;//最后一条id
    /**
     * This is true from the start of a list request until its completion callback resets it, and
     * loadMeData returns at once while it is set.
     */
    private boolean loading;

    public MePresenter(MeContract.View settingsView) {
        // The presenter registers itself on the view, so the view needs no separate setup call.
        view = Preconditions.checkNotNull(settingsView, "MeView cannot be null!");
        view.setPresenter(this);
    }
    @Override
    public void start() {
    }

    @Override
    public void loadMeData( String minId) {
        if (loading) return;
        loading = true;

        // The list always belongs to the signed-in user, whatever uid the other methods are given.
        User user = App.getInstance().getUser_2();

        ApiHelper.wrap(Api.getInstance().getMeService().loadDiarysData(user.getUid(), null, minId, null), new ApiListenerAdapter<List<ArticleDetail>>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;
                view.loadEnd();
                loading = false;

            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;

                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<ArticleDetail>> result) {
                super.onNext(result);
                if (!view.isActive()) return;

                Metadata metadata = result.getMetadata();
                // This assigns the field and not the parameter, so the blank check below still
                // sees the id this request was made with.
                MePresenter.this.minId = metadata == null ? "" : metadata.getMinid();

                // a blank requested id means the first page
                if (StringUtils.isBlank(minId)) {
                    // For example, loadMeData(null) calls showMeData, while loadMeMoreData with a
                    // stored cursor of "42" calls showMeMoreData.
                    view.showMeData(result.getData());
                } else {
                    view.showMeMoreData(result.getData());
                }
            }
        });
    }

    @Override
    public void loadMeMoreData() {
        // Before any list response arrives minId is still null, so this behaves like a first-page
        // load.
        loadMeData(minId);
    }

    @Override
    public void initItem() {
        // Icon i is paired with title i. The count comes from the icon array, so the title array
        // needs at least as many entries.
        List<TabHorizontalSortModel> horizontalSortModels = new ArrayList<>();
        Resources instance = App.getInstance().getResources();
        String[] items = instance.getStringArray(R.array.me_item_title);
        TypedArray typedArray = instance.obtainTypedArray(R.array.me_item_icon);
        int length = typedArray.length();
        for (int i = 0; i < length; i++) {
            horizontalSortModels.add(new TabHorizontalSortModel(typedArray.getResourceId(i, 0), items[i]));
        }
        // The TypedArray is recycled once every resource id has been read, as the platform
        // requires.
        typedArray.recycle();

        view.showItem(horizontalSortModels);
    }

    @Override
    public void loadUserData(String uid) {

        // Unlike loadMeData, this call has no in-flight guard, so repeated calls send parallel
        // requests.
        ApiHelper.wrap(Api.getInstance().getMeService().loadUserData( uid), new ApiListenerAdapter<User>() {
            @Override
            public void onCompleted() {
                if (!view.isActive()) return;

                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;

            }

            @Override
            public void onNext(Result<User> result) {
                super.onNext(result);
                if (!view.isActive()) return;

                User user = result.getData();

                view.showUserData(user);
            }
        });
    }

    @Override
    public void loadMessageStatus(String uid) {

        // Only the NOTIFICATION alert type is requested.
        ApiHelper.wrap(Api.getInstance().getMeService().loadAlerts(uid, "NOTIFICATION"), new ApiListenerAdapter<AlertsEntity>() {
            @Override
            public void onNext(Result<AlertsEntity> result) {
                super.onNext(result);
                if (!view.isActive()) return;

                final AlertsEntity alertsEntity = result.getData();
                // A nonzero count shows the dot with that count, so 3 gives VISIBLE and 3. Zero
                // hides the dot with GONE and a count of 0.
                if (alertsEntity.NOTIFICATION != 0) {
                    view.showRedDot(2, View.VISIBLE, alertsEntity.NOTIFICATION);
                } else {
                    view.showRedDot(2, View.GONE, 0);
                }
            }
        });
    }
}
