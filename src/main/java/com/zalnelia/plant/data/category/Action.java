package com.zalnelia.plant.data.category;

/**
 * What a banner opens: actionPath is the class name of the screen, actionValue its
 * parameters ("a=1&b=x").
 */
public class Action {

    private String actionPath;
    /**
     * Kept as one raw string; splitting it into name/value pairs is up to the caller.
     */
    private String actionValue;

    public String getActionPath() {
        return actionPath;
    }

    public void setActionPath(String actionPath) {
        this.actionPath = actionPath;
    }

    public String getActionValue() {
        return actionValue;
    }

    public void setActionValue(String actionValue) {
        this.actionValue = actionValue;
    }
}
