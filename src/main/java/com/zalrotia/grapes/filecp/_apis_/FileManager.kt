package com.zalrotia.grapes.filecp._apis_

// The same FileManager, under the name the arouter callers import.
typealias FileManager = com.zalrotia.grapes.filecp.storage.FileManager
