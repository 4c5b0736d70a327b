/*
 * Opens the comments screen from a message and adds a toolbar shortcut to the item being
 * discussed. getIntent packs the id, uid and type under the KEY_DETAIL_* keys that the comments
 * fragment reads. initActionBar reads the type and id back from the extras and sets the right-hand
 * toolbar action.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.other.photopreview.info.PhotoPreviewInfoActivity;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class MessageCommentsActivity extends CommentsActivity {
    /**
     * No reply target is put in the bundle, so the screen opens in top-level comment mode.
     */
    public static Intent getIntent(Context context, String detailId, String detailUid, String detailType) {

        Intent intent = new Intent(context, MessageCommentsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("KEY_DETAIL_ID", detailId);
        bundle.putString("KEY_DETAIL_TYPE", detailType);
        bundle.putString("KEY_DETAIL_UID", detailUid);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // Extras are read again here rather than stored, so this relies on the intent built by
        // getIntent.
        final String detailType = getIntent().getExtras().getString("KEY_DETAIL_TYPE");
        final String detailId = getIntent().getExtras().getString("KEY_DETAIL_ID");

        // Type "ALBUM" labels the button for viewing images; any other type, including null, gets
        // the article label.
        setToolbarRightStr("ALBUM".equals(detailType) ? R.string.look_image : R.string.look_article);
        setToolbarRightColor(R.color.black);
        setToolbarRightOnClick(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to the VdsAgent instrumentation before navigating.
                VdsAgent.onClick(this, v);
                if ("ALBUM".equals(detailType)) {

                    // Albums open the photo preview, with the tapped view passed as its start
                    // view; everything else opens the article detail screen by id.
                    PhotoPreviewInfoActivity.startActivity(v.getContext(), v, detailId);

                } else {

                    ArticleDetailActivity.startingActivity(v.getContext(),detailId);
                }
            }
        });


    }
}
