/*
 * Text-only letter layout with a title, body, signature name and a zero-padded date. The three
 * texts start as hint strings, and a tap on any of them passes all three to the edit screen. When
 * the edit screen returns result code 1, the texts are replaced and each is truncated for display.
 * Publishing requires only non-blank content; the base class snapshots the views as the letter
 * image.
 */
package com.zalnelia.plant.ui.home.letters.make;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.ui.home.letters.edittext.LettersEditActivity;
import com.utils.StringUtils;

import java.util.Calendar;
import java.util.Date;

public class LettersMakeThreeFragment extends LettersMakeBaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;

    private String title;
    private String content;
    private String name;

    public static LettersMakeThreeFragment newInstance() {
        return new LettersMakeThreeFragment();
    }


    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        tvTime.setText(getCurrentDate());
        content = getString(R.string.find_letters_three_content_hint);
        tvContent.setText(content);
        title = getString(R.string.find_letters_three_title_hint);
        tvTitle.setText(title);
        name = getString(R.string.find_letters_three_name_hint);
        tvName.setText(name);
    }

    private String getCurrentDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        // Calendar months count from 0, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DATE);
        // Pads month and day to two digits, so month 3 and day 5 give year/03/05.
        return year + "/" + (month > 9 ? "" : "0") + month + "/" + (date > 9 ? "" : "0") + date;
    }

    @Override
    public void cancelBackground() {
        tvTitle.setBackgroundResource(0);
        tvContent.setBackgroundResource(0);
        tvName.setBackgroundResource(0);
    }

    @OnClick({R.id.tv_title, R.id.tv_content, R.id.tv_name})
    void editText() {
        // Sends all three current texts with type 3, so a tap on any field edits the whole letter.
        LettersEditActivity.startActivity(this, title, content, name, 3);
    }

    @Override
    public boolean isCondition() {
        // Title and name may be blank; only an empty body blocks publishing.
        if (StringUtils.isBlank(content)) {
            showToast(R.string.find_letters_hint_content);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries edited text; other results leave the fields unchanged.
        if (resultCode == 1) {
            title = data.getStringExtra("key.text.title");
            content = data.getStringExtra("key.text.content");
            name = data.getStringExtra("key.text.name");
            // Limits: title and name keep 10 characters plus "...", and content keeps 90; for
            // example, a 12-letter name shows its first 10 then "...". The fields keep the
            // shortened text for the next edit.
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }

            if (content.length() > 90) {
                content = content.substring(0, 90) + "...";
            }

            if (name.length() > 10) {
                name = name.substring(0, 10) + "...";
            }

            tvTitle.setText(title);
            tvContent.setText(content);
            tvName.setText(name);
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_make_three_frag;
    }
}
