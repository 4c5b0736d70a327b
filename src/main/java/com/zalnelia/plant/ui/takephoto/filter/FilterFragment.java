/*
 * Shows the image named in the arguments in a GPUImage preview above a horizontal strip of filter
 * thumbnails; tapping a thumbnail applies that filter type to the preview. The bitmap loads
 * asynchronously through BqImage and goes to both the adapter and the preview on the UI thread.
 * complete() renders the preview with its current filter, saves it to a temp images folder through
 * SavePicToFileTask, and on success returns the file path to the calling activity with RESULT_OK.
 * Two flags guard complete(): it does nothing before the bitmap arrives or while a save is
 * running.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqImageCallback;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseFragment;
import com.zalnelia.plant.base.util.SavePicToFileTask;
import com.zalnelia.plant.base.util.TaskUtil;
import com.zalnelia.plant.ui.takephoto.filter.util.FilterEffect;
import com.zalnelia.plant.ui.takephoto.filter.util.PhotoEditConfig;
import com.facebook.common.internal.Preconditions;
import com.utils.FileUtils;
import com.utils.StringUtils;
import com.utils.ToastUtil;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class FilterFragment extends BaseFragment implements FilterContract.View {
	private FilterContract.Presenter presenter;

	@BindView(R.id.gpuimage) GPUImageView mGPUImageView;
	@BindView(R.id.hlist_view) HListView hlist_view;

	private PhotoFilterAdapter adapter;
	private ArrayList<FilterEffect> filterEffects;
	/**
	 * Set in the load callback before the posted runnable gives the image to the preview.
	 */
	private boolean bitmapLoaded = false;
	private boolean saving = false;

	public static FilterFragment newInstance(Bundle bundle) {
		FilterFragment filterFragment = new FilterFragment();
		filterFragment.setArguments(bundle);
		return filterFragment;
	}

	@Override
	public void EInit(Bundle savedInstanceState) {
		super.EInit(savedInstanceState);

		initFilterList();
		loadImage(getArguments().getString(FilterActivity.KEY_URI));
	}

	private void initFilterList() {
		filterEffects = PhotoEditConfig.getSupportedFilterEffects();
		adapter = new PhotoFilterAdapter(filterEffects);
		hlist_view.setAdapter(adapter);
		hlist_view.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Tapping the item that is already selected does nothing, so the same filter is
				// not built again.
				if (adapter.selectedPosition == position)
					return;

				adapter.selectedPosition = position;

				// Position indexes the same list the adapter shows, so tap and effect always line
				// up.
				int filterType = filterEffects.get(position).getType();
				mGPUImageView.setFilter(PhotoEditConfig.getFilter(getContext(), filterType));
			}
		});

		mGPUImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
		// GPUImage takes each channel as a fraction of 1, and 42/255 is about 0.1647.
		mGPUImageView.setBackgroundColor(0.16470589F, 0.16470589F, 0.16470589F);   // #2a2a2a
	}

	private void loadImage(String uri) {
		BqImage.loadBitmap(uri, new BqImageCallback() {
			@Override
			public void onBitmapLoaded(final Bitmap bitmap) {
				bitmapLoaded = true;
				// The adapter refresh and the view updates are posted to the UI thread because the
				// callback may run elsewhere.
				TaskUtil.postOnUiThread(new Runnable() {
					@Override
					public void run() {
						setAdapterBitmap(bitmap);
						mGPUImageView.setImage(bitmap);
					}
				});
			}
		});
	}

	private void setAdapterBitmap(Bitmap bitmap) {
		if (adapter != null)
			adapter.setBitmap(bitmap);
	}

	@Override
	public void setPresenter(FilterContract.Presenter presenter) {
		this.presenter = Preconditions.checkNotNull(presenter);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Relies on FilterActivity having created a FilterPresenter, which calls setPresenter,
		// before this fragment resumes.
		presenter.start();
	}

	@Override
	public void showProgress() {
		dialogShow(R.string.filter_saveimage);
	}

	@Override
	public void hideProgress() {
		dialogDismiss();
	}

	@Override
	public void complete() {
		if (!bitmapLoaded) {
			return;
		}
		if (saving) {
			return;
		}
		// Set before the task starts so repeated taps on the toolbar button are ignored until
		// onEnd clears it.
		saving = true;

		SavePicToFileTask task = new SavePicToFileTask();
		task.setSavePath(FileUtils.getFilePath("/images/temp"));
		task.setCallBack(new SavePicToFileTask.OnSaveCallBack() {
			@Override
			public void onStart() {
				showProgress();
			}

			@Override
			public void onEnd(String filePath, int code, int time) {
				saving = false;
				// A blank path means the save failed: the dialog is dismissed and a toast shown,
				// and the user stays on the screen to try again.
				if (StringUtils.isBlank(filePath)) {
					hideProgress();
					ToastUtil.toast(getContext(), R.string.find_letters_save_image_hint);
				}
				else {
					Intent intent = new Intent();
					// The result uses the key "key.uri", not KEY_URI ("image.uri"), so the caller
					// must read this key.
					intent.putExtra("key.uri", filePath);
					getActivity().setResult(Activity.RESULT_OK, intent);
					getActivity().finish();
				}
			}
		});
		// The bitmap is rendered with whatever filter is set on the preview at this moment and
		// given to the task as its input.
		task.execute(mGPUImageView.getGPUImage().getBitmapWithFilterApplied());
	}

	@Override
	public boolean isActive() {
		return isAdded();
	}

	@Override
	public int getLayoutID() {
		return R.layout.takephoto_filter_frag;
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}
}
