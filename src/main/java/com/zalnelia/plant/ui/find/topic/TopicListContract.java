/*
 * Declares the view and presenter halves of the topic screen: the presenter takes string ids and
 * content to fetch classify data and comments, collect, uncollect, comment, reply and delete, and
 * the view receives results as RequestClassify, Comment lists, single Comments or ResetfulStatus
 * objects.
 */
package com.zalnelia.plant.ui.find.topic;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.classify.RequestClassify;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;

import java.util.List;

public interface TopicListContract {

    interface View extends BaseView<Presenter> {

        @Override
        boolean isActive();

        //展示文章内容信息
        void showClassify(RequestClassify<ArticleDetail> requestClassify);
        //展示评论内容
        void showComment(List<Comment> list);

        void loadEnd();

        void allComment();

        void comment();

        void replyComment();

        void commentSuccess(Comment comment);

        void replyCommentSuccess(Comment comment);

        void showMessage(String msg);

        void collectResult(ResetfulStatus status);

        void unCollectResult(ResetfulStatus status);

        void deleteCommentResult(ResetfulStatus status);
    }

    interface Presenter extends BasePresenter {

        void collect(String id);

        void unCollect(String id);

        void getClassify(String url);

        /**
         * The argument order differs from replyComment: here articleId comes before topId, while
         * replyComment takes topId first and adds toAppUserId.
         */
        void comment(String content, String articleId, String appUserId, String topId);

        void replyComment(String content, String topId, String articleId, String appUserId, String toAppUserId);

        void deleteComment(String commentId);
        //获取评论内容
        void getDetailComment(String articleId);
    }
}
