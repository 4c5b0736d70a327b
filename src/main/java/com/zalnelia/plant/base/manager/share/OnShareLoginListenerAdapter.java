/*
 * Gives every callback an empty body, so callers can subclass it and override only the outcomes
 * they need.
 */
package com.zalnelia.plant.base.manager.share;

public class OnShareLoginListenerAdapter implements OnShareLoginListener {

    @Override
    public void onSuccess(String msg) {

    }

    @Override
    public void onFailure(String msg) {

    }

    @Override
    public void onCancel() {

    }
}
