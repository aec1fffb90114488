/*
 * Loads the specialized training catalogue each time the screen resumes, marks the previously
 * chosen path through its four levels, and pairs it with whether a listen-VIP activity is running
 * right now. The pair goes out through commonDatas, and the user's listen-VIP permission flag goes
 * out through listenVipEnable. The last selection is stored as JSON in user preferences by
 * saveLastSelectedIds under the same key that applyLastSelected reads back.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.google.gson.Gson
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule.api.CommonCache
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.STCatalogueLastSelectedIds
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class SpecializedTrainingCatalogueVM @Inject constructor(application: Application,
                                                         netStatusHelper: NetStatusHelper,
                                                         private val commonService: CommonService,
                                                         private val commonCache: CommonCache,
                                                         private val preference: UserPreference,
                                                         private val gson: Gson,
                                                         private val userApi: UserApi) : BaseViewModel(application, netStatusHelper) {

    /**
     * The first value is the catalogue with lastSelected flags already applied, and the second is
     * true only if a listen-VIP activity is live at load time.
     */
    val commonDatas = MutableLiveData<Pair<List<SpecializedTrainingCatalogueBean>, Boolean>>()

    //专项听力开启状态
    val listenVipEnable = MutableLiveData<Boolean>()

    /**
     * This runs on every resume, so both requests repeat each time the screen comes back, and
     * their subscriptions are collected in disposables.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        commonCache.getSpecializedTrainingDirectory(commonService.getSpecializedTrainingDirectory())
                .compose(singleLoadingTransformer())
                .map { applyLastSelected(it) }
                .toObservable()
                .zipWith(userApi.getOnlineVipActivities()
                        .toObservable()
                        .flatMap {
                            // zipWith emits only after both sources emit, so the catalogue is
                            // posted only once the activity check finishes.
                            Observable.fromIterable(it)
                        }.filter {
                            it.permissionId == PermissionType.LISTEN_VIP.id
                        }.any {
                            val now = DateTimeUtil.getBeijingTimestamp()
                            // The bounds are strict and any returns false when nothing matches;
                            // with start 100 and end 200, a now of 150 counts, but a now of 200
                            // does not.
                            it.startTime < now && now < it.endTime
                        }.toObservable(),

                        BiFunction { t1: List<SpecializedTrainingCatalogueBean>, t2: Boolean ->
                            Pair(t1, t2)
                        })
                .subscribe({
                    // postValue is used here because it may be called off the main thread.
                    commonDatas.postValue(it)
                }) {
                    it.printStackTrace()
                }.addTo(disposables)

        userApi.getUserPermission(PermissionType.LISTEN_VIP.id)
                .subscribe({
                    // Assigning value directly is only allowed on the main thread.
                    listenVipEnable.value = it.isEnable
                }) {
                    it.printStackTrace()
                }.addTo(disposables)
    }

    //将上次选中的item标记
    private fun applyLastSelected(bean: SpecializedTrainingCatalogueBean.Bean): List<SpecializedTrainingCatalogueBean> {
        val stCatalogueLastSelectedIds = preference.getString("listenmodule_specialized_training_catalogue_last_selected_ids", "")
                ?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    gson.fromJson(it, STCatalogueLastSelectedIds::class.java)
                }

        // With nothing saved, this defaults to the first level-1 item and its first level-2 child,
        // and -1 leaves no level-3 or level-4 item marked. It needs both of those lists to be
        // non-empty.
        val selectedIds = stCatalogueLastSelectedIds
                ?: STCatalogueLastSelectedIds(bean.data[0].id, bean.data[0].data[0].id, -1, -1)

        bean.data.forEach { level1 ->
            //设置id为上次选中状态的项目为选中
            level1.lastSelected = level1.id == selectedIds.level1Id
            level1.data.forEach { level2 ->
                level2.lastSelected = level1.lastSelected && level2.id == selectedIds.level2Id
                // This collects every level-4 id under this level-2 item, across all of its
                // level-3 children in order, whatever the selection.
                val headGroupItemIds = mutableListOf<Long>()
                level2.data.forEach { level3 ->
                    level3.lastSelected = level2.lastSelected && level3.id == selectedIds.level3Id
                    level3.data.forEach { level4 ->
                        level4.lastSelected = level3.lastSelected && level4.id == selectedIds.level4Id
                        headGroupItemIds.add(level4.id)
                    }
                }
                level2.userDataIds = headGroupItemIds
            }
        }

        return bean.data
    }

    //保存上次选中项目
    fun saveLastSelectedIds(selectedIds: STCatalogueLastSelectedIds) {
        val json = gson.toJson(selectedIds)
        preference.setString("listenmodule_specialized_training_catalogue_last_selected_ids", json)
    }

    /**
     * This gives the same JSON that saveLastSelectedIds stores, but without persisting it.
     */
    fun selectIdsToJson(ids: STCatalogueLastSelectedIds): String = gson.toJson(ids)

    fun getGroupAfterData(level3Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean, level4Bean: SpecializedTrainingCatalogueBean.Level2Bean.Level3Bean.Level4Bean): String {
        // indexOf relies on equals, and the sublist includes the given item; for a list a, b, c
        // with b given, the result is b, c.
        val level4BeanIndex = level3Bean.data.indexOf(level4Bean)
        val afterData = level3Bean.data.subList(level4BeanIndex, level3Bean.data.size)
        return gson.toJson(afterData)
    }
}
