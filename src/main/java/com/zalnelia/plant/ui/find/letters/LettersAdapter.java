/*
 * Shows letter posts as RecyclerView rows, each with the author's head view, nickname, a relative
 * time, the first image and a like, comment and share bar. onCreateViewHolder inflates a row and
 * hooks up the image click and the comment action. onBindViewHolder fills the row from the
 * ArticleDetail at that position and stores the position as the image's tag. onClick reads the tag
 * back and hands that post's image list to the listener set by setItemClickListener. One
 * ShareAttribute, built in the constructor, is attached to the Operating of every bound post.
 */
package com.zalnelia.plant.ui.find.letters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zalnelia.plant.ui.takephoto.comment.CommentsActivity;
import com.zalnelia.plant.widgets.mview.UserHeadView;
import com.zalnelia.plant.widgets.mview.useroperating.EUserOperatingAdapter;
import com.zalnelia.plant.widgets.mview.useroperating.UserOperatingView;

import java.util.ArrayList;

public class LettersAdapter extends BaseRecyclerAdapter<ArticleDetail, LettersAdapter.ViewHolder>
        implements View.OnClickListener {
    /**
     * Shared by every row. The constructor turns off local save, QQ zone, the QQ TENCENT option
     * and Sina, so each bound Operating gets the same reduced share menu.
     */
    private ShareAttribute shareAttribute;
    private MItemClickListener itemClickListener;
    private Activity activity;

    public void setItemClickListener(MItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public LettersAdapter(Activity activity) {
        this.activity = activity;
        shareAttribute = new ShareAttribute();
        shareAttribute.setShowLocalSave(false);
        shareAttribute.setShowQqQzone(false);
        shareAttribute.setShowQqTENCENT(false);
        shareAttribute.setShowSina(false);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.find_letters_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The adapter itself handles image clicks for every row and tells rows apart only by the
        // tag set in onBindViewHolder.
        holder.vValue.setOnClickListener(this);
        // The comment action opens CommentsActivity with the Operating's id, the author's uid (or
        // an empty string when there is no author) and the fixed type LETTER.
        holder.vOperating.setUserOperating(new EUserOperatingAdapter() {
            @Override
            public void comment(Operating operating) {
                User user = operating.getAuthor();
                String uId = null == user ? "" : user.getUid();
                CommentsActivity.startActivity(LettersAdapter.this.activity, operating.getId(), uId, "LETTER");
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ArticleDetail detail = getItem(position);
        User user = detail.getAuthor();
        // A post without an author shows an empty name, and the null user is still passed on to
        // loadUserInfo.
        String name = null == user ? "" : user.getNickname();
        holder.tvName.setText(name);
        holder.vUser.loadUserInfo(user);
        ArrayList<ImageBean> images = detail.getImages();
        // Only the first image is shown; with no images the view is cleared so it does not keep
        // an image from a previous row.
        if (ListUtil.isNotEmpty(images)) {
            ImageBean bean = images.get(0);
            // A null first entry loads an empty path, just as when there are no images.
            String path = null == bean ? "" : bean.getUrl();
            holder.vValue.load(path);
        } else {
            holder.vValue.load("");
        }

        holder.tvTime.setText(Utils.getTimeDifference(detail.getCreatedAt()));
        // Holds the adapter position as a boxed Integer, which onClick casts back to int.
        // Rebinding a recycled view overwrites it, so it always names the row currently shown.
        holder.vValue.setTag(position);

        Operating operating = detail.getOperating();
        // getOperating is used without a null check, so each bound post must carry an Operating.
        // That Operating gets the shared share settings and share content built from the whole
        // post before the bar reads it.
        operating.setAttribute(shareAttribute);
        operating.setDynamicContent(ShareContentFactory.factoryLetters(detail));
        holder.vOperating.initData(operating);//设置用户点赞数据
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int position = (int) view.getTag();
        // Only the image view is handled here; clicks on any other id fall through and do nothing.
        switch (id) {
            case R.id.v_value://查看图片
                // Image clicks are ignored until a listener has been set.
                if (null != itemClickListener) {
                    ArticleDetail detail = getItem(position);
                    ArrayList<ImageBean> images = detail.getImages();
                    itemClickListener.onPicClick(view, images);
                }
                break;
        }
    }

    /**
     * Holds one row's five child views, filled by ButterKnife.bind through the generated binding
     * class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_user) UserHeadView vUser;
        @BindView(R.id.tv_name) TextView tvName;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.v_value) BqImageView vValue;
        @BindView(R.id.v_operating) UserOperatingView vOperating;//用户行为

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
