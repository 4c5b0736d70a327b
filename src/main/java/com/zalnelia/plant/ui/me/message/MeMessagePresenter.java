/*
 * Loads message pages through a cursor and pushes results into the view, which it holds and
 * registers with in its constructor. Each successful page also triggers a last-alerts request. The
 * minid from the response metadata is stored as the cursor that loadMessageDataMore passes back.
 * Marking everything read sends a JSON list of types and then reloads the first page. Every
 * callback returns early once the view is inactive.
 */
package com.zalnelia.plant.ui.me.message;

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

public class MeMessagePresenter implements MeMessageContract.Presenter {

    private final MeMessageContract.View view;

    /**
     * Paging cursor from the last response. It becomes "" when the response carries no metadata.
     */
    private String minId;

    /**
     * The concrete fragment type is required, but the presenter only uses it through the View
     * interface. Registering here is what gives the fragment its presenter.
     */
    public MeMessagePresenter(MeMessageFragment view) {
        this.view = Preconditions.checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public void loadMessageData(String minId) {
        // A null minId asks for the first page. The other filters are always sent as null.
        ApiHelper.wrap(Api.getInstance().getMeService().loadMessagesData(null,null,null,minId,null), new ApiListenerAdapter<List<MeMessageItem>>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;

                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;

                view.showError(e.getMessage());
            }

            @Override
            public void onNext(Result<List<MeMessageItem>> result) {
                super.onNext(result);
                if (!view.isActive()) return;

                String fromMStype[] = {"COMMENT", "NOTIFICATION", "SHOP_ORDER", "FOLLOWER"};

                // Every successful page load fires this request. Its success only hides progress
                // again, and its response is ignored.
                lastAlerts("ME",fromMStype);

                Metadata metadata = result.getMetadata();
                // The field is updated before the branch below. The branch tests the method
                // parameter, which shadows the field.
                MeMessagePresenter.this.minId = metadata == null? "" : metadata.getMinid();

                // Trace: a pull down passes null, so the result replaces the list.
                // loadMessageDataMore passes the stored field, for example "120", so the result is
                // appended. If the stored field is "", the next page request is blank too and its
                // result replaces the list.
                if (StringUtils.isBlank(minId))
                    view.showMessageData(result.getData());
                else
                    view.showMessageDataMore(result.getData());


            }
        });
    }

    @Override
    public void loadMessageDataMore() {
        loadMessageData(minId);
    }

    @Override
    public void lastAlerts(String position, String[] fromMsType) {

        // fastjson serializes the array as a JSON array string, such as
        // ["COMMENT","NOTIFICATION",...], which the service receives as one parameter.
        String fromMsTypeStr = JSON.toJSONString(fromMsType);
        ApiHelper.wrap(Api.getInstance().getMeService().lastAlerts(position,fromMsTypeStr), new ApiListenerAdapter<AlertsEntity>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                if (!view.isActive()) return;

                view.hideProgress();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (!view.isActive()) return;
            }

            @Override
            public void onNext(Result<AlertsEntity> result) {
                super.onNext(result);
                if (!view.isActive()) return;
            }
        });
    }

    @Override
    public void setAllMessageRead() {
        // This array is serialized as written, with its repeated entries, into the single string
        // sent to readAllMessage.
        String[] typelog = new String[]{"FOLLOWSHIP", "LIKE", "COMMENT", "SYSTEM", "LIKE", "SYSTEM"};
        String notifyTypeStr = JSON.toJSONString(typelog);
        ApiHelper.wrap(Api.getInstance().getMeService().readAllMessage(notifyTypeStr), new ApiListenerAdapter<ResetfulStatus>() {
            @Override
            public void onNext(Result<ResetfulStatus> result) {
                super.onNext(result);
                if (!view.isActive()) return;

                // After success the first page is fetched again and replaces the list. There is no
                // local update, and errors are left to the listener adapter's defaults.
                loadMessageData(null);
            }
        });
    }
}
