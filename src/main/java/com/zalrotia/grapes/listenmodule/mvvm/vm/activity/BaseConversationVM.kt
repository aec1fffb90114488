/*
 * Drives a listening-conversation screen, where subclasses load one group of articles and run its
 * first question step. init stores the group and article ids, parses the catalogue's later groups
 * and the saved selection from JSON, and fetches the VIP listen permission. checkHasNextGroup then
 * uses those values to offer a switch to the next unfinished group, which resets the fragment and
 * reloads through reInit. Finishing a group saves it as the last selection, and destroy starts a
 * background sync.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.view.View
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.listenmodule.bean.STCatalogueLastSelectedIds
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission

abstract class BaseConversationVM(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val gson: Gson,
    private val listenSyncApi: ListenSyncApi,
    private val userPreference: UserPreference,
    private val listenFactory: ListenFactory,
    private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {
    /**
     * Holds -1 until init or a next-group switch assigns a real group id.
     */
    var groupId = -1L
    private var articleIds: LongArray? = null
    /**
     * Stays null until the permission request in init succeeds, and VIP-only groups count as
     * locked while it is null.
     */
    private var listenPermission: UserPermission? = null
    val errorLiveData = MutableLiveData<Int>()
    val resetFragmentLiveData = MutableLiveData<Boolean>()
    val startStep1LiveData = MutableLiveData<Int>()

    var afterDataList: List<SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean>? = null
    var selectedIds: STCatalogueLastSelectedIds? = null

    /**
     * The conversation load starts before the JSON is parsed, so subclasses must not read
     * afterDataList or selectedIds synchronously inside getConversation.
     */
    fun init(articleIds: LongArray, groupId: Long, afterData: String?, selectIdsJson: String?) {
        this.groupId = groupId
        this.articleIds = articleIds
        getConversation(articleIds, groupId)

        if (!afterData.isNullOrEmpty()) {
            afterDataList = gson.fromJson<List<SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean>>(afterData)
        }
        if (!selectIdsJson.isNullOrEmpty()) {
            selectedIds = gson.fromJson<STCatalogueLastSelectedIds>(selectIdsJson)
        }

        bindLifeCycle {
            userApi.getUserPermission(PermissionType.LISTEN_VIP.key)
                .subscribe(
                    { listenPermission = it },
                    { it.printStackTrace() }
                )
        }
    }

    abstract fun getConversation(articleIds: LongArray, groupId: Long)

    abstract fun doStep1Question()

    /**
     * After the wrong answers were shown: on to correcting them.
     */
    fun getConversation() {
        // Step 1 is posted to observers before the subclass starts its step-1 work.
        startStep1LiveData.postValue(1)
        doStep1Question()
    }

    fun reInit() {
        articleIds?.let {
            getConversation(it, groupId)
        }
    }

    fun getConversationComplete(groupId: Long) {
        // This runs only when init received selection JSON. It writes the finished group as
        // level4Id so the catalogue can reopen on it.
        selectedIds?.apply {
            this.level4Id = groupId
            val json = gson.toJson(selectedIds)
            userPreference.setString("listenmodule_specialized_training_catalogue_last_selected_ids", json)
        }
        listenFactory.initSpecilizedTrainingCatalogue(groupId)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestory() {
        // Sync failures are only printed and never reach the UI.
        listenSyncApi.syncSecondPriority(1, userApi.getToken())
            .subscribe({ }, { it.printStackTrace() })
    }

    // Looks for the next unfinished group after the current one; the listener switches to it,
    // or only shows a hint when that group needs a VIP permission the user lacks.
    fun checkHasNextGroup(): Pair<Boolean, View.OnClickListener?> {
        // With later-group ids [5, 7, 9] and groupId 7, itemIndex is 1, so the loop below examines
        // only index 2.
        val itemIndex = afterDataList?.indexOfFirst { it.id == groupId } ?: -1

        val afterDataListSize = afterDataList?.size ?: 0
        // A null list, or a current group missing from it, yields no next group.
        if (itemIndex < 0 || afterDataListSize - 1 < itemIndex) {
            return Pair(false, null)
        }

        for (i in itemIndex + 1 until afterDataListSize) {
            val nextBean = afterDataList?.get(i)
            if (nextBean == null) {
                break
            } else {
                // A positive endTime marks the group as finished, so it is skipped.
                if ((nextBean.userData?.endTime ?: 0L) > 0L) {
                    continue
                }

                // The hint is returned even if later free groups exist, so a locked group blocks
                // the search.
                if (nextBean.isVipOnly && listenPermission?.isEnable != true) {
                    return Pair(true, View.OnClickListener {
                        showToast("练习本组听力要开通畅听卡哦")
                    })
                }

                // groupId and articleIds are replaced before reInit, because reInit reloads from
                // these fields.
                return Pair(true, View.OnClickListener {
                    groupId = nextBean.id
                    articleIds = nextBean.items.toLongArray()
                    clearDataBeforeNextGroup()
                    reInit()
                })
            }
        }
        // Reached when every later group is finished.
        return Pair(false, null)
    }

    /**
     * Subclasses can extend this to drop per-group data. The base version only signals the
     * fragment to reset.
     */
    open fun clearDataBeforeNextGroup() {
        resetFragmentLiveData.postValue(true)
    }
}
