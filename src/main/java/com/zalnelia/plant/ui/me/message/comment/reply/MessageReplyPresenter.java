/*
 * Sends a reply comment for a message notification and reports the outcome to the reply view.
 * complete shows progress, then submits the content with App's request number and the notify ids.
 * The callbacks hide progress, show an error message, or pick success or failure from the result
 * status, and each one returns early when the view is no longer active.
 */
package com.zalnelia.plant.ui.me.message.comment.reply;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.me.request.RequestFeedback;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;
import com.facebook.common.internal.Preconditions;

public class MessageReplyPresenter implements MessageReplyContract.Presenter {

    private final MessageReplyContract.View view;



    public MessageReplyPresenter(MessageReplyContract.View view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void complete(RequestFeedback requestFeedback,String content
            ,String notifyUid, String notifyId,String notifySource,
                         String notifyObjectId) {

        // Progress is shown before the request starts, and onCompleted hides it.
        view.showProgress();

        // Only the content, the four notify values and a trailing null go to the service;
        // requestFeedback is not part of this request.
        ApiHelper.wrap(Api.getInstance().getArticleService().comment(App.getInstance().getRequestno(),
                            content, notifyUid, notifyId, notifySource,notifyObjectId,null),
                new ApiListenerAdapter<Comment>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        if (!view.isActive()) {
                            return;
                        }
                        view.hideProgress();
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
                    public void onNext(Result<Comment> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }

                        // A status of 0 counts as success and finishes the screen through the
                        // view. Any other value, such as 1, goes to showStatusFailure, which
                        // leaves the screen open so the user can try again.
                        if (result.getStatus() == 0){
                            view.showStatusSuccess();
                        }else{
                            view.showStatusFailure();
                        }

                    }
                });
    }

    @Override
    public void start() {

    }
}
