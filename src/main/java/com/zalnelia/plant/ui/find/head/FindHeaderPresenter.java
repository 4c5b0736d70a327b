/*
 * Fetches the find header's three sections from the find service and hands each result to the
 * view. Each load method wraps a service call with ApiHelper.wrap and a listener. On success it
 * passes the result data to the matching show method, and on error it passes null so the view
 * shows its retry view. Every callback first checks view.isActive, so responses that arrive after
 * the view's onDestroy are dropped.
 */
package com.zalnelia.plant.ui.find.head;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.find.FindHotTag;
import com.zalnelia.plant.data.login.User;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页Header的Presenter
 */
public class FindHeaderPresenter implements FindHeaderContract.Presenter {
    private final FindHeaderContract.View view;

    public FindHeaderPresenter(FindHeaderContract.View view) {
        // Registers itself with the view at once, so the view's presenter field is set before this
        // constructor returns.
        this.view = Preconditions.checkNotNull(view, "FindHeaderView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void initItem() {
        // Pairs icon i with title i from two parallel resource arrays. The titles array must have
        // at least as many entries as the icon array, or the indexing throws.
        final List<TabHorizontalSortModel> models = new ArrayList<>();
        Resources res = App.getInstance().getResources();
        String []titles = res.getStringArray(R.array.find_item_title);
        TypedArray icons = res.obtainTypedArray(R.array.find_item_icon);
        final int length = icons.length();
        for (int i = 0; i < length; i++) {
            TabHorizontalSortModel model = new TabHorizontalSortModel(icons.getResourceId(i, 0), titles[i]);
            model.setTextSize(R.dimen.font_least);
            models.add(model);
        }

        // A TypedArray must be recycled once it has been read.
        icons.recycle();
    }

    @Override
    public void loadTopic() {
        // All three arguments to hotTopics are passed as null.
        ApiHelper.wrap(Api.getInstance().getFindService().hotTopics(null, null, null), new ApiListenerAdapter<List<Banner>>() {
            @Override
            public void onError(ApiException e) {
                // super.onError runs the adapter's shared error handling before the view is
                // updated.
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }

                // Null tells showTopic to show the empty view with a tap-to-retry handler.
                view.showTopic(null);
            }

            @Override
            public void onNext(Result<List<Banner>> listResult) {
                super.onNext(listResult);
                if (!view.isActive()) {
                    return;
                }

                // getData may still be an empty list, which the view treats the same as an error.
                view.showTopic(listResult.getData());
            }
        });
    }

    @Override
    public void loadTalent() {
        ApiHelper.wrap(Api.getInstance().getFindService().talents(), new ApiListenerAdapter<List<User>>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }

                // As for topics, a failure hands null to the view so the talent section offers a
                // retry.
                view.showTalent(null);
            }

            @Override
            public void onNext(Result<List<User>> userResult) {
                super.onNext(userResult);
                if (!view.isActive()) {
                    return;
                }
                view.showTalent(userResult.getData());
            }
        });
    }

    @Override
    public void loadHotTags() {
       ApiHelper.wrap(Api.getInstance().getFindService().hotTags(), new ApiListenerAdapter<List<FindHotTag>>() {
           @Override
           public void onError(ApiException e) {
               super.onError(e);
               if (!view.isActive()) {
                   return;
               }

               // A failure hands null to showHotTags, which shows the tag section's retry view.
               view.showHotTags(null);
           }

           @Override
           public void onNext(Result<List<FindHotTag>> hotTagsResult) {
               super.onNext(hotTagsResult);
               if (!view.isActive()) {
                   return;
               }

               view.showHotTags(hotTagsResult.getData());
           }
       });
    }
}
