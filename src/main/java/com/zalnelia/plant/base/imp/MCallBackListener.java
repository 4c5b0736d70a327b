/*
 * Declares a generic callback that hands a single value of type T to whoever implements it.
 */
package com.zalnelia.plant.base.imp;

public interface MCallBackListener<T> {
    void onCallBack(T mEntity);
}
