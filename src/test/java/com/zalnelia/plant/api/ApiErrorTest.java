/*
 * Checks how ApiHelper.wrap reports failures from the local ApiServer. Each test points
 * api.base.url at a fresh server, requests an action slot through the app's service, and collects
 * the ApiException passed to the listener's onError. Two kinds are covered: a status-1 reply
 * carrying the server's own message, and an HTTP 500 mapped to the app's generic server-error
 * string.
 */
package com.zalnelia.plant.api;

import static org.junit.Assert.assertEquals;

import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.api.service.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ApiErrorTest {
    private ApiServer server;

    @Before
    public void startServer() {
        server = ApiServer.start();
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    /**
     * Only onError is overridden; Async.until keeps the main looper running until the first error
     * arrives, failing after 10 s if none does.
     */
    private ApiException loadActionsError(String slot) {
        final List<ApiException> errors = new ArrayList<>();
        ApiHelper.wrap(Api.getInstance().getAppService().loadActons(slot), new ApiListenerAdapter() {
            @Override
            public void onError(ApiException e) {
                errors.add(e);
            }
        });
        Async.until(() -> !errors.isEmpty());
        return errors.get(0);
    }

    @Test
    public void statusOneReachesTheListenerWithTheServersMessage() {
        ApiException e = loadActionsError("NO_SUCH_SLOT");
        assertEquals("广告位不存在：NO_SUCH_SLOT", e.getMessage());
        // The reply's status value becomes the exception's result code.
        assertEquals(1, e.getResultCode());
    }

    @Test
    public void http500ReachesTheListenerAsServerError() {
        // broken data makes the server fail with HTTP 500
        server.store().put("actions", "不是列表");
        ApiException e = loadActionsError("APP_SPLASH");
        // The message comes from the R.string.api_error_server resource rather than from the
        // failed response's body.
        assertEquals(App.getInstance().getString(R.string.api_error_server), e.getMessage());
    }
}
