/*
 * Shows a full-screen list with one row per picture id found on disk, after scanning the picture
 * output directory in the background. onCreate starts parseAllPics on an IO thread; it looks
 * inside each entry of that directory and gathers the numbers from names like "c_42". The results
 * come back on the main thread, and setListData wraps them in an adapter. The ids pass between
 * threads through the shared allPicFiles list, and onDestroy cancels the scan.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.ListView
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.util.DebugUtil
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject
import org.jetbrains.anko.matchParent

@io.github.aldevik.annotations.ModuleSpec(target = AppScope::class)
class AllImgCheckActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var picFileManager: PicFileManager

    @Inject
    lateinit var fileManager: FileManager

    /**
     * Filled on the IO thread during the scan and then handed as-is to the adapter, so the
     * adapter's list is this same object.
     */
    private val allPicFiles: MutableList<Long> = mutableListOf()

    private var disposable: Disposable? = null

    /**
     * Lazy, so the ListView is built on first use in onCreate, after the Activity has a Context.
     */
    private val listView by lazy {
        ListView(this).apply {
            layoutParams = ViewGroup.LayoutParams(matchParent, matchParent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(listView)

        // The subscription is kept so onDestroy can dispose it, so a scan that finishes late does
        // not reach a destroyed Activity.
        disposable = parseAllPics()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setListData(it)
            }, {
                Logger.errorWithStackTrace(it)
            })
    }

    override fun onDestroy() {
        // Disposing stops delivery to setListData, and nulling the field keeps a second onDestroy
        // from doing anything.
        disposable?.dispose()
        disposable = null
        super.onDestroy()
    }

    private fun setListData(list: List<Long>) {
        // Each call replaces the whole adapter, and the row count is fixed by the list's size at
        // the time of the call.
        listView.adapter = object : BaseAdapter() {
            override fun getItem(position: Int): Any {
                return list[position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getCount(): Int {
                return list.size
            }

            // convertView is ignored, so every row builds a new ImageView 200dp high.
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                val iv = ImageView(this@AllImgCheckActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(matchParent, UiUtil.dip2px(200f))
                }
                return iv
            }

        }
    }

    private fun parseAllPics(): Observable<List<Long>> {
        // Accepts only "c_" followed by one or more digits, so "c_42" matches, but "c_" and "c_4a"
        // do not.
        val regex = Pattern.compile("^c_[0-9]+$")
        return Observable.just(fileManager)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // Clearing at subscribe time means a new subscription does not add to ids left
                // over from an earlier scan.
                allPicFiles.clear()
            }
            .doOnNext { fm ->
                DebugUtil.printTimes("遍历图片文件") {
                    // Only entries that are directories yield names here, since File.list gives
                    // null for a plain file.
                    fm.getOutPicDir().listFiles()
                        .forEach { f ->
                            // Collects the numeric ids of files named "c_<id>"
                            f.list { _, name ->
                                val find = regex.matcher(name).find()
                                if (find) {
                                    try {
                                        // The "c_" prefix is dropped, so "c_42" adds 42; a digit
                                        // run too long for a Long throws, and the error is logged
                                        // and the file skipped.
                                        allPicFiles.add(name.substring(2).toLong())
                                    } catch (e: Exception) {
                                        Logger.errorWithStackTrace(e)
                                    }
                                }
                                // The filter's own result is not used; the call is made only to
                                // see each name.
                                return@list find
                            }
                        }
                }
            }
            .map {
                // Emits the shared list itself, filled by doOnNext just above.
                allPicFiles
            }
    }
}
