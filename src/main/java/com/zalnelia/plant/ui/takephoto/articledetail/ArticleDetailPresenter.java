/*
 * Forwards the article-detail requests to the API through ApiHelper.wrap and sends each result to
 * the view. Every callback first checks view.isActive, so results that arrive after the fragment
 * is detached are dropped. Loading comments and deleting content end with loadEnd on completion;
 * deleting a comment reports only its result or its error.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.facebook.common.internal.Preconditions;

import java.util.List;

public class ArticleDetailPresenter implements ArticleDetailContract.Presenter {

    /**
     * Final and non-null; the constructor also registers this presenter with the view.
     */
    private final ArticleDetailContract.View view;

    public ArticleDetailPresenter(ArticleDetailContract.View view) {
        this.view = Preconditions.checkNotNull(view, "ArticleDetail cannot be null!");
        // Hands itself to the view, which needs it before its init step calls start and
        // getDetailComment.
        view.setPresenter(this);
    }

    /**
     * Intentionally empty; the view calls it only as part of the start-up sequence.
     */
    @Override
    public void start() {

    }

    @Override
    public void getDetailComment(String id) {
        // Requests at most 5 comments, with both middle parameters null. That same 5 is the count
        // at which the view adds its "look all" footer.
        ApiHelper.wrap(Api.getInstance().getArticleService().comments(id, null, null, 5),
                new ApiListenerAdapter<List<Comment>>() {
                    @Override
                    public void onNext(Result<List<Comment>> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        // The list is passed on as returned, with no null or empty check here.
                        view.showComment(result.getData());

                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) return;
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!view.isActive()) return;
                        // Sent on completion, after data or error, so the view can stop its
                        // refresh and progress indicators.
                        view.loadEnd();
                    }
                });
    }

    @Override
    public void deleteContent(String id) {
        ApiHelper.wrap(Api.getInstance().getTakephotoService().deleteContent(id),
                new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        // The view treats status 0 as success and closes the screen.
                        view.deleteResult(result.getData());
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) return;
                        view.showError(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!view.isActive()) return;
                        view.loadEnd();
                    }
                });
    }

    @Override
    public void deleteComment(String id) {
        ApiHelper.wrap(Api.getInstance().getCommonService().deleteComment(id),
                new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) return;
                        ResetfulStatus data = result.getData();
                        // Copies the envelope's message onto the status object before passing it
                        // on.
                        data.setMessage(result.getMessage());
                        view.deleteCommentResult(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) return;
                        // This request has no completion callback, so loadEnd is never sent for
                        // comment deletion.
                        view.showError(e.getMessage());
                    }
                });
    }
}
