/*
 * Maps a search type string to the list adapter that renders that kind of result: "TAG" gives
 * label rows, "PERSON" user rows and "PLANT" plant rows.
 */
package com.zalnelia.plant.ui.find.search.detail;

import android.app.Activity;

import com.zalnelia.plant.ui.find.search.SearchPlantAdapter;
import com.zalnelia.plant.ui.find.search.SearchUserAdapter;

public class SearchAdapterFactory {
    public static SearchBaseAdapter onCreateAdapter(Activity activity, String type) {
        if ("TAG".equals(type)) {
            return new SearchLabelAdapter(activity);
        } else if ("PERSON".equals(type)) {
            return new SearchUserAdapter(activity);
        } else if ("PLANT".equals(type)) {
            return new SearchPlantAdapter(activity);
        } else return null;
    }
}
