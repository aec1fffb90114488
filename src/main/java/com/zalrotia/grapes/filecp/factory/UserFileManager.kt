package com.zalrotia.grapes.filecp.factory

import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi

/**
 * The signed-in user's files, built by CacheManagerFactory from the folders, the user's
 * preferences and the user service.
 */
class UserFileManager(
    val fileManager: FileManager,
    val userPreference: UserPreference,
    val userApi: UserApi
)
