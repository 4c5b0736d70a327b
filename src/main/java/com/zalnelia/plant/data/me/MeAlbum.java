package com.zalnelia.plant.data.me;

import com.zalnelia.plant.data.ArticleDetail;

import java.util.List;

/**
 * The posts of one of my albums.
 */
public class MeAlbum {

    private List<ArticleDetail> posts;

    public List<ArticleDetail> getPosts() {
        return posts;
    }

    public void setPosts(List<ArticleDetail> posts) {
        this.posts = posts;
    }
}
