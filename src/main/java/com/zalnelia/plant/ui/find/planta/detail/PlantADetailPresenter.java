/*
 * Presenter that only registers itself with the given view on construction; start does nothing.
 */
package com.zalnelia.plant.ui.find.planta.detail;

import com.facebook.common.internal.Preconditions;

public class PlantADetailPresenter implements PlantADetailContract.Presenter{

    public PlantADetailPresenter(PlantADetailContract.View view){
        this.view= Preconditions.checkNotNull(view,"PlantADetail cannot be null!");
        // Hands itself to the view, which keeps the reference for its onResume call.
        this.view.setPresenter(this);
    }

    private final PlantADetailContract.View view;

    @Override
    public void start() {

    }
}
