/*
 * Renders each ArticleDetail as a letter row showing author, first image, time, share and comment
 * controls, and a row of tag labels. Holders are inflated once and then rebound as they recycle.
 * onBindViewHolder fills every view from the item at that position. A click on the image goes back
 * through the adapter's own onClick, which reads the position stored in the view's tag and passes
 * the item's images to the optional MItemClickListener. One FlowLayout.LayoutParams and one
 * ShareAttribute instance are shared by all rows.
 */
package com.zalnelia.plant.ui.home.letters.tags;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseRecyclerAdapter;
import com.zalnelia.plant.base.imp.MItemClickListener;
import com.zalnelia.plant.base.manager.share.ShareAttribute;
import com.zalnelia.plant.base.manager.share.ShareContentFactory;
import com.zalnelia.plant.base.util.ListUtil;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.Operating;
import com.zalnelia.plant.data.login.User;
import com.zalnelia.plant.data.takephoto.publish.Label;
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.widgets.mview.LabelView;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperatingAdapter;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;
import com.utils.DateTimeUtils;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LettersTagAdapter extends BaseRecyclerAdapter<ArticleDetail, LettersTagAdapter.ViewHolder> implements View.OnClickListener {
    private Activity activity;
    private MItemClickListener itemClickListener;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * One params object, wrap_content and centred vertically, is reused for every icon and label
     * added to any row's tag layout.
     */
    private FlowLayout.LayoutParams layoutParams;
    private ShareAttribute shareAttribute;

    public LettersTagAdapter(Activity activity) {
        this.activity = activity;
        layoutParams = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        // The same attribute object is attached to every item's Operating, so all rows hide the
        // local save, QQ zone, Tencent and Sina share options.
        shareAttribute = new ShareAttribute();
        shareAttribute.setShowLocalSave(false);
        shareAttribute.setShowQqQzone(false);
        shareAttribute.setShowQqTENCENT(false);
        shareAttribute.setShowSina(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.find_letters_item, parent, false);
        ViewHolder holder = new ViewHolder(view);

        // Image clicks from every holder go to this adapter. The row is identified by the position
        // tag set during binding.
        holder.vValue.setOnClickListener(this);

        holder.vOperating.setUserOperating(new EUserOperatingAdapter() {
            @Override
            public void comment(Operating operating) {
                User author = operating.getAuthor();
                // An item without an author opens comments with an empty uid instead of failing.
                String uid = author == null? "" :author.getUid();
                CommentsActivity.startActivity(activity, operating.getId(), uid, "LETTER");
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleDetail item = getItem(position);
        User author = item.getAuthor();
        // A missing author shows an empty name, and loadUserInfo receives the null author
        // unchanged.
        String nickname = author == null ? "" : author.getNickname();
        holder.tvName.setText(nickname);

        holder.vUser.loadUserInfo(author);


        ArrayList<ImageBean> images = item.getImages();
        // Only the first image is shown; with no images an empty url is loaded so the recycled
        // holder does not keep its previous picture.
        if(ListUtil.isNotEmpty(images)) {
            // Only the first image is shown. A null first entry loads an empty url, like an empty
            // list does.
            ImageBean imageBean = images.get(0);
            String url = imageBean == null? "" : imageBean.getUrl();
            holder.vValue.load(url);
        } else {
            holder.vValue.load("");
        }

        Date date = item.getCreatedAt();
        // Dates in the current year drop the year: a post from this March 5 at 14:07 reads "03-05
        // 14:07", and one from an earlier year reads "2019-03-05 14:07".
        if(Utils.isCurrentYear(date)) {
            holder.tvTime.setText(DateTimeUtils.format(date, "MM-dd HH:mm") );
        } else {
            holder.tvTime.setText(DateTimeUtils.format(date, "yyyy-MM-dd HH:mm") );
        }

        // The position is stored on every bind, because a recycled holder moves between positions.
        // onClick unboxes this tag.
        holder.vValue.setTag(position);

        Operating operating = item.getOperating();
        // The share attribute and the share content are set on the Operating before initData, so
        // the view is built with both.
        operating.setAttribute(shareAttribute);
        operating.setDynamicContent(ShareContentFactory.factoryLetters(item));
        holder.vOperating.initData(operating);

        List<Label> tags = item.getTags();
        int size = tags == null? 0 : tags.size();
        // Clearing first stops a recycled row from keeping the labels of the item it showed
        // before.
        holder.llTags.removeAllViews();

        if(size > 0) {
            holder.llTags.setVisibility(View.VISIBLE);
            // The symbol icon is always the first child, then one LabelView per label. For
            // example, two labels give three children.
            ImageView imageView = new ImageView(activity.getBaseContext());
            imageView.setImageResource(R.mipmap.home_choiceness_symbol);
            holder.llTags.addView(imageView, layoutParams);
            for(Label label : tags) {
                LabelView fl = (LabelView) View.inflate(activity.getBaseContext(), R.layout.home_tag, null);
                fl.setLabel(label);
                // Tag labels in this list get a null click listener, so tapping a label does
                // nothing here.
                fl.setOnClickListener(null);
                holder.llTags.addView(fl, layoutParams);
            }
        } else {
            holder.llTags.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Object tag = view.getTag();
        // The tag is unboxed to an int, so this handler relies on the view having had its tag set
        // in onBindViewHolder.
        int position = (int) tag;
        switch (id) {
            // Only the image id is handled. Clicks are dropped when no listener is set.
            case R.id.v_value:
                if(itemClickListener != null) {
                    ArticleDetail detail = getItem(position);
                    ArrayList<ImageBean> images = detail.getImages();
                    itemClickListener.onPicClick(view, images);
                }
                break;
        }
    }

    /**
     * These fields are filled by ButterKnife.bind through the matching ViewBinding class. They
     * stay package-visible so that class can assign them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_user)
        UserHeadView vUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.v_operating)
        UserOperatingView vOperating;
        @BindView(R.id.v_value)
        BqImageView vValue;
        @BindView(R.id.v_tags)
        FlowLayout llTags;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
