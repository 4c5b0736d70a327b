/*
 * Hosts the home choiceness list: a pull-to-refresh RecyclerView whose header holds a rotating
 * banner and a row of category items, with article rows below. EInit creates the presenter, which
 * sets itself back through setPresenter. It then wires refresh, load-more, the adapter and the
 * header, and finally starts the first load through onEmptyClick. The presenter answers through
 * showChoicenessData, showChoicenessDataMore, setBanner, showItem and loadEnd, and loadEnd decides
 * whether the empty view or the list is visible. Category clicks index bannerList, which is
 * whatever showItem last received.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.imp.MItemClickListenerAdapter;
import com.zalnelia.plant.base.manager.ActionManager;
import com.zalnelia.plant.base.manager.umeng.UMengManager;
import com.zalnelia.plant.base.manager.umeng.UmengEventEnum;
import com.zalnelia.plant.base.util.BackTotopUtil;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.TabHorizontalSortModel;
import com.zalnelia.plant.data.category.Banner;
import com.zalnelia.plant.widgets.listview.DividerItemDecoration;
import com.zalnelia.plant.widgets.listview.PullToRefreshRecyclerView;
import com.zalnelia.plant.widgets.mview.BannerView;
import com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter;
import com.cundong.recyclerview.RecyclerViewUtils;
import com.facebook.common.internal.Preconditions;
import com.handmark.pulltorefresh.PullToRefreshBase;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

public class HomeChoicenessFragment extends BaseFragment implements HomeChoicenessContract.View {

	private HomeChoicenessContract.Presenter presenter;

	private HomeChoicenessHeader header;
	private HomeChoicenessAdapter adapter;
	private List<Banner> bannerList;

	@BindView(R.id.recycler_choiceness) PullToRefreshRecyclerView pullRefreshRecycler;
	@BindView(R.id.v_empty) View vEmpty;
	@BindView(R.id.v_progress) ProgressWheel vProgress;

	private ConvenientBanner banner;

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void EInit(Bundle savedInstanceState) {
		super.EInit(savedInstanceState);
		// the presenter hands itself back through setPresenter
		new HomeChoicenessPresenter(this);

		final RecyclerView recyclerView = pullRefreshRecycler.getRefreshableView();
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		pullRefreshRecycler.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				// A pull-down reloads the first page and re-arms load-more, which
				// showChoicenessDataMore switches off once an empty page arrives.
				presenter.loadChoicenessData(null);
				pullRefreshRecycler.setPrepareLoad(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				presenter.loadChoicenessDataMore();
			}
		});
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The next page is requested at any scroll-state change while
				// isPrepareLastItemVisible reports true, in addition to the pull-up gesture.
				if (pullRefreshRecycler.isPrepareLastItemVisible()) {
					presenter.loadChoicenessDataMore();
				}
			}
		});

		adapter = new HomeChoicenessAdapter(getActivity());
        adapter.setFormChoiceness(true);
		// The adapter is wrapped so that a header view can be added. The inner adapter still
		// counts only article items.
		recyclerView.setAdapter(new HeaderAndFooterRecyclerViewAdapter(adapter));

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		header = new HomeChoicenessHeader(getContext());
		header.setClickListener(new MItemClickListenerAdapter() {
			@Override
			public void onItemClick(View view, int position) {
				// The tap position indexes bannerList directly, so showItem must have supplied the
				// list before any item can be tapped.
				ActionManager.startAction(bannerList.get(position));
				UMengManager.onEvent(getActivity(), UmengEventEnum.INDEX_CLASS,position);
			}
		});

		RecyclerViewUtils.setHeaderView(recyclerView, header);
		recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));

		// The banner lives inside the header layout, so it can be found only after the header is
		// created. onResume and onPause depend on it being non-null.
		banner = (ConvenientBanner) header.findViewById(R.id.v_banner);

		pullRefreshRecycler.setMode(PullToRefreshBase.Mode.BOTH);
		// The first load must come last, after the presenter exists and the adapter is set,
		// because the results are written into that adapter.
		onEmptyClick();
	}

	@Override
	public void onBackToTop() {
		super.onBackToTop();
		BackTotopUtil.backToTop(pullRefreshRecycler.getRefreshableView());
	}

	@Override
	public int getLayoutID() {
		return R.layout.home_choiceness_frag;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Starts auto-turning every 5000 ms. onPause stops it, so the banner does not rotate while
		// the fragment is paused.
		banner.startTurning(5000);
	}

	@Override
	public void onPause() {
		super.onPause();
		banner.stopTurning();
	}

	@Override
	public void showProgress() {
		vProgress.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideProgress() {
		vProgress.setVisibility(View.GONE);
	}

	@OnClick(R.id.v_empty)
	void onEmptyClick() {
		showProgress();
		presenter.loadBanner();
		vEmpty.setVisibility(View.GONE);
		presenter.loadChoicenessData(null);
	}

	@Override
	public void loadEnd() {
		hideProgress();
		pullRefreshRecycler.onRefreshComplete();
		// Counts only the inner article adapter, not the header. With zero articles the empty view
		// appears and the whole list, header included, is hidden.
		boolean isEmpty = adapter.getItemCount() <= 0;
		vEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
		pullRefreshRecycler.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
	}

	@Override
	public boolean isActive() {
		return isAdded();
	}

	@Override
	public void showChoicenessData(List<ArticleDetail> articleDetails) {
		adapter.updateItems(articleDetails);
	}

	@Override
	public void showChoicenessDataMore(List<ArticleDetail> articleDetails) {
		// A null or empty page marks the end of the data and disables prepared loading until the
		// next pull-down re-arms it.
		if (ListUtil.isEmpty(articleDetails)) {
			pullRefreshRecycler.setPrepareLoad(false);
		} else {
			adapter.addItems(articleDetails);
		}
	}

	@Override
	public void setBanner(List<Banner> banner) {
		if (banner != null && banner.size() >= 0) {
			// Each banner page is built by a BannerView holder. The indicator uses the first
			// drawable for normal dots and the second for the selected dot.
			this.banner.setPages(new CBViewHolderCreator<BannerView>() {
				@Override
				public BannerView createHolder() {
					return new BannerView();
				}
			}, banner).setPageIndicator(new int[]{R.mipmap.banner_point_nor, R.mipmap.banner_point_sel})
			;
		}
	}

	@Override
	public void showItem(List<Banner> tabHorizontalSortModel) {
		this.bannerList = tabHorizontalSortModel;
		List<TabHorizontalSortModel> list = new ArrayList<>();
		// A null list counts as zero items, so the header row is cleared.
		int size = bannerList == null ? 0 : bannerList.size();
		for (int i = 0; i < size; i++) {
			Banner b = bannerList.get(i);
			ImageBean imageBean = b.getImage();
			// Each banner becomes a header item with its title and thumbnail. A banner without an
			// image gets an empty icon URL rather than null.
			TabHorizontalSortModel model = new TabHorizontalSortModel(0, "");
			model.setSuTitle(b.getTitle());
			model.setIconUrl(imageBean == null ? "" : imageBean.getThumbnail());
			model.setIconSize(R.dimen.home_classify_item);
			model.setTextColor(R.color.textcolor_white);
			model.setTextSize(R.dimen.font_btn);
			list.add(model);
		}

		header.showItem(list);
	}

	@Override
	public void showError(String msg) {
		showToast(msg);
	}

	@Override
	public void setPresenter(HomeChoicenessContract.Presenter presenter) {
		// Rejects a null presenter with a NullPointerException.
		this.presenter = Preconditions.checkNotNull(presenter);
	}

	public static HomeChoicenessFragment newInstance() {
		return new HomeChoicenessFragment();
	}

}
