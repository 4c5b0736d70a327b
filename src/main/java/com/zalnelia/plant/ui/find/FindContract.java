/*
 * Pairs the find page's view and presenter. The view shows the first plaza page or an appended
 * page, errors, the end of a load, and search results or their reset. The presenter loads plaza
 * pages and wires search to a text field. isActive lets the presenter drop results once the view
 * is gone.
 */
package com.zalnelia.plant.ui.find;

import android.widget.TextView;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.find.RequestSearch;

import java.util.List;

/**
 * 发现页：广场列表与搜索
 */
public interface FindContract {

    interface View extends BaseView<Presenter> {
        void showPlaza(List<ArticleDetail> articleDetails);

        void showPlazaMore(List<ArticleDetail> articleDetails);

        void showError(String msg);

        void loadEnd();

        void showSearch(String keyword, RequestSearch requestSearch);

        void resetSearch();

        boolean isActive();
    }

    interface Presenter extends BasePresenter {
        /**
         * A blank minId loads the first page and replaces the list; otherwise the page is appended.
         */
        void loadPlaza(String minId);

        void loadPlazaMore();

        /**
         * Takes the text field itself, not a query. Results arrive later through showSearch or
         * resetSearch as the text changes.
         */
        void search(TextView editText);
    }
}
