// Stand-in for com.bin.tabbarview.TabBarView (a bottom tab bar library), not served.
package com.bin.tabbarview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per {@link Model} (icon over title), spread over {@code mModelNum} equal
 * slots; slots beyond the models are left empty in the middle of the row. A tap selects the tab,
 * then reports onClick; a second tap on the same tab within the double-tap time reports
 * onDoubleClick instead.
 */
public class TabBarView extends LinearLayout {

    private List<Model> models = new ArrayList<>();
    private int mModelNum;
    private int selection;
    private EOnItemClickAdapter listener;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> tabs = new ArrayList<>();
    private int lastClickPosition = -1;
    private long lastClickTime;

    public TabBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initItem(List<Model> models) {
        this.models = models == null ? new ArrayList<Model>() : models;
        build();
    }

    public void setmModelNum(int modelNum) {
        this.mModelNum = modelNum;
        build();
    }

    public void setOnItemClickListener(EOnItemClickAdapter listener) {
        this.listener = listener;
    }

    public void setSelection(int position) {
        selection = position;
        for (int i = 0; i < models.size(); i++) {
            Model model = models.get(i);
            boolean selected = i == position;
            icons.get(i).setImageResource(selected ? model.iconPressed : model.iconNormal);
            titles.get(i).setTextColor(selected ? model.titleColorPressed : model.titleColorNormal);
            tabs.get(i).setSelected(selected);
        }
    }

    public int getSelection() {
        return selection;
    }

    private void build() {
        removeAllViews();
        icons.clear();
        titles.clear();
        tabs.clear();
        int count = models.size();
        int empty = Math.max(mModelNum, count) - count;
        for (int i = 0; i < count; i++) {
            if (i == count / 2) {
                for (int e = 0; e < empty; e++) {
                    addView(new View(getContext()), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                }
            }
            addView(buildTab(i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setSelection(selection);
    }

    private View buildTab(final int position) {
        final Model model = models.get(position);
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        TextView title = new TextView(getContext());
        title.setText(model.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        title.setGravity(Gravity.CENTER);
        tab.addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClick(v, model, position);
            }
        });
        icons.add(icon);
        titles.add(title);
        tabs.add(tab);
        return tab;
    }

    private void onTabClick(View v, Model model, int position) {
        long now = SystemClock.uptimeMillis();
        boolean doubleClick = position == lastClickPosition
                && now - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickPosition = position;
        lastClickTime = doubleClick ? 0 : now;
        setSelection(position);
        if (listener == null) {
            return;
        }
        if (doubleClick) {
            MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0);
            listener.onDoubleClick(v, model, position, event);
            event.recycle();
        } else {
            listener.onClick(v, model, position);
        }
    }
}
