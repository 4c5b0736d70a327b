/*
 * Plain bean pairing a tag id with its image, filled through its setters; both fields are null
 * until set and nothing here checks them.
 */
package com.zalnelia.plant.data.find;

import com.zalnelia.plant.data.ImageBean;

/**
 * A hot tag of the find screen.
 */
public class FindHotTag {

    private String id;
    private ImageBean image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }
}
