/*
 * Supplies an ExamMockCatalogueActivity with both fragment injectors, a view-model factory, a
 * ListenFileManager, a GradeApi and a NetStatusHelper. injectMembers forwards to injectActivity,
 * which pulls one value from each stored provider and writes it into the activity. The first three
 * values go through DaggerAppCompatActivity_MembersInjector and ActivityMembersInjector, and the
 * last three through the static setters below. Every provider passed in must be non-null, because
 * get() is called on each one without a check.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.ListenFileManager;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills an ExamMockCatalogueActivity's fields from six providers. Some of the activity's field
 * names differ from the provider names.
 */
public final class ExamMockCatalogueActivityInjector implements MembersInjector<ExamMockCatalogueActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<ListenFileManager> fileCatalogueManager;

  private final Provider<GradeApi> userApi;

  private final Provider<NetStatusHelper> netApi;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until an
   * activity is injected.
   */
  public ExamMockCatalogueActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ListenFileManager> fileCatalogueManager, Provider<GradeApi> userApi, Provider<NetStatusHelper> netApi) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.fileCatalogueManager = fileCatalogueManager;
    this.userApi = userApi;
    this.netApi = netApi;
  }

  /**
   * Equivalent to calling the constructor, but returns the interface type.
   */
  public static MembersInjector<ExamMockCatalogueActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ListenFileManager> fileCatalogueManager, Provider<GradeApi> userApi, Provider<NetStatusHelper> netApi) {
    return new ExamMockCatalogueActivityInjector(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, fileCatalogueManager, userApi, netApi);
  }

  @Override
  public void injectMembers(ExamMockCatalogueActivity instance) {
    injectActivity(instance);
  }

  /**
   * The shared base dependencies are written before the catalogue-specific ones. Each provider is
   * queried once per call, so injecting two activities calls get() twice on every provider, and
   * the bindings decide whether the two activities share instances.
   */
  public void injectActivity(ExamMockCatalogueActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    // From here on, provider names and activity field names diverge. Renaming an activity field
    // therefore means editing the matching setter body, not the provider name.
    setFileCatalogueManager(instance, fileCatalogueManager.get());
    setUserApi(instance, userApi.get());
    setNetApi(instance, netApi.get());
  }

  /**
   * Stores a ListenFileManager under fileManager, with no null check.
   */
  public static void setFileCatalogueManager(ExamMockCatalogueActivity instance,
      ListenFileManager fileCatalogueManager) {
    instance.fileManager = fileCatalogueManager;
  }

  /**
   * The GradeApi provider fills the field called gradeApi.
   */
  public static void setUserApi(ExamMockCatalogueActivity instance, GradeApi userApi) {
    instance.gradeApi = userApi;
  }

  /**
   * A NetStatusHelper, stored in the field named netStatusHelper.
   */
  public static void setNetApi(ExamMockCatalogueActivity instance, NetStatusHelper netApi) {
    instance.netStatusHelper = netApi;
  }
}
