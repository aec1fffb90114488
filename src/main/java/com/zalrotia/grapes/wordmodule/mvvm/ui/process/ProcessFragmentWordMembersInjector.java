/*
 * Injects six dependencies into a Process30Fragment, using the same providers and setters as the
 * Process32Fragment injector. The first three values go through the base injectors' setters. The
 * user preference, UserApi and Application go through ProcessFragmentMembersInjector's static
 * setters, which write the fragment's fields directly. Construction only stores the providers;
 * every injectMembers call delegates to injectFields and pulls fresh values.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process30Fragment;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Holds the same fields as ProcessFragmentMembersInjector. Process30Fragment must extend
 * AbstractProcess30And32Fragment for the shared setters to accept it.
 */
public final class ProcessFragmentWordMembersInjector implements MembersInjector<Process30Fragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserPreference> fileManager;
    private final Provider<UserApi> userManager;
    /**
     * Supplies the Application that the last setter in injectFields assigns to the fragment's
     * application field.
     */
    private final Provider<Application> application;
    public ProcessFragmentWordMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userManager, Provider<Application> application) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.fileManager = fileManager;
        this.userManager = userManager;
        this.application = application;
    }

    /**
     * Fixed to Process30Fragment, so unlike the generic ProcessFragmentMembersInjector.create this
     * needs no type argument.
     */
    public static MembersInjector<Process30Fragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<MediaPlayer> mediaPlayer,
            Provider<UserPreference> fileManager,
            Provider<UserApi> userManager,
            Provider<Application> application) {
        return new ProcessFragmentWordMembersInjector(childFragmentInjector, viewModelFactory, mediaPlayer, fileManager, userManager, application);
    }

    @Override
    public void injectMembers(Process30Fragment instance) {
        injectFields(instance);
    }

    /**
     * Each provider's get() runs once per call, in this sequence, and its result is stored with no
     * null check. A failing get() leaves the fields after it unset.
     */
    public void injectFields(Process30Fragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, this.mediaPlayer.get());
        // fileManager becomes the fragment's userPreference and userManager its userApi, as the
        // shared setters assign them.
        ProcessFragmentMembersInjector.setFileManager(instance, this.fileManager.get());
        ProcessFragmentMembersInjector.setUserManager(instance, this.userManager.get());
        ProcessFragmentMembersInjector.setApplication(instance, this.application.get());
    }

}
