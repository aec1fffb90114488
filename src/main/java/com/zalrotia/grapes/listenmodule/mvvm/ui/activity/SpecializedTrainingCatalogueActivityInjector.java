/*
 * Injects a SpecializedTrainingCatalogueActivity with its fragment injectors, a view-model factory
 * and a ListenFactory. Control passes from injectMembers to injectActivity, which fetches each
 * dependency from its provider at injection time and hands it on. The ListenFactory reaches the
 * activity's listenFactory field through setListenFactory.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.listenmodule.db.ListenFactory;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.ActivityMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class SpecializedTrainingCatalogueActivityInjector implements MembersInjector<SpecializedTrainingCatalogueActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector;

  private final Provider<DispatchingAndroidInjector<android.app.Fragment>>
      frameworkFragmentInjector;

  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * Called listenApi but typed as a ListenFactory; its value fills the listenFactory field.
   */
  private final Provider<ListenFactory> listenApi;

  /**
   * Nothing is fetched here; the providers are held until injectActivity runs.
   */
  public SpecializedTrainingCatalogueActivityInjector(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ListenFactory> listenApi) {
    this.supportFragmentInjector = supportFragmentInjector;
    this.frameworkFragmentInjector = frameworkFragmentInjector;
    this.viewModelFactory = viewModelFactory;
    this.listenApi = listenApi;
  }

  public static MembersInjector<SpecializedTrainingCatalogueActivity> create(Provider<DispatchingAndroidInjector<Fragment>> supportFragmentInjector, Provider<DispatchingAndroidInjector<android.app.Fragment>> frameworkFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<ListenFactory> listenApi) {
    return new SpecializedTrainingCatalogueActivityInjector(supportFragmentInjector, frameworkFragmentInjector, viewModelFactory, listenApi);
  }

  @Override
  public void injectMembers(SpecializedTrainingCatalogueActivity instance) {
    injectActivity(instance);
  }

  /**
   * The shared dependencies are set before the ListenFactory. No setter here reads another field,
   * so the order only decides which fields stay unset when a get() throws.
   */
  public void injectActivity(SpecializedTrainingCatalogueActivity instance) {
    DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, supportFragmentInjector.get());
    DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, frameworkFragmentInjector.get());
    ActivityMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
    setListenFactory(instance, listenApi.get());
  }

  /**
   * Overwrites any earlier value, so injecting the same activity twice leaves the second
   * ListenFactory in place.
   */
  public static void setListenFactory(SpecializedTrainingCatalogueActivity instance,
      ListenFactory listenFactory) {
    instance.listenFactory = listenFactory;
  }
}
