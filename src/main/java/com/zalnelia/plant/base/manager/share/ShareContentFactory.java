/*
 * Builds ShareContent objects from the app's data models so that topics, articles, letters, the
 * app itself, daily plants, shop goods, shop banners and web pages can all be shared the same way.
 * Each factory starts from a new ShareContent, and those that take a model return it untouched
 * when the model is null. They repeat the same fallbacks: a blank title becomes the app_name
 * string, and body text goes through htmlToText and is often cut to 30 characters plus "...". The
 * image URL comes from the model's single image or the first entry of its list.
 */
package com.zalnelia.plant.base.manager.share;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalnelia.plant.App;
import com.zalnelia.plant.Constants;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.data.classify.ClassifyInfo;
import com.zalnelia.plant.data.find.DailyPlant;
import com.zalnelia.plant.data.shopping.ShoppingCommodityDetails;
import com.utils.StringUtils;

import java.util.List;

/**
 * 生产分享bean
 */
public class ShareContentFactory {

    /**
     * Topic share: id, type and share URL are copied from the info and the subtitle becomes the
     * text. The background supplies the image URL, which is set to "" when there is no background.
     */
    public static ShareContent factoryTopic(ClassifyInfo info) {
        ShareContent shareContent = new ShareContent();
        if (info == null) return shareContent;

        shareContent.setId(info.getId());
        shareContent.setType(info.getType());
        shareContent.setUrl(info.getShareUrl());

        String title = info.getTitle();
        // Falls back to the app_name string when the title is blank, so a shared item always
        // carries a title.
        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        String content = htmlToText(info.getSubTitle());
        // Blank text uses the share_detail_hint string. Otherwise a 45-character text becomes its
        // first 30 characters plus "..." (33 characters), and text of 30 characters or fewer is
        // kept whole.
        content = StringUtils.isBlank(content) ?
                App.getInstance().getString(R.string.share_detail_hint)
                : (content.length() > 30 ? content.substring(0, 30) + "..." : content);
        shareContent.setText(content);


        ImageBean image = info.getBackground();
        String imageUrl = image == null ? "" : image.getUrl();
        shareContent.setImageUrl(imageUrl);

        return shareContent;
    }

    /**
     * 内容分享
     */
    public static ShareContent factoryArticle(ArticleDetail article) {
        ShareContent shareContent = new ShareContent();
        if (article == null) return shareContent;

        shareContent.setId(article.getId());
        // Unlike the topic version, the type comes from the article's source field.
        shareContent.setType(article.getSource());
        shareContent.setUrl(article.getShareUrl());

        String title = article.getTitle();
        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        String content = htmlToText(article.getContent());
        content = StringUtils.isBlank(content) ?
                App.getInstance().getString(R.string.share_detail_hint)
                : (content.length() > 30 ? content.substring(0, 30) + "..." : content);
        shareContent.setText(content);

        // The raw list's entries are cast to ImageBean. The image URL is set only when the list
        // has an entry: a null or empty list leaves it unset, and a null first entry sets "".
        List images = article.getImages();
        int length = images == null ? 0 : images.size();
        if (length > 0) {
            ImageBean image = (ImageBean) images.get(0);
            String imageUrl = image == null ? "" : image.getUrl();
            shareContent.setImageUrl(imageUrl);
        }
        return shareContent;
    }

    /**
     * Letter share: fixes shareType 2 and type LETTER and uses the share URL for both url and
     * titleUrl. It sets no text, so only the id, title and image come from the article.
     */
    public static ShareContent factoryLetters(ArticleDetail article) {
        ShareContent shareContent = new ShareContent();
        if (article == null) return shareContent;
        shareContent.setId(article.getId());

        shareContent.setShareType(2);
        shareContent.setType("LETTER");
        shareContent.setUrl(article.getShareUrl());

        String title = article.getTitle();
        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        shareContent.setTitleUrl(article.getShareUrl());

        List images = article.getImages();
        int length = images == null ? 0 : images.size();
        if (length > 0) {
            ImageBean image = (ImageBean) images.get(0);
            String imageUrl = image == null ? "" : image.getUrl();
            shareContent.setImageUrl(imageUrl);
        }

        return shareContent;
    }

