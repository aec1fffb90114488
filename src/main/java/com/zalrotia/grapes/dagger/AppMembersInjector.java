/*
 * Fills in the dispatching Android injectors on the application object by delegating to
 * dagger-android's generated setter helpers. injectMembers goes through injectApplication, which
 * resolves each of the six providers at that moment and passes the result to the matching helper.
 * The instance is handed to both the dagger.android and the dagger.android.support helpers, so its
 * type has to be accepted by both.
 */
package com.zalrotia.grapes.dagger;

import android.app.Activity;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<AppInjectionTarget> {
  /**
   * Each field holds a provider and not an injector, so the injector is only resolved during
   * injectApplication.
   */
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjector;

  private final Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector;

  private final Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjector;

  private final Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjector;

  private final Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjector;

  /**
   * This is the entry point Dagger calls; all of the work happens in injectApplication.
   */
  @Override
  public void injectMembers(AppInjectionTarget instance) {
    injectApplication(instance);
  }

  public AppMembersInjector(Provider<DispatchingAndroidInjector<Activity>> activityInjector,
      Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector,
      Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
      Provider<DispatchingAndroidInjector<Service>> serviceInjector,
      Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjector,
      Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjector) {
    this.activityInjector = activityInjector;
    this.broadcastReceiverInjector = broadcastReceiverInjector;
    this.fragmentInjector = fragmentInjector;
    this.serviceInjector = serviceInjector;
    this.contentProviderInjector = contentProviderInjector;
    this.supportFragmentInjector = supportFragmentInjector;
  }

  /**
   * It returns the MembersInjector interface type, so callers do not depend on this class.
   */
  public static MembersInjector<AppInjectionTarget> create(Provider<DispatchingAndroidInjector<Activity>> activityInjector, Provider<DispatchingAndroidInjector<BroadcastReceiver>> broadcastReceiverInjector, Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector, Provider<DispatchingAndroidInjector<Service>> serviceInjector, Provider<DispatchingAndroidInjector<ContentProvider>> contentProviderInjector, Provider<DispatchingAndroidInjector<android.support.v4.app.Fragment>> supportFragmentInjector) {
    return new AppMembersInjector(activityInjector, broadcastReceiverInjector, fragmentInjector, serviceInjector, contentProviderInjector, supportFragmentInjector);
  }

  /**
   * Each get() call resolves a provider, so any failure to build an injector shows up here rather
   * than in the constructor.
   */
  public void injectApplication(AppInjectionTarget instance) {
    // The five framework injectors are set first, through the base dagger.android helper.
    DaggerApplication_MembersInjector.injectActivityInjector(instance, activityInjector.get());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, broadcastReceiverInjector.get());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, fragmentInjector.get());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, serviceInjector.get());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, contentProviderInjector.get());
    // This marks the instance as injected after the five base injectors are set and before the
    // support-fragment one.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // The support-library fragment injector uses the helper from the separate support package, so
    // it is set in its own step.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
  }
}
