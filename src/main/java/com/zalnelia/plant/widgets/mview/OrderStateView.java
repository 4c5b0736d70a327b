/*
 * Horizontal compound layout that shows up to two order actions, each an icon with a caption,
 * chosen by an integer order status. bindState sets icons, captions, visibility and click handlers
 * for the status, then copies each icon's visibility to its caption. All clicks go to the single
 * ItemClickListener held by the view. Cancelling an unpaid order and confirming a shipped one
 * first show an AlertView, and the listener is called only for a chosen position other than -1.
 * Handlers read the listener field when clicked, so it may be set before or after binding.
 */
package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.shopping.ShoppingDeliveryInfo;
import com.utils.StringUtils;

public class OrderStateView extends LinearLayout {

    private ImageView leftImageView, rightImageView;
    private TextView leftWord, rightWord;

    /**
     * May be null; every handler checks it at click time before calling.
     */
    private ItemClickListener mItemClickListener;

    public void setmItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public OrderStateView(Context context) {
        super(context);
        this.initView(context);
    }

    public OrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public OrderStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    /***
     * 初始化View
     */
    private void initView(Context context) {
        // Inflates into this view itself, so the lookups below find the children by id inside it.
        inflate(context, R.layout.shopping_mall_order_state, this);
        this.setOrientation(LinearLayout.HORIZONTAL);

        leftImageView = (ImageView) findViewById(R.id.iv_left);
        rightImageView = (ImageView) findViewById(R.id.iv_right);
        leftWord = (TextView) findViewById(R.id.tv_left_word);
        rightWord = (TextView) findViewById(R.id.tv_right_word);

    }

    /***
     * 绑定order状态
     */
    public void bindState(int orderStatue, ShoppingDeliveryInfo deliveryInfo) {

        // Each case sets the icon visibility itself. Only cases 1 and 3 replace click handlers, so
        // handlers from an earlier bind stay on icons that a later case hides. Values outside 1 to
        // 7 change nothing.
        switch (orderStatue) {


            case 1: {//待付款

                leftImageView.setVisibility(VISIBLE);
                rightImageView.setVisibility(VISIBLE);

                leftImageView.setImageResource(R.mipmap.shopping_mall_my_order_cancel);
                rightImageView.setImageResource(R.mipmap.shopping_mall_my_order_pay);
                leftWord.setText(R.string.cancel);
                rightWord.setText(R.string.icon_order_pay);
                rightImageView.setVisibility(VISIBLE);

                leftImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = getContext().getString(R.string.dial_title);
                        AlertView.Style style = AlertView.Style.Alert;
                        new AlertView(title, getContext().getString(R.string.me_cancel_order), getContext().getString(R.string.cancel),
                                new String[]{getContext().getString(R.string.ok)}, null, getContext(), style, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position -1 is never forwarded, so only the OK item leads to
                                // leftItemClick.
                                if (position != -1) {
                                    if (mItemClickListener != null) {
                                        mItemClickListener.leftItemClick();
                                    }
                                }
                            }
                        }).show();
                    }
                });


                // Payment needs no confirmation, so the right icon calls the listener directly.
                rightImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.rightItemClick();
                        }
                    }
                });

                break;
            }

            case 2: {

                // INVISIBLE keeps the icons' space, so the row keeps its layout when no action is
                // offered.
                leftImageView.setVisibility(INVISIBLE);
                rightImageView.setVisibility(INVISIBLE);

                break;
            }

            case 3: {//已发货


                // Logistics appear only with delivery info that has a non-blank code. A null
                // deliveryInfo or a blank code hides the left icon, and through the copy at the
                // end, its caption too.
                boolean isLogisticsVisible = true;

                if (deliveryInfo == null || !StringUtils.isNotBlank(deliveryInfo.getCode())) {
                    isLogisticsVisible = false;
                }

                leftImageView.setVisibility(isLogisticsVisible ? VISIBLE : INVISIBLE);

                leftImageView.setImageResource(R.mipmap.shopping_mall_my_order_logistics);
                leftWord.setText(R.string.icon_order_logistics);

                // Set even while the icon is hidden; an invisible view receives no touches, so it
                // cannot fire then.
                leftImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.leftItemClick();
                        }
                    }
                });

                // Confirming receipt is always offered for status 3, behind a confirmation dialog.
                rightImageView.setVisibility(VISIBLE);
                rightImageView.setImageResource(R.mipmap.shopping_mall_my_order_ensure);
                rightWord.setText(R.string.icon_order_ensure);
                rightImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String title = getContext().getString(R.string.dial_title);
                        AlertView.Style style = AlertView.Style.Alert;
                        new AlertView(title, getContext().getString(R.string.me_ensure_order), getContext().getString(R.string.cancel),
                                new String[]{getContext().getString(R.string.ok)}, null, getContext(), style, new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                if (position != -1) {
                                    if (mItemClickListener != null) {
                                        mItemClickListener.rightItemClick();
                                    }
                                }
                            }
                        }).show();
                    }
                });

                break;
            }

            case 4:
            case 5:
            case 6:
            // Later statuses offer no actions.
            case 7: {
                leftImageView.setVisibility(INVISIBLE);
                rightImageView.setVisibility(INVISIBLE);

                break;
            }

            default:
                break;
        }
        // Captions follow their icons, so each case only has to set icon visibility.
        leftWord.setVisibility(leftImageView.getVisibility());
        rightWord.setVisibility(rightImageView.getVisibility());

    }

    /**
     * Callbacks for the two action slots. Their meaning depends on the status bound last: for
     * example, rightItemClick is payment for status 1 and confirmed receipt for status 3.
     */
    public interface ItemClickListener {
        void leftItemClick();

        void rightItemClick();
    }


}
