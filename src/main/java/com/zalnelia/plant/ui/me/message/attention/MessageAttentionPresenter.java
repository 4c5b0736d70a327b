/*
 * Drives the followship message list. loadMessageData fetches a page of FOLLOWSHIP messages,
 * stores the server's min id as the paging cursor, and passes the page to the view either as a
 * replacement or as an addition, depending on the cursor the request was sent with.
 * loadMessageDataMore replays that load with the stored cursor. setAllMessageRead asks the server
 * to mark all messages of this type read and then tells the view to update its rows. Every
 * callback checks view.isActive before touching the view.
 */
package com.zalnelia.plant.ui.me.message.attention;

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

public class MessageAttentionPresenter implements MessageAttentionContract.Presenter {

    private final MessageAttentionContract.View view;
    /**
     * Paging cursor from the last response: null before any load, and empty when a response
     * carried no metadata.
     */
    private String minId;


    /**
     * The constructor registers this presenter with the view, so creating it is enough to wire
     * both sides.
     */
    public MessageAttentionPresenter(MessageAttentionFragment view) {
        this.view = Preconditions.checkNotNull(view);
        view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadMessageData(final String minId) {

        // Only the message type and the cursor are sent; the other query arguments are left null.
        ApiHelper.wrap(Api.getInstance().getMeService().loadMessagesData("FOLLOWSHIP", null, null, minId, null),
                new ApiListenerAdapter<List<MeMessageItem>>() {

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
                    public void onNext(Result<List<MeMessageItem>> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        Metadata metadata = result.getMetadata();
                        // The qualifier is needed because the final parameter of the same name
                        // shadows the field; for example, a first page whose metadata min id is X
                        // stores X, and the next pull-up sends X.
                        MessageAttentionPresenter.this.minId = metadata == null ? "" : metadata.getMinid();
                        // This minId is the parameter, the cursor the request was sent with. If
                        // the stored cursor was set to empty because metadata was missing, the
                        // next load-more also counts as blank and replaces the list instead of
                        // appending.
                        if (StringUtils.isBlank(minId)) {
                            view.showMessageData(result.getData());
                        } else {
                            view.showMessageDataMore(result.getData());
                        }
                    }
                });
    }

    @Override
    public void loadMessageDataMore() {
        // Before any load has finished, the cursor is still null, so this acts as a first-page
        // load.
        loadMessageData(minId);
    }

    @Override
    public void lastAlerts(String tag, String[] tags) {
        // The tag array is sent as a JSON array string.
        ApiHelper.wrap(Api.getInstance().getMeService().lastAlerts(tag, JSON.toJSONString(tags)),
                new ApiListenerAdapter<AlertsEntity>() {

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
                    public void onNext(Result<AlertsEntity> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                    }
                });
    }

    @Override
    public void setAllMessageRead() {
        // Serialized as a one-element JSON array naming this message type.
        String[] source = {"FOLLOWSHIP"};
        ApiHelper.wrap(Api.getInstance().getMeService().readAllMessage(JSON.toJSONString(source)),
                new ApiListenerAdapter<ResetfulStatus>() {
                    @Override
                    public void onNext(Result<ResetfulStatus> result) {
                        super.onNext(result);
                        if (!view.isActive()) {
                            return;
                        }
                        // The local rows are marked read only on a successful response; an error
                        // leaves them as they were.
                        view.notifyList();
                    }
                });
    }
}
