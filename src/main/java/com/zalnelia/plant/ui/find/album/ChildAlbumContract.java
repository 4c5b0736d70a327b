/*
 * Declares the roles for one album page: the view shows a first page or appends more articles and
 * ends or fails a refresh, while the presenter loads pages by tag.
 */
package com.zalnelia.plant.ui.find.album;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

public interface ChildAlbumContract {

    interface View extends BaseView<Presenter> {
        @Override
        boolean isActive();

        void loadError(String error);

        void loadEnd();

        void showAlbum(List<ArticleDetail> details);

        void showAlbumMore(List<ArticleDetail> lists);
    }


    interface Presenter extends BasePresenter {

        void loadAlbumMore();

        void loadAlbumData(String tagId, String minId, int pageSize);

    }
}
