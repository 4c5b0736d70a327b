/*
 * Fragment showing tag groups as a vertical stack of item views. On init it attaches a presenter,
 * reads the publish flag from its arguments and asks for data, and showData appends one
 * FindTagsItemView per group. isActive lets the presenter drop callbacks that arrive after the
 * fragment is detached.
 */
package com.zalnelia.plant.ui.find.tags;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.data.find.FindTag;
import com.facebook.common.internal.Preconditions;

import java.util.List;

/**
 * 发现 ：话题列表
 *
 */

public class FindTagsFragment extends BaseFragment implements FindTagsContract.View {

    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    private FindTagsContract.Presenter presenter;

    private boolean publish ;

    public static FindTagsFragment newInstance(Bundle extras) {
        FindTagsFragment frag = new FindTagsFragment();
        frag.setArguments(extras);
        return frag;
    }

    @Override
    public int getLayoutID() {
        return R.layout.find_tags_frag;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        // This constructor calls setPresenter, so presenter is set before loadData below; the
        // fragment keeps whichever presenter was constructed last.
        new FindTagsPresenter(FindTagsFragment.this);
        if (getArguments() == null) {
            publish = false;
        }else {
            publish = getArguments().getBoolean(FindTagsActivity.IS_PUBLISH,false);
        }

        if (publish) {
            presenter.loadData(1);
        } else {
            presenter.loadData(0);
        }


        UMengManager.onEvent(getActivity(), UmengEventEnum.DISCOVERINDEX_ALLTAGS);
    }

    @Override
    public void setPresenter(FindTagsContract.Presenter presenter) {
        this.presenter = Preconditions.checkNotNull(presenter);
    }

    @Override
    public void loadEnd() {

    }

    @Override
    public void loadError(String msg) {

    }

    @Override
    public void showData(List<FindTag> findTags) {
        // Views are appended, not replaced, so each showData call adds to any groups already in
        // the container.
        for (FindTag findTag : findTags) {
            FindTagsItemView item = new FindTagsItemView(getContext(),publish);
            item.initData(findTag);
            llContainer.addView(item);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment leaves its activity.
        return isAdded();
    }
}
