package com.zalnelia.plant.jpush;

/**
 * The "action" of a push message: the Android screen to open (class name) and its extras as
 * "key=value&key=value".
 */
public class Action {

    public Android android;

    public static class Android {
        public String actionPath;
        /**
         * The extras as pairs joined by &, e.g. "id=7&type=2".
         */
        public String actionValue;
    }
}
