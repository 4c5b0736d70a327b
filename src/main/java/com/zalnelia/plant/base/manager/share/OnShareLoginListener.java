/*
 * Receives the outcome of a share or login: success or failure with a message, or cancel.
 */
package com.zalnelia.plant.base.manager.share;

public interface OnShareLoginListener {

    public void onSuccess(String msg);

    public void onFailure(String msg);

    public void onCancel();
}
