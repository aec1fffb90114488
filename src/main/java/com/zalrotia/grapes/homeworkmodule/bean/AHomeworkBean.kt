package com.zalrotia.grapes.homeworkmodule.bean

/**
 * Content of a word homework: new words per volume (ids comma separated) and the review words.
 */
class AHomeworkBean(val newWordDetails: List<NewWordDetail> = listOf(),
                    var oldWordDetails: String? = null,
                    var oldWordCount: Int = 0) {
    class NewWordDetail(val wordIds: String = "", val volumeId: Long = 0)
}
