/*
 * Fills the injected members of a BaseWordDetailFragment for any ViewModel type T that extends
 * BaseWordDetailFragmentVM. injectMembers forwards to injectFields, which calls get on five stored
 * providers in a fixed order. The child-fragment injector, ViewModel factory and MediaPlayer go
 * through setters owned by DaggerFragment_MembersInjector, FragmentMembersInjector and
 * ProcessFragmentMembersInjector2. The UserPreference and UserApi go through this class's own
 * static setters. The listening, spelling, review and Process10And11 injectors call those two
 * static setters as well, so the user members of all those fragments are written here.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseWordDetailFragmentVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

/**
 * T only narrows the fragment's ViewModel type; after erasure one injector class serves every
 * BaseWordDetailFragment.
 */
public final class WordDetailFragmentMembersInjector<T extends BaseWordDetailFragmentVM> implements MembersInjector<BaseWordDetailFragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserPreference> fileManager;
    private final Provider<UserApi> userApi;

    public WordDetailFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userApi) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.fileManager = fileManager;
        this.userApi = userApi;
    }

    public static <T extends BaseWordDetailFragmentVM> MembersInjector<BaseWordDetailFragment<T>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
                                                                                                          Provider<ViewModelProvider.Factory> viewModelFactory,
                                                                                                          Provider<MediaPlayer> mediaPlayer,
                                                                                                          Provider<UserPreference> fileManager,
                                                                                                          Provider<UserApi> userApi) {
        return new WordDetailFragmentMembersInjector<T>(childFragmentInjector, viewModelFactory, mediaPlayer, fileManager, userApi);
    }

    @Override
    public void injectMembers(BaseWordDetailFragment<T> instance) {
        injectFields(instance);
    }

    /**
     * The base-process members are written first, then the word-detail ones; a provider that
     * throws leaves every member after it unset.
     */
    public void injectFields(BaseWordDetailFragment<T> instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        // The call is accepted because BaseWordDetailFragment is a BaseProcessFragment, so the
        // player lands in the same mediaPlayer field the base injector uses.
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, mediaPlayer.get());
        injectFileManager(instance, fileManager.get());
        injectUserApi(instance, userApi.get());
    }

    /**
     * The fileManager argument is stored in the package-visible userPreference field, not in a
     * field named after the argument, and is stored as given with no null check.
     */
    public static <T extends BaseWordDetailFragmentVM> void injectFileManager(BaseWordDetailFragment<T> instance, UserPreference fileManager) {
        instance.userPreference = fileManager;
    }

    /**
     * Writes the package-visible userApi field directly, storing whatever is passed with no null
     * check.
     */
    public static <T extends BaseWordDetailFragmentVM> void injectUserApi(BaseWordDetailFragment<T> instance, UserApi UserApi) {
        instance.userApi = UserApi;
    }
}
