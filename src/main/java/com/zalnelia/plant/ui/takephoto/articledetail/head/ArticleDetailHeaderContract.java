/*
 * Pairs the header view with its presenter: the presenter fetches an article by content id, and
 * the view receives the detail, errors, and web view and label setup calls. Each side holds the
 * other, and the presenter registers itself through setPresenter.
 */
package com.zalnelia.plant.ui.takephoto.articledetail.head;

import android.os.Bundle;

import com.zalnelia.plant.base.BasePresenter;
import com.zalnelia.plant.base.BaseView;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.ArrayList;
import java.util.List;

public interface ArticleDetailHeaderContract {

    interface View extends BaseView<Presenter> {
        @Override
        boolean isActive();

        void getDetail();

        void detailSuccess(ArticleDetail articleDetail);

        void detailFailure(String msg);

        void initWebView(Bundle savedInstanceState);

        void initLabel(List<Label> labels);

        void photoDetail(ArrayList<ArticleDetail> detailList, int position, Point point);

        void showError(String msg);
    }

    interface Presenter extends BasePresenter {
        void getDetail(String contentId);
    }
}
