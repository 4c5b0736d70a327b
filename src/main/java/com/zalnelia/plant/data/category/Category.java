/*
 * Plain holder for the lists of banners, navigation entries and tags; banners and navigations
 * share the Banner type.
 */
package com.zalnelia.plant.data.category;

import com.zalnelia.plant.data.Tag;

import java.util.List;

/**
 * The home page: banners, navigation entries and tags.
 */
public class Category {

    /**
     * Each list is null until its setter runs, and the getters return the stored list itself, so
     * changes made through it change this object.
     */
    private List<Banner> banners;
    private List<Banner> navigations;
    private List<Tag> tags;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<Banner> getNavigations() {
        return navigations;
    }

    public void setNavigations(List<Banner> navigations) {
        this.navigations = navigations;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
