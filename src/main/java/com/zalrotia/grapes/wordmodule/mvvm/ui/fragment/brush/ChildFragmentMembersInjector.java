/*
 * Fills the injectable fields of a BrushWordFragment from five providers by reusing the static
 * setters that other injectors define for the fragment's supertypes. The constructor or create
 * only stores the providers. injectMembers forwards to injectFields, which calls get() on each
 * provider once per fragment and passes the value to the matching setter. Nothing is cached
 * between calls, so whether fragments share a value depends on how each provider is bound.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush;

import android.arch.lifecycle.ViewModelProvider;
import android.media.MediaPlayer;
import android.support.v4.app.Fragment;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.FragmentMembersInjector;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.ProcessFragmentMembersInjector2;
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.WordDetailFragmentMembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class ChildFragmentMembersInjector implements MembersInjector<BrushWordFragment> {
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;

    private final Provider<UserPreference> fileManager;
    private final Provider<UserApi> userManager;
    public ChildFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userManager) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.fileManager = fileManager;
        this.userManager = userManager;
    }

    public static MembersInjector<BrushWordFragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userManager) {
        return new ChildFragmentMembersInjector(childFragmentInjector, viewModelFactory, mediaPlayer, fileManager, userManager);
    }

    @Override
    public void injectMembers(BrushWordFragment instance) {
        injectFields(instance);
    }

    /**
     * The five setters run in a fixed sequence. If a provider's get() throws, the fields set
     * before it keep their values and the later ones stay unset.
     */
    public void injectFields(BrushWordFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, this.childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, this.viewModelFactory.get());
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, this.mediaPlayer.get());
        // BrushWordFragment must be a type that WordDetailFragmentMembersInjector's setters
        // accept, or this call does not compile. The fileManager provider feeds the file-manager
        // setter, and userManager feeds the UserApi setter on the next line.
        WordDetailFragmentMembersInjector.injectFileManager(instance, this.fileManager.get());
        WordDetailFragmentMembersInjector.injectUserApi(instance, this.userManager.get());
    }
}
