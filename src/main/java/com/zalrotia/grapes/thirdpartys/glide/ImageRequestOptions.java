package com.zalrotia.grapes.thirdpartys.glide;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options that SvgRequestManager keeps (Glide's generated options type, renamed).
 */
public final class ImageRequestOptions extends RequestOptions {
}
