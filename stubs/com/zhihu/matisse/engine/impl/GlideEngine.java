// Stand-in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Loads nothing here; Matisse's class draws with Glide.
 */
public class GlideEngine implements ImageEngine {
}
