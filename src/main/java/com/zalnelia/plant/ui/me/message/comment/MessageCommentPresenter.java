/*
 * Loads the user's comment messages one page at a time, marks them as read, and reports alerts,
 * driving a MessageCommentContract.View. loadMessageData sends a "COMMENT" request with an
 * optional minId cursor. It stores the min id from the response metadata in lastMinId so that
 * loadMessageDataMore can ask for the next page. Every callback checks view.isActive() first, so a
 * view that is no longer active gets no UI calls. The constructor registers this presenter with
 * the view it is given.
 */
package com.zalnelia.plant.ui.me.message.comment;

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

public class MessageCommentPresenter implements MessageCommentContract.Presenter {

    private final MessageCommentContract.View view;
    /**
     * Paging cursor taken from the metadata of the last response. It is null before the first
     * response and an empty string when a response carried no metadata.
     */
    private String lastMinId;

    public MessageCommentPresenter(MessageCommentFragment fragment) {
        view = Preconditions.checkNotNull(fragment);
        view.setPresenter(this);
    }

    /**
     * The result is routed by the minId passed in, not by the cursor returned. A blank minId sends
     * the data to showMessageData; any other value sends it to showMessageDataMore. Example: a
     * call with null goes to showMessageData, and the server returns minid "x".
     * loadMessageDataMore then calls with "x", and that page goes to showMessageDataMore.
     */
    @Override
    public void loadMessageData(final String minId) {
        // Start time, end time and limit are sent as null, so only the type and minId narrow this
        // request.
        String type = "COMMENT";
        Integer start_time = null;
        String end_time = null;
        Integer limit = null;
        ApiHelper.wrap(Api.getInstance().getMeService().loadMessagesData(type, start_time, end_time, minId, limit), new ApiListenerAdapter<List<MeMessageItem>>() {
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
                // With no metadata the cursor becomes "", which is blank. The next
                // loadMessageDataMore then lands in the showMessageData branch instead of
                // showMessageDataMore.
                lastMinId = metadata==null ? "":metadata.getMinid();

                if (StringUtils.isBlank(minId)){
                    view.showMessageData(result.getData());
                }else{
                    view.showMessageDataMore(result.getData());
                }
            }
        });
    }

    /**
     * Reuses the stored cursor. If this is called before any response has arrived, lastMinId is
     * still null, and the page is handled as a first load.
     */
    @Override
    public void loadMessageDataMore() {
        loadMessageData(lastMinId);
    }

    @Override
    public void lastAlerts(String type, String[] paths) {

        // The paths array is sent as a JSON array string. Of the view calls, only hiding progress
        // on completion is made here.
        ApiHelper.wrap(Api.getInstance().getMeService().lastAlerts(type, JSON.toJSONString(paths)),new ApiListenerAdapter<AlertsEntity>() {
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
        // Marks all messages under the single "COMMENT" path as read, using the same JSON array
        // encoding as lastAlerts.
        final String[] path = new String[]{"COMMENT"};
        ApiHelper.wrap(Api.getInstance().getMeService().readAllMessage(JSON.toJSONString(path)),new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onNext(Result<ResetfulStatus> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
            }
        });
    }

    @Override
    public void start() {

    }
}
