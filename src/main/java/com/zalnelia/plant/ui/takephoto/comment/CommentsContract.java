/*
 * Defines how the comments screen and its presenter talk to each other. The presenter loads,
 * pages, posts, replies to and deletes comments; paging for both plain and topic comments goes by
 * a minId. The view gets the results back through its callbacks, including the deletion status and
 * a loadEnd signal, and reports through isActive whether it can still take updates.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;

import java.util.List;

public interface CommentsContract {
    interface View extends BaseView<Presenter> {
        void showComments(List<Comment> commentList);

        void commentSuccess(Comment comment);

        void replyCommentSuccess(Comment comment);

        void deleteCommentResult(ResetfulStatus status);

        void comment();

        void replyComment();

        void showCommentsMore(List<Comment> commentList);

        void loadEnd();

        void showMessage(String text);

        @Override
        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        void loadComments(String detailId, String type);

        void loadCommentsMore(String minId);

        void comment(String detailId, String type, String uid, String content);

        void replyComment(String detailId, String type, String uid, String minId, String content);

        void deleteComment(String commentId);

        void loadTopicComments(String id, String detailId);

        void loadTopicCommentsMore(String minId);
    }
}
