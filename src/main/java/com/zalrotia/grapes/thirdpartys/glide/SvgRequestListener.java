package com.zalrotia.grapes.thirdpartys.glide;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.zalrotia.grapes.common.log.Logger;

public class SvgRequestListener implements RequestListener<PictureDrawable> {

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<PictureDrawable> target, boolean isFirstResource) {
        // A failed load puts the view back to LAYER_TYPE_NONE, undoing the software layer set on
        // success. The cast requires the view of an ImageViewTarget to be an ImageView.
        if (target instanceof ImageViewTarget) {
            ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(ImageView.LAYER_TYPE_NONE, null);
        }
        Logger.errorWithStackTrace(e);
        Logger.flush();
        // Returning false leaves failure handling to the rest of the request.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model, Target<PictureDrawable> target,
                     DataSource dataSource, boolean isFirstResource) {

        // the loaded picture is drawn with a software layer
        if (target instanceof ImageViewTarget) {
            ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }else{
            // Other targets get no layer change. The case is only logged.
            Logger.error(">>> load svg but target not ImageViewTarget");
            Logger.flush();
        }
        // we need to return false so that the resource can be displayed.
        return false;
    }
}
