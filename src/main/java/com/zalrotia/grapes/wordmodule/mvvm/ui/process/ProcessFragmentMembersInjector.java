/*
 * Injects the dependencies shared by every AbstractProcess30And32Fragment subtype and exposes
 * static setters that the Process30Fragment and Process32Fragment injectors reuse. The type
 * parameter T only carries the view-model type along; no code here reads it. injectMembers
 * delegates to injectFields, which takes one value from each of six providers. Three values go in
 * through other injectors' setters and three through the setters below, which assign the
 * fragment's fields directly.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process30And32FragmentVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ProcessFragmentMembersInjector<T extends Process30And32FragmentVM> implements MembersInjector<AbstractProcess30And32Fragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserPreference> fileManager;
    private final Provider<UserApi> userManager;
    private final Provider<Application> application;

    public ProcessFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userManager, Provider<Application> application) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.fileManager = fileManager;
        this.userManager = userManager;
        this.application = application;
    }

    /**
     * T is inferred at the call site. Because injection never uses T, one set of providers serves
     * any view-model subtype.
     */
    public static <T extends Process30And32FragmentVM> MembersInjector<AbstractProcess30And32Fragment<T>> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<MediaPlayer> mediaPlayer,
            Provider<UserPreference> fileManager,
            Provider<UserApi> userManager,
            Provider<Application> application) {
        return new ProcessFragmentMembersInjector<T>(childFragmentInjector, viewModelFactory, mediaPlayer, fileManager, userManager, application);
    }

    @Override
    public void injectMembers(AbstractProcess30And32Fragment<T> instance) {
        injectFields(instance);
    }

    /**
     * Runs the six assignments in a fixed sequence, one get() per provider per call. A throwing
     * provider leaves every later field unset.
     */
    public void injectFields(AbstractProcess30And32Fragment<T> instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, this.mediaPlayer.get());
        setFileManager(instance, this.fileManager.get());
        setUserManager(instance, this.userManager.get());
        setApplication(instance, this.application.get());
    }

    /**
     * Assigns the field directly, so userPreference must be visible from this package. The
     * parameter named fileManager holds the UserPreference value.
     */
    public static <T extends Process30And32FragmentVM> void setFileManager(AbstractProcess30And32Fragment<T> instance, UserPreference fileManager) {
        instance.userPreference = fileManager;
    }

    /**
     * Stores the UserApi in the fragment's userApi field as given, null included.
     */
    public static <T extends Process30And32FragmentVM> void setUserManager(AbstractProcess30And32Fragment<T> instance, UserApi userManager) {
        instance.userApi = userManager;
    }

    /**
     * Because it is static and generic, this setter accepts any AbstractProcess30And32Fragment
     * subtype, which lets the Process30Fragment and Process32Fragment injectors call it with their
     * own fragment types.
     */
    public static <T extends Process30And32FragmentVM> void setApplication(AbstractProcess30And32Fragment<T> instance, Application application) {
        instance.application = application;
    }

}
