/*
 * Checks BaseFragment's EventBus handling inside a host BaseActivity. A fragment with a @Subscribe
 * method is expected to be registered once its view exists and unregistered when it is removed,
 * while a fragment without one is never registered. Both fragments use a plain layout, since only
 * the bus wiring is under test.
 */
package com.zalnelia.plant.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.zalnelia.plant.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }
    }

    public static class ListeningFragment extends BaseFragment {
        String received;

        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }

        @Subscribe
        public void onEvent(String event) {
            received = event;
        }
    }

    public static class QuietFragment extends BaseFragment {
        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }
    }

    @Test
    public void fragmentsWithSubscribersGetEventsWhileTheirViewLives() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        ListeningFragment listening = new ListeningFragment();
        QuietFragment quiet = new QuietFragment();
        // commitNow applies the transaction synchronously, so both fragments' views exist before
        // the assertions run.
        host.getSupportFragmentManager().beginTransaction()
                .add(R.id.contentFrame, listening).add(R.id.contentFrame, quiet).commitNow();
        assertNotNull(listening.getRootView());

        EventBus.getDefault().post("登录成功");
        assertEquals("登录成功", listening.received);
        // EventBus throws when asked to register a class with no @Subscribe method, so the quiet
        // fragment must be skipped rather than registered.
        assertFalse(EventBus.getDefault().isRegistered(quiet));

        // Removing the fragment destroys its view, which must also take it off the bus.
        host.getSupportFragmentManager().beginTransaction().remove(listening).commitNow();
        assertFalse(EventBus.getDefault().isRegistered(listening));
    }
}
