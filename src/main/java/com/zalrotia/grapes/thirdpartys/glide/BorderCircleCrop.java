/*
 * A Glide bitmap transformation that circle-crops the image and then draws it onto a larger square
 * with a coloured ring around it. The border colour and width go into equals, hashCode and
 * updateDiskCacheKey, so Glide's memory and disk caches keep crops with different borders apart.
 */
package com.zalrotia.grapes.thirdpartys.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class BorderCircleCrop extends BitmapTransformation {
    /**
     * Shared by every instance; only borderColor and borderWidth tell two instances apart in the
     * keys.
     */
    private static final String ID = "com.bumptech.glide.load.resource.bitmap.CircleCrop.1";

    private int borderColor;
    private int borderWidth;

    public BorderCircleCrop(int borderColor, int borderWidth) {
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    /**
     * CHARSET comes from Glide's Key interface, so these bytes match what the disk cache key is
     * hashed with.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static final int VERSION = 1;

    @Override
    public boolean equals(Object o) {
        if (o instanceof BorderCircleCrop) {
            BorderCircleCrop other = (BorderCircleCrop) o;
            return borderColor == other.borderColor && borderWidth == other.borderWidth;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds ID's hash, then colour, then width with the usual 31 multiplier, so two equal
        // instances hash alike.
        return 31 * (31 * ID.hashCode() + borderColor) + borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The circle crop is done first, and the border is drawn around its result, which makes
        // the final bitmap larger than outWidth.
        Bitmap result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        return drawCircleWithBorder(result, borderWidth, borderColor);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold two big-endian 4-byte ints, colour first and then width, so a change to
        // either one alters the disk key.
        byte[] borderData = ByteBuffer.allocate(8).putInt(borderColor).putInt(borderWidth).array();
        messageDigest.update(borderData);
    }

    /**
     * 画有边框的圆
     */
    protected Bitmap drawCircleWithBorder(Bitmap bitmap, int borderWidth, int borderColor) {
        // Width alone sets both sides, so the cropped bitmap is taken to be square; for example, a
        // 100 px crop with a 4 px border gives a 108×108 canvas.
        int borderBitmapWidth = bitmap.getWidth() + borderWidth * 2;
        Bitmap canvasBitmap = Bitmap.createBitmap(borderBitmapWidth, borderBitmapWidth, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        // 画入图片
        float border = borderWidth;
        // Drawing at (border, border) leaves a margin of borderWidth on every side for the ring.
        canvas.drawBitmap(bitmap, border, border, null);
        // 画边框
        Paint borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(border);
        borderPaint.setAntiAlias(true);
        // The stroke is centred on the radius, so half-width minus half the border puts it right
        // in the margin; with 108 and 4 the radius is 52 and the ring spans 50 to 54. Integer
        // division truncates odd widths.
        canvas.drawCircle(canvas.getWidth() / 2, canvas.getWidth() / 2,
                canvas.getWidth() / 2 - borderWidth / 2, borderPaint);
        // The crop is recycled because only canvasBitmap is returned, so the passed bitmap must
        // not be used after this call.
        bitmap.recycle();
        return canvasBitmap;
    }
}
