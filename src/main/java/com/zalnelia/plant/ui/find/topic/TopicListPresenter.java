/*
 * Links the topic list view to the remote API. Each method starts one request through
 * ApiHelper.wrap and forwards its outcome to the view through an ApiListenerAdapter callback.
 * Every callback first runs the adapter's super method, then returns early unless view.isActive(),
 * so results that arrive after the view is gone are dropped. The constructor registers itself on
 * the view, so creating the presenter is what connects the two. Collect, uncollect and delete
 * results reach the view as ResetfulStatus objects that carry a message, and collect and uncollect
 * failures use the same path.
 */
package com.zalnelia.plant.ui.find.topic;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class TopicListPresenter implements TopicListContract.Presenter {

    private final TopicListContract.View view;

    public TopicListPresenter(TopicListContract.View view) {
        // A null view throws here with the given message, before setPresenter could be called on
        // it.
        this.view = Preconditions.checkNotNull(view, "TopicList cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void getDetailComment(String idOfArticleOrQuestion) {
        // The item id is sent with the fixed type "CATEGORY", two null arguments and the literal
        // 5, and the resulting comment list goes unchanged to showComment.
        ApiHelper.wrap(Api.getInstance().getArticleService().commonComments(idOfArticleOrQuestion, "CATEGORY", null, null, 5), new ApiListenerAdapter<List<Comment>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                // In this listener loadEnd is called from onCompleted, not from onError, so a
                // failure shows a message through the onError path.
                if (!view.isActive()) return;
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<List<Comment>> listResult) {
                super.onNext(listResult);
                if (!view.isActive()) return;
                List<Comment> commentList = listResult.getData();
                view.showComment(commentList);
            }
        });
    }

    @Override
    public void replyComment(String id, String commentId, String content, String atUsers, final String parentId) {
        // Each call sends the request number from App.getInstance() along with the id, comment id,
        // content, mentioned users and optional parent id.
        ApiHelper.wrap(Api.getInstance().getArticleService().comment(App.getInstance().getRequestno(), id, commentId, content, atUsers, parentId, null),
                new ApiListenerAdapter<Comment>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        if (!view.isActive()) return;
                        view.showMessage(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<Comment> commentResult) {
                        super.onNext(commentResult);
                        if (!view.isActive()) return;
                        // isBlank treats null, empty and whitespace-only text alike. For example,
                        // comment() passes null, so commentSuccess fires; a non-blank parentId
                        // such as "42" fires replyCommentSuccess instead.
                        if (StringUtils.isBlank(parentId)) {
                            view.commentSuccess(commentResult.getData());
                        } else {
                            view.replyCommentSuccess(commentResult.getData());
                        }
                    }
                });
    }

    @Override
    public void comment(String id, String commentId, String content, String atUsers) {
        // A top-level comment is a reply with no parent, so the request and error handling are
        // shared.
        this.replyComment(id, commentId, content, atUsers, null);
    }

    @Override
    public void collect(String idOfArticleOrQuestion) {
        ApiHelper.wrap(Api.getInstance().getCommonService().collect(idOfArticleOrQuestion, null, "CATEGORY"), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                // On error a status is built with code 1 and the exception message, so the view
                // handles failure through the same collectResult call as success.
                ResetfulStatus status = new ResetfulStatus();
                status.setStatus(1);
                status.setMessage(e.getMessage());
                view.collectResult(status);
            }

            @Override
            public void onNext(Result<ResetfulStatus> collectResult) {
                super.onNext(collectResult);
                if (!view.isActive()) return;
                // The server's status object gets the envelope's message copied in, so the view
                // reads both from one object.
                ResetfulStatus status = collectResult.getData();
                status.setMessage(collectResult.getMessage());
                view.collectResult(status);
            }
        });
    }

    @Override
    public void unCollect(String idOfArticleOrQuestion) {
        ApiHelper.wrap(Api.getInstance().getCommonService().uncollect(idOfArticleOrQuestion, null, "CATEGORY"), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                // This mirrors collect: an error becomes a status with code 1 and the exception
                // text, sent through unCollectResult.
                ResetfulStatus status = new ResetfulStatus();
                status.setStatus(1);
                status.setMessage(e.getMessage());
                view.unCollectResult(status);
            }

            @Override
            public void onNext(Result<ResetfulStatus> unCollectResult) {
                super.onNext(unCollectResult);
                if (!view.isActive()) return;
                ResetfulStatus status = unCollectResult.getData();
                status.setMessage(unCollectResult.getMessage());
                view.unCollectResult(status);
            }
        });
    }

    @Override
    public void getClassify(String id) {
        // Only the id is given; the other four arguments are null. The result is handed unchanged
        // to showClassify, and loadEnd follows on completion.
        ApiHelper.wrap(Api.getInstance().getHomeService().categories(id, null, null, null, null), new ApiListenerAdapter<RequestClassify<ArticleDetail>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<RequestClassify<ArticleDetail>> requestClassifyResult) {
                super.onNext(requestClassifyResult);
                if (!view.isActive()) return;
                RequestClassify<ArticleDetail> requestClassifyList = requestClassifyResult.getData();
                view.showClassify(requestClassifyList);
            }
        });
    }

    @Override
    public void deleteComment(String idOfComment) {
        // A failed delete only shows a message; a successful one reaches deleteCommentResult with
        // the envelope message attached.
        ApiHelper.wrap(Api.getInstance().getCommonService().deleteComment(idOfComment), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<ResetfulStatus> resetfulStatusResult) {
                super.onNext(resetfulStatusResult);
                if (!view.isActive()) return;
                ResetfulStatus status = resetfulStatusResult.getData();
                status.setMessage(resetfulStatusResult.getMessage());
                view.deleteCommentResult(status);
            }
        });
    }

    /**
     * Nothing is loaded on start; requests run only when the view calls the methods above.
     */
    @Override
    public void start() {

    }


}
