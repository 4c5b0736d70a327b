// Stand-in for Matisse's com.zhihu.matisse.engine.ImageEngine (the gallery draws its own thumbnails).
package com.zhihu.matisse.engine;

/**
 * No methods here; Matisse's interface declares the loading calls.
 */
public interface ImageEngine {
}
