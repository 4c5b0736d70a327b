/*
 * First letter template. The user picks an image through the presenter's pickSelect and edits the
 * title and content in LettersEdittextActivity. Both results come back through onActivityResult
 * and are shown in the layout, which the base fragment captures as an image when publishing.
 * Publishing is allowed only once an image URL is set.
 */
package com.zalnelia.plant.ui.find.letters.make;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.find.letters.edittext.LettersEdittextActivity;
import com.zalnelia.plant.widgets.mview.VerTextView;
import com.utils.DateTimeUtils;
import com.utils.StringUtils;

import java.util.Date;

public class LettersMakeOneFragment extends LettersMakeBaseFragment {


    @BindView(R.id.v_image)
    BqImageView vImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.vt_content)
    VerTextView vtContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_addtitle)
    TextView tvAddtitle;

    /**
     * Last edited title and content, null until the first edit returns. They are passed back to
     * the editor, so reopening it shows the current text.
     */
    private String title;
    private String content;
    private String imageUrl;

    public static LettersMakeOneFragment newInstance() {

        LettersMakeOneFragment fragment = new LettersMakeOneFragment();
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_make_one_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);

        tvTime.setText(DateTimeUtils.getCNTime(new Date()));

        vtContent.setText(getString(R.string.find_letters_one_hint));
    }

    @Override
    public void cancelBackground() {
        // Resource 0 removes the background entirely.
        tvTitle.setBackgroundResource(0);
        vtContent.setBackgroundResource(0);
    }

    @OnClick(R.id.v_image)
    void selectImage() {
        presenter.pickSelect(vImage, LettersMakeOneFragment.this);
    }

    @OnClick({R.id.tv_title, R.id.vt_content})
    void editText() {
        // The limits 5 and 200 match the editor's own defaults.
        LettersEdittextActivity.startActivity(this, title, content, 5, 200);
    }

    private void showImage(String imageUrl) {

        // The add-title hint is hidden only for a non-blank URL. A blank URL is still stored, so
        // isCondition keeps failing.
        if (StringUtils.isNotBlank(imageUrl)) {
            tvAddtitle.setVisibility(View.GONE);
        }

        this.imageUrl = imageUrl;
        vImage.load(imageUrl);
    }


    @Override
    public boolean isCondition() {
        // Without an image, complete stops here, and the base class clears its submitting flag.
        if (StringUtils.isBlank(imageUrl)) {
            showToast(R.string.find_letters_hint_image);
            return false;
        }
        return true;


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result code 4 carries the picked image uri
        if (resultCode == 4) {
            showImage(data.getStringExtra("key.uri"));
        } else if (resultCode == LettersEdittextActivity.RESULT_TEXT) {
            // Leaving the editor with back gives result code 0, which matches neither branch, so
            // the current text stays unchanged.
            title = data.getStringExtra(LettersEdittextActivity.KEY_TEXT_TITLE);
            content = data.getStringExtra(LettersEdittextActivity.KEY_TEXT_CONTENT);

            // A blank title shows the unnamed label, but the field keeps the blank value for the
            // next edit.
            if (StringUtils.isBlank(title)) {
                tvTitle.setText(R.string.find_letters_unnamed);
            } else {
                tvTitle.setText(title);
            }

            if (StringUtils.isBlank(content)) {
                vtContent.setText(getString(R.string.find_letters_one_hint));
            } else {
                vtContent.setText(content);
            }
        }
    }
}
