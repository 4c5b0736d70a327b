/*
 * Shows editable title, content and name fields prefilled from the arguments LettersEditActivity
 * passes in, and returns their text to that activity's caller. ButterKnife binds the views in
 * onCreateView. EInit then fills the fields and wires focus listeners that show each field's clear
 * button only while that field has focus. The clear buttons empty their own field. complete(),
 * called from the activity's toolbar, packs all three texts into a result intent and finishes the
 * activity.
 */
package com.zalnelia.plant.ui.home.letters.edittext;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class LettersEditFragment extends BaseFragment {

    @Override
    public int getLayoutID() {
        return R.layout.find_letters_edit_frag;
    }

    public static LettersEditFragment newInstance(Bundle bundle) {
        LettersEditFragment fragment = new LettersEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.iv_clear_one)
    ImageView ivClearOne;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.iv_clear_two)
    ImageView ivClearTwo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear_three)
    ImageView ivClearThree;
    @BindView(R.id.ll_name)
    LinearLayout llName;

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // getString with a default gives "" when a key is missing or was stored as null, so
        // setText below never receives null.
        String title = getArguments().getString(LettersEditActivity.KEY_TEXT_TITLE, "");
        String content = getArguments().getString(LettersEditActivity.KEY_TEXT_CONTENT, "");
        String name = getArguments().getString(LettersEditActivity.KEY_TEXT_NAME, "");
        // Without a stored type getInt returns 0; any type other than 3, such as 0 or 1, hides the
        // whole name row.
        int type = getArguments().getInt(LettersEditActivity.KEY_TEXT_TYPE);

        if(type != 3)
            llName.setVisibility(View.GONE);

        etTitle.setText(title);
        etContent.setText(content);
        etName.setText(name);

        etTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // INVISIBLE rather than GONE keeps the clear icon's space, so the field does not
                // shift when focus moves; the tv_clear_one view found through the root then copies
                // whichever state the icon got.
                if(hasFocus){
                    ivClearOne.setVisibility(View.VISIBLE);
                }else{
                    ivClearOne.setVisibility(View.INVISIBLE);
                }
                getRootView().findViewById(R.id.tv_clear_one).setVisibility(ivClearOne.getVisibility());
            }
        });

        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // Same pattern as the title listener, for the content field and its tv_clear_two
                // companion.
                if(hasFocus){
                    ivClearTwo.setVisibility(View.VISIBLE);
                }else{
                    ivClearTwo.setVisibility(View.INVISIBLE);
                }
                getRootView().findViewById(R.id.tv_clear_two).setVisibility(ivClearTwo.getVisibility());
            }
        });

        etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            @Instrumented
            public void onFocusChange(View v, boolean hasFocus) {
                VdsAgent.onFocusChange(this, v, hasFocus);
                // Same pattern again, for the name field and its tv_clear_three companion.
                if(hasFocus){
                    ivClearThree.setVisibility(View.VISIBLE);
                }else{
                    ivClearThree.setVisibility(View.INVISIBLE);
                }
                getRootView().findViewById(R.id.tv_clear_three).setVisibility(ivClearThree.getVisibility());
            }
        });
    }

    /**
     * Reads all three fields even when the name row is hidden, so for types other than 3 the name
     * returned is the prefilled one, unchanged; RESULT_TEXT is the result code the caller
     * receives.
     */
    public void complete() {
        Intent intent = new Intent();
        intent.putExtra(LettersEditActivity.KEY_TEXT_TITLE, etTitle.getText().toString());
        intent.putExtra(LettersEditActivity.KEY_TEXT_CONTENT, etContent.getText().toString());
        intent.putExtra(LettersEditActivity.KEY_TEXT_NAME, etName.getText().toString());
        this.getActivity().setResult(LettersEditActivity.RESULT_TEXT, intent);
        this.getActivity().finish();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public boolean isActive() {
        return isAdded();
    }

    @OnClick({R.id.iv_clear_one, R.id.iv_clear_two, R.id.iv_clear_three})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_clear_one:
                etTitle.setText("");
                break;
            case R.id.iv_clear_two:
                etContent.setText("");
                break;
            case R.id.iv_clear_three:
                etName.setText("");
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the superclass inflation, since ButterKnife looks the ids up in the
        // returned root; until then the annotated fields stay null.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }
}
