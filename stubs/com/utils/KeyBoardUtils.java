// Stand-in for com.utils.KeyBoardUtils (not served): hides the soft keyboard.
package com.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /** Hides the keyboard of the activity's focused view (the context is an Activity). */
    public static void closeKeyboard(Context context) {
        if (!(context instanceof Activity)) return;
        Activity activity = (Activity) context;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        hide(view, context);
    }

    public static void closeKeyboard(EditText editText, Context context) {
        hide(editText, context);
    }

    private static void hide(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
