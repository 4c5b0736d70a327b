/*
 * Defines the two sides of the article-detail screen: the presenter starts comment loading and
 * deletions by id, and the view gets results, errors and completion back. The view's isActive lets
 * the presenter drop results that arrive after the screen has gone.
 */
package com.zalnelia.plant.ui.takephoto.articledetail;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;

import java.util.List;

public interface ArticleDetailContract {

  interface Presenter extends BasePresenter {

    void getDetailComment(String id);

    void deleteContent(String id);

    void deleteComment(String id);
  }

  /**
   * Implemented by a fragment that receives the presenter through setPresenter and checks isActive
   * before any other callback is used.
   */
  interface View extends BaseView<Presenter> {

    void loadEnd();

    void showError(String msg);

    void deleteCommentResult(ResetfulStatus status);

    void deleteResult(ResetfulStatus status);

    void showComment(List<Comment> commentList);

    void allComment();

    void showShareView();

    boolean isActive();

  }

}
