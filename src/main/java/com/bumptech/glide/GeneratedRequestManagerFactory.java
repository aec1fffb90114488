package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.zalrotia.grapes.thirdpartys.glide.SvgRequestManager;

/**
 * Glide's generated request-manager factory: every RequestManager is the app's SvgRequestManager,
 * so GlideApp.with(...) can hand it out.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        return new SvgRequestManager(glide, lifecycle, treeNode, context);
    }
}
