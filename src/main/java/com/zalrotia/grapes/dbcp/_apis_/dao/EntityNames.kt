package com.zalrotia.grapes.dbcp._apis_.dao

// Entities that callers name after their tables; each stands once, under the name its DAO uses.
typealias TUserWordLog = UserWordLog
typealias TUserWordDetailStatistics = UserWordDetailStatistics
typealias TUserWordBrushUnit = UserStudyCounter
typealias TUserStudyRecord = UserListenRecord
typealias TGpWordSimilarRel = WordSimilarRel
typealias TGpWordSynonymsRel = WordSynonymsRel
typealias WordInfo = TUserListenMockLog
typealias UserWordBrushRecord = TCacheSyncBrushUnit
typealias TGpCategoryIntroduce = GpCategoryIntroduce
