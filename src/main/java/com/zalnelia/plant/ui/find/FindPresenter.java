/*
 * Drives the find page. It loads plaza pages from the find service and watches the search field.
 * minId keeps the cursor from each page's metadata, so loadPlazaMore continues after the last page
 * and loadPlaza(null) starts over. The loading flag drops further page requests until the current
 * one completes. Search text is debounced 600 ms on the main thread: an empty field resets the
 * search panel, other text sends a search request. Every callback first checks view.isActive and
 * does nothing once the fragment is detached.
 */
package com.zalnelia.plant.ui.find;

import android.widget.TextView;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.find.RequestSearch;
import com.zalnelia.plant.widgets.rxbinding.RxTextView;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 发现页的Presenter：广场分页，搜索框输入停顿600毫秒后搜索标签、用户和植物
 */
public class FindPresenter implements FindContract.Presenter {

    private final FindContract.View view;
    private String minId;
    /**
     * Set when a page request starts and cleared in onCompleted, after the view is checked as
     * still active.
     */
    private boolean loading;

    public FindPresenter(FindContract.View view) {
        this.view = Preconditions.checkNotNull(view, "FindView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadPlaza(final String minId) {
        // A second request while one is running is ignored, so the pull-up and scroll triggers
        // cannot fetch the same page twice.
        if (loading) {
            return;
        }
        loading = true;
        ApiHelper.wrap(Api.getInstance().getFindService().plaza(null, minId, null), new ApiListenerAdapter<List<ArticleDetail>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                loading = false;
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<ArticleDetail>> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                Metadata metadata = result.getMetadata();
                // Missing metadata stores an empty cursor. The next loadPlazaMore then calls
                // loadPlaza(""), which counts as blank and replaces the list like a first load.
                FindPresenter.this.minId = metadata == null ? "" : metadata.getMinid();
                // minId here is the parameter, the cursor that was sent, not the field just
                // updated. So a null or blank request replaces the list and any other request
                // appends.
                if (StringUtils.isBlank(minId)) {
                    view.showPlaza(result.getData());
                } else {
                    view.showPlazaMore(result.getData());
                }
            }
        });
    }

    @Override
    public void loadPlazaMore() {
        // Sends the cursor stored from the last page. Before any page has arrived it is null,
        // which loads the first page.
        loadPlaza(minId);
    }

    @Override
    public void search(TextView editText) {
        // debounce passes a value on only after 600 ms without further change, delivered on the
        // main thread. Typing "rose" quickly sends one search for "rose", not four.
        RxTextView.textChanges(editText)
                .debounce(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence input) {
                        if (!view.isActive()) {
                            return;
                        }
                        // An empty box sends no request and brings the plaza back.
                        if (input.length() <= 0) {
                            view.resetSearch();
                        } else {
                            loadSearch(input.toString());
                        }
                    }
                });
    }

    private void loadSearch(final String keyword) {
        // No type: the answer holds the matching tags, users and plants together.
        ApiHelper.wrap(Api.getInstance().getFindService().search(null, keyword, null, null, null), new ApiListenerAdapter<RequestSearch>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<RequestSearch> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                // The keyword goes along so the panel can show what was searched. A null data
                // field is passed on as null, which the view treats as no results.
                view.showSearch(keyword, result.getData());
            }
        });
    }
}
