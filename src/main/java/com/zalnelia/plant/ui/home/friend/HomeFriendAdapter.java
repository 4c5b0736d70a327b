/*
 * RecyclerView adapter that shows each promoted user as a row with user info, a follower count
 * line and up to six album thumbnails split over a top and a bottom container. updateItems
 * replaces the whole list and redraws. onBindViewHolder decides which containers are visible and
 * which albums go in each. bindAlbums fills a container's image children, and a tap on a thumbnail
 * opens that album's article.
 */
package com.zalnelia.plant.ui.home.friend;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.image.BqImageView;
import com.zalnelia.plant.App;
import com.zalnelia.plant.R;
import com.zalnelia.plant.data.ArticleDetail;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.home.PromotionsUser;
import com.zalnelia.plant.ui.takephoto.articledetail.ArticleDetailActivity;
import com.zalnelia.plant.widgets.mview.UserInfoItemView;
import com.utils.StringUtils;

import java.util.List;

public class HomeFriendAdapter extends RecyclerView.Adapter<HomeFriendAdapter.ViewHolder> {
    /**
     * Format string read once per adapter, then filled with each user's follower count in
     * onBindViewHolder.
     */
    private String followerCountFormat = App.getInstance().getString(R.string.follower_count);

    private List<PromotionsUser> items;

    HomeFriendAdapter() {
    }

    /**
     * The caller's list is kept by reference, and a null list counts as empty through
     * getItemCount.
     */
    public void updateItems(List<PromotionsUser> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_friend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HomeFriendAdapter.ViewHolder holder, int position) {
        PromotionsUser user = items.get(position);
        holder.vUser.setUserInfo(user);
        holder.vUser.setContent(String.format(followerCountFormat, user.getFollowersCount()));

        List<ArticleDetail> albums = user.getAlbums();
        // The count is capped at six. For example, 8 albums give albumSize 6: the top gets albums
        // 0 to 3 and the bottom gets 3 to 6. With 2 albums the bottom is hidden and the top gets 0
        // to 2. With 0 albums both containers are hidden.
        int albumSize = albums.size();
        if (albumSize > 6)
            albumSize = 6;

        if (albumSize > 3) {
            holder.llTop.setVisibility(View.VISIBLE);
            holder.llBottom.setVisibility(View.VISIBLE);
            bindAlbums(holder.llTop, albums.subList(0, 3));
            bindAlbums(holder.llBottom, albums.subList(3, albumSize));
        } else {
            holder.llBottom.setVisibility(View.GONE);
            boolean show = albumSize > 0;
            holder.llTop.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show) {
                bindAlbums(holder.llTop, albums.subList(0, albumSize));
            }
        }
    }

    /**
     * Loops over the container's children rather than the data. Children past data.size() are
     * hidden and their image cleared, so a recycled row keeps no stale thumbnail. Albums beyond
     * the child count are not shown. Every child must be a BqImageView or the cast throws.
     */
    private void bindAlbums(LinearLayout container, List<ArticleDetail> data) {
        int dataSize = data == null ? 0 : data.size();
        int childCount = container.getChildCount();
        for (int index = 0; index < childCount; index++) {
            BqImageView childAt = (BqImageView) container.getChildAt(index);
            if (index < dataSize) {
                childAt.setVisibility(View.VISIBLE);
                ArticleDetail albums = data.get(index);
                List<ImageBean> images = albums.getImages();
                int imgSize = images == null ? 0 : images.size();
                // An album with no images is cleared, so the recycled view keeps no image it last
                // loaded.
                if (imgSize > 0) {
                    ImageBean imageBean = images.get(0);
                    // Only the first image's thumbnail is shown; a null first entry loads null.
                    childAt.load(imageBean == null ? null : imageBean.getThumbnail());
                } else {
                    childAt.load(null);
                }
                // The listener reads the album id from the tag at click time, so it opens
                // whichever album this recycled view now shows.
                childAt.setTag(albums.getId());
                childAt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String id = (String) v.getTag();
                        openArticle(v, id);
                    }
                });
            } else {
                childAt.setVisibility(View.GONE);
                childAt.load(null);
            }
        }
    }

    private void openArticle(View source, String articleId) {
        // A null or blank id makes the tap do nothing.
        if (StringUtils.isNotBlank(articleId))
            ArticleDetailActivity.startingActivity(source.getContext(), articleId);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Its fields are filled by ButterKnife.bind through HomeFriendAdapter$ViewHolder_ViewBinding,
     * which assigns them directly, so they cannot be private.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.v_user)
        UserInfoItemView vUser;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;
        @BindView(R.id.ll_top)
        LinearLayout llTop;
        @BindView(R.id.ll_bottom)
        LinearLayout llBottom;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
