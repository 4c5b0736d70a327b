/*
 * Loads the label list from the API through ApiHelper and gives the view the selected labels
 * followed by every loaded label that is not already selected. Each callback first checks
 * view.isActive, so a response that arrives after the fragment has detached is dropped.
 */
package com.zalnelia.plant.ui.takephoto.label;

import com.zalnelia.plant.api.ApiException;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListenerAdapter;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.api.service.Api;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.facebook.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class LabelPresenter implements LabelContract.Presenter {
    private final LabelContract.View view;

    /**
     * The constructor registers this presenter with the view, so creating the presenter is what
     * wires up the fragment.
     */
    public LabelPresenter(LabelContract.View view) {
        this.view = Preconditions.checkNotNull(view, "LabelView cannot be null!");
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadLabel() {
        // The progress indicator is hidden in onNext and onError, but onCompleted only updates the
        // empty state.
        view.showProgress();
        ApiHelper.wrap(Api.getInstance()
                .getTakephotoService().tags(), new ApiListenerAdapter<List<Label>>() {

            @Override
            public void onCompleted() {
                super.onCompleted();
                // Skips view updates once the fragment is no longer added.
                if (!view.isActive()) {
                    return;
                }
                // Relies on onNext having already run initLabel, since setEmpty reads the
                // fragment's available list.
                view.setEmpty();
            }

            @Override
            public void onError(ApiException ex) {
                super.onError(ex);
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
                view.loadError(ex.getMessage());
            }

            @Override
            public void onNext(Result<List<Label>> result) {
                super.onNext(result);
                if (!view.isActive()) {
                    return;
                }
                view.hideProgress();
                // The merged list that results becomes the fragment's available list.
                mergeLabel(result.getData());
            }
        });
    }

    @Override
    public void mergeLabel(List<Label> news) {
        // The LinkedHashSet keeps the first instance of each equal label, so a selected label
        // keeps its position and its selected flag ahead of the loaded copy. Example: selected [B]
        // merged with loaded [A, B, C] gives [B, A, C]. When the loaded list is null, only the
        // selected labels are shown.
        Set<Label> labels = new LinkedHashSet<>();
        labels.addAll(view.getSelectLabel());
        if (news != null) {
            labels.addAll(news);
        }
        List<Label> availableLabels = new ArrayList<>(labels);
        view.initLabel(availableLabels);
    }
}
