package com.zalrotia.grapes.wordmodule.bean

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordCollocRel

/**
 * 服务器返回的单词拓展信息：例句及例句与释义的关系
 */
data class WordInfoBean(
    val grapeWordCollocList: List<TGpWordColloc>? = null,
    val grapeWordCollocRelList: List<TGpWordCollocRel>? = null
)
