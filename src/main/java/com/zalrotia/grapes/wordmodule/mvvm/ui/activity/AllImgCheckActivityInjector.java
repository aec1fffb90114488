/*
 * Fills the dependency fields of AllImgCheckActivity from four providers. Building the injector
 * only stores the providers. injectMembers hands off to injectAll, which calls get() on each
 * provider once per call and writes the results into the activity. The two fragment dispatchers go
 * through the dagger.android helper, and the two file managers go through the static setters at
 * the end of the class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity;

import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.PicFileManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class AllImgCheckActivityInjector implements MembersInjector<AllImgCheckActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<PicFileManager> fileHelperProvider;

  private final Provider<FileManager> brushHelperProvider;

  /**
   * Stores the providers without calling them or checking them for null, so a null provider only
   * fails later, when injectAll calls get() on it.
   */
  public AllImgCheckActivityInjector(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<PicFileManager> fileHelperProvider,
      Provider<FileManager> brushHelperProvider) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.fileHelperProvider = fileHelperProvider;
    this.brushHelperProvider = brushHelperProvider;
  }

  /**
   * Gives the same result as the constructor but is typed as the MembersInjector interface, so
   * callers depend only on injectMembers.
   */
  public static MembersInjector<AllImgCheckActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector,
      Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector,
      Provider<PicFileManager> fileHelperProvider,
      Provider<FileManager> brushHelperProvider) {
    return new AllImgCheckActivityInjector(
        supportFragmentInjector,
        frameworkFragmentInjector,
        fileHelperProvider,
        brushHelperProvider);
  }

  /**
   * Calling this again on the same activity overwrites every field with whatever the providers
   * return next.
   */
  @Override
  public void injectMembers(AllImgCheckActivity instance) {
    injectAll(instance);
  }

  public void injectAll(AllImgCheckActivity instance) {
    // This call compiles only because AllImgCheckActivity is a DaggerAppCompatActivity subtype.
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    injectFileHelper(instance, fileHelperProvider.get());
    injectBrushHelper(instance, brushHelperProvider.get());
  }

  /**
   * Assigns picFileManager directly, so that field must stay visible within this package; making
   * it private would break this line.
   */
  public static void injectFileHelper(AllImgCheckActivity instance, PicFileManager fileHelper) {
    instance.picFileManager = fileHelper;
  }

  /**
   * Being public and static, this can set fileManager on an activity without any provider, with
   * the same package-visibility need as the setter above.
   */
  public static void injectBrushHelper(AllImgCheckActivity instance, FileManager brushHelper) {
    instance.fileManager = brushHelper;
  }
}
