package com.zalrotia.grapes.thirdpartys.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.d.m;
import com.bumptech.glide.f_2;
import com.bumptech.glide.n;
import com.bumptech.glide.o;

import java.io.File;
import java.net.URL;

/**
 * Narrows the builder-returning calls of the base class to ImageRequestBuilder, so callers get
 * typed builders without casting at each call site.
 */
public class SvgRequestManager extends o {

    public SvgRequestManager(@NonNull f_2 glide, @NonNull com.bumptech.glide.d.h requestTracker,
                             @NonNull m treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // The builder is constructed here rather than obtained from super.a(Class), so the result
        // is always an ImageRequestBuilder. The a(Class) override below routes back to this
        // method.
        return new ImageRequestBuilder<>(a,this, resourceClass, b);
    }

    @NonNull
    public SvgRequestManager setRequestOptions(@NonNull com.bumptech.glide.g.g requestOptions) {
        // The cast requires super.b to return an SvgRequestManager. Any other o would throw
        // ClassCastException here, and in b(g) below, which calls this method.
        return (SvgRequestManager) super.b(requestOptions);
    }

    @NonNull
    public SvgRequestManager applyRequestOptions(@NonNull com.bumptech.glide.g.g requestOptions) {
        return (SvgRequestManager) super.c(requestOptions);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // This must call super.j(), never j(). j() is overridden below to come back here, so
        // dropping super would recurse until the stack overflows. The same holds for every as,
        // load and download method in this class.
        return (ImageRequestBuilder<Bitmap>) super.j();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<com.bumptech.glide.load.d.e.c_2> asGif() {
        return (ImageRequestBuilder<com.bumptech.glide.load.d.e.c_2>) super.k();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.l();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bm) {
        return (ImageRequestBuilder<Drawable>) super.b(bm);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.b(drawable);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.b(string);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.b(uri);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.b(file);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadResourceId(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.b(resourceId);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.b(url);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.b(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadGeneric(@Nullable Object model) {
        // The model is statically typed Object, so this binds to the base b(Object) even when a
        // String or File is passed at runtime. Use the typed methods to reach the specific
        // overloads.
        return (ImageRequestBuilder<Drawable>) super.b(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.m();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> downloadOnlyFor(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.c(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.n();
    }

    // Plain request options are wrapped so that the base class always gets ImageRequestOptions
    @Override
    protected void a(@NonNull com.bumptech.glide.g.g requestOptions) {
        // An ImageRequestOptions instance is handed on as is and not wrapped again. Only other
        // types are first passed to b of a fresh ImageRequestOptions.
        if(requestOptions instanceof ImageRequestOptions){
            super.a(requestOptions);
        }else{
            super.a(new ImageRequestOptions().b(requestOptions));
        }
    }

    // Overrides of the base class methods, delegating to the typed variants above
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> n<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        // Each override returns the base type, but the object behind it is still the
        // ImageRequestBuilder made by the typed method.
        return this.asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Bitmap> j() {
        return this.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public n<com.bumptech.glide.load.d.e.c_2> k() {
        return this.asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> l() {
        return this.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Bitmap bitmap) {
        // The return type is declared Object to match the base signature. The value is always an
        // ImageRequestBuilder<Drawable>.
        return this.loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Drawable drawable) {
        return this.loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable String string) {
        return this.loadString(string);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Uri uri) {
        return this.loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable File file) {
        return this.loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @Deprecated
    public Object a(@Nullable URL url) {
        // This is marked @Deprecated to match loadUrl, which it forwards to. The same applies to
        // b(URL) below.
        return this.loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable byte[] model) {
        return this.loadBytes(model);
    }

    @Override
    @CheckResult
    @NonNull
    public Object a(@Nullable Object model) {
        return this.loadGeneric(model);
    }

    @Override
    @CheckResult
    @NonNull
    public n<File> m() {
        return this.asFile();
    }

    @Override
    @CheckResult
    @NonNull
    public n<File> c(@Nullable Object model) {
        return this.downloadOnlyFor(model);
    }

    @Override
    @CheckResult
    @NonNull
    public n<File> n() {
        return this.downloadOnly();
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable Bitmap bitmap) {
        return this.loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable Drawable drawable) {
        return this.loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable Uri uri) {
        return this.loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable File file) {
        return this.loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return this.loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable Object model) {
        return this.loadGeneric(model);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable String string) {
        return this.loadString(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public n<Drawable> b(@Nullable URL url) {
        return this.loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public n<Drawable> b(@Nullable byte[] model) {
        return this.loadBytes(model);
    }

    @Override
    @NonNull
    public o b(@NonNull com.bumptech.glide.g.g requestOptions) {
        return this.setRequestOptions(requestOptions);
    }

    @Override
    @NonNull
    public o c(@NonNull com.bumptech.glide.g.g requestOptions) {
        return this.applyRequestOptions(requestOptions);
    }
}
