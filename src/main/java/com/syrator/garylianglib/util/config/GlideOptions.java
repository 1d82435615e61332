package com.syrator.garylianglib.util.config;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests keeps (what Glide's annotation processor generates, here
 * without its static shortcuts).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
