/*
 * Fills the injected members of a BaseProcessFragment from three providers: the child-fragment
 * dispatching injector, a ViewModel factory and a MediaPlayer. create and the constructor only
 * store the providers; injectMembers forwards to injectFields, which calls get on each provider in
 * a fixed order and hands each value to a static setter. The static injectMediaPlayer is also
 * called by the word-detail, listening, spelling, review and Process10And11 injectors, so each of
 * those fragments gets its player through this one field write.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseProcessFragmentVM;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ProcessFragmentMembersInjector2<T extends BaseProcessFragmentVM> implements MembersInjector<BaseProcessFragment<T>> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;

    public ProcessFragmentMembersInjector2(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
    }

    public static <T extends BaseProcessFragmentVM> MembersInjector<BaseProcessFragment<T>> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
                                                                                                   Provider<ViewModelProvider.Factory> viewModelFactory,
                                                                                                   Provider<MediaPlayer> mediaPlayer) {
        return new ProcessFragmentMembersInjector2<T>(childFragmentInjector, viewModelFactory, mediaPlayer);
    }

    @Override
    public void injectMembers(BaseProcessFragment<T> instance) {
        injectFields(instance);
    }

    /**
     * If a provider throws, the sequence stops and later members stay unset, so the player is
     * written only after the first two members succeed.
     */
    public void injectFields(BaseProcessFragment<T> instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        injectMediaPlayer(instance, mediaPlayer.get());
    }

    /**
     * Writes straight to the package-visible mediaPlayer field and stores whatever is passed,
     * including null, without a check.
     */
    public static <T extends BaseProcessFragmentVM> void injectMediaPlayer(BaseProcessFragment<T> instance, MediaPlayer mediaPlayer) {
        instance.mediaPlayer = mediaPlayer;
    }
}
