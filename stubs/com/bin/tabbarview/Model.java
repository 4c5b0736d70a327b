// Stand-in for com.bin.tabbarview.Model (a tab of the tab bar library), not served.
package com.bin.tabbarview;

/** One tab of a {@link TabBarView}: title, icons and title colours for normal and selected. */
public class Model {
    String title;
    int titleColorNormal;
    int titleColorPressed;
    int iconNormal;
    int iconPressed;
    int gravity;
    int anchor;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColorNormal(int titleColorNormal) {
        this.titleColorNormal = titleColorNormal;
    }

    public void setTitleColorPressed(int titleColorPressed) {
        this.titleColorPressed = titleColorPressed;
    }

    public void setIconNormal(int iconNormal) {
        this.iconNormal = iconNormal;
    }

    public void setIconPressed(int iconPressed) {
        this.iconPressed = iconPressed;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }
}
