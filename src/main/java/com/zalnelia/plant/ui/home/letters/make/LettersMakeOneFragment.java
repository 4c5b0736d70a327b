/*
 * Single-image letter layout: the user picks a photo and edits a title and a vertical-text body,
 * with today's date shown. A result with request code 23 is read as a picked image. Edit results
 * with result code 1 replace the title and content, truncated for display. Publishing is allowed
 * only when both an image path and content are present.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.home.letters.edittext.LettersEditActivity;
import com.zalnelia.plant.widgets.mview.VerTextView;
import com.utils.DateTimeUtils;
import com.utils.StringUtils;
import com.zhihu.matisse.Matisse;

import java.util.Date;

public class LettersMakeOneFragment extends LettersMakeBaseFragment {
    @BindView(R.id.v_image)
    BqImageView vImage;
    @BindView(R.id.tv_addtitle)
    TextView tvAddtitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vt_content)
    VerTextView vtContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    private String imagePath;
    private String title;
    private String content;

    public static LettersMakeOneFragment newInstance() {
        return new LettersMakeOneFragment();
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        tvTime.setText(DateTimeUtils.getCNTime(new Date()));
        content = getString(R.string.find_letters_two_content_hint);
        vtContent.setText(content);
        // Title and content start as hint strings, and those are what the edit screen receives
        // until they are replaced.
        title = getString(R.string.find_letters_one_title_hint);
        tvTitle.setText(title);
    }

    @Override
    public void cancelBackground() {
        tvTitle.setBackgroundResource(0);
        vtContent.setBackgroundResource(0);
    }

    @OnClick(R.id.v_image)
    void selectImage() {
        presenter.pickSelect(vImage, this);
    }

    @OnClick({R.id.tv_title, R.id.vt_content})
    void editText() {
        // The edit screen gets the current texts, so repeated edits start from the last result,
        // with an empty name and type 1.
        LettersEditActivity.startActivity(this, title, content, "", 1);
    }

    private void showImage(String imagePath) {
        // A null path leaves the current image and path unchanged.
        if (imagePath == null) {
            return;
        }
        if (StringUtils.isNotBlank(imagePath)) {
            tvAddtitle.setVisibility(View.GONE);
        }
        this.imagePath = imagePath.replace("file://", "");
        vImage.loadFile(this.imagePath);
    }

    @Override
    public boolean isCondition() {
        if (StringUtils.isBlank(imagePath)) {
            showToast(R.string.find_letters_hint_image);
            return false;
        }
        if (StringUtils.isBlank(content)) {
            showToast(R.string.find_letters_hint_content);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent, neither branch has data to read.
        if (data == null) {
            return;
        }
        // Request code 23 is handled as a picker result read through Matisse, and only the first
        // returned path is used.
        if (requestCode == 23) {
            showImage(Matisse.obtainPathResult(data).get(0));
        } else {
            if (resultCode == 1) {
                title = data.getStringExtra("key.text.title");
                content = data.getStringExtra("key.text.content");
                // Display limits: a title longer than 5 characters keeps its first 5 plus "...",
                // so "Spring rain" becomes "Sprin..."; content longer than 100 keeps 100 plus
                // "...". The shortened text is also what the next edit receives.
                if (title.length() > 5) {
                    title = title.substring(0, 5) + "...";
                }
                if (content.length() > 100) {
                    content = content.substring(0, 100) + "...";
                }
                tvTitle.setText(title);
                vtContent.setText(content);
            }
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.find_letters_make_one_frag;
    }
}
