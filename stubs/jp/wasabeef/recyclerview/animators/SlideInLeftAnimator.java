// Stand-in for wasabeef's SlideInLeftAnimator (jp.wasabeef.recyclerview.animators), not served.
package jp.wasabeef.recyclerview.animators;

import android.support.v7.widget.DefaultItemAnimator;

/** The item animator set on the lists: the support library's default add/remove/move animations. */
public class SlideInLeftAnimator extends DefaultItemAnimator {

    /**
     * Nothing slides in here, unlike wasabeef's animator.
     */
    public SlideInLeftAnimator() {
        super();
    }
}
