/*
 * Lists posts found by a search. Each row shows the author's name and head, the post's tags and an
 * attention row, with the search keyword highlighted in the search color supplied by
 * SearchBaseAdapter. onBindViewHolder stores the row position in the item view's tag, and onClick
 * reads it back to open ArticleDetailActivity for that post's id.
 */
package com.zalnelia.plant.ui.find.search;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.find.search.detail.SearchBaseAdapter;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.mview.AttentionItemView;
import com.zalnelia.plant.widgets.mview.LabelView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.wefika.flowlayout.FlowLayout;

import java.util.List;

public class SearchPlantAdapter extends SearchBaseAdapter<ArticleDetail, SearchPlantAdapter.ViewHolder> implements View.OnClickListener
{
    public SearchPlantAdapter(Activity activity) {
        super(activity);
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.v_tags)
        FlowLayout llTags;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_head)
        UserHeadView vHead;
        @BindView(R.id.v_attention)
        AttentionItemView vAttention;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.find_searchdetail_plant_item, parent, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                int index = (int) v.getTag();
                ArticleDetailActivity.startingActivity(getActivity(), getItem(index).getId());
            }
        });
        // Taps on the row are handled by this adapter's onClick.
        view.setOnClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleDetail plant = getItem(position);
        User u = plant.getAuthor();
        // A post without an author shows an empty name and passes null to loadUserInfo.
        String nickName = u == null ? "" : u.getNickname();
        // The name view's own text color is passed for the plain text, so only the search color
        // comes from the adapter.
        int color = holder.tvName.getCurrentTextColor();
        holder.tvName.setText(Utils.charsColorPhrase(nickName, getKeyword(), color, getSearchColor()));
        holder.vHead.loadUserInfo(u);
        bindLabels(holder.llTags, plant.getTags());
        holder.vAttention.bindData(plant, getSearchColor(), getKeyword());
        // onClick finds the item through this position tag, which is rewritten on every bind
        // because holders are reused.
        holder.itemView.setTag(position);
    }

    /**
     * Null or empty tags hide the container. Otherwise it is made visible again, since a reused
     * holder may have been hidden for an earlier post, and emptied so that post's tags do not
     * remain.
     */
    private void bindLabels(ViewGroup content, List<Label> labels) {
        int count = labels == null ? 0 : labels.size();
        if (count <= 0) content.setVisibility(View.GONE);
        else {
            content.setVisibility(View.VISIBLE);
            content.removeAllViews();
            for (Label label : labels) {
                // The root of the home_tag layout must be a LabelView, or the cast below throws
                // ClassCastException.
                View addTagView = View.inflate(getActivity().getBaseContext(), R.layout.home_tag, null);
                LabelView labelView = (LabelView) addTagView;
                int color = labelView.getCurrentTextColor();
                labelView.setLabel(label, getKeyword(), color, getSearchColor());
                // All tag views share labelParams, which uses wrap-content width and height.
                content.addView(labelView, labelParams);
            }
        }
    }

    private FlowLayout.LayoutParams labelParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Integer tag set in onBindViewHolder: tapping the row bound at position 3 opens the post
        // from getItem(3).
        int index = (int) view.getTag();
        ArticleDetailActivity.startingActivity(getActivity(), getItem(index).getId());
    }
}
