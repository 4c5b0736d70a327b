/*
 * Sends a payment confirmation request with App's current request number as a Long and the given
 * backend value; ApiHelper delivers the result to listener.
 */
package com.zalnelia.plant.base.manager.pay;

import com.zalnelia.plant.App;
import com.zalnelia.plant.api.ApiHelper;
import com.zalnelia.plant.api.ApiListener;
import com.zalnelia.plant.api.service.Api;

public class PayPresenter {

    public static void confirmPay(String backend, ApiListener listener) {
        ApiHelper.wrap(Api.getInstance().getPayService().confirmPay(Long.valueOf(App.getInstance().getRequestno()), backend), listener);
    }

}
