package com.zalrotia.grapes.listenmodule.listener

/**
 * What the conversation fragments hand to their activity: the answers of the answering step
 * (step 0), of the correcting step (step 1), and the end of the preview.
 */
interface ConversationListener {
    fun submitStep0Question(articleId: Long, answer: IntArray)

    fun submitStep1Question(articleId: Long, answer: IntArray)

    fun onPreviewFinish()
}
