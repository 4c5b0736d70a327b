/*
 * Holder for a list of article posts, stored and returned as the same reference; it is null until
 * setPosts is called.
 */
package com.zalnelia.plant.data.find;

import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

/**
 * The posts of an album.
 */
public class LabelAndArticleDetail {

    private List<ArticleDetail> posts;

    public List<ArticleDetail> getPosts() {
        return posts;
    }

    public void setPosts(List<ArticleDetail> posts) {
        this.posts = posts;
    }
}
