/*
 * Plain bean for a named group of tags, filled through setters with no checks or derived values.
 */
package com.zalnelia.plant.data.find;

import com.zalnelia.plant.data.Tag;

import java.util.ArrayList;

/**
 * A named group of tags.
 */
public class FindTag {

    private String name;
    /**
     * Stored on its own and not computed from tags.size(), so the two values can differ.
     */
    private int count;
    /**
     * Declared as ArrayList rather than List, so setters and getters use that concrete type.
     */
    private ArrayList<Tag> tags;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Tag> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }
}
