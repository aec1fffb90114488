/*
 * Static facade that forwards each call to the matching Glide method. It covers cache directories,
 * the singleton, test setup and teardown, and request managers scoped to a Context, Activity,
 * Fragment or View. Each with overload casts Glide's RequestManager to SvgRequestManager, so it
 * only works when Glide is configured to create that subclass; otherwise the cast throws
 * ClassCastException.
 */
package com.zalrotia.grapes.thirdpartys.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/**
 * Static accessors that delegate to {@link Glide} and return {@link SvgRequestManager} instances.
 */
public final class GlideApp {
  /**
   * The private constructor blocks instantiation, since every member is static.
   */
  private GlideApp() {}

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    // Marked Nullable, so callers must handle a missing cache directory.
    return Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(
      @NonNull Context context, @NonNull String cacheName) {
    return Glide.getPhotoCacheDir(context, cacheName);
  }

  @NonNull
  public static Glide getGlide(@NonNull Context context) {
    return Glide.get(context);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(Glide glide) {
    // Installs a ready-made Glide instance as the singleton; it is kept only for tests.
    Glide.init(glide);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Builds the singleton from a GlideBuilder, letting tests set options before any with call.
    Glide.init(context, builder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Clears the singleton, so the next access builds a new one.
    Glide.tearDown();
  }

  @NonNull
  public static SvgRequestManager with(@NonNull Context context) {
    // The request is bound to the lifecycle that Glide derives from this Context.
    return (SvgRequestManager) Glide.with(context);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull Activity activity) {
    return (SvgRequestManager) Glide.with(activity);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull FragmentActivity activity) {
    return (SvgRequestManager) Glide.with(activity);
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SvgRequestManager with(@NonNull android.app.Fragment fragment) {
    // The platform Fragment overload is deprecated in favour of the support Fragment overload
    // below.
    return (SvgRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull Fragment fragment) {
    return (SvgRequestManager) Glide.with(fragment);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull View view) {
    // Glide scopes the request to the Fragment or Activity that holds this view.
    return (SvgRequestManager) Glide.with(view);
  }
}
