/*
 * Groups search results into three separately typed lists, labels, users and articles, that are
 * set and read independently. Any of them is null until its setter runs, so callers must check
 * before iterating.
 */
package com.zalnelia.plant.data.find;

import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;

import java.util.List;

/**
 * Search results, one list per kind.
 */
public class RequestSearch {

    private List<Label> tags;
    private List<User> persons;
    /**
     * Holds ArticleDetail items despite its name; the getter and setter use that same type.
     */
    private List<ArticleDetail> plants;

    public List<Label> getTags() {
        return tags;
    }

    public void setTags(List<Label> tags) {
        this.tags = tags;
    }

    public List<User> getPersons() {
        return persons;
    }

    public void setPersons(List<User> persons) {
        this.persons = persons;
    }

    public List<ArticleDetail> getPlants() {
        return plants;
    }

    public void setPlants(List<ArticleDetail> plants) {
        this.plants = plants;
    }
}
