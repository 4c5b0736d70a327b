/*
 * Runs searches for the search-detail screen and keeps the paging cursor between them. A live
 * search listens to a text field, waits for a pause in typing, sends the typed key and shows the
 * first page. Pull-to-refresh uses the cursor-based loadSearch, and loadSearchMore feeds in the
 * cursor stored from the last response. Every view callback first checks isActive, so a detached
 * view receives nothing.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.HttpResultFunc;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.helper.ResultFunc;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.find.RequestSearch;
import com.zalnelia.plant.widgets.rxbinding.RxTextView;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchDetailPresenter implements SearchDetailContract.Presenter {

    /**
     * Shared with the callbacks below; the constructor links it back to this presenter through
     * setPresenter.
     */
    private final SearchDetailContract.View view;
    /**
     * Cursor from the last search response. loadSearchMore passes it on to fetch the following
     * page.
     */
    private String minId;

    public SearchDetailPresenter(@NonNull SearchDetailContract.View view) {
        this.view = Preconditions.checkNotNull(view, "SearchDetail cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadSearch(final String type, TextView editText) {
        // Typing "r", "ro" and "rose" within 600 ms of each other leads to one request, for
        // "rose".
        RxTextView.textChanges(editText)
                .subscribeOn(AndroidSchedulers.mainThread())
                .debounce(600, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .filter(new Func1<CharSequence, Boolean>() {
                    @Override
                    public Boolean call(CharSequence input) {
                        // Empty text sends no request and only hides the empty view.
                        boolean filter = input.length() > 0;
                        if (!filter) {
                            view.resetSearch();
                        }
                        return filter;
                    }
                })
                .switchMap(new Func1<CharSequence, Observable<Result<RequestSearch>>>() {
                    @Override
                    public Observable<Result<RequestSearch>> call(CharSequence input) {
                        String searchKey = input.toString();
                        if (view.isActive()) {
                            // Saving the key here lets a later pull down or pull up repeat this
                            // same query.
                            view.saveSearchKey(searchKey);
                        }
                        // The cursor is null: a typed search fetches the first page.
                        return Api.getInstance().getFindService().search(type, searchKey, null, null, null)
                                .subscribeOn(Schedulers.io())
                                .map(new ResultFunc<RequestSearch>())
                                .onErrorResumeNext(new HttpResultFunc<Result<RequestSearch>>())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnError(new Action1<Throwable>() {
                                    // The error is reported here and then turned into an empty
                                    // stream, so one failed request does not end the text-change
                                    // subscription and later typing still searches.
                                    @Override
                                    public void call(Throwable throwable) {
                                        if (view.isActive()) {
                                            view.loadError(throwable.getMessage());
                                            view.loadEnd();
                                        }
                                    }
                                })
                                .onErrorResumeNext(Observable.<Result<RequestSearch>>empty());
                    }
                })
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Result<RequestSearch>>() {
                    @Override
                    public void call(Result<RequestSearch> result) {
                        if (!view.isActive()) {
                            return;
                        }
                        // Live results also set the cursor, so a pull-up after typing continues
                        // from this result set.
                        minId = result.getMetadata().getMinid();
                        view.showSearchContent(filterResults(result.getData(), type));
                        view.loadEnd();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (!view.isActive()) {
                            return;
                        }
                        // The outer error handler only stops loading; request errors never reach
                        // it, because each one is caught inside switchMap.
                        view.loadEnd();
                    }
                });
    }

    @Override
    public void loadSearch(final String type, final String searchKey, final String lastMinId) {
        // ApiHelper.wrap delivers the response through the listener's onNext, onError and
        // onCompleted.
        ApiHelper.wrap(Api.getInstance().getFindService().search(type, searchKey, null, lastMinId, null), new ApiListenerAdapter<RequestSearch>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                // loadEnd is not called here; the empty view and refresh indicator update only
                // through onCompleted.
                view.loadError(e.getMessage());
            }

            @Override
            public void onNext(Result<RequestSearch> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                minId = result.getMetadata().getMinid();
                // The lastMinId argument, not the field, decides: a null or blank cursor means a
                // first page that replaces the list, otherwise the page is appended.
                if (StringUtils.isBlank(lastMinId)) {
                    view.showSearchContent(filterResults(result.getData(), type));
                } else {
                    view.showSearchContentMore(filterResults(result.getData(), type));
                }
            }
        });
    }

    /**
     * Picks the list that matches the type out of the combined response; an unknown type gives
     * null.
     */
    private List filterResults(RequestSearch searchResult, String type) {
        if ("TAG".equals(type)) {
            return searchResult.getTags();
        } else if ("PERSON".equals(type)) {
            return searchResult.getPersons();
        } else if ("PLANT".equals(type)) {
            return searchResult.getPlants();
        } else {
            return null;
        }
    }

    @Override
    public void loadSearchMore(String searchType, String searchKey) {
        // Uses the cursor from the most recent response of either search path; before any response
        // it is null, which fetches the first page again.
        loadSearch(searchType, searchKey, minId);
    }
}
