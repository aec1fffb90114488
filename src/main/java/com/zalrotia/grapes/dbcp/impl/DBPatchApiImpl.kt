/*
 * Checks a server reply for a newer database version, downloads a patch named after the local and
 * remote versions, runs its lines as SQL and records the new version. The path runs from
 * checkUpdate on an io thread, to downloadPatch, then on a completed download to parsePatch, which
 * subscribes to the DaoSession observable. On each emission PatchSqlConsumer applies the SQL,
 * saveVersion stores the version and PatchFileDeleter removes the file. The int under
 * "dbcp_new_db_version" is the shared state: checkUpdate and getRealDBVersion read it, and only
 * saveVersion writes it, after the SQL has run.
 */
package com.zalrotia.grapes.dbcp.impl

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.common.db.DBUtil
import com.zalrotia.grapes.dbcp._apis_.DbPatchApi
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.AppPreference
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.thirdpartys.okdownload.buildAutoDecryptAndUnzip
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.listener.DownloadListener2
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.nio.charset.Charset
import javax.inject.Inject
import org.json.JSONObject

@ActivityScope
class DBPatchApiImpl @Inject constructor(private val appPreference: AppPreference,
                                         private val fileManager: FileManager,
                                         private val daoSession: Observable<DaoSession>) : DbPatchApi {

    override fun checkUpdate(observable: Observable<String>) {
        observable.subscribeOn(Schedulers.io()).
                subscribe(object : Consumer<String> {
            override fun accept(it: String?) {
                val ob = JSONObject(it)
                if (ob.optBoolean("success")) {
                    val optInt = ob.getJSONObject("data").optInt("version")
                    val localVersion = appPreference.getInt("dbcp_new_db_version")
                    // For example, stored 3 and remote 7 downloads patch "3.7". A remote version
                    // of 5 or lower never downloads.
                    if (optInt > localVersion && optInt > 5) {
                        downloadPatch(localVersion, optInt)
                    }
                }
            }
        }, Consumer<Throwable> { })
    }

    /**
     * 下载从当前版本到新版本的补丁，下载完成后执行补丁
     */
    private fun downloadPatch(curRealVersion: Int, newVersion: Int) {
        val name = getPatchName(curRealVersion, newVersion)
        // The name serves as both the URL suffix and the saved file name, so this path is where
        // the builder writes the file.
        val file = File(fileManager.getPatchDir().absolutePath + File.separator + name)

        val builder = DownloadTask.Builder("${CommonUrl.DB_PATCH_URL}$name",
        fileManager.getPatchDir()).setFilename(name)

        builder.buildAutoDecryptAndUnzip().enqueue(object : DownloadListener2() {
            override fun taskStart(task: DownloadTask) {

            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: java.lang.Exception?) {
                // Any other end cause leaves the stored version unchanged, so a later checkUpdate
                // tries the same patch again.
                if (cause == EndCause.COMPLETED) {
                    // 执行sql操作
                    parsePatch(file, newVersion)
                }
            }
        })
    }

    /**
     * For example, (3, 7) gives "3.7".
     */
    private fun getPatchName(curRealVersion: Int, newVersion: Int) = "$curRealVersion.${newVersion}"

    /**
     * 解析补丁文件并执行sql操作
     */
    class PatchSqlConsumer(private val file: File) : Consumer<DaoSession> {
        override fun accept(t: DaoSession) {
            // sql语句执行
            applyPatch(t)
        }

        /**
         * Each line of the file runs as one statement, so a statement must fit on a single line.
         * All the lines run inside one DBUtil.runInTransaction block.
         */
        private fun applyPatch(daoSession: DaoSession) {
            val database = daoSession.database
            val list = file.readLines(Charset.forName("UTF-8"))
            DBUtil.runInTransaction(database) {
                for (it in list) {
                    database.execSQL(it)
                }
            }
        }
    }

    private fun parsePatch(file: File, newVersion: Int) {
        // The order is SQL, then the version, then the delete. If the SQL throws, saveVersion is
        // skipped and the error consumer deletes the file, so the old version stays stored.
        daoSession.doOnNext(PatchSqlConsumer(file)).doOnNext { saveVersion(newVersion) }.subscribe(PatchFileDeleter(file), Consumer<Throwable> { file.delete() })
    }

    /**
     * 更新补丁版本
     */
    private fun saveVersion(newVersion: Int) {
        appPreference.setInt("dbcp_new_db_version", newVersion)
    }

    class PatchFileDeleter(private val file: File) : Consumer<DaoSession> {
        override fun accept(t: DaoSession?) {
            deletePatchFile()
        }

        /**
         * 删除补丁文件
         */
        private fun deletePatchFile() {
            file.delete()
        }
    }

    /**
     * 获取realDbVersion
     */
    override fun getRealDBVersion(): Observable<Int> {
        // map runs at subscription, so each subscriber gets the value stored at that moment.
        // getRealVersion reads the injected appPreference rather than its parameter.
        return Observable.just(appPreference).map { getRealVersion(it) }
    }

    private fun getRealVersion(preference: AppPreference) = appPreference.getInt("dbcp_new_db_version")
}
