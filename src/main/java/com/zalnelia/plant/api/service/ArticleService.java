/*
 * Covers post detail pages: batch status lookups for several posts, one post's detail, its comment
 * pages, comments on any subject, and posting a comment. Each call returns an Observable of a
 * Result wrapper.
 */
package com.zalnelia.plant.api.service;

import com.zalnelia.plant.api.helper.ResetfulStatus;
import com.zalnelia.plant.api.helper.Result;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ArticleService {

    /**
     * ids and counts each travel as a single query string, so combining several posts into one
     * value is up to the caller.
     */
    @GET("plant/posts")
    Observable<Result<List<ResetfulStatus>>> updateDetail(@Query("ids") String ids,
                                                          @Query("counts") String counts);

    @GET("plant/{id}/detail")
    Observable<Result<ArticleDetail>> contentDetail(@Path("id") String id);

    /**
     * Retrofit leaves out a null query value. A caller can therefore send only maxid, only minid
     * or neither, and a null limit drops that parameter.
     */
    @GET("plant/{id}/comments")
    Observable<Result<List<Comment>>> comments(@Path("id") String id,
                                               @Query("maxid") String maxId,
                                               @Query("minid") String minId,
                                               @Query("limit") Integer limit);

    @GET("common/comments")
    Observable<Result<List<Comment>>> commonComments(@Query("subjectId") String subjectId,
                                                     @Query("subjectType") String subjectType,
                                                     @Query("maxid") String maxid,
                                                     @Query("minid") String minid,
                                                     @Query("limit") Integer limit);

    /**
     * requestno is a primitive long and cannot be null, and null string fields are left out of the
     * form body. Each element of ats is sent as its own repeated ats field.
     */
    @FormUrlEncoded
    @POST("common/comment/{requestno}")
    Observable<Result<Comment>> comment(@Path("requestno") long requestno,
                                        @Field("content") String content,
                                        @Field("atWho") String atWho,
                                        @Field("subjectId") String subjectId,
                                        @Field("subjectType") String subjectType,
                                        @Field("commentId") String commentId,
                                        @Field("ats")String[] ats);
}
