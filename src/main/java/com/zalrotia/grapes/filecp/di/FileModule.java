/*
 * Dagger module that binds six storage and preference interfaces to their implementations, so
 * injecting an interface yields the bound class. Each binding is ActivityScope, so a component
 * with that scope reuses one instance per interface.
 */
package com.zalrotia.grapes.filecp.di;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.filecp.factory.FileIndex;
import com.zalrotia.grapes.filecp.factory.FileManagerImpl;
import com.zalrotia.grapes.filecp.factory.ListenFileManagerImpl;
import com.zalrotia.grapes.filecp.factory.VocFileManagerImpl;
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl;
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl;
import com.zalrotia.grapes.filecp.storage.AppPreference;
import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.ListenFileManager;
import com.zalrotia.grapes.filecp.storage.PicFileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.filecp.storage.VocFileManager;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FileModule {
    /**
     * The DbcpRepository and DBPatchApiImpl factories also take AppPreference, and DBPatchApiImpl
     * takes FileManager, so these bindings feed the database layer as well.
     */
    @ActivityScope
    @Binds
    abstract AppPreference bindAppPreference(AppPreferenceImpl impl);

    @ActivityScope
    @Binds
    abstract FileManager bindFileManager(FileManagerImpl impl);

    @ActivityScope
    @Binds
    abstract ListenFileManager bindListenFileManager(ListenFileManagerImpl impl);

    /**
     * Requests for PicFileManager receive FileIndex, unlike the other bindings, whose
     * implementation names mirror their interfaces.
     */
    @ActivityScope
    @Binds
    abstract PicFileManager bindPicFileManager(FileIndex impl);

    @ActivityScope
    @Binds
    abstract UserPreference bindUserPreference(UserPreferenceImpl impl);

    @ActivityScope
    @Binds
    abstract VocFileManager bindVocFileManager(VocFileManagerImpl impl);
}
