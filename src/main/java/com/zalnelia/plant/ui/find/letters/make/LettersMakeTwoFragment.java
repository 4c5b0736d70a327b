/*
 * Drives the second letter template, which shows a background image, a title, vertical content
 * text and today's date. The user can replace the image through the presenter's picker and edit
 * the text in LettersEdittextActivity. Both flows report back through onActivityResult: result
 * code 4 carries a chosen image uri and code 1 carries the edited title and content. isCondition
 * reports false with a toast until an image uri has been stored. cancelBackground strips the title
 * and content backgrounds and hides the red line.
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
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.ui.find.letters.edittext.LettersEdittextActivity;
import com.zalnelia.plant.widgets.mview.VerTextView;
import com.utils.StringUtils;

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

  /**
   * This stays null until an image result arrives. The default background loaded in EInit does not
   * set it, so isCondition fails while only the default image is shown.
   */
  private String imageUri;
  /**
   * These hold the last edited text and are sent back to the editor on each tap. Both stay null
   * until the first result with code 1.
   */
  private String titleText;
  private String contentText;

  public static LettersMakeTwoFragment newInstance() {
    return new LettersMakeTwoFragment();
  }

  @Override
  public void EInit(Bundle savedInstanceState) {
    super.EInit(savedInstanceState);
    tvTime.setText(Utils.getNUMTime(new Date()));
    vtContent.setText(getString(R.string.find_letters_two_hint));
    vImage.loadRes(R.mipmap.letters_two_bg);
  }

  @Override
  public void cancelBackground() {
    tvTitle.setBackgroundResource(0);
    vtContent.setBackgroundResource(0);
    lineRed.setVisibility(View.GONE);
  }

  @Override
  public int getLayoutID() {
    return R.layout.find_letters_make_two_frag;
  }

  @OnClick(R.id.v_image)
  void selectImage() {
    presenter.pickSelect(vImage, this);
  }

  @OnClick({R.id.tv_title, R.id.vt_content})
  void editText() {
    // The stored titleText and contentText go to the editor unchanged, even when they are still
    // null before any edit.
    LettersEdittextActivity.startActivity(this, titleText, contentText, 11, 76);
  }


  @Override
  public boolean isCondition() {
    // Only an image picked through onActivityResult counts. When none has arrived, the toast shows
    // the reason and false is returned.
    if (StringUtils.isBlank(imageUri)) {
      showToast(R.string.find_letters_hint_image);
      return false;
    } else {
      return true;
    }
  }

  private void showImage(String uri) {
    imageUri = uri;
    vImage.load(imageUri);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // The result code, not the request code, chooses the branch, so picker and editor results are
    // told apart by it. Any other code, such as Activity.RESULT_CANCELED (0), leaves all state
    // unchanged.
    if (resultCode == 4) { //选择图片成功
      // data is read without a null check, so results with codes 4 and 1 must carry an Intent.
      String path = data.getStringExtra("key.uri");
      showImage(path);
    } else if (resultCode == 1) { //输入文字结束后
      titleText = data.getStringExtra("key.text.title");
      contentText = data.getStringExtra("key.text.content");
      // A blank title falls back to the unnamed label and blank content restores the template
      // hint. The blank strings are still kept in the fields.
      if (StringUtils.isBlank(titleText)) {
        tvTitle.setText(R.string.find_letters_unnamed);
      } else {
        tvTitle.setText(titleText);
      }
      if (StringUtils.isBlank(contentText)) {
        vtContent.setText(getString(R.string.find_letters_two_hint));
      } else {
        vtContent.setText(contentText);
      }
    }
  }
}
