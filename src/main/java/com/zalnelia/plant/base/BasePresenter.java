/*
 * Declares the single start hook that every presenter implements for its view.
 */
package com.zalnelia.plant.base;

public interface BasePresenter {

    void start();

}
