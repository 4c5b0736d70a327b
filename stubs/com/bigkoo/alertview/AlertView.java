// Stand-in for bigkoo's AlertView (com.bigkoo.alertview), not served.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A modal dialog with a title, a message, one button per destructive and other entry (reported
 * as 0, 1, ... in that order) and a cancel button (reported as -1). Any button closes it.
 */
public class AlertView {

    /**
     * Only Alert is declared in this stub; the library's Style also has ActionSheet.
     */
    public enum Style {
        Alert
    }

    private final Context context;
    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> buttons = new ArrayList<>();
    private final OnItemClickListener listener;
    private boolean cancelable;
    private AlertDialog dialog;

    /**
     * The style argument is ignored here, whereas the library lays out its Alert and ActionSheet
     * styles differently.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        this.context = context;
        this.listener = onItemClickListener;
        if (destructive != null) {
            for (String s : destructive) {
                buttons.add(s);
            }
        }
        if (others != null) {
            for (String s : others) {
                buttons.add(s);
            }
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public void show() {
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < buttons.size(); i++) {
                layout.addView(button(buttons.get(i), i));
            }
            if (cancel != null) {
                layout.addView(button(cancel, -1));
            }
            dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(msg)
                    .setView(layout)
                    .create();
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    private Button button(String text, final int position) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        return button;
    }
}
