/*
 * Shows three counters (browse, like and comment) in a horizontal row and can refresh them from an
 * OperatingEvent. bind writes the counts into the text views and stores the item's id.
 * onUpdateEvent runs on the main thread when an OperatingEvent is delivered. It rebinds only when
 * the event's id equals the stored id.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.eventbus.OperatingEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoicenessOperaingView extends LinearLayout {

	@BindView(R.id.tv_see) TextView tvSee;
	@BindView(R.id.tv_like) TextView tvLike;
	@BindView(R.id.tv_comment) TextView tvComment;

	public ChoicenessOperaingView(Context context) {
		super(context);
		initView(context);
	}

	public ChoicenessOperaingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public ChoicenessOperaingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * The layout is inflated into this view before binding, because the three TextViews exist only
	 * after inflation and binding would fail to find them earlier.
	 */
	private void initView(Context context) {
		inflate(context, R.layout.look_like_comment, this);
		setOrientation(HORIZONTAL);
		ButterKnife.bind(this, this);
	}

	public void bind(Operating operating) {
		// String concatenation turns each count into text before it reaches setText.
		tvSee.setText("" + operating.getBrowseNum());
		tvLike.setText("" + operating.getLikeNum());
		tvComment.setText("" + operating.getCommentNum());
		operatingId = operating.getId();
	}

	private String operatingId;

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUpdateEvent(OperatingEvent event) {
		Operating operating = event.getOperating();
		// Only an event for the item last bound here updates the view. The event's id must be
		// non-null, because equals is called on it.
		if (event.getOperating().getId().equals(operatingId)) {
			// Only the three counts are copied into a fresh Operating, which is then passed
			// through the same bind path as the adapter uses.
			Operating o = new Operating();
			o.setLikeNum(operating.getLikeNum());
			o.setBrowseNum(operating.getBrowseNum());
			o.setCommentNum(operating.getCommentNum());
			bind(o);
		}
	}


	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
}
