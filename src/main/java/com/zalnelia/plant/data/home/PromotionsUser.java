/*
 * Adds a list of albums to User; albums is outside User's Parcel layout, so the inherited
 * writeToParcel and CREATOR carry only the User fields.
 */
package com.zalnelia.plant.data.home;

import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.login.User;

import java.util.List;

/**
 * A recommended user with some of his albums.
 */
public class PromotionsUser extends User {

    private List<ArticleDetail> albums;

    public List<ArticleDetail> getAlbums() {
        return albums;
    }

    public void setAlbums(List<ArticleDetail> albums) {
        this.albums = albums;
    }
}
