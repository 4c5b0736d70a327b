/*
 * Generic holder for one category page: the caller picks the post type T, while the category and
 * the author list have fixed types. It does no work of its own, and every field is null until its
 * setter runs.
 */
package com.zalnelia.plant.data.classify;

import com.zalnelia.plant.data.login.User;

import java.util.List;

/**
 * One page of a category: its posts, the category and its authors.
 */
public class RequestClassify<T> {

    /**
     * Element type comes from T, so the same holder serves different post classes.
     */
    private List<T> posts;
    private ClassifyInfo category;
    private List<User> authors;

    public List<T> getPosts() {
        return posts;
    }

    public void setPosts(List<T> posts) {
        this.posts = posts;
    }

    public ClassifyInfo getCategory() {
        return category;
    }

    public void setCategory(ClassifyInfo category) {
        this.category = category;
    }

    public List<User> getAuthors() {
        return authors;
    }

    public void setAuthors(List<User> authors) {
        this.authors = authors;
    }
}
