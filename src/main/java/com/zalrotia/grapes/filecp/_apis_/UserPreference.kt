package com.zalrotia.grapes.filecp._apis_

// The same UserPreference, under the name the arouter callers import.
typealias UserPreference = com.zalrotia.grapes.filecp.storage.UserPreference
