/*
 * Binds each ArticleDetail to a row of the choiceness list and opens the article detail screen
 * when a row is tapped. onCreateViewHolder attaches one click listener per row view that reads the
 * position from the view's tag. onBindViewHolder rewrites that tag on every bind, so a recycled
 * row always resolves to the item it last displayed. The formChoiceness flag is handed to each
 * row's attention view.
 */
package com.zalnelia.plant.ui.home.choiceness;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.utils.StringUtils;

public class HomeChoicenessAdapter extends BaseRecyclerAdapter<ArticleDetail, HomeChoicenessAdapter.ViewHolder> {

	private Activity activity;

    /**
     * Passed to every row's AttentionItemView in onBindViewHolder, so a change affects only rows
     * bound after it.
     */
    private boolean formChoiceness;

    public boolean isFormChoiceness() {
        return formChoiceness;
    }

    public void setFormChoiceness(boolean formChoiceness) {
        this.formChoiceness = formChoiceness;
    }

    /**
     * The stored activity is the context used to start the detail screen from a row click.
     */
    HomeChoicenessAdapter(Activity activity) {
		this.activity = activity;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_choiceness_item, parent, false);

		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is set at the end of onBindViewHolder, so a row is clickable only after
				// it has been bound. The value is the adapter position at bind time.
				int position = (int) v.getTag();

				openArticleDetail(position);
			}
		});

		return new ViewHolder(view);
	}
	
	@Override
	public void onBindViewHolder(HomeChoicenessAdapter.ViewHolder holder, int position) {
		ArticleDetail data = getItem(position);

		String labels = data.getLabelsStr();
		// Both branches set visibility, because a recycled row may have been hidden by an earlier
		// item without labels.
		if (StringUtils.isBlank(labels)) {
			holder.tvTags.setVisibility(View.GONE);
		} else {
			holder.tvTags.setText(labels);
			holder.tvTags.setVisibility(View.VISIBLE);
		}

		holder.tvTitle.setText(data.getTitle());
		User user = data.getAuthor();
		// The name is written only when an author exists, but loadUserInfo is still called with a
		// possibly null author.
		if (user != null) {
			holder.tvName.setText(user.getNickname());
		}
		holder.vHeader.loadUserInfo(user);
        // Removes any click listener from the avatar, so a tap on it falls through to no handler.
        holder.vHeader.setOnClickListener(null);

        // Only the three counts go into a fresh Operating for the counter row; no id is set on it.
        Operating operating = new Operating();
        operating.setCommentNum(data.getCommentNum());
        operating.setBrowseNum(data.getBrowseNum());
        operating.setLikeNum(data.getLikeNum());
        holder.vOperating.bind(operating);

        holder.vAttention.setFormChoiceness(formChoiceness);
        holder.vAttention.bindData(data);

		// Ties the row view to this item's position for the click listener created in
		// onCreateViewHolder.
		holder.itemView.setTag(position);
	}

	private void openArticleDetail(int position) {
        ArticleDetailActivity.startActivity(activity, getItem(position).getId());
	}


	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.fl_pic) FrameLayout flPic;
		@BindView(R.id.tv_title) TextView tvTitle;
		@BindView(R.id.v_header) UserHeadView vHeader;
		@BindView(R.id.tv_name) TextView tvName;
		@BindView(R.id.tv_tags) TextView tvTags;
		@BindView(R.id.v_attention) AttentionItemView vAttention;
		@BindView(R.id.v_operating) ChoicenessOperaingView vOperating;



		public ViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
}
