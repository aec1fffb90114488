/*
 * Runs the listening module's record queries and writes through ListenFactoryHelper on an io
 * thread, feeding it the DaoSession taken from the injected stream. Read methods return
 * Observables that map the session to the helper's result. Where the helper may return null, the
 * result is wrapped in Optional. Write methods subscribe right away and return nothing, so callers
 * cannot see when a write finishes or whether it failed. Each method passes the session straight
 * to the helper.
 */
package com.zalrotia.grapes.listenmodule.db

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTLog
import com.zalrotia.grapes.listenmodule.bean.answer.TrainSyncTf as LiTrainSyncTf
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@ActivityScope
class ListenFactory @Inject constructor(daoSession: Observable<DaoSession>){

    /**
     * subscribeOn moves the upstream subscription to the io scheduler, so each helper call inside
     * map or subscribe runs there. Observers that touch UI must switch threads themselves. The map
     * work runs only when a returned stream is subscribed.
     */
    private val ioDaoSession = daoSession.subscribeOn(Schedulers.io())

    /**
     * One helper instance is shared by every method of this class.
     */
    private val helper = ListenFactoryHelper.instance

    fun getSpecializedTrainingUserCatalogue(inList: MutableList<Long>): Observable<List<TUserListenSTCatalogue>> {
        return ioDaoSession.map {
            helper.getSpecializedTrainingUserCatalogue(it, inList)
        }
    }

    /**
     * Unlike getUserTrainingCatalogue, the helper here already returns an Optional, so the result
     * is passed through unchanged.
     */
    fun getExamMockUserCatalogue(id: Long): Observable<Optional<TUserListenMockLog>> {
        return ioDaoSession.map {
            helper.getExamMockUserCatalogue(it,id)
        }
    }

    /**
     * This overload takes a list of ids and emits one list of mock logs per session emission.
     */
    fun getExamMockUserCatalogue(ids: MutableList<Long>): Observable<List<TUserListenMockLog>> {
        return  ioDaoSession.map {
            helper.getExamMockUserCatalogue(it,ids)
        }
    }

    fun getUserTrainingCatalogue(groupId: Long): Observable<Optional<TUserListenSTCatalogue>> {
        return ioDaoSession.map {
            val catalogue = helper.getUserTrainingCatalogue(it,groupId)
            // RxJava 2 streams cannot emit null, so a missing catalogue becomes Optional.empty()
            // instead of an item.
            if (catalogue == null) Optional.empty() else Optional(catalogue)
        }
    }

    fun getUserTrainingLog(articleIds: LongArray): Observable<List<TUserListenSTLog>> {
        return ioDaoSession.map {
            helper.getUserTrainingLog(it, articleIds)
        }
    }

    fun getUserTrainingLog(articleId: Long): Observable<Optional<TUserListenSTLog>> {
        return ioDaoSession.map {
            val log= helper.getUserTrainingLog(it,articleId)
            // Same null-to-empty wrapping as getUserTrainingCatalogue, applied to a single
            // article's log.
            if (log ==null) Optional.empty() else Optional(log)
        }
    }

    fun recordLongConversationStep0Result(groupId: Long, articleId: Long, userAnswer: IntArray, rightNums: Int, needDoCorrect: Boolean) {
        // The caller gets nothing to wait on or dispose. The write runs on an io thread each time
        // the session stream emits.
        ioDaoSession.subscribe {
            helper.recordLongConversationStep0Result(it, groupId, articleId, userAnswer, rightNums, needDoCorrect )
        }
    }

    fun recordSpecilizedTrainingStep1Result(groupId: Long) {
        ioDaoSession.subscribe {
            helper.recordSpecilizedTrainingStep1Result(it, groupId)
        }
    }

    fun recordSpecilizedTrainingLog(articleId: Long,userAnswer: String){
        ioDaoSession.subscribe {
            helper.recordSpecilizedTrainingLog(it,articleId,userAnswer)
        }
    }

    fun recordSpecilizedTrainingCatalogueStep0(groupId: Long, rightNum: Int, needDoCorrect: Boolean) {
        ioDaoSession.subscribe {
            helper.recordSpecilizedTrainingCatalogueStep0(it,groupId,rightNum,needDoCorrect)
        }
    }

    fun getNeedSyncSTCatalogue(): Observable<List<TUserListenSTCatalogue>>{
        return ioDaoSession.map {
            helper.getNeedSyncSTCatalogue(it)
        }
    }

    fun getNeedSyncSTLog(): Observable<List<TUserListenSTLog>> {
        return ioDaoSession.map {
            helper.getNeedSyncSTLog(it)
        }
    }

    /** Emits true once the sync data is stored, false if storing it fails. */
    fun parseSTSyncData(tf: LiTrainSyncTf): Observable<Boolean> {
        // If the helper throws here, the exception ends the stream as onError. onErrorReturnItem
        // turns that into one false item and a normal completion. Otherwise the session is
        // replaced by true.
        return ioDaoSession.doOnNext {
            helper.parseSTSyncData(it, tf)
        }.map { true }
                .onErrorReturnItem(false)
    }

    fun initSpecilizedTrainingCatalogue(groupId: Long){
        ioDaoSession.subscribe {
            helper.initSpecilizedTrainingCatalogue(it,groupId)
        }
    }


    /**
     * Emits whatever Boolean the helper returns for the clear.
     */
    fun clearAllUserData(): Observable<Boolean>{
        return ioDaoSession.map {
            helper.clearAllUserData(it)
        }
    }

    fun saveUserExamMockLog(log: TUserListenMockLog) {
        // Like the other record methods, this starts the save without handing back a Disposable or
        // a result.
        ioDaoSession.subscribe {
            helper.saveUserExamMockLog(it, log)
        }
    }

    fun getNeedSyncMockLog(): Observable<List<TUserListenMockLog>> {
        return ioDaoSession.map {
            helper.getNeedSyncMockLog(it)
        }
    }

}
