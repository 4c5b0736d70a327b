/*
 * Defines the two sides of the search-detail screen. The view renders results, errors and the end
 * of loading, and reports whether it is still attached. The presenter runs a live search from a
 * text field and paged searches driven by a cursor.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.widget.TextView;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;

import java.util.List;

public interface SearchDetailContract {
    interface View extends BaseView<Presenter> {

        void search();

        void resetSearch();

        void saveSearchKey(String searchKey);

        void showSearchContent(List results);

        void loadError(String message);

        void loadEnd();

        void showSearchContentMore(List results);

        boolean isActive();
    }

    interface Presenter extends BasePresenter {

        /**
         * Live search: follows the text field's changes rather than a single keyword.
         */
        void loadSearch(String type, TextView editText);

        /**
         * A null or blank minId asks for the first page; any other value asks for the page after
         * that cursor.
         */
        void loadSearch(String searchType, String searchKey, String minId);

        void loadSearchMore(String searchType, String searchKey);
    }
}
