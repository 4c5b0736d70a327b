/*
 * Second letter template page. EInit fills in today's date, default title and content text, and a
 * bundled background image. Tapping the image hands picking to the presenter. Tapping either text
 * opens LettersEditActivity with the current title and content. Both the picked image and the
 * edited text come back through onActivityResult, which updates the shown views. The title and
 * content fields mirror what is displayed, are passed to the editor, and content is checked by
 * isCondition before the page can continue.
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
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.ui.home.letters.edittext.LettersEditActivity;
import com.zalnelia.plant.widgets.mview.VerTextView;
import com.utils.StringUtils;
import com.zhihu.matisse.Matisse;

import java.util.Date;

public class LettersMakeTwoFragment extends LettersMakeBaseFragment {
    @BindView(R.id.v_image)
    BqImageView vImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vt_content)
    VerTextView vtContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.line_red)
    View lineRed;
    private String imagePath;
    /**
     * Start as the hint strings, so the editor opens prefilled and isCondition passes even if the
     * user never edits.
     */
    private String title, content;

    public static LettersMakeTwoFragment newInstance() {
        LettersMakeTwoFragment fragment = new LettersMakeTwoFragment();
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_make_two_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        tvTime.setText(Utils.getNUMTime(new Date()));
        // Assigning inside setText keeps the field and the displayed text identical from the
        // start.
        vtContent.setText(content = getString(R.string.find_letters_two_content_hint));
        tvTitle.setText(title = getString(R.string.find_letters_three_title_hint));
        vImage.loadRes(R.mipmap.letters_two_bg);
    }

    @Override
    public void cancelBackground() {
        // A resource ID of 0 removes the background drawable instead of loading one.
        tvTitle.setBackgroundResource(0);
        vtContent.setBackgroundResource(0);
        lineRed.setVisibility(View.GONE);
    }

    @OnClick(R.id.v_image)
    void selectImage() {
        presenter.pickSelect(vImage, this);
    }

    @OnClick({R.id.vt_content, R.id.tv_title})
    void editText() {
        LettersEditActivity.startActivity(this, title, content, "", 2);
    }

    @Override
    public boolean isCondition() {
        if (StringUtils.isBlank(content)) {
            showToast(R.string.find_letters_hint_content);
            return false;
        }
        return true;
    }

    private void loadImagePath(String path) {
        imagePath = path.replace("file://", "");
        vImage.loadFile(imagePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An activity that finishes without result data delivers null here, so nothing is read.
        if (data == null) {
            return;
        }
        // Request code 23 is treated as a Matisse picker result, and only the first chosen path is
        // used.
        if (requestCode == 23) {
            loadImagePath(Matisse.obtainPathResult(data).get(0));
        } else if (resultCode == 1) {
            title = data.getStringExtra("key.text.title");
            content = data.getStringExtra("key.text.content");
            // Example: a 15-character title keeps its first 11 characters plus "...", 14
            // characters in all. Content is cut the same way at 76.
            if (title.length() > 11) {
                title = title.substring(0, 11) + "...";
            }
            if (content.length() > 76) {
                content = content.substring(0, 76) + "...";
            }
            tvTitle.setText(title);
            vtContent.setText(content);
        }
    }
}
