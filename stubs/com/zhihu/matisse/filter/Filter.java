// Stand-in for Matisse's com.zhihu.matisse.filter.Filter.
package com.zhihu.matisse.filter;

/**
 * No methods here; Matisse's Filter declares abstract filtering calls.
 */
public abstract class Filter {
    public static final int K = 1024;
}
