/*
 * Binds the fragment's single EditTitleContentView field from its layout and clears it again on
 * unbind, which throws if run a second time.
 */
package com.zalnelia.plant.ui.home.letters.edittext;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.plant.R;
import com.zalnelia.plant.widgets.mview.EditTitleContentView;

public class LettersEdittextFragment_ViewBinding implements Unbinder {
  private LettersEdittextFragment target;

  public LettersEdittextFragment_ViewBinding(LettersEdittextFragment target, View source) {
    this.target = target;

    // Throws if et_title_content is missing or is not an EditTitleContentView.
    target.etTitleContent = Utils.findRequiredViewAsType(source, R.id.et_title_content, "field 'etTitleContent'", EditTitleContentView.class);
  }

  @Override
  public void unbind() {
    LettersEdittextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitleContent = null;
  }
}
