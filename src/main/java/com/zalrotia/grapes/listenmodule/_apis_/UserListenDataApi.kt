package com.zalrotia.grapes.listenmodule._apis_

import io.reactivex.Observable

/**
 * user listen 有关的接口
 */
interface UserListenDataApi {

    /**
     * 清除用户听力数据
     */
    fun clearUserListenData():Observable<Boolean>
}
