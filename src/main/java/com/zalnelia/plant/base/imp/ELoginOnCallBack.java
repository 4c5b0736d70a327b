/*
 * Declares a callback with no arguments, run once a login completes.
 */
package com.zalnelia.plant.base.imp;

/**
 * 抽象登录返回
 */

public interface ELoginOnCallBack {
    void onCallBack();
}
