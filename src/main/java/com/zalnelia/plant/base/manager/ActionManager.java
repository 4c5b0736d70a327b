/*
 * Turns a banner's Android action into an explicit intent and starts it from the app's current
 * activity. The action path is loaded as a class name. The action value is read as
 * ampersand-separated key=value pairs, and each value is URL-decoded as UTF-8 and added as a
 * string extra. Launch errors are logged, not thrown.
 */
package com.zalnelia.plant.base.manager;

import android.content.Context;
import android.content.Intent;

import com.zalnelia.plant.App;
import com.zalnelia.plant.base.util.Logger;
import com.zalnelia.plant.data.category.Action;
import com.zalnelia.plant.data.category.Banner;
import com.utils.StringUtils;

import java.net.URLDecoder;

public class ActionManager {
    private static final String TAG = "ActionManager";

    public static void startAction(Banner item) {
        if (item == null) {
            return;
        }
        Context context = App.getInstance().getCurrentActivity();
        // A null result means the banner has no action or its class could not be loaded, and
        // nothing is started.
        Intent intent = createIntent(context, item.getAndroid());
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Starts the given intent and the banner's target as one back stack, with the banner's screen
     * on top, or the given intent alone when the banner's intent cannot be built.
     */
    public static void startAction(Intent intent, Banner mActivity) {
        Context context = App.getInstance().getCurrentActivity();
        Intent target = createIntent(context, mActivity.getAndroid());
        Intent[] intents = target == null ? new Intent[] {intent} : new Intent[] {
                intent, target
        };

        try {
            context.startActivities(intents);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    private static Intent createIntent(Context context, Action data) {
        if (data == null)
            return null;
        Intent intent = null;
        try {
            // If the class is not found, intent stays null. A failure while reading pairs returns
            // the intent with the extras added so far. For example, "id=12&name=a%20b" adds extras
            // id="12" and name="a b".
            intent = new Intent(context, Class.forName(data.getActionPath()));
            String[] kvs = StringUtils.split(data.getActionValue(), "&");
            for (String string : kvs) {
                String[] kv = StringUtils.split(string, "=");
                String tmp = URLDecoder.decode(kv[1], "UTF-8");
                intent.putExtra(kv[0], tmp);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return intent;
    }
}
