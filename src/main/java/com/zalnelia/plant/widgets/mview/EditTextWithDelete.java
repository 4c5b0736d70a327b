/*
 * EditText that shows a close icon at its right edge only while it holds text, refreshing the icon
 * after every text change. An ACTION_UP inside the icon's area either empties the field or, when
 * an MCallBackListener is set, calls it with null instead. All touches then go on to the normal
 * EditText handling.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.imp.MCallBackListener;

public class EditTextWithDelete extends EditText {
    private Context context;
    private MCallBackListener callBackListener;
    private Drawable closeDrawable;

    public void setCallBackListener(MCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public EditTextWithDelete(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Default icon; setImageDrawable can replace it.
        closeDrawable = context.getResources().getDrawable(R.mipmap.ic_edit_text_close);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDrawable();
            }
        });
        // Sets the icon state for any initial text before the first edit.
        updateDrawable();
    }

    /**
     * A new icon appears right away if there is text, otherwise on the next non-empty edit.
     */
    public void setImageDrawable(int id) {
        closeDrawable = context.getResources().getDrawable(id);
        updateDrawable();
    }

    // 更新右Drawable
    private void updateDrawable() {
        // Setting the drawable with intrinsic bounds also sets its bounds, whose height
        // onTouchEvent reads.
        if (length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, closeDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeDrawable != null) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                final int x = (int) event.getX();
                // Hit test for the strip holding the right drawable. With width 500, paddingRight
                // 20, a 40 px icon and no drawable padding, totalPaddingRight is 60, so x must lie
                // in (440, 480).
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));

                int drawableHeight = closeDrawable.getBounds().height();

                final int y = (int) event.getY();
                // Assumes the icon is centred vertically: with height 100 and icon height 40, y
                // must lie in (30, 70).
                int startPadding = (getHeight() - drawableHeight) / 2;
                boolean isInnerHeight = (y > startPadding) && (y < (startPadding + drawableHeight));
                if (isInnerWidth && isInnerHeight) {
                    // A set listener replaces clearing; the field keeps its text unless the
                    // listener changes it.
                    if (callBackListener == null) {
                        setText("");
                    } else {
                        callBackListener.onCallBack(null);
                    }
                }
            }
        }
        // Always passes the event on, so focus and cursor handling still happen after an icon tap.
        return super.onTouchEvent(event);
    }
}
