/*
 * Declares Retrofit HTTP endpoints for plant photo records, each returning an RxJava Observable of
 * a Result wrapper that callers subscribe to. They cover obtaining a Qiniu upload token, deleting
 * or uploading a record, and listing labels.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.QiniuUploadToken;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface TakephotoService {

    /**
     * 获取七牛 token
     */
    @GET("resources/qiniu_upload_token")
    Observable<Result<QiniuUploadToken>> qiniuUploadToken();

    /**
     * 删除植物档案记录
     * @param id
     */
    @DELETE("plant/{id}")
    Observable<Result<ResetfulStatus>> deleteContent(@Path("id") String id);

    /**
     * 上传植物记录
     *
     * @param requestno
     * @param paramsMap
     */
    @FormUrlEncoded
    @POST("plant/upload/{requestno}")
    Observable<Result<ResetfulStatus>> upload(@Path("requestno") long requestno, @FieldMap HashMap<String, Object> paramsMap);

    /**
     * 获取标签列表
     *
     * @return Observable<Result<List<Label>>>
     */
    @GET("plant/albums?Act=/plant/albums")
    Observable<Result<List<Label>>> tags();
}
