/*
 * Editable version of CountView: countText is an EditText whose watcher parses typed text, clamps
 * it to [min, max] with hint toasts, stores the result in count and notifies countChangedListener.
 * Button presses in the superclass change the text too, so they reach the listener through the
 * same watcher. setStatusValid and setStatusInvalid switch icons, background and divider colours,
 * and turn input on or off. Four views are bound via ButterKnife after the superclass has inflated
 * count_view2.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.NumberUtil;
import com.utils.ToastUtil;

public class CountView2 extends CountView {

    @BindView(R.id.btn_minus)
    ImageView btnMinus;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.v_left)
    View vLeft;
    @BindView(R.id.v_right)
    View vRight;

    public CountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super() has inflated the layout returned by the overridden getLayoutId.
        ButterKnife.bind(this, this);
        // Begins with the disabled-look background until setStatusValid() is called.
        setBackgroundResource(R.drawable.count_view_round_rectangle_bg_dis);
        ((EditText)countText).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Parses the text with 1 passed as the second argument to NumberUtil.parseInt.
                int num = NumberUtil.parseInt(s.toString(), 1);
                // Example with max 99: typing "150" gives 99, shows maxHint, and replaces the text
                // with "99".
                if(num > max){
                    num = max;
                    if(maxHint != null)
                        ToastUtil.toast(getContext(), maxHint.toString());
                }else if(num < min){
                    num = min;
                    if(minHint != null)
                        ToastUtil.toast(getContext(), minHint.toString());
                }
                // A clamped value is written back to the field; the call for the new text then
                // stores and reports it.
                if(num != NumberUtil.parseInt(s.toString(), 1)){
                    s.replace(0, s.length(), Integer.toString(num));
                    return;
                }
                // Stores into CountView's count so later button presses step from the typed value.
                count = num;
                if(countChangedListener != null)
                    countChangedListener.onCountChanged(num);
            }
        });
    }

    public void setStatusValid(){
        btnMinus.setImageResource(R.mipmap.ic_cart_substract);
        btnAdd.setImageResource(R.mipmap.ic_cart_add);
        setBackgroundResource(R.drawable.count_view_round_rectangle_bg);
        vLeft.setBackgroundColor(getResources().getColor(R.color.text_color_ad));
        vRight.setBackgroundColor(getResources().getColor(R.color.text_color_ad));
        // Restores click handling on the two buttons and the field.
        btnMinus.setClickable(true);
        btnAdd.setClickable(true);
        countText.setClickable(true);
        // Enabling the EditText lets the user type in it again.
        countText.setEnabled(true);
    }
    public void setStatusInvalid(){
        btnMinus.setImageResource(R.mipmap.ic_cart_substract_dis);
        btnAdd.setImageResource(R.mipmap.ic_cart_add_dis);
        setBackgroundResource(R.drawable.count_view_round_rectangle_bg_dis);
        vLeft.setBackgroundColor(getResources().getColor(R.color.text_color_c3));
        vRight.setBackgroundColor(getResources().getColor(R.color.text_color_c3));
        // A non-clickable view does not run its OnClickListener, so the superclass's minus and add
        // handlers stop firing.
        btnMinus.setClickable(false);
        btnAdd.setClickable(false);
        countText.setClickable(false);
        // Disabling the EditText blocks typing, so the watcher sees no user edits.
        countText.setEnabled(false);
    }

    @Override
    protected int getLayoutId(){

        return R.layout.count_view2;
    }

}
