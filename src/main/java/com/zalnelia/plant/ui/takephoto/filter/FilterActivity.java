/*
 * Hosts the photo filter screen: callers start it for a result with an image URI string, and it
 * puts a FilterFragment in the content frame and wires a FilterPresenter to it. The URI travels
 * from the intent extras into the fragment's arguments. The toolbar's right button calls the
 * fragment's complete(), which saves the filtered image and closes this activity with a result.
 */
package com.zalnelia.plant.ui.takephoto.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.util.ActivityUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class FilterActivity extends BaseActivity {
	/**
	 * Both launchers use this request code, so callers match it when reading the result.
	 */
	public static final int REQUEST_FILTER = 666;
	public static final String KEY_URI = "image.uri";

	private FilterFragment filterFragment;

	public static void startActivity(Fragment fragment, String uri) {
		Intent intent = new Intent(fragment.getContext(), FilterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URI, uri);
		intent.putExtras(bundle);
		fragment.startActivityForResult(intent, REQUEST_FILTER);
	}

	public static void startActivity(Activity activity, String uri) {
		Intent intent = new Intent(activity, FilterActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_URI, uri);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, REQUEST_FILTER);
	}

	@Override
	public void EInit(Bundle savedInstanceState) {
		super.EInit(savedInstanceState);

		setSwipeBackEnable(false);
		initFragment();
	}

	private void initFragment() {
		// A fragment already in the frame, such as one the FragmentManager restored after
		// recreation, is reused so a second copy is never added.
		filterFragment = (FilterFragment) getSupportFragmentManager().findFragmentById(R.id.contentFrame);

		if (filterFragment == null) {
			// The whole extras bundle becomes the fragment's arguments, which is how it finds
			// KEY_URI.
			filterFragment = FilterFragment.newInstance(getIntent().getExtras());
			ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), filterFragment, R.id.contentFrame);
		}

		// Runs on every creation because the presenter registers itself through setPresenter in
		// its constructor; the fragment's onResume calls presenter.start(), so this must happen
		// before the fragment resumes.
		new FilterPresenter(filterFragment);
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		setToolbarLeft(R.mipmap.ic_back_white);
		setToolbarIntermediateStr(R.string.edit);
		setToolbarBackgroundResource(R.color.black_25);
		setToolbarLeftStr(R.string.back);
		setToolbarRightStr(R.string.next);
		setToolbarLeftColor(R.color.white);
		setToolbarIntermediateColor(R.color.white);
		setToolbarRightOnClick(new View.OnClickListener() {
			@Override
			@Instrumented
			public void onClick(View v) {
				VdsAgent.onClick(this, v);
				filterFragment.complete();
			}
		});
	}

	@Override
	public int getLayoutID() {
		return R.layout.base_act;
	}

}
