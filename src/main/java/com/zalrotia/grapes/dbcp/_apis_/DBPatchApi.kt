/*
 * Declares a reactive contract for reading the real database version and starting an update check.
 */
package com.zalrotia.grapes.dbcp._apis_

import io.reactivex.Observable

typealias DBPatchApi = DbPatchApi

interface DbPatchApi {
    /**
     * 获取 DB 版本
     */
    fun getRealDBVersion(): Observable<Int>

    /**
     * 升级
     */
    fun checkUpdate(observable: Observable<String>)
}
