/*
 * Drives the notification screen from server calls. Each request is wrapped by ApiHelper with a
 * listener whose callbacks return early once the view is no longer active. Message loads keep the
 * paging cursor from the reply's metadata in minId, and loadMessageDataMore feeds that cursor back
 * into the same load. A first page goes to showMessageData, which calls setAllMessageRead, and
 * that call's success ends in the view's notifyList.
 */
package com.zalnelia.plant.ui.me.message.notification;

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

public class MessageNotificationPresenter implements MessageNotificationContract.Presenter {
    private final MessageNotificationContract.View view;
    /**
     * Holds the paging cursor from the last message reply, or an empty string when that reply had
     * no metadata.
     */
    private String minId;

    public MessageNotificationPresenter(MessageNotificationFragment notificationView) {
        this.view = Preconditions.checkNotNull(notificationView);
        // Hands itself to the view, which is how the fragment gets its presenter; the view
        // argument must be non-null.
        this.view.setPresenter(this);
    }

    @Override
    public void loadMessageData(String minId) {
        // Messages are always requested for the SYSTEM type, and minId is the only query value
        // that changes between calls.
        ApiHelper.wrap(Api.getInstance().getMeService().loadMessagesData("SYSTEM", null, null, minId, null), new ApiListenerAdapter<List<MeMessageItem>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) {
                    return;
                }
                // Ends the pull-to-refresh animation and shows or hides the empty view.
                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) {
                    return;
                }
                // The failure's message is shown to the user as a toast by the fragment.
                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<MeMessageItem>> meMessageItemResult) {
                super.onNext(meMessageItemResult);
                if (!view.isActive()) {
                    return;
                }
                Metadata metadata = meMessageItemResult.getMetadata();
                MessageNotificationPresenter.this.minId = metadata == null ? "" : metadata.getMinid();
                // This minId is the method parameter, which shadows the field. A call made without
                // a cursor therefore replaces the list, while a paged call appends to it; the
                // field was just updated for the next page.
                if (StringUtils.isBlank(minId)) {
                    view.showMessageData(meMessageItemResult.getData());
                } else {
                    view.showMessageDataMore(meMessageItemResult.getData());
                }
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void loadMessageDataMore() {
        // Reuses the single load path, so only the cursor differs from a pull-down refresh.
        loadMessageData(minId);
    }

    @Override
    public void lastAlerts(String otherIds, String[] type) {
        // The type array is sent as a JSON array string, so {"a"} becomes ["a"]. On completion the
        // list's refresh animation also ends.
        ApiHelper.wrap(Api.getInstance().getMeService().lastAlerts(otherIds, JSON.toJSONString(type)), new ApiListenerAdapter<AlertsEntity>() {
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
        // Sent as the JSON string ["SYSTEM"], the same type used when loading messages.
        String[] msg = {"SYSTEM"};
        // Errors are not shown; once the server confirms, notifyList marks the shown items read.
        ApiHelper.wrap(Api.getInstance().getMeService().readAllMessage(JSON.toJSONString(msg)), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onNext(Result<ResetfulStatus> alertsStringResult) {
                super.onNext(alertsStringResult);
                if (!view.isActive()) {
                    return;
                }
                view.notifyList();
            }
        });
    }
}
