/*
 * Full-screen pager of images that opens and closes with a circular clip reveal centred on the
 * view that was tapped. Callers pass the image list, a start index, and a Point with the tapped
 * view's on-screen centre and size. EInit reads these back and fills the pager, then posts the
 * reveal so it runs after layout, when the frame has a size. toggleContent flips contentShown and
 * plays either the show or the hide animation; when the hide animation ends, the activity
 * finishes. The back key and photo taps both go through onBackPressed, so the first one closes
 * with the animation instead of ending at once.
 */
package com.zalnelia.plant.ui.other.photopreview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.plant.R;
import com.zalnelia.plant.base.BaseActivity;
import com.zalnelia.plant.base.helper.RecyclingPagerAdapter;
import com.zalnelia.plant.base.util.Utils;
import com.zalnelia.plant.data.ImageBean;
import com.zalnelia.plant.data.takephoto.Point;
import com.zalnelia.plant.widgets.mview.ClipRevealFrame;
import com.zalnelia.plant.widgets.mview.MultiTouchViewPager;
import com.zalnelia.android.framework.image.BqImage;
import com.zalnelia.android.framework.image.BqPhotoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：全屏翻页查看一组图片，从点击处展开，点图片或返回时收起关闭。
 */
public class PhotoPreviewActivity extends BaseActivity {
    public static final String KEY_IMAGES = "key.images";
    public static final String KEY_INDEX = "key.index";
    public static final String KEY_POINT = "key.point";

    /**
     * The frame that plays the reveal; its size stands in for the centre when no point was passed.
     */
    private ClipRevealFrame vClipReveal;
    private Point point;
    /**
     * True from the start of the show animation until the hide animation starts.
     */
    private boolean contentShown;

    public static void startActivity(Context context, ArrayList<ImageBean> images, int index, Point point) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_IMAGES, images);
        bundle.putInt(KEY_INDEX, index);
        bundle.putParcelable(KEY_POINT, point);
        intent.putExtra(STATUSBAR_COLOS, 0);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, View from, ArrayList<ImageBean> images) {
        // Starts at the first image.
        startActivity(context, from, images, 0);
    }

    public static void startActivity(Context context, View from, ArrayList<ImageBean> images, int index) {
        startActivity(context, images, index, buildPoint(from));
    }

    /**
     * 被点击控件在屏幕上的中心点和大小
     */
    private static Point buildPoint(View v) {
        // Example: a 200x100 view whose top-left corner is on screen at (100, 400) gives x=200,
        // y=450, width 200 and height 100; an odd width such as 201 adds 100, because of integer
        // division.
        Point point = new Point();
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // getLocationOnScreen gives the top-left corner in screen coordinates, so half the size is
        // added to reach the centre.
        point.setX(location[0] + v.getWidth() / 2);
        point.setY(location[1] + v.getHeight() / 2);
        point.setWidth(v.getWidth());
        point.setHeight(v.getHeight());
        return point;
    }

    @Override
    public void EInit(Bundle savedInstanceState) {
        super.EInit(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        // Without extras, images is null so the pager has 0 pages, the index is 0, and a null
        // point makes the reveal start from the frame's centre.
        ArrayList<ImageBean> images = extras == null ? null : extras.<ImageBean>getParcelableArrayList(KEY_IMAGES);
        int index = extras == null ? 0 : extras.getInt(KEY_INDEX);
        point = extras == null ? null : (Point) extras.getParcelable(KEY_POINT);

        MultiTouchViewPager vpImage = (MultiTouchViewPager) findViewById(R.id.vp_image);
        vpImage.setAdapter(new ImagePagerAdapter(images));
        // ViewPager clamps an index outside the adapter's range to the nearest valid page.
        vpImage.setCurrentItem(index);
        // Keeps up to 3 pages on each side of the current page alive so neighbouring images stay
        // loaded while swiping.
        vpImage.setOffscreenPageLimit(3);

        vClipReveal = (ClipRevealFrame) findViewById(R.id.v_clipreveal);
        // Finishing happens only here, at the end of the hide animation, so the close animation is
        // always shown in full before the activity goes away.
        vClipReveal.setAnimationHideEnd(new ClipRevealFrame.OnAnimationEnd() {
            @Override
            public void onAnimationEnd() {
                finish();
            }
        });
        // Posted so it runs after layout; before that the frame's width and height are 0, and the
        // fallback centre would be (0, 0).
        vClipReveal.post(new Runnable() {
            @Override
            public void run() {
                toggleContent();
            }
        });
    }

    private void toggleContent() {
        // Without a point, width is 0, so the circle grows from radius 0 at the frame's centre.
        int width = point == null ? 0 : point.getWidth();
        int x = point == null ? vClipReveal.getWidth() / 2 : point.getX();
        int y = point == null ? vClipReveal.getHeight() / 2 : point.getY();
        // The start radius is 10% of the tapped view's width; a width of 200 gives 20.
        float startRadius = width * 0.2f / 2.f;
        // The end radius is the distance to the farthest corner, so the circle covers the whole
        // frame: in a 1080x1920 frame with x=200 and y=450, hypot(880, 1470) is about 1713.
        float endRadius = (float) Math.hypot(Math.max(x, vClipReveal.getWidth() - x),
                Math.max(y, vClipReveal.getHeight() - y));
        if (!contentShown) {
            contentShown = true;
            vClipReveal.showContent(x, y, startRadius, endRadius);
        } else {
            contentShown = false;
            // The hide animation shrinks from the end radius back to the start radius around the
            // same centre, and its end triggers finish.
            vClipReveal.hideContent(x, y, endRadius, startRadius);
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press only starts the hide animation; a back press during the hide sees
        // false and finishes at once through super.
        if (contentShown) {
            toggleContent();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public int getLayoutID() {
        return R.layout.photopreview_image_act;
    }

    private class ImagePagerAdapter extends RecyclingPagerAdapter {
        private final List<ImageBean> images;

        ImagePagerAdapter(List<ImageBean> images) {
            this.images = images;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new page is inflated only when there is no recycled view to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(container.getContext()).inflate(R.layout.photopreview_item, container, false);
            }
            BqPhotoView pdImage = (BqPhotoView) convertView.findViewById(R.id.pd_image);
            ImageBean image = images.get(position);
            // A null entry in the list loads an empty url instead of throwing.
            String url = image == null ? "" : image.getUrl();
            pdImage.load(Utils.resetUrlWidth(url, BqImage.ImageSize.MAX_WIDTH));
            pdImage.setOnPhotoTapListener(new BqPhotoView.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(BqPhotoView view) {
                    // A tap goes through onBackPressed, so it closes with the animation just as
                    // the back key does.
                    onBackPressed();
                }
            });
            return convertView;
        }

        @Override
        public int getCount() {
            // A null list gives 0 pages.
            return images == null ? 0 : images.size();
        }
    }
}
