/*
 * Injects the four dependencies shared by Process40And50Fragment subtypes and exposes the static
 * setUserApi that the Process40Fragment and Process50Fragment injectors reuse. T only carries the
 * view-model type; nothing here reads it. injectMembers delegates to injectFields, which takes one
 * value per provider: three go to setters of other injectors and the UserApi goes to this class's
 * setter.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40And50FragmentVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ReviewFragmentMembersInjector<T extends Process40And50FragmentVM> implements MembersInjector<Process40And50Fragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserApi> userManager;

    public ReviewFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserApi> userManager) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.userManager = userManager;
    }

    /**
     * T is inferred at the call site. The providers do not depend on T, so one set serves any
     * view-model subtype.
     */
    public static <T extends Process40And50FragmentVM> MembersInjector<Process40And50Fragment<T>> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<MediaPlayer> mediaPlayer,
            Provider<UserApi> userManager) {
        return new ReviewFragmentMembersInjector<T>(childFragmentInjector, viewModelFactory, mediaPlayer, userManager);
    }

    @Override
    public void injectMembers(Process40And50Fragment<T> instance) {
        injectFields(instance);
    }

    /**
     * Runs the four assignments in a fixed sequence, calling get() once per provider per
     * injection. A throwing provider leaves every later field unset.
     */
    public void injectFields(Process40And50Fragment<T> instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, this.mediaPlayer.get());
        setUserApi(instance, this.userManager.get());
    }

    /**
     * Writes the fragment's userApi field directly, so that field must be visible from this
     * package. Being static and generic, this setter accepts any Process40And50Fragment subtype,
     * whatever its view-model type.
     */
    public static <T extends Process40And50FragmentVM> void setUserApi(Process40And50Fragment<T> instance, UserApi userManager) {
        instance.userApi = userManager;
    }

}
