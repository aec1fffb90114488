/*
 * Injects a Process50Fragment with four values: the child fragment injector, the view-model
 * factory, the media player and the UserApi. No user preference or Application is supplied, unlike
 * the Process30Fragment and Process32Fragment injectors. injectMembers forwards to injectFields,
 * which takes one value from each provider per call and hands it to a setter owned by another
 * injector.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ReviewFragmentAudioMembersInjector implements MembersInjector<Process50Fragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserApi> userManager;

    public ReviewFragmentAudioMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserApi> userManager) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.userManager = userManager;
    }

    /**
     * Typed for Process50Fragment, so callers give no view-model type argument.
     */
    public static MembersInjector<Process50Fragment> create(
            Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<MediaPlayer> mediaPlayer,
            Provider<UserApi> userManager) {
        return new ReviewFragmentAudioMembersInjector(childFragmentInjector, viewModelFactory, mediaPlayer, userManager);
    }

    @Override
    public void injectMembers(Process50Fragment instance) {
        injectFields(instance);
    }

    /**
     * The four setters run in a fixed sequence with no null checks. If a get() throws, the fields
     * after it stay unset.
     */
    public void injectFields(Process50Fragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, this.mediaPlayer.get());
        // setUserApi takes a Process40And50Fragment, so Process50Fragment must extend it for this
        // call to compile.
        ReviewFragmentMembersInjector.setUserApi(instance, this.userManager.get());
    }

}
