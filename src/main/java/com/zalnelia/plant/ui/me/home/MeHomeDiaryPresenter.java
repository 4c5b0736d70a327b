/*
 * Loads a user's diary articles through the Me service in pages of 20 and hands each page to the
 * view. loadDiaryData requests the first page. loadDiaryDataMore requests the next page using the
 * minId cursor that the last response stored. Every response overwrites minId, so calls are
 * expected in the order first page, then more pages. Each callback returns early once
 * view.isActive() is false, so a detached view is never touched.
 */
package com.zalnelia.plant.ui.me.home;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class MeHomeDiaryPresenter implements MeHomeDiaryContract.Presenter {

    private final MeHomeDiaryContract.View view;

    /**
     * Paging cursor: null until the first onNext arrives, then the minid from the latest
     * response's metadata, or "" when that response had no metadata.
     */
    private String minId;
    public MeHomeDiaryPresenter(MeHomeDiaryContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadDiaryData(String uid) {
        // The first page is requested with no minId, so it starts from the beginning regardless of
        // the current cursor.
        ApiHelper.wrap(Api.getInstance().getMeService().loadDiarysData(uid,null,null,20),new ApiListenerAdapter<List<ArticleDetail>>(){
            @Override
            public void onCompleted() {
                if(!view.isActive()){
                    return;
                }
                view.hideProgress();
            }
            @Override
            public void onError(ApiException ex) {
                super.onError(ex);
                // super.onError still runs when the view is gone; only the view update is skipped.
                if(!view.isActive()){
                    return;
                }
                view.showError(ex.getMessage());
            }
            @Override
            public void onNext(Result<List<ArticleDetail>> result) {
                super.onNext(result);
                if(!view.isActive()){
                    return;
                }
                Metadata metaData = result.getMetadata();
                // Overwriting the cursor here makes the next loadDiaryDataMore continue after this
                // page rather than repeat it.
                minId  = metaData == null ? "" : metaData.getMinid();
                List<ArticleDetail> datas = result.getData();
                view.showDiaryData(datas);
            }
        });
    }

    @Override
    public void loadDiaryDataMore(String uid) {
        // If no response has arrived yet, minId is still null and this request has the same
        // arguments as the first-page request.
        ApiHelper.wrap(Api.getInstance().getMeService().loadDiarysData(uid,null,minId,20),new ApiListenerAdapter<List<ArticleDetail>>(){
            @Override
            public void onCompleted() {
                if(!view.isActive()){
                    return;
                }
                view.hideProgress();
            }
            @Override
            public void onError(ApiException ex) {
                super.onError(ex);
                if(!view.isActive()){
                    return;
                }
                view.showError(ex.getMessage());
            }
            @Override
            public void onNext(Result<List<ArticleDetail>> result) {
                super.onNext(result);
                if(!view.isActive()){
                    return;
                }
                Metadata metaData = result.getMetadata();
                minId  = metaData == null ? "" : metaData.getMinid();
                List<ArticleDetail> datas = result.getData();
                view.showDiaryDataMore(datas);
            }
        });
    }
}
