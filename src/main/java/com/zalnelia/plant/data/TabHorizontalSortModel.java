/*
 * Holds display settings for one entry; only icon and title come from the constructor, and every
 * other number starts at 0 until its setter runs.
 */
package com.zalnelia.plant.data;

/**
 * One entry of a TabHorizontalSort row: an icon (a drawable resource or a url) with a title and a
 * sub title. textSize is a dimen resource id.
 */
public class TabHorizontalSortModel {

    /**
     * icon has a getter but no setter, so it keeps the value given to the constructor.
     */
    private int icon;
    private String title;
    private String suTitle;
    private String iconUrl;
    private int iconSize;
    /**
     * No setter or constructor argument assigns iconPadding, so getIconPadding returns 0.
     */
    private int iconPadding;
    private int textSize;
    private int textColor;

    public TabHorizontalSortModel(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSuTitle() {
        return suTitle;
    }

    public void setSuTitle(String suTitle) {
        this.suTitle = suTitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
