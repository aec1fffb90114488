/*
 * Injects the same five members as the other word-detail injectors into a Process10And11Fragment,
 * for any ViewModel type T that extends Process10And11FragmentVM. The providers are stored once
 * through the constructor or the static create, and injectMembers forwards to injectFields.
 * injectFields calls get on each provider in a fixed order and hands each value to a static setter
 * from DaggerFragment_MembersInjector, FragmentMembersInjector, ProcessFragmentMembersInjector2 or
 * WordDetailFragmentMembersInjector. Those calls compile only because Process10And11Fragment<T> is
 * a BaseWordDetailFragment and therefore also accepted as a BaseProcessFragment.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process10And11FragmentVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * T only narrows the fragment's ViewModel type; after erasure one injector class serves every
 * Process10And11Fragment, whatever its VM.
 */
public final class Process10And11FragmentMembersInjector<T extends Process10And11FragmentVM> implements MembersInjector<Process10And11Fragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserPreference> fileManager;
    private final Provider<UserApi> userApi;

    public Process10And11FragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userApi) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.fileManager = fileManager;
        this.userApi = userApi;
    }

    /**
     * T is inferred at the call site, and the same five providers work for every T because none of
     * their types depends on it.
     */
    public static <T extends Process10And11FragmentVM> MembersInjector<Process10And11Fragment<T>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
                                                                                                          Provider<ViewModelProvider.Factory> viewModelFactory,
                                                                                                          Provider<MediaPlayer> mediaPlayer,
                                                                                                          Provider<UserPreference> fileManager,
                                                                                                          Provider<UserApi> userApi) {
        return new Process10And11FragmentMembersInjector<T>(childFragmentInjector, viewModelFactory, mediaPlayer, fileManager, userApi);
    }

    @Override
    public void injectMembers(Process10And11Fragment<T> instance) {
        injectFields(instance);
    }

    /**
     * The child-fragment injector and view-model factory are set before the player and user
     * members; if a provider throws, the remaining members are left unset.
     */
    public void injectFields(Process10And11Fragment<T> instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        // This setter is declared for BaseProcessFragment, so the generic fragment passes through
        // it unchanged.
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, mediaPlayer.get());
        WordDetailFragmentMembersInjector.injectFileManager(instance, fileManager.get());
        WordDetailFragmentMembersInjector.injectUserApi(instance, userApi.get());
    }
}
