/*
 * Glide's generated bridge to the app's SvgGlideModule: the options, the component registrations
 * and the manifest-parsing choice all go to one module instance, and request managers come from
 * GeneratedRequestManagerFactory.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.zalrotia.grapes.thirdpartys.glide.SvgGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Glide's generated entry to the app's module (what Glide's annotation processor writes for an
 * AppGlideModule): Glide loads it by name at start.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final SvgGlideModule appGlideModule;

    GeneratedAppGlideModuleImpl() {
        appGlideModule = new SvgGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Runs while Glide is being built, so the app module's options shape the instance that is
        // built.
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set excludes no other module class.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        // Returns a new factory on each call, and that factory builds every RequestManager as the
        // app's SvgRequestManager.
        return new GeneratedRequestManagerFactory();
    }
}
