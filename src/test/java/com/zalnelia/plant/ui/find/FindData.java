package com.zalnelia.plant.ui.find;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;

import java.time.Duration;

import server.ApiServer;

/** A plain host screen, the authors of the seeded posts, and list helpers for the find tests. */
public final class FindData {
    private FindData() {
    }

    public static class HostActivity extends BaseActivity {
        @Override
        public int getLayoutID() {
            return R.layout.base_noactionbar_act;
        }
    }

    /** The authors of the shared seed posts, as users of the server (when the users' seed lacks them). */
    public static void authors(ApiServer server) {
        user(server, "u101", "绿手指");
        user(server, "u102", "多肉控");
    }

    public static void user(ApiServer server, String uid, String nickname) {
        if (server.store().find("users", uid) != null) return;
        JSONObject user = new JSONObject();
        user.put("id", uid);
        user.put("uid", uid);
        user.put("userId", uid);
        user.put("nickname", nickname);
        server.store().list("users").add(user);
    }

    /** Lets the main looper's clock pass (the search box waits 600 ms after the last key). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Drags the list up from its end and lets go, as a user asks for the next page. */
    public static void pullUp(View pull) {
        pull.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        pull.layout(0, 0, 1080, 20000);
        long t = SystemClock.uptimeMillis();
        float[] ys = {1000, 950, 900, 600, 500};
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, 500, ys[i], 0);
            pull.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The first view under root showing exactly this text (menus and sheets have no ids). */
    public static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out (as the screen would) and gives the item view at that adapter position. */
    public static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
