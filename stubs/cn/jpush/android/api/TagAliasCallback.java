// Stand-in for JPush's cn.jpush.android.api.TagAliasCallback (push, not served): the app passes only null.
package cn.jpush.android.api;

/**
 * No gotResult method here, unlike JPush's.
 */
public interface TagAliasCallback {
}
