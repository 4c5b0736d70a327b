/*
 * EditText with a show/hide icon at its right edge, shown only while the field holds text. An
 * ACTION_UP inside the icon's area flips passwordVisible, which swaps the icon and the
 * transformation method. init() does not set a transformation, so until the first tap the field
 * shows text as the layout configures it.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zalnelia.plant.R;

public class EditTextWithPassword extends EditText {

    private Context context;
    private Drawable toggleDrawable;
    /**
     * Starts false, which matches the password_hide icon set in init().
     */
    private boolean passwordVisible;

    public EditTextWithPassword(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditTextWithPassword(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public EditTextWithPassword(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Initial icon for the hidden state.
        toggleDrawable = context.getResources().getDrawable(R.mipmap.password_hide);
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
     * Also used by updatePasswordVisibility to swap icons; the new icon shows only while there is
     * text.
     */
    public void setImageDrawable(int id) {
        toggleDrawable = context.getResources().getDrawable(id);
        updateDrawable();
    }

    private void updateDrawable() {
        // Setting the drawable with intrinsic bounds also sets its bounds, whose height
        // onTouchEvent reads.
        if (length() == 0) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(null, null, toggleDrawable, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (toggleDrawable != null) {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                final int x = (int) event.getX();
                // Same hit test as the delete field: x must fall between the text area's right
                // edge and the inner padding edge, the strip where the drawable sits.
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));

                int drawableHeight = toggleDrawable.getBounds().height();

                final int y = (int) event.getY();
                int startPadding = (getHeight() - drawableHeight) / 2;
                // Assumes the icon is centred vertically in the view.
                boolean isInnerHeight = (y > startPadding) && (y < (startPadding + drawableHeight));
                if (isInnerWidth && isInnerHeight) {
                    // Each tap inside the icon toggles the state, so two taps return to the
                    // previous state.
                    passwordVisible = !passwordVisible;
                    updatePasswordVisibility();
                }
            }
        }
        // Always passes the event on, so normal EditText touch handling still runs.
        return super.onTouchEvent(event);
    }

    private void updatePasswordVisibility() {
        setImageDrawable(passwordVisible ? R.mipmap.password_show : R.mipmap.password_hide);
        if (passwordVisible) {
            // HideReturnsTransformationMethod shows the typed characters instead of masking them.
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Requests a redraw so the new masking and icon appear.
        postInvalidate();
    }
}
