/*
 * Holds the fields of a post request (text, tags, category, images, upload settings) and writes
 * them into a caller's parameter map through fill2Map, which overrides the hook from
 * OpenApiBaseRequestAdapter. Callers fill the fields with the setters; uploadType, template and
 * source start at the QINIU, ONE and UPLOAD constants. Tags and images are sent as JSON strings.
 * Before the images are sent, getValidImages drops entries without a key or url and moves main
 * images to the front. The same fields also round-trip through a Parcel in one fixed order.
 */
package com.zalnelia.plant.data.takephoto.publish;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.zalnelia.plant.api.OpenApiBaseRequestAdapter;
import com.zalnelia.plant.data.ImageBean;
import com.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ParamTake extends OpenApiBaseRequestAdapter implements Parcelable {

    public static final String UPLOADTYPE_ZALNELIA = "ZALNELIA";      //自有服务器上传
    public static final String UPLOADTYPE_QINIU = "QINIU";      //下载七牛图片到服务器上传

    public static final String TEMPLATE_ONE = "ONE";
    public static final String TEMPLATE_TWO = "TWO";

    public static final String SOURCE_UPLOAD = "UPLOAD";
    public static final String SOURCE_ENCYCLOPAEDIC = "ENCYCLOPAEDIC";
    public static final String SOURCE_LETTER = "LETTER";
    public static final String SOURCE_TOPIC = "TOPIC";

    // 请求编号
    private String requestno;

    // 用户ID
    private String uid;

    // 图片上传方式，字符串，取值见 UPLOADTYPE_* 常量
    private String uploadType = UPLOADTYPE_QINIU;
    // 模版，字符串：ONE 或 TWO
    private String template = TEMPLATE_ONE;
    // 上传图片的来源，默认是UPLOAD
    private String source = SOURCE_UPLOAD;
    // 标签
    private String[] tags;
    // 内容
    private String content;

    // 图片数组，提交时参数名为images
    private List<ImageBean> imgInfos;

    // 分类
    private String category;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ParamTake() {
    }

    public String getRequestno() {
        return requestno;
    }

    public void setRequestno(String requestno) {
        this.requestno = requestno;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUploadType() {
        return uploadType;
    }

    public void setUploadType(String uploadType) {
        this.uploadType = uploadType;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String[] getTags() {
        return tags;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ImageBean> getImgInfos() {
        return imgInfos;
    }

    public void setImgInfos(List<ImageBean> imgInfos) {
        this.imgInfos = imgInfos;
    }

    @Override
    public void fill2Map(Map<String, Object> params,boolean ifNewParams) {
        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(requestno))){
            params.put("requestno",requestno);
        }
        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(category))){
            params.put("category",category);
        }
        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(uid))){
            params.put("uid",uid);
        }

        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(uploadType))){
            params.put("uploadType",uploadType);
        }
        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(template))){
            params.put("template",template);
        }
        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(source))){
            params.put("source",source);
        }
        if(ifNewParams || (!ifNewParams&&tags!=null && tags.length > 0)){
            // The whole array becomes one JSON array string, e.g. tags {"a","b"} is sent as
            // ["a","b"].
            params.put("tags", JSON.toJSONString(tags));
        }
        if( ifNewParams || (!ifNewParams && StringUtils.isNotBlank(content))){
            params.put("content",content);
        }

        if(ifNewParams || (!ifNewParams&&imgInfos!=null && imgInfos.size() > 0)){
            // The check looks at the raw list but the filtered list is sent, so a list whose
            // images all lack a key or url still sends an empty JSON array.
            params.put("images", JSON.toJSONString(getValidImages()));
        }
    }

    /**
     * 去掉key或url为空的图片，把主图放到第一位
     * @return
     */
    private ArrayList<ImageBean> getValidImages() {
        ArrayList<ImageBean> result=new ArrayList<>();

        // A null imgInfos gives size 0, and the method returns an empty list.
        int size = imgInfos == null ? 0 : imgInfos.size();
        // Each main image is inserted at index 0, so with several main images the last one ends up
        // first: A(main), B, C(main), D(blank url) gives [C, A, B].
        for(int i=0;i<size;i++){
            ImageBean image = imgInfos.get(i);
            if(StringUtils.isBlank(image.getKey())||StringUtils.isBlank(image.getUrl())){
                continue;
            }else if(image.isMainImage()){
                //主图放第一位
                result.add(0,image);
            }else {
                result.add(image);
            }
        }
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ParamTake(Parcel), with category last
        // in both; a field added in one place must go at the same position in the other.
        dest.writeString(this.requestno);
        dest.writeString(this.uid);
        dest.writeString(this.uploadType);
        dest.writeString(this.template);
        dest.writeString(this.source);
        dest.writeStringArray(this.tags);
        dest.writeString(this.content);
        // The list is read back with ImageBean.CREATOR, so ImageBean must stay Parcelable.
        dest.writeTypedList(this.imgInfos);
        dest.writeString(this.category);
    }

    protected ParamTake(Parcel in) {
        this.requestno = in.readString();
        this.uid = in.readString();
        // Read values replace the field defaults, so a null written for uploadType, template or
        // source comes back null rather than as the default constant.
        this.uploadType = in.readString();
        this.template = in.readString();
        this.source = in.readString();
        this.tags = in.createStringArray();
        this.content = in.readString();
        this.imgInfos = in.createTypedArrayList(ImageBean.CREATOR);
        this.category = in.readString();
    }

    public static final Creator<ParamTake> CREATOR = new Creator<ParamTake>() {
        public ParamTake createFromParcel(Parcel source) {
            return new ParamTake(source);
        }

        public ParamTake[] newArray(int size) {
            return new ParamTake[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
