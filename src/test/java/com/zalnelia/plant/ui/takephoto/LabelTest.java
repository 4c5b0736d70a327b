/*
 * Runs LabelActivity against a local ApiServer with "u1" signed in, passing the server's base URL
 * to the app through the "api.base.url" system property. The test instance registers on the
 * default EventBus so that posted LabelsEvents are collected in picked. tearDown unregisters it
 * before stopping the server, which keeps later tests from reaching this instance. The one test
 * waits for the server's labels to fill the RecyclerView, taps the second row and then the
 * toolbar's right button. It then checks the event count and the selection the fragment holds.
 */
package com.zalnelia.plant.ui.takephoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.Async;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.eventbus.LabelsEvent;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.takephoto.label.LabelActivity;
import com.zalnelia.plant.ui.takephoto.label.LabelFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Picking labels from the server's list (LabelActivity: nothing in the app opens it). */
@RunWith(RobolectricTestRunner.class)
public class LabelTest {
    /**
     * Under EventBus's default thread mode, events are added on the thread that posted them.
     */
    private final List<LabelsEvent> picked = new ArrayList<>();

    @Subscribe
    public void onLabels(LabelsEvent event) {
        picked.add(event);
    }

    @Before
    public void setUp() {
        ApiServer server = ApiServer.start();
        // This is set before any activity is built, so requests made during setup go to this
        // server.
        System.setProperty("api.base.url", server.baseUrl());
        Photos.signIn(server);
        // Registering needs the @Subscribe method above; EventBus rejects an object that has no
        // subscriber method.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        ApiServer.stop();
    }

    private static LabelActivity open() {
        // An empty list of labels already chosen, so the selection starts empty.
        Intent intent = new Intent(App.getInstance(), LabelActivity.class)
                .putParcelableArrayListExtra(LabelActivity.KEY_LABELS, new ArrayList<Label>());
        return Robolectric.buildActivity(LabelActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates view holders only during layout, so measuring and laying it out at
        // a fixed 480x800 lets the lookup below find the holder of a visible row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedLabelsAreHandedOn() {
        LabelActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.rv_labels);
        // Labels arrive from the server asynchronously, and the adapter may still be unset at
        // first, hence the null check.
        Async.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The server's store holds three labels here, and row 0 reads "多肉植物".
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("多肉植物", ((TextView) row(list, 0)).getText().toString());

        row(list, 1).performClick();
        // Once a label is picked, the add-label hint is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.add_label_hint).getVisibility());
        activity.findViewById(R.id.toolbar_right_btn).performClick();

        // The right button finishes the screen within the click, so no wait is needed.
        assertTrue(activity.isFinishing());
        assertEquals(1, picked.size());
        // The selection is read from the fragment in the content frame; its one label is the
        // second row's "观叶植物".
        LabelFragment screen = (LabelFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        assertEquals(1, screen.getSelectLabel().size());
        assertEquals("观叶植物", screen.getSelectLabel().get(0).getName());
    }
}
