/*
 * Asks the server for alert data for a fixed set of six message kinds and passes the result to the
 * view, or passes the error message instead. A result or error that arrives after the view has
 * stopped being active is dropped. The constructor registers the presenter on the view through
 * setPresenter, so the view already has its presenter before any call to loadAlerts.
 */
package com.zalnelia.plant.ui.me.message.category;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.AlertsEntity;
import com.facebook.common.internal.Preconditions;

/**
 * Loads the unread count of each message kind.
 */
public class MessageCategoryPresenter implements MessageCategoryContract.Presenter {

    private final MessageCategoryContract.View view;

    public MessageCategoryPresenter(MessageCategoryContract.View view) {
        // A null view fails here, at construction, not later inside a callback.
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadAlerts() {
        // Sent as one JSON array string, for example ["COMMENT","NOTIFICATION",...], in this
        // order.
        String[] categories = {"COMMENT", "NOTIFICATION", "SHOP_ORDER", "FOLLOWER", "LIKE", "SYSTEM"};
        // Calls getUid on whatever getUser_2 returns, so that value must be non-null whenever
        // loadAlerts runs.
        ApiHelper.wrap(Api.getInstance().getMeService().loadAlerts(App.getInstance().getUser_2().getUid(),
                JSON.toJSONString(categories)), new ApiListenerAdapter<AlertsEntity>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // The response can arrive after the screen has been left, so the view is checked
                // before it is touched.
                if (!view.isActive()) return;
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<AlertsEntity> result) {
                super.onNext(result);
                // Same guard as onError; showAlerts receives the data object even if it is null.
                if (!view.isActive()) return;
                view.showAlerts(result.getData());
            }
        });
    }
}
