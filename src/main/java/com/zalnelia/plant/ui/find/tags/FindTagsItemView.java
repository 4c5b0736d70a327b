/*
 * Vertical view for one tag group: a title, a count line formatted from a string resource, and a
 * grid of tag names. initData fills these from a FindTag and gives the grid an adapter over the
 * group's tags. Clicking a tag name either returns the tag to the calling activity as a result or
 * opens that tag's page, depending on the publish flag passed at construction.
 */
package com.zalnelia.plant.ui.find.tags;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.plant.R;
import com.zalnelia.plant.data.Tag;
import com.zalnelia.plant.data.find.FindTag;
import com.zalnelia.plant.ui.home.letters.tags.LettersTagsActivity;
import com.zalnelia.plant.widgets.mview.InlineGridView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * 发现 ：分类分组
 *
 */

public class FindTagsItemView extends LinearLayout {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.gv_content)
    InlineGridView gvContent;
    @BindString(R.string.find_tag_content_num)
    String format;

    /**
     * Set only by the Boolean constructor; the other constructors leave it false, so their tag
     * clicks open the tag page.
     */
    private boolean publish;


    public FindTagsItemView(Context context) {
        super(context);
        setup(context);
    }
    /**
     * The Boolean is unboxed on assignment, so a null argument throws.
     */
    public FindTagsItemView(Context context,Boolean publish) {
        super(context);
        this.publish = publish;
        setup(context);
    }
    public FindTagsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public FindTagsItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context);
    }


    /**
     * Inflates the layout into this view and binds fields afterwards, since the bound views exist
     * only once inflation has added them.
     */
    private void setup(Context context) {
        inflate(context, R.layout.find_tags_item_view, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this, this);
    }

    public void initData(FindTag findTag) {
        tvTitle.setText(findTag.getName());
        // The group's count is the format string's argument.
        tvNum.setText(String.format(format, findTag.getCount()));
        TagAdapter adapter = new TagAdapter(findTag.getTags());
        gvContent.setAdapter(adapter);
    }


    private class TagAdapter extends BaseAdapter {

        private ArrayList<Tag> tags;


        public TagAdapter(ArrayList<Tag> tags) {
            this.tags = tags;
        }

        @Override
        public int getCount() {
            // The grid shows one cell per tag in the list stored at construction.
            return tags.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            com.zalnelia.plant.ui.find.tags.FindTagsItemView.TagAdapter.ViewHolder viewHolder = null;
            // With no recycled view, a cell is inflated and its name view is cached in a holder
            // stored as the view's tag; a recycled view reuses that holder and skips the lookup.
            if (convertView == null) {
                viewHolder = new com.zalnelia.plant.ui.find.tags.FindTagsItemView.TagAdapter.ViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_tags_item_grid_view, null);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (com.zalnelia.plant.ui.find.tags.FindTagsItemView.TagAdapter.ViewHolder) convertView.getTag();
            }

            final Tag tag = tags.get(position);
            viewHolder.nameView.setText(tag.getName());
            // The listener is replaced on each bind so it captures the tag at the current
            // position.
            viewHolder.nameView.setOnClickListener(new OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // 根据话题ID跳转到话题标签详情页
                    if (publish) {
                        // The tag goes back as an extra under PUBLISH_TAG with RESULT_OK, and the
                        // hosting activity then finishes.
                        Intent intent = new Intent();
                        intent.putExtra(FindTagsActivity.PUBLISH_TAG,tag);
                        ((Activity)getContext()).setResult(Activity.RESULT_OK,intent);
                        ((Activity)getContext()).finish();
                    } else {
                        LettersTagsActivity.startActivity((Activity) v.getContext(), tag.getId());
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView nameView;
        }
    }
}
