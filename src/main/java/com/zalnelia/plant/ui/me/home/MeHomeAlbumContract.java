/*
 * Pairs the album tab's view and presenter: the presenter fetches a user's album posts one page at
 * a time, and the view either shows a first page or appends a later one.
 */
package com.zalnelia.plant.ui.me.home;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public interface MeHomeAlbumContract {

    interface View extends BaseView<Presenter> {

        void showProgress();

        void hideProgress();

        void showAlbumData(List<ArticleDetail> albumDetails);

        void showAlbumDataMore(List<ArticleDetail> albumDetails);

        void loadAlbum(String uid);

        void showError(String message);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        /**
         * A null or blank minId loads the first page; any other value continues after that cursor.
         */
        void loadAlbumData(String uid,String minId);

        void loadAlbumDataMore(String uid);
    }
}
