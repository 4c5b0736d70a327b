/*
 * Builds the bottom share panel as a vertical stack of rows holding up to four icon-and-label
 * items each. buildMenus turns a ShareAttribute into an ordered list of ShareMenu entries, then
 * lays them out. Each item's click passes its PlatformEnum to the single listener set by
 * setCallBackListener, which must be set before the user taps for anything to happen.
 */
package com.zalnelia.plant.base.manager.share;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.enums.PlatformEnum;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * 类： ShareView
 * 说明：分享底部控件
 */
public class ShareView extends LinearLayout {
    
    /**
     * Receives the PlatformEnum of the tapped item. Without a listener, taps do nothing beyond the
     * analytics hook.
     */
    private MCallBackListener<PlatformEnum> callBackListener;
    private ArrayList<ShareMenu> menus;
    
    public ShareView(Context context) {
        super(context);
        setBackgroundResource(R.color.white);// 颜色
        setOrientation(VERTICAL);// 垂直方向
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.BOTTOM);// 底部显示
    }

    public void setCallBackListener(MCallBackListener<PlatformEnum> callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * 加载菜单选项
     */
    void buildMenus(ShareAttribute attribute) {
        if (menus == null) {
            menus = new ArrayList<ShareMenu>();
        }
        // Cleared on every build so that repeated calls do not duplicate entries.
        menus.clear();

        // The order of these checks fixes the on-screen order: save, the five share targets, then
        // report and delete.
        if (attribute.isShowLocalSave()) {
            ShareMenu menu = new ShareMenu(R.string.share_save_pic, R.mipmap.save_local, PlatformEnum.LOCAL);
            menus.add(menu);
        }

        if (attribute.isShowSina()) {
            ShareMenu menu = new ShareMenu(R.string.weibo, R.mipmap.share_sina, PlatformEnum.SINA);
            menus.add(menu);
        }

        if (attribute.isShowWechat()) {
            ShareMenu menu = new ShareMenu(R.string.weixin, R.mipmap.share_wechat, PlatformEnum.WECHAT);
            menus.add(menu);
        }

        if (attribute.isShowWechatTimeline()) {
            ShareMenu menu = new ShareMenu(R.string.wechatmoments, R.mipmap.share_wechat_friend, PlatformEnum.WECHAT_TIMELINE);
            menus.add(menu);
        }

        if (attribute.isShowQqTENCENT()) {
            ShareMenu menu = new ShareMenu(R.string.qq, R.mipmap.share_qq, PlatformEnum.QQ_TENCENT);
            menus.add(menu);
        }


        if (attribute.isShowQqQzone()) {
            ShareMenu menu = new ShareMenu(R.string.qzone, R.mipmap.share_qzone, PlatformEnum.QQ_QZONE);
            menus.add(menu);
        }

        if (attribute.isShowReport()) {
            ShareMenu menu = new ShareMenu(R.string.report, R.mipmap.ic_report, PlatformEnum.REPORT);
            menus.add(menu);
        }

        if (attribute.isShowDelete()) {
            ShareMenu menu = new ShareMenu(R.string.delete, R.mipmap.ic_delete, PlatformEnum.DELETE);
            menus.add(menu);
        }

        layoutMenus();
    }

    /**
     * 布局菜单
     */
    private void layoutMenus() {
        // When the list is empty, the method returns without calling removeAllViews, so any
        // earlier rows stay on screen.
        int size = ListUtil.sizeOf(menus);
        if (size > 0) {
            removeAllViews();
            int maxNum = 4;// 最大个数
            LayoutParams itemLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            itemLayoutParams.weight = 1;
            LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());
            LinearLayout layout = null;
            for (int i = 0; i < size; i++) {
                // A new row starts at every fourth item. With 6 items, indices 0 and 4 open rows,
                // giving rows of 4 and 2.
                if (i % maxNum == 0) {
                    layout = new LinearLayout(getContext());
                    layout.setLayoutParams(lineLayoutParams);
                    // Each row has a weightSum of 4 and each item a weight of 1, so every item
                    // takes a quarter of the width. A short last row leaves empty space instead of
                    // stretching.
                    layout.setWeightSum(maxNum);
                    layout.setOrientation(HORIZONTAL);
                    addView(layout);
                }
                if (layout != null) {
                    // Captured as final so each click listener reports its own entry rather than
                    // the loop's last one.
                    final ShareMenu menu = menus.get(i);
                    TextView menuView = (TextView) layoutInflater.inflate(R.layout.view_share_menu, null);
                    menuView.setLayoutParams(itemLayoutParams);
                    menuView.setText(menu.titleRes);
                    Utils.setTextViewDrawable(menuView, menu.iconRes, Gravity.TOP);
                    menuView.setOnClickListener(new OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            // The GrowingIO agent is told about the click before the listener is
                            // called.
                            VdsAgent.onClick(this, v);
                            if (callBackListener != null) {
                                callBackListener.onCallBack(menu.platform);
                            }
                        }
                    });
                    layout.addView(menuView);
                }
            }
        }
    }

    /**
     * Holds one item's string and drawable resource IDs and the PlatformEnum it reports when
     * tapped.
     */
    private static class ShareMenu {
        private int titleRes;
        private int iconRes;
        private PlatformEnum platform;// 分享平台

        ShareMenu(int titleRes, int iconRes, PlatformEnum platform) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.platform = platform;
        }
    }


}