    /**
     * App share needs no model: title and text come from the app_name and app_share strings, and
     * the link is Constants.Html.c. The image is the launcher icon, decoded into a Bitmap on each
     * call rather than given as a URL.
     */
    public static ShareContent factoryApp() {
        ShareContent shareContent = new ShareContent();

        shareContent.setType("APP");

        Resources resources = App.getInstance().getResources();
        String title = resources.getString(R.string.app_name);
        String content = resources.getString(R.string.app_share);
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher);

        shareContent.setTitle(title);
        shareContent.setText(content);
        shareContent.setUrl(Constants.Html.c);
        shareContent.setImageBitmap(bitmap);

        return shareContent;
    }

    /**
     * Daily-plant share works like a topic share, except that the share URL also fills titleUrl,
     * blank text becomes "" rather than the hint, and the image is the plant's single image.
     */
    public static ShareContent factoryPlantA(DailyPlant info) {
        ShareContent shareContent = new ShareContent();
        if (info == null) return shareContent;

        shareContent.setId(info.getId());
        shareContent.setType("PLANT_DAILY");
        shareContent.setTitleUrl(info.getShareUrl());


        String title = info.getTitle();
        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        String content = htmlToText(info.getContent());
        content = StringUtils.isBlank(content) ?
                "" : (content.length() > 30 ? content.substring(0, 30) + "..." : content);
        shareContent.setText(content);


        ImageBean image = info.getImage();
        String imageUrl = image == null ? "" : image.getUrl();
        shareContent.setImageUrl(imageUrl);

        shareContent.setUrl(info.getShareUrl());

        return shareContent;
    }

    /**
     * Goods share: the subtitle goes through htmlToText but is never truncated, and blank text
     * becomes "". The image is the first entry of the item's list, as for articles.
     */
    public static ShareContent factoryShopGoods(ShoppingCommodityDetails item) {
        ShareContent shareContent = new ShareContent();
        if (item == null) return shareContent;

        shareContent.setId(item.getId());
        shareContent.setType("SHOP_ITEM");
        shareContent.setTitleUrl(item.getShareUrl());

        String title = item.getTitle();
        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        String content = htmlToText(item.getSubTitle());
        content = StringUtils.isBlank(content) ? "" : content;
        shareContent.setText(content);

        List images = item.getImages();
        int length = images == null ? 0 : images.size();
        if (length > 0) {
            ImageBean image = (ImageBean) images.get(0);
            String imageUrl = image == null ? "" : image.getUrl();
            shareContent.setImageUrl(imageUrl);
        }

        shareContent.setUrl(item.getShareUrl());

        return shareContent;
    }

    /**
     * Banner share sets neither url nor titleUrl, only the id, type, title, truncated subtitle and
     * image; blank text becomes "".
     */
    public static ShareContent factoryShopActivity(Banner banner) {
        ShareContent shareContent = new ShareContent();
        if (banner == null) return shareContent;

        shareContent.setId(banner.getId());
        shareContent.setType("SHOP_ACTIVITY");

        String title = banner.getTitle();
        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        String content = htmlToText(banner.getSubTitle());
        content = StringUtils.isBlank(content) ?
                "" : (content.length() > 30 ? content.substring(0, 30) + "..." : content);
        shareContent.setText(content);


        ImageBean image = banner.getImage();
        String imageUrl = image == null ? "" : image.getUrl();
        shareContent.setImageUrl(imageUrl);

        return shareContent;
    }

    /**
     * Web-page share built from loose values: title and text follow the topic fallbacks, including
     * share_detail_hint for blank text, and a null imageUrl becomes "".
     */
    public static ShareContent factoryHtml(String title, String text, String imageUrl, String url) {
        ShareContent shareContent = new ShareContent();

        shareContent.setType("HTML");

        title = StringUtils.isBlank(title) ?
                App.getInstance().getResources().getString(R.string.app_name) : title;
        shareContent.setTitle(title);

        String content = htmlToText(text);
        content = StringUtils.isBlank(content) ?
                App.getInstance().getString(R.string.share_detail_hint)
                : (content.length() > 30 ? content.substring(0, 30) + "..." : content);
        shareContent.setText(content);

        // The suffix is appended to url exactly as given, so "a/b" becomes "a/b?source=h5".
        String param = "?source=h5";
        shareContent.setUrl(url + param);

        imageUrl = imageUrl == null ? "" : imageUrl;
        shareContent.setImageUrl(imageUrl);

        return shareContent;
    }

    /**
     * html筛选文本
     */
    private static String htmlToText(String str) {
        return Utils.htmlToString(str);
    }
}
