/*
 * Quantity stepper: the minus and add buttons move count one step within [min, max] and show it in
 * countText. At a bound the button shows the matching hint as a toast instead. The limits and
 * count are package-visible, and countChangedListener is stored here but called only from
 * CountView2's text watcher.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.ViewUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.utils.ToastUtil;

public class CountView extends LinearLayout{
    public interface OnCountChangedListener{
        void onCountChanged(int count);
    }

    /**
     * Defaults give a range of 1 to 99, starting at 1.
     */
    int count = 1;
    int min = 1;
    int max = 99;
    CharSequence minHint, maxHint;

    TextView countText;
    OnCountChangedListener countChangedListener;

    public CountView(Context context, AttributeSet attrs){
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Called from the constructor, so a subclass's getLayoutId override supplies the layout;
        // it must contain tv_count, btn_minus and btn_add.
        inflate(context, getLayoutId(), this);
        countText = (TextView) ViewUtil.findViewById(this, R.id.tv_count);
        findViewById(R.id.btn_minus).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Only exact equality counts as the bound. For a count below min, such as 0 with
                // min 1, a press gives -1, which is clamped back to 1.
                if(count == min){
                    if(minHint != null)
                        ToastUtil.toast(getContext(), minHint.toString());
                }else{
                    --count;
                    count = Math.max(min, count);
                    updateCountText();
                }
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same as minus: a count above max, such as 120 with max 99, is pulled back to 99
                // on the first press.
                if(count == max){
                    if(maxHint != null)
                        ToastUtil.toast(getContext(), maxHint.toString());
                }else{
                    ++count;
                    count = Math.min(max, count);
                    updateCountText();
                }
            }
        });
        updateCountText();
    }

    public void setOnCountChangedListener(OnCountChangedListener listener) {
        this.countChangedListener = listener;
    }

    public void setMin(int min){
        // A negative min is stored as 0, for example setMin(-3) stores 0.
        this.min = Math.max(0, min);
        if(count < min){
            count = min;
            updateCountText();
        }
    }

    public void setMax(int max){
        // Not checked against min, so the caller must keep max >= min.
        this.max = max;
        if(count > max){
            count = max;
            updateCountText();
        }
    }
    public void setMinHint(CharSequence minHint){
        this.minHint = minHint;
    }
    public void setMaxHint(CharSequence maxHint){
        this.maxHint = maxHint;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Sets the count as given, without clamping to min or max.
        this.count = count;
        updateCountText();
    }

    private void updateCountText(){
        // In CountView2 countText is an EditText, so this setText also runs its text watcher.
        countText.setText(Integer.toString(count));
    }

    protected int getLayoutId(){
        return R.layout.count_view;
    }
}
