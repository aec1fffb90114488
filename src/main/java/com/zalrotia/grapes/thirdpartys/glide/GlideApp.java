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

import com.bumptech.glide.f_2;
import com.bumptech.glide.g_2;

import java.io.File;

/**
 * Static accessors that delegate to {@link f_2} and return {@link SvgRequestManager} instances.
 */
public final class GlideApp {
  /**
   * No instances; every member is static.
   */
  private GlideApp() {}

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return f_2.a(context);
  }

  @Nullable
  public static File getPhotoCacheDir(
      @NonNull Context context, @NonNull String cacheName) {
    return f_2.a(context, cacheName);
  }

  @NonNull
  public static f_2 getGlide(@NonNull Context context) {
    return f_2.b(context);
  }

  /**
   * Deprecated and marked test-only.
   */
  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(f_2 glide) {
    f_2.a(glide);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void init(@NonNull Context context, @NonNull g_2 builder) {
    f_2.a(context, builder);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // Marked test-only, like both init overloads.
    f_2.a();
  }

  @NonNull
  public static SvgRequestManager with(@NonNull Context context) {
    // Each with() casts its result to SvgRequestManager. Any other returned type throws
    // ClassCastException at the call.
    return (SvgRequestManager) f_2.c(context);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull Activity activity) {
    return (SvgRequestManager) f_2.a(activity);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull FragmentActivity activity) {
    return (SvgRequestManager) f_2.a(activity);
  }

  @Deprecated
  @SuppressWarnings("deprecation")
  @NonNull
  public static SvgRequestManager with(@NonNull android.app.Fragment fragment) {
    // This takes the platform android.app.Fragment; the next overload takes the support Fragment.
    // The argument's static type picks between them.
    return (SvgRequestManager) f_2.a(fragment);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull Fragment fragment) {
    return (SvgRequestManager) f_2.a(fragment);
  }

  @NonNull
  public static SvgRequestManager with(@NonNull View view) {
    return (SvgRequestManager) f_2.a(view);
  }
}
