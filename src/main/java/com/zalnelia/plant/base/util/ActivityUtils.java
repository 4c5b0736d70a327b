package com.zalnelia.plant.base.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.facebook.common.internal.Preconditions;

/**
 * This provides methods to help Activities load their UI.
 */
public class ActivityUtils {
    /**
     * The <code>fragment</code> is added to the container view with id <code>frameId</code>. The operation is performed by
     * the <code>fragmentManager</code>.
     */
    public static void addFragmentToActivity(FragmentManager fragmentManager,
                                             Fragment fragment, int frameId) {
        // Both the manager and the fragment must be non-null; frameId is not checked.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This uses add, not replace, so calling it twice stacks fragments in the same container.
        transaction.add(frameId, fragment);
        transaction.commit();
    }

}
