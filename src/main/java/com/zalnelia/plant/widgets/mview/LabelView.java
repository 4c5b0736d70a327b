package com.zalnelia.plant.widgets.mview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.plant.App;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;

/**
 * A tag name; tapping it opens that tag's page. Screens that show tags only for reading clear the
 * click listener after setLabel.
 */
public class LabelView extends TextView {

    public LabelView(Context context) {
        super(context);
    }

    public LabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLabel(Label label) {
        // label must not be null, since its name is read directly.
        setText(label.getName());
        setTagClick(label);
    }

    /**
     * The keyword inside the name is drawn in highlightColor, the rest in textColor.
     */
    public void setLabel(Label label, String keyword, int textColor, int highlightColor) {
        setText(Utils.charsColorPhrase(label.getName(), keyword, textColor, highlightColor));
        setTagClick(label);
    }

    private void setTagClick(final Label label) {
        // Every setLabel replaces the listener, so a reused view opens the tag it was given last.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are often inflated with a base context, so the tag page is opened from the
                // app's current activity.
                LettersTagsActivity.startActivity(App.getInstance().getCurrentActivity(), label.getId());
            }
        });
    }
}
