/*
 * Holds which share targets and extra actions are shown: five targets that start on and three
 * actions (local save, report, delete) that start off. Each flag is a plain getter and setter
 * pair. The whole set can be written to and rebuilt from a Parcel, so it can be passed between
 * Android components.
 */
package com.zalnelia.plant.base.manager.share;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShareAttribute implements Parcelable {

    /**
     * The five share-target flags start true, so a fresh ShareAttribute shows every target until a
     * setter turns one off.
     */
    private boolean isShowWechat = true;//微信好友
    private boolean isShowWechatTimeline = true;//微信朋友圈
    private boolean isShowQqTENCENT = true;//qq好友
    private boolean isShowSina = true;//新浪微博
    private boolean isShowQqQzone = true;//qq空间
    /**
     * The three action flags start false and must be switched on explicitly.
     */
    private boolean isShowLocalSave = false;//本地保存
    private boolean isShowReport = false;//举报
    private boolean isShowDelete = false;//删除

    public ShareAttribute() {
    }

    public boolean isShowWechat() {
        return isShowWechat;
    }

    public void setShowWechat(boolean showWechat) {
        isShowWechat = showWechat;
    }

    public boolean isShowWechatTimeline() {
        return isShowWechatTimeline;
    }

    public void setShowWechatTimeline(boolean showWechatTimeline) {
        isShowWechatTimeline = showWechatTimeline;
    }

    public boolean isShowQqTENCENT() {
        return isShowQqTENCENT;
    }

    public void setShowQqTENCENT(boolean showQqTENCENT) {
        isShowQqTENCENT = showQqTENCENT;
    }

    public boolean isShowSina() {
        return isShowSina;
    }

    public void setShowSina(boolean showSina) {
        isShowSina = showSina;
    }

    public boolean isShowQqQzone() {
        return isShowQqQzone;
    }

    public void setShowQqQzone(boolean showQqQzone) {
        isShowQqQzone = showQqQzone;
    }

    public boolean isShowLocalSave() {
        return isShowLocalSave;
    }

    public void setShowLocalSave(boolean showLocalSave) {
        isShowLocalSave = showLocalSave;
    }

    public boolean isShowReport() {
        return isShowReport;
    }

    public void setShowReport(boolean showReport) {
        isShowReport = showReport;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes one byte per flag, 1 for true and 0 for false, in a fixed order that the Parcel
     * constructor reads back. A new flag must go in at the same position here and there. If
     * isShowSina were written before isShowQqTENCENT but read after it, the two values would swap.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.isShowWechat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowWechatTimeline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowQqTENCENT ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowSina ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowQqQzone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowLocalSave ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowReport ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDelete ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the eight bytes back in write order, and any nonzero byte counts as true. A default
     * ShareAttribute goes through the Parcel as 1,1,1,1,1,0,0,0.
     */
    protected ShareAttribute(Parcel in) {
        this.isShowWechat = in.readByte() != 0;
        this.isShowWechatTimeline = in.readByte() != 0;
        this.isShowQqTENCENT = in.readByte() != 0;
        this.isShowSina = in.readByte() != 0;
        this.isShowQqQzone = in.readByte() != 0;
        this.isShowLocalSave = in.readByte() != 0;
        this.isShowReport = in.readByte() != 0;
        this.isShowDelete = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to size arrays of them; it
     * delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ShareAttribute> CREATOR = new Parcelable.Creator<ShareAttribute>() {
        @Override
        public ShareAttribute createFromParcel(Parcel source) {
            return new ShareAttribute(source);
        }

        @Override
        public ShareAttribute[] newArray(int size) {
            return new ShareAttribute[size];
        }
    };
}
