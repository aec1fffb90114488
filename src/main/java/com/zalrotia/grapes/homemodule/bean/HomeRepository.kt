package com.zalrotia.grapes.homemodule.bean

import android.content.Context
import com.google.gson.Gson
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.VocFileManager
import com.zalrotia.grapes.homemodule.api.CommonCache
import com.zalrotia.grapes.homemodule.api.CommonService
import com.zalrotia.grapes.homemodule.util.OfflineHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.DynamicKey
import javax.inject.Inject

/**
 * The offline-package check: which packs of the user's study plans still have to be downloaded.
 */
class HomeRepository @Inject constructor(
        context: Context,
        private val fileManager: FileManager,
        private val picFileManager: PicFileManager,
        private val vocFileManager: VocFileManager,
        private val commonCache: CommonCache,
        private val homeApi: CommonService,
        gson: Gson
) {

    /**
     * Emits each pack that is not on the device, and with autoUpdate also each one whose local
     * version is older than the server's.
     */
    fun getOfflinePackages(studyPlanIds: String, needUpdateTag: Int, autoUpdate: Boolean): Observable<OfflineBean> {
        return commonCache.allOfflinePackageForUser(homeApi.allOfflinePackageForUser(studyPlanIds, needUpdateTag),
                DynamicKey("$studyPlanIds-$needUpdateTag"))
                .subscribeOn(Schedulers.io())
                .flatMapIterable { it.data ?: emptyList() }
                .filter {
                    !OfflineHelper.isLocalExist(picFileManager, vocFileManager, it) || autoUpdate && localVersion(it) < it.version
                }
    }

    private fun localVersion(offlineBean: OfflineBean): Int {
        val version = if (offlineBean.type == 1) picFileManager.getPicPackFileVersion(offlineBean.packageName)
        else vocFileManager.getVocPackFileVersion(offlineBean.packageName)
        return version ?: 0
    }
}
