/*
 * Hands out payment adapters already loaded with their order bean, so callers only add a listener
 * and call pay. One shared PayManager is kept, but each build call makes a new adapter, so two
 * payments never share adapter state.
 */
package com.zalnelia.plant.base.manager.pay;

import com.zalnelia.plant.base.manager.pay.adapter.PayAliAdapter;
import com.zalnelia.plant.base.manager.pay.adapter.PayWxAdapter;
import com.zalnelia.plant.base.manager.pay.bean.PayAliBean;
import com.zalnelia.plant.base.manager.pay.bean.PayWxBean;

public class PayManager {
    private static PayManager instance = null;

    public static PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    //微信支付
    public PayImp buildWX(PayWxBean bean) {
        PayWxAdapter adapter = new PayWxAdapter();
        adapter.build(bean);
        return adapter;
    }

    //支付宝支付
    public PayImp buildALI(PayAliBean bean) {
        PayAliAdapter adapter = new PayAliAdapter();
        adapter.build(bean);
        return adapter;
    }
}
