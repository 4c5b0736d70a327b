package com.zalnelia.plant.base.manager.pay;

import java.util.Map;

/**
 * Alipay's answer, read from the map PayTask.payV2 returns: resultStatus is "9000" when paid and
 * "8000" while being confirmed.
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        // With a null map resultStatus stays null and matches neither success code.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
