package com.zalnelia.plant.base;

/**
 * <p/>
 * 基本视图
 */

public interface BaseView<T> {

    /**
     * 设置View的Presenter
     * @param presenter
     */
    void setPresenter(T presenter);

    /**
     * Lets async callbacks skip UI updates once the screen is gone.
     */
    boolean isActive();
}
