/*
 * Runs a shuffled queue of word ids as a quiz and reports progress through LiveData. init loads
 * the queue. nextQuestion then reads its head, and rightAnswer or wrongAnswer consumes that head;
 * each of these calls posts a (total, right, wrong) triple. getResult closes the round.
 */
package com.zalrotia.grapes.wordmodule.distractor

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import io.reactivex.Observable

class BrushWordQuestionManager(val categoryFactory: CategoryFactory, private val processLiveData: MutableLiveData<Triple<Int, Int, Int>>) {

    private var allCount = 0
    private val questionList = mutableListOf<Long>()

    private val rightList = mutableSetOf<Long>()

    private val wrongList = mutableSetOf<Long>()


    /**
     * Each emission is appended to the queue and the whole queue is reshuffled. allCount therefore
     * equals the queue size after the latest emission.
     */
    fun init(volumeId: Long, unitId: Long, includeTooEasy: Boolean): Observable<List<Long>> {
        return categoryFactory.getWords(volumeId, unitId, includeTooEasy)
                .doOnNext {
                    questionList.addAll(it)
                    questionList.shuffle()
                }
                .doOnNext {
                    allCount = questionList.size
                }
                .doOnNext {
                    updateProgress()
                }

    }

    /**
     * 返回下一题的单词 id，全部做完时返回 null
     */
    fun nextQuestion(): Long? {
        return if (questionList.isEmpty()) null else questionList[0]
    }

    /**
     * Removes the head whatever wordId is, so wordId must be the id nextQuestion last returned.
     * The queue must not be empty, or removeAt(0) throws.
     */
    fun rightAnswer(wordId: Long) {
        rightList.add(wordId)
        questionList.removeAt(0)
        updateProgress()
    }

    // 答错的单词放回队尾，稍后再出现
    fun wrongAnswer(wordId: Long) {
        wrongList.add(wordId)
        questionList.removeAt(0)
        questionList.add(wordId)
        updateProgress()
    }

    private fun updateProgress() {
        processLiveData.postValue(Triple(allCount, rightList.size, wrongList.size))
    }


    fun getResult(): Triple<Int, LongArray, LongArray> {
        // Example: word 5 is missed, then answered right, so it sits in both sets. Removing the
        // wrong ids leaves it only in the wrong array. This call also changes rightList for any
        // later progress post.
        rightList.removeAll(wrongList)

        return Triple(allCount, rightList.toLongArray(), wrongList.toLongArray())
    }


}
