/*
 * Wraps one ArticleDetail so it can travel inside a Parcel, for example as an Intent extra;
 * writeToParcel writes the single field out and the Parcel constructor reads it back.
 */
package com.zalnelia.plant.data.takephoto.articledetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnelia.plant.data.ArticleDetail;

public class RequestArticleDetail implements Parcelable {

    private ArticleDetail detail;

    public ArticleDetail getDetail() {
        return detail;
    }

    public void setDetail(ArticleDetail detail) {
        this.detail = detail;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.detail, flags);
    }

    public RequestArticleDetail() {
    }

    protected RequestArticleDetail(Parcel in) {
        // Reads with ArticleDetail's class loader so the nested Parcelable can be rebuilt; a
        // detail written as null comes back as null.
        this.detail = in.readParcelable(ArticleDetail.class.getClassLoader());
    }

    public static final Creator<RequestArticleDetail> CREATOR = new Creator<RequestArticleDetail>() {
        public RequestArticleDetail createFromParcel(Parcel source) {
            return new RequestArticleDetail(source);
        }

        public RequestArticleDetail[] newArray(int size) {
            return new RequestArticleDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
