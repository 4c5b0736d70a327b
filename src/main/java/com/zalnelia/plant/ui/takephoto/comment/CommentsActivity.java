/*
 * Screen that lists the comments on one detail item and hosts the fragment and presenter that
 * handle them. startActivity packs the detail id, type, owner uid and an optional comment being
 * replied to into the extras, which are passed on to the fragment. On setup the fragment in the
 * content frame is reused if one exists, otherwise created, and a presenter is then built around
 * it. Back presses go to the fragment first.
 */
package com.zalnelia.plant.ui.takephoto.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.zalnelia.plant.data.takephoto.articledetail.Comment;

public class CommentsActivity extends BaseActivity {

    public static final String KEY_DETAIL_ID = "KEY_DETAIL_ID";
    public static final String KEY_DETAIL_TYPE = "KEY_DETAIL_TYPE";
    public static final String KEY_DETAIL_UID = "KEY_DETAIL_UID";
    public static final String KEY_DETAIL_REPLY = "KEY_DETAIL_REPLY";

    private CommentsFragment fragment;

    public static void startActivity(Activity activity, String detailId, String uid, String type) {
        // Same as the five-argument form with no comment, so the reply extra is stored as null.
        startActivity(activity, detailId, uid, type, null);
    }

    public static void startActivity(Activity activity, String detailId, String uid, String type, Comment comment) {
        Intent intent = new Intent(activity, CommentsActivity.class);
        Bundle args = new Bundle();
        args.putString(KEY_DETAIL_ID, detailId);
        args.putString(KEY_DETAIL_TYPE, type);
        args.putString(KEY_DETAIL_UID, uid);
        // The comment to reply to travels as a Parcelable, so the Comment type must be Parcelable
        // for this put to compile.
        args.putParcelable(KEY_DETAIL_REPLY, comment);
        intent.putExtras(args);
        activity.startActivity(intent);
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        // After a recreation the fragment manager has already restored the fragment, so looking it
        // up first avoids adding a second copy to the frame.
        fragment = (CommentsFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment == null) {
            fragment = CommentsFragment.newInstance(getIntent().getExtras());
            ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.contentFrame);
        }

        // A presenter is made on every EInit call, including after recreation, and its reference
        // is not kept here.
        new CommentsPresenter(fragment);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        setToolbarLeftStr(R.string.back);
        setToolbarLeft(R.mipmap.ic_back);
        setToolbarIntermediateStr(R.string.comment_list);
    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it used the press itself; only otherwise does the
        // activity close as usual.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.takephoto_comments_act;
    }
}
