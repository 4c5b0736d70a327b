/*
 * Plain holder filled from JSON with an id, titles, an image, a frequency limit and the Action to
 * open; it has no logic and is not Parcelable.
 */
package com.zalnelia.plant.data.category;

import com.zalnelia.plant.data.ImageBean;

/**
 * A banner or navigation entry; android says what it opens.
 */
public class Banner {

    private String id;
    private String title;
    private String subTitle;
    private ImageBean image;
    /**
     * An int kept as received; nothing in this class counts displays against it.
     */
    private int frequencyLimit;
    /**
     * Stays null until set, so code that reads its path must handle a missing value.
     */
    private Action android;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public int getFrequencyLimit() {
        return frequencyLimit;
    }

    public void setFrequencyLimit(int frequencyLimit) {
        this.frequencyLimit = frequencyLimit;
    }

    public Action getAndroid() {
        return android;
    }

    public void setAndroid(Action android) {
        this.android = android;
    }
}
