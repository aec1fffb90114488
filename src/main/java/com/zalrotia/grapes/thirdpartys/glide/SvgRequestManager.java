/*
 * Extends Glide's RequestManager so that every builder it hands out is an ImageRequestBuilder and
 * every options object it stores is an ImageRequestOptions. asType creates the builder directly,
 * and as(Class) is overridden to route to it. The base as/load/download methods build their
 * requests through as(Class), so going through super still yields ImageRequestBuilder instances,
 * and the typed methods only have to cast. Each base overload at the end forwards to its typed
 * counterpart, which calls super. The chain always runs typed method, then super, and never loops.
 */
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class SvgRequestManager extends RequestManager {

    /**
     * Passes the collaborators straight to RequestManager; the glide and context fields that
     * asType uses come from the base class.
     */
    public SvgRequestManager(@NonNull Glide glide, @NonNull Lifecycle requestTracker,
                             @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, requestTracker, treeNode, context);
    }

    @NonNull
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // The builder is constructed here rather than obtained from super.as(Class), so the result
        // is always an ImageRequestBuilder. The as(Class) override below routes back to this
        // method.
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @NonNull
    public SvgRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // The cast requires super.setDefaultRequestOptions to return an SvgRequestManager. Any other
        // RequestManager would throw ClassCastException here.
        return (SvgRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    public SvgRequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // Uses the same cast as setDefaultRequestOptions and relies on the base returning this
        // manager.
        return (SvgRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // This must call super.asBitmap(), never asBitmap(). This method overrides it, so
        // dropping super would recurse until the stack overflows. The same holds for every as,
        // load and download method in this class.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<GifDrawable> asGif() {
        // Same pattern as asBitmap: the base method obtains its builder through as(Class), which
        // ends in asType, so the cast holds.
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bm) {
        // super.load(Bitmap) starts from the base asDrawable, which again goes through as(Class)
        // and asType, so the result is the Drawable-typed ImageRequestBuilder.
        return (ImageRequestBuilder<Drawable>) super.load(bm);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadFile(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<Drawable> loadResourceId(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @SuppressWarnings("deprecation")
    @Deprecated
    @CheckResult
    public ImageRequestBuilder<Drawable> loadUrl(@Nullable URL url) {
        // Kept only to mirror the deprecated base load(URL), which load(URL) below forwards to.
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    public ImageRequestBuilder<Drawable> loadGeneric(@Nullable Object model) {
        // Catch-all for models not covered by the typed overloads; the model is handed to
        // super.load(Object) unchanged.
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> downloadOnlyFor(@Nullable Object model) {
        // Named downloadOnlyFor because download(Object) below is the base override that forwards
        // here. If this method were named download as well, it would clash with that override.
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    // Plain request options are wrapped so that the base class always gets ImageRequestOptions
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // An ImageRequestOptions instance is handed on as is and not wrapped again. Only other
        // types are first passed to apply of a fresh ImageRequestOptions.
        if(requestOptions instanceof ImageRequestOptions){
            super.setRequestOptions(requestOptions);
        }else{
            // Example: a plain RequestOptions carrying a placeholder is applied onto a new
            // ImageRequestOptions, so its settings are copied across while the stored type becomes
            // the subclass.
            super.setRequestOptions(new ImageRequestOptions().apply(requestOptions));
        }
    }

    // Overrides of the base class methods, delegating to the typed variants above
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> RequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // asType never calls super.as, so this override and asType cannot call each other in a
        // cycle.
        return this.asType(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<File> download(@Nullable Object model) {
        return this.downloadOnlyFor(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Reached when a caller holds this object as a plain RequestManager. The result is the
        // ImageRequestBuilder from loadBitmap, returned under the wider base type.
        return this.loadBitmap(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return this.loadDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Uri uri) {
        return this.loadUri(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable File file) {
        return this.loadFile(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        // The Integer stays boxed and nullable, matching the base signature, and is passed through
        // to super.load(Integer) unchanged.
        return this.loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable Object model) {
        return this.loadGeneric(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable String string) {
        // Example: manager.load("icon.svg") on a RequestManager reference lands here, then goes to
        // loadString and on to super.load(String). It returns an ImageRequestBuilder<Drawable>
        // typed as RequestBuilder.
        return this.loadString(string);
    }

    @Override
    @CheckResult
    @Deprecated
    public RequestBuilder<Drawable> load(@Nullable URL url) {
        return this.loadUrl(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable byte[] model) {
        // A byte array resolves to this overload rather than load(Object) because it is the more
        // specific signature.
        return this.loadBytes(model);
    }

}
