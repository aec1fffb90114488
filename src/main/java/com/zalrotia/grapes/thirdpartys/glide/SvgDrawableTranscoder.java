package com.zalrotia.grapes.thirdpartys.glide;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.b.u;
import com.bumptech.glide.load.j;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements com.bumptech.glide.load.d.f.e_2<SVG, PictureDrawable> {

    @Nullable
    @Override
    public u<PictureDrawable> a(@NonNull u<SVG> toTranscode, @NonNull j options) {
        // options is not consulted, and renderToPicture is called without a size, so no target
        // width or height reaches the picture.
        Picture picture = toTranscode.d().renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new com.bumptech.glide.load.d.a_2<>(drawable);
    }
}
