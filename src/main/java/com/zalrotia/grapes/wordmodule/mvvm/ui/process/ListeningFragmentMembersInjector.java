/*
 * Injects five members into a Process12Fragment from providers held since construction. create is
 * a static shortcut for the constructor, and injectMembers forwards to injectFields. injectFields
 * calls get on each provider once, in field order, and passes each result to a static setter owned
 * by DaggerFragment_MembersInjector, FragmentMembersInjector, ProcessFragmentMembersInjector2 or
 * WordDetailFragmentMembersInjector, so those classes perform the field writes. The setter calls
 * type-check only because Process12Fragment is a BaseWordDetailFragment, which those setters also
 * treat as a BaseProcessFragment.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process;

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

public final class ListeningFragmentMembersInjector implements MembersInjector<Process12Fragment> {
    /**
     * Holding providers rather than values means each injection calls get anew; whether that
     * returns a new or a shared object depends on the binding's scope.
     */
    private final Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector;
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<MediaPlayer> mediaPlayer;
    private final Provider<UserPreference> fileManager;
    private final Provider<UserApi> userApi;

    public ListeningFragmentMembersInjector(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector, Provider<ViewModelProvider.Factory> viewModelFactory, Provider<MediaPlayer> mediaPlayer, Provider<UserPreference> fileManager, Provider<UserApi> userApi) {
        this.childFragmentInjector = childFragmentInjector;
        this.viewModelFactory = viewModelFactory;
        this.mediaPlayer = mediaPlayer;
        this.fileManager = fileManager;
        this.userApi = userApi;
    }

    public static MembersInjector<Process12Fragment> create(Provider<DispatchingAndroidInjector<Fragment>> childFragmentInjector,
                                                            Provider<ViewModelProvider.Factory> viewModelFactory,
                                                            Provider<MediaPlayer> mediaPlayer,
                                                            Provider<UserPreference> fileManager,
                                                            Provider<UserApi> userApi) {
        return new ListeningFragmentMembersInjector(childFragmentInjector, viewModelFactory, mediaPlayer, fileManager, userApi);
    }

    @Override
    public void injectMembers(Process12Fragment instance) {
        injectFields(instance);
    }

    /**
     * A provider that throws stops the sequence, so that member and every later one stay unset on
     * the fragment.
     */
    public void injectFields(Process12Fragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, childFragmentInjector.get());
        FragmentMembersInjector.injectViewModelFactory(instance, viewModelFactory.get());
        ProcessFragmentMembersInjector2.injectMediaPlayer(instance, mediaPlayer.get());
        // The UserPreference lands in the fragment's userPreference field through this setter.
        WordDetailFragmentMembersInjector.injectFileManager(instance, fileManager.get());
        WordDetailFragmentMembersInjector.injectUserApi(instance, userApi.get());
    }
}
