/*
 * Loads comment pages, posts comments and replies, and deletes comments for one comments view,
 * passing every result back to it. Each request is wrapped by ApiHelper with a listener that first
 * checks view.isActive and drops results once the view is gone. Article and topic loads share one
 * paging cursor, minId, stored from each response's metadata and sent with the next load-more
 * call. Plain comments are replies with no parent id, so both go through replyComment.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class CommentsPresenter implements CommentsContract.Presenter {

    private final CommentsContract.View view;
    /**
     * Paging cursor from the last response's metadata, or "" when the response had none; read by
     * both load-more methods.
     */
    private String minId;

    public CommentsPresenter(CommentsContract.View view) {
        // Registers itself with the view at once, so creating the presenter is enough to wire both
        // sides.
        this.view = Preconditions.checkNotNull(view, "CommentList cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }


    /**
     * minId null means first page. In onNext, minId refers to this final parameter, not the field,
     * so the page type depends on what was sent; the field is written through
     * CommentsPresenter.this.
     */
    @Override
    public void loadComments(String detailId, final String minId) {
        ApiHelper.wrap(Api.getInstance().getArticleService().comments(detailId,null, minId, null), new ApiListenerAdapter<List<Comment>>() {
            @Override
            public void onCompleted() {
                if(!view.isActive()){
                    return;
                }
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if(!view.isActive()){
                    return;
                }
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<List<Comment>> response) {
                super.onNext(response);
                if(!view.isActive()){
                    return;
                }

                Metadata metadata = response.getMetadata();
                // With no metadata the cursor becomes "", so the next load-more sends a blank
                // cursor and its result is shown as a fresh first page.
                CommentsPresenter.this.minId = metadata == null ? "" : metadata.getMinid();

                List<Comment> data = response.getData();

                // Example: pull-down sends null and the result replaces the list; a later pull-up
                // sends the stored cursor, say "42", and its result is appended.
                if (StringUtils.isBlank(minId)) {
                    view.showComments(data);
                } else {
                    view.showCommentsMore(data);
                }
            }
        });
    }

    /**
     * Depends on a previous load having set the field; before any load it is null and this behaves
     * like a first-page load.
     */
    @Override
    public void loadCommentsMore(String detailId) {
        loadComments(detailId,minId);
    }

    @Override
    public void loadTopicComments(String detailId, final String minId) {
        // Same paging flow as loadComments, but against the common-comments endpoint with type
        // "CATEGORY".
        ApiHelper.wrap(Api.getInstance().getArticleService().commonComments(detailId,  "CATEGORY", null, minId, null), new ApiListenerAdapter<List<Comment>>() {
            @Override
            public void onCompleted() {
                if(!view.isActive()){
                    return;
                }
                view.loadEnd();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if(!view.isActive()){
                    return;
                }
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<List<Comment>> response) {
                super.onNext(response);
                if(!view.isActive()){
                    return;
                }

                Metadata metadata = response.getMetadata();
                CommentsPresenter.this.minId = metadata == null ? "" : metadata.getMinid();

                List<Comment> data = response.getData();

                if (StringUtils.isBlank(minId)) {
                    view.showComments(data);
                } else {
                    view.showCommentsMore(data);
                }
            }
        });
    }

    @Override
    public void loadTopicCommentsMore(String detailId) {
        loadTopicComments(detailId,minId);
    }

    /**
     * Posts a comment with the app's request number. commentId is the parent comment; blank makes
     * it a top-level comment.
     */
    @Override
    public void replyComment(String content, String detailUid, String detailId, String detailType, final String commentId) {
        ApiHelper.wrap(Api.getInstance().getArticleService().comment(App.getInstance().getRequestno(), content, detailUid, detailId, detailType, commentId, null), new ApiListenerAdapter<Comment>() {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if(!view.isActive()){
                    return;
                }
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<Comment> response) {
                super.onNext(response);
                if(!view.isActive()){
                    return;
                }
                // The view callback is chosen by whether a parent id was sent, not by anything in
                // the response.
                if (StringUtils.isBlank(commentId)) {
                    view.commentSuccess(response.getData());
                } else {
                    view.replyCommentSuccess(response.getData());
                }
            }
        });
    }

    @Override
    public void comment(String content, String detailUid, String detailId, String detailType) {
        // A top-level comment is a reply with a null parent, which routes the result to
        // commentSuccess.
        replyComment(content,detailUid,detailId,detailType,null);
    }

    @Override
    public void deleteComment(String id) {
        ApiHelper.wrap(Api.getInstance().getCommonService().deleteComment(id), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if(!view.isActive()){
                    return;
                }
                view.showMessage(e.getMessage());
            }

            @Override
            public void onNext(Result<ResetfulStatus> response) {
                super.onNext(response);
                if(!view.isActive()){
                    return;
                }
                ResetfulStatus data = response.getData();
                // The envelope's message is copied into the status object so the view gets both
                // from one value.
                data.setMessage(response.getMessage());
                view.deleteCommentResult(data);
            }
        });
    }
}
