package com.zalrotia.grapes.thirdpartys.glide;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.g.a.i;
import com.bumptech.glide.g.a.o;
import com.bumptech.glide.load.b.p;
import com.zalrotia.grapes.common.log.Logger;

public class SvgRequestListener implements com.bumptech.glide.g.f<PictureDrawable> {

    @Override
    public boolean a(p e, Object model, o<PictureDrawable> target, boolean isFirstResource) {
        // A failed load puts the view back to LAYER_TYPE_NONE, undoing the software layer set on
        // success. The cast requires the view of an i target to be an ImageView.
        if (target instanceof i) {
            ((ImageView) ((i) target).j()).setLayerType(ImageView.LAYER_TYPE_NONE, null);
        }
        Logger.errorWithStackTrace(e);
        Logger.flush();
        // Returning false leaves failure handling to the rest of the request.
        return false;
    }

    @Override
    public boolean a(PictureDrawable resource, Object model, o<PictureDrawable> target,
                     com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

        // the loaded picture is drawn with a software layer
        if (target instanceof i) {
            ((ImageView) ((i) target).j()).setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }else{
            // Other targets get no layer change. The case is only logged.
            Logger.error(">>> load svg but target not ImageViewTarget");
            Logger.flush();
        }
        // we need to return false so that the resource can be displayed.
        return false;
    }
}
