/*
 * Shows a bottom share menu, performs the share or login that the user picks, and reports each
 * outcome. Callers set content, visible buttons and the save/report/delete callbacks through the
 * chained build methods, then call show(). show() posts to a main-looper handler, which builds a
 * ShareView and wraps it in a BottomView. Each tap either fires one of the three callbacks or runs
 * sendShare(), which turns the shared ShareContent into ShareSDK parameters trimmed to each
 * platform's length limits. authorize() drives a separate ShareSDK login that returns the
 * WeChat-style unionid.
 */
package com.zalnelia.plant.base.manager.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.enums.PlatformEnum;
import com.zalnelia.plant.base.imp.MCallBackListener;
import com.zalnelia.plant.base.util.Logger;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.eventbus.ShareContentEvent;
import com.zalnelia.plant.widgets.mview.BottomView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.utils.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public final class ShareManager {

    /**
     * Lazily created and not synchronized. The builder fields stay set after a menu closes, so a
     * later show() reuses earlier content, attribute and listeners unless they are rebuilt.
     */
    private static ShareManager instance;
    private static IWXAPI wxApi;
    private ShareContent shareContent;
    private ShareAttribute attribute;
    private MCallBackListener saveClickListener;
    private MCallBackListener reportClickListener;
    private MCallBackListener deleteClickListener;
    private BottomView bottomView;
    
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so the menu is built and dismissed on the UI thread whichever
     * thread sends the message: what 0 shows the menu, what 1 dismisses the current one.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0 :
                    showShareMenu();
                    break;
                case 1 :
                    if (bottomView != null) {
                        bottomView.dismissBottomView();
                    }
                    break;
            }
        }
    };

    public void initShare() {
        ShareSDK.initSDK(App.getInstance());
    }

    public static IWXAPI getWXApi() {
        // Created and registered once on first use, then the same IWXAPI is returned for the life
        // of the process.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(App.getInstance(), null);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
        return wxApi;
    }

    /**
     * 本地保存按钮回调
     */
    public ShareManager buildSaveClickListener(MCallBackListener saveClickListener) {
        this.saveClickListener = saveClickListener;
        // Returns the shared static instance, which is this object only when the manager was
        // obtained through getInstance().
        return instance;
    }

    /**
     * 举报按钮回调
     */
    public ShareManager buildReportClickListener(MCallBackListener reportClickListener) {
        this.reportClickListener = reportClickListener;
        return instance;
    }

    /**
     * 删除按钮回调
     */
    public ShareManager buildDeleteClickListener(MCallBackListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
        return instance;
    }

    /**
     * 分享属性：设置你想要显示的分享按钮
     */
    public ShareManager buildAttribute(ShareAttribute attribute) {
        this.attribute = attribute;
        return instance;
    }

    /**
     * 分享内容
     */
    public ShareManager buildShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
        return instance;
    }


    public void show() {
        // Only queues the work, so the menu appears on a later main-thread pass using whatever
        // builder state is set by then.
        handler.sendEmptyMessage(0);
    }


    /**
     * Logs in through ShareSDK and hands the listener the unionid on success, the error message on
     * failure, or a cancel. A platform code that ShareSDK does not resolve is reported as a
     * cancel.
     */
    public void authorize(PlatformEnum platformEnum, final OnShareLoginListener listener) {
        Platform platForm = ShareSDK.getPlatform(platformEnum.getCode());
        if (platForm == null) {
            if (listener != null) {
                listener.onCancel();
            }
            return;
        }

        if (platForm.isValid()) {
            // Drops any stored account first, so each call asks the user to authorize again
            // instead of reusing a saved session.
            platForm.removeAccount();
        }

        platForm.SSOSetting(false);

        platForm.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                if (listener != null) {
                    // HashMap.get returns null when the key is absent, so the listener can receive
                    // a null unionid.
                    String unionId = (String) res.get("unionid");
                    listener.onSuccess(unionId);
                }

            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                if (listener != null) {
                    listener.onFailure(t.getMessage());
                }
                ErrorMsgHandle.getInstance().ShareError(platform, action, t);


            }

            @Override
            public void onCancel(Platform platform, int action) {
                if (listener != null) {
                    listener.onCancel();
                }

            }
        });

        // Authorization starts first. showUser(null) then asks for the current user's data, and
        // completion arrives through the listener set above.
        platForm.authorize();
        platForm.showUser(null);
    }


    /**
     * 构建share参数
     */
    private Platform.ShareParams buildShareParams(ShareContent shareContent, String paramsToShareTarget) {

        // A limit of -1 means the platform has no entry in the table below, and the matching field
        // is left off the params entirely.
        int maxTitleLength = getTitleLimit(paramsToShareTarget);
        int maxContentLength = getTextLimit(paramsToShareTarget);

        Platform.ShareParams sp = new Platform.ShareParams();
        String title = getShareTitle(shareContent, paramsToShareTarget);

        String text = getShareText(shareContent, paramsToShareTarget);

        String image = shareContent.getImageUrl();
        Bitmap bitMap = shareContent.getImageBitmap();

        // Markup is stripped before measuring. For QQ_TENCENT, a 45-character title is cut to its
        // first 30 characters.
        if (title != null && maxTitleLength != -1) {
            title = Utils.htmlToString(title);
            if (title.length() > maxTitleLength) {
                title = title.substring(0, maxTitleLength);
            }
            sp.setTitle(title);
        }

        if (text != null && maxContentLength != -1) {
            text = Utils.htmlToString(text);
            if (text.length() > maxContentLength) {
                text = text.substring(0, maxContentLength);
            }
            sp.setText(text);
            sp.text = text;
        }

        if (image != null) {
            sp.setImageUrl(image);
        }

        if (bitMap != null) {
            sp.setImageData(bitMap);
        }

        // The same content URL fills url, titleUrl and siteUrl, and these setters run even when
        // the values are null.
        sp.setUrl(shareContent.getUrl());
        sp.setMusicUrl(shareContent.getMusicUrl());
        sp.setTitleUrl(shareContent.getUrl());
        sp.setSite(shareContent.getSite());
        sp.setSiteUrl(shareContent.getUrl());
        sp.setShareType(shareContent.getShareType());

        return sp;
    }

    /**
     * Only the four platforms listed have a title limit. SINA, the action entries and anything
     * else get -1, so SINA shares carry no title.
     */
    private int getTitleLimit(String target) {
        if (PlatformEnum.WECHAT.getCode().equals(target)) {
            return 200;
        } else if (PlatformEnum.WECHAT_TIMELINE.getCode().equals(target)) {
            return 200;
        } else if (PlatformEnum.QQ_TENCENT.getCode().equals(target)) {
            return 30;
        } else if (PlatformEnum.QQ_QZONE.getCode().equals(target)) {
            return 200;
        }
        return -1;
    }

    /**
     * Per-platform text limits. SINA is 140 characters, which getShareText also uses to fit the
     * appended URL.
     */
    private int getTextLimit(String target) {
        if (PlatformEnum.WECHAT.getCode().equals(target)) {
            return 450;
        } else if (PlatformEnum.WECHAT_TIMELINE.getCode().equals(target)) {
            return 450;
        } else if (PlatformEnum.QQ_TENCENT.getCode().equals(target)) {
            return 40;
        } else if (PlatformEnum.SINA.getCode().equals(target)) {
            return 140;
        } else if (PlatformEnum.QQ_QZONE.getCode().equals(target)) {
            return 600;
        }
        return -1;
    }


    private String getShareTitle(ShareContent shareContent, String target) {
        // The target is not consulted, so every platform gets the same title.
        return shareContent.getTitle();
    }

    private String getShareText(ShareContent shareContent, String target) {
        String sina = PlatformEnum.SINA.getCode();
        if (sina.equals(target)) {
            // SINA gets the URL after the text, which is cut first so that both fit the
            // 140-character limit. A null URL becomes the literal "null".
            String text = Utils.htmlToString(shareContent.getText());
            // With a 20-character URL, room is 140 - 1 - 20 = 119. A 200-character text is cut to
            // 119, and the space plus the URL bring it to 140.
            int room = Math.max(0, getTextLimit(target) - 1 - String.valueOf(shareContent.getUrl()).length());
            return (text.length() > room ? text.substring(0, room) : text) + " " + shareContent.getUrl();
        }

        return shareContent.getText();
    }

    /**
     * Runs before buildMenus in showShareMenu, so the menu and later shares have non-null
     * attribute and content objects even if the caller never built them.
     */
    private void initDefaults() {
        if (attribute == null) {
            attribute = new ShareAttribute();
        }

        if (shareContent == null) {
            shareContent = new ShareContent();
        }
    }

    /**
     * 显示底部分享
     */
    private void showShareMenu() {
        // Menu items are created first from the attribute. The BottomView is attached to the app's
        // current activity, so there must be a foreground activity when this runs.
        ShareView shareView = new ShareView(App.getInstance());
        initDefaults();
        shareView.buildMenus(attribute);
        bottomView = new BottomView(App.getInstance().getCurrentActivity(), R.style.BottomViewTheme_Defalut, shareView);

        bottomView.setAnimation(R.style.BottomToTopAnim);
        shareView.setCallBackListener(new MCallBackListener<PlatformEnum>() {
            @Override
            public void onCallBack(PlatformEnum platform) {
                // The three action entries call their callback with null, or do nothing if none is
                // set. Every other entry is treated as a share target.
                switch (platform) {
                    case LOCAL : // 本地保存
                        if (saveClickListener != null) {
                            saveClickListener.onCallBack(null);
                        }
                        break;
                    case REPORT : // 举报
                        if (reportClickListener != null) {
                            reportClickListener.onCallBack(null);
                        }
                        break;
                    case DELETE : // 删除
                        if (deleteClickListener != null) {
                            deleteClickListener.onCallBack(null);
                        }
                        break;
                    default :
                        sendShare(platform);
                        break;
                }
                // Posted after the callback returns, so every tap closes the menu whether it
                // shared, saved, reported or deleted.
                handler.sendEmptyMessage(1);
            }
        });
        bottomView.showBottomView(true);
    }

    /**
     * Public, so it can share without the menu. It uses the shareContent field as it stands at
     * call time.
     */
    public void sendShare(PlatformEnum platformEnum) {
        Platform.ShareParams sp = buildShareParams(shareContent, platformEnum.getCode());
        Platform platform = ShareSDK.getPlatform(platformEnum.getCode());
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                Logger.d("sendShare onComplete : " + hashMap.toString());
                // The event carries the shareContent field as it is when the callback fires, which
                // may differ from what was shared if the content was rebuilt in between.
                EventBus.getDefault().post(new ShareContentEvent(shareContent));
                ToastUtil.toast(App.getInstance().getCurrentActivity(), R.string.success_share);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Logger.d("sendShare onError : " + throwable.getMessage());
                ErrorMsgHandle.getInstance().ShareError(platform, action, throwable);
                ToastUtil.toast(App.getInstance().getCurrentActivity(),throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Logger.d("sendShare onCancel");
                ToastUtil.toast(App.getInstance().getCurrentActivity(),R.string.cancel_share);
            }
        });
        platform.share(sp);
    }

}
