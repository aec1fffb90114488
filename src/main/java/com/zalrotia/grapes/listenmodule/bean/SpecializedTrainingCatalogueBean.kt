package com.zalrotia.grapes.listenmodule.bean

import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue

/**
 * The specialized-training catalogue, level 1 (a tab) down to level 4 (a group of articles, which
 * may be for VIP users only). The user's progress of a group is its catalogue row.
 */
class SpecializedTrainingCatalogueBean(
    val id: Long = 0,
    val name: String = "",
    val data: List<Level2Bean> = listOf()
) {
    var lastSelected = false

    class Level2Bean(
        val id: Long = 0,
        val name: String = "",
        val data: List<Level3Bean> = listOf()
    ) {
        var lastSelected = false
        var highlighted = false
        var userDataIds: MutableList<Long> = mutableListOf()
        @Transient
        var userData: Map<Long, TUserListenSTCatalogue>? = null

        class Level3Bean(
            val id: Long = 0,
            val name: String = "",
            val data: List<Level4Bean> = listOf()
        ) {
            var lastSelected = false
            var allCount = 0
            var finishCount = 0

            class Level4Bean(
                val id: Long = 0,
                val name: String = "",
                val isVipOnly: Boolean = false,
                val items: List<Long> = listOf()
            ) {
                var lastSelected = false
                var userData: TUserListenSTCatalogue? = null
            }
        }
    }

    class Bean(val success: Boolean = false, val data: List<SpecializedTrainingCatalogueBean> = listOf())
}
