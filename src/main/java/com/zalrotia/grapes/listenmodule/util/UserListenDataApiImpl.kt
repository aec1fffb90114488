/*
 * Exposes clearing of the user's listen data through UserListenDataApi by delegating to the
 * injected ListenFactory. The returned Observable comes straight from that call. One instance is
 * scoped to each activity.
 */
package com.zalrotia.grapes.listenmodule.util

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.listenmodule._apis_.UserListenDataApi
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class UserListenDataApiImpl @Inject constructor(private val listenFactory: ListenFactory) :
    UserListenDataApi {
    override fun clearUserListenData(): Observable<Boolean> {
        return listenFactory.clearAllUserData()
    }
}
