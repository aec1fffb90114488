package com.zalrotia.grapes.listenmodule.bean

/**
 * The ids of the training catalogue entry last chosen on each of the four levels.
 */
class STCatalogueLastSelectedIds(
    var level1Id: Long = -1,
    var level2Id: Long = -1,
    var level3Id: Long = -1,
    var level4Id: Long = -1
)
