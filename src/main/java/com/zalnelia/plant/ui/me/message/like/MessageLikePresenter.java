/*
 * Loads like notifications page by page and passes them to the view. Each page response carries a
 * min id, which is kept in minId and sent back as the start of the next page. A request with a
 * blank start id counts as a fresh load and replaces the list; any other result is appended. Every
 * callback returns early once the view is no longer active, so late responses do not touch a
 * detached fragment.
 */
package com.zalnelia.plant.ui.me.message.like;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Metadata;
import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.login.AlertsEntity;
import com.zalnelia.plant.data.me.MeMessageItem;
import com.facebook.common.internal.Preconditions;
import com.utils.StringUtils;

import java.util.List;

public class MessageLikePresenter implements MessageLikeContract.Presenter {

    private final MessageLikeContract.View view;

    /**
     * Cursor for the next page: null before the first response, the server's min id after each
     * one, or empty when a response carries no metadata.
     */
    private String minId;

    public MessageLikePresenter(MessageLikeFragment taskFragment) {
        view = Preconditions.checkNotNull(taskFragment);
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadMessageData(final String minid) {
        ApiHelper.wrap(Api.getInstance().getMeService().loadMessagesData("LIKE", null, null, minid, null), new ApiListenerAdapter<List<MeMessageItem>>() {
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
            public void onNext(Result<List<MeMessageItem>> listResult) {
                super.onNext(listResult);

                if (!view.isActive()) {
                    return;
                }
                Metadata metadata = listResult.getMetadata();
                // Both fresh and appended pages overwrite the cursor, so each pull-up continues
                // from the last page received.
                minId = null == metadata ? "" : metadata.getMinid();

                // a request without a start id is a fresh load, otherwise a next page
                if (StringUtils.isBlank(minid)) {
                    view.showMessageData(listResult.getData());
                } else {
                    view.showMessageDataMore(listResult.getData());
                }
            }
        });
    }

    @Override
    public void loadMessageDataMore() {
        // If the last response had no metadata, minId is empty, so this request also has a blank
        // start id and reloads and replaces the list instead of appending.
        loadMessageData(minId);
    }

    @Override
    public void lastAlerts(String constants, String[] types) {
        // The types array is sent as a JSON string, so {"LIKE"} becomes ["LIKE"]; apart from
        // hideProgress on completion, nothing reacts to the result.
        ApiHelper.wrap(Api.getInstance().getMeService().lastAlerts(constants, JSON.toJSONString(types)), new ApiListenerAdapter<AlertsEntity>() {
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
            }

            @Override
            public void onNext(Result<AlertsEntity> alertsEntityResult) {
                super.onNext(alertsEntityResult);

                if (!view.isActive()) {
                    return;
                }
            }
        });
    }

    @Override
    public void setAllMessageRead() {
        String[] types = {"LIKE"};
        // Sent as the JSON string ["LIKE"]; only onNext is handled here, so the rows turn read
        // only after a successful reply.
        ApiHelper.wrap(Api.getInstance().getMeService().readAllMessage(JSON.toJSONString(types)), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onNext(Result<ResetfulStatus> resetfulStatusResult) {
                super.onNext(resetfulStatusResult);

                if (!view.isActive()) {
                    return;
                }
                view.notifyList();
            }
        });
    }

}
