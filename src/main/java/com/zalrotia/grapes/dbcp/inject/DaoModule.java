/*
 * Dagger module that provides the DaoSession stream from DbcpRepository and, through the included
 * binding module, answers DbPatchApi requests with DBPatchApiImpl. Both bindings are
 * ActivityScope, so one component reuses the same Observable and the same implementation.
 */
package com.zalrotia.grapes.dbcp.inject;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.dbcp._apis_.DbPatchApi;
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession;
import com.zalrotia.grapes.dbcp.impl.DBPatchApiImpl;
import com.zalrotia.grapes.dbcp.repository.DbcpRepository;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import io.reactivex.Observable;

@Module(includes = DaoModule.DbcpBindingModule.class)
public class DaoModule {

    @Provides
    @ActivityScope
    public Observable<DaoSession> provideDao(DbcpRepository repository) {
        return repository.getDaoSession();
    }

    @Module
    public abstract static class DbcpBindingModule {
        @Binds
        @ActivityScope
        abstract DbPatchApi bindApi(DBPatchApiImpl api);
    }
}
