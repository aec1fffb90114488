/*
 * Fills a permission's display text and picture from its id. fillUserPermission overwrites name,
 * desc, intro and imgUrl on the passed object in place and returns that same instance.
 */
package com.zalrotia.grapes.usermodule.grade

import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission

object UserPermissionHelper {
    fun fillUserPermission(userPermission: UserPermission): UserPermission {
        userPermission.name = getNameById(userPermission.id)
        userPermission.desc = getDescById(userPermission.id)
        userPermission.intro = getIntroById(userPermission.id)
        userPermission.imgUrl = getImgUrlById(userPermission.id)
        return userPermission
    }

    private fun getNameById(id: Long?): String {
        // Only the three listed types have names; any other id, null included, gets the
        // placeholder.
        return when (id) {
            PermissionType.USE_PIC.id -> "单词配图"
            PermissionType.CHANGE_PROCESS_MODE.id -> "更改学习模式"
            PermissionType.OFFLINE_MODE.id -> "离线学习"
            else -> "DEFAULT NAME"
        }
    }

    private fun getDescById(id: Long?): String {
        // Description and intro text exist only for USE_PIC; every other id gets a placeholder.
        return if (id == PermissionType.USE_PIC.id) {
                "配图对象为单词对应的短语，帮助记忆单词在短语场景中的释义和用法。\n目前拥有超过20000个配图，覆盖超过10000个单词。\n注：并不是每个单词都有配图，因为抽象释义的短语不适合图片来记忆。我们会持续提升配图的质量和覆盖率"
        } else "DEFAULT DESC"
    }

    private fun getIntroById(id: Long?): String {
        return if (id == PermissionType.USE_PIC.id) {
                "情景配图/手工插图/不一样的小幽默"
        } else "DEFAULT INTRO"
    }

    // 获取权限图案url
    private fun getImgUrlById(id: Long?): String {
        // Both branches build the same file under CommonUrl.BOOK_IMG_URL, so every id, null
        // included, gets payment_expand_1.jpg.
        return if (id != null && id >= PermissionType.USE_PIC.id) {
            "${CommonUrl.BOOK_IMG_URL}payment_expand_1.jpg"
        } else "${CommonUrl.BOOK_IMG_URL}payment_expand_1.jpg"
    }
}
