// Stand-in for the image framework's com.zalnelia.android.framework.image.BqPhotoView (not served): a BqImageView
// for the photo viewer that reports taps and long presses.
package com.zalnelia.android.framework.image;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class BqPhotoView extends BqImageView {

    public interface OnPhotoTapListener {
        void onPhotoTap(BqPhotoView view);
    }

    public interface OnPhotoLongClickListener {
        boolean onPhotoLongClick(BqPhotoView view);
    }

    private OnPhotoTapListener onPhotoTapListener;
    private OnPhotoLongClickListener onPhotoLongClickListener;
    private final GestureDetector gestureDetector;

    public BqPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onPhotoTapListener != null) {
                    onPhotoTapListener.onPhotoTap(BqPhotoView.this);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (onPhotoLongClickListener != null) {
                    onPhotoLongClickListener.onPhotoLongClick(BqPhotoView.this);
                }
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    public void setOnPhotoLongClickListener(OnPhotoLongClickListener listener) {
        onPhotoLongClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
