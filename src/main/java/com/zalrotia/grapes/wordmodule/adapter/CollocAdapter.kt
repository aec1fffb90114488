/*
 * Binds each collocation row: the English text with highlighting from ProcessHelper, the cleaned
 * Chinese text, and an optional image fed by a per-item LiveData observed under the given
 * lifecycle owner. Because recycled rows reuse views, imageObservers remembers which LiveData and
 * observer are attached to each ImageView, so a rebind detaches the old subscription before it
 * adds a new one. The image stays hidden until the LiveData emits a pair with at least one
 * non-null part.
 */
package com.zalrotia.grapes.wordmodule.adapter

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.util.ProcessHelper
import com.zalrotia.grapes.wordmodule.util.TextViewStyler
import com.zalrotia.grapes.wordmodule.util.loadPicOrSvgByGlide

class CollocAdapter(private val fragment: Fragment,
                    private val owner: LifecycleOwner,
                    list: List<Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>>?,
                    private val tag: String) :
    BaseQuickAdapter<Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>, BaseViewHolder>(R.layout.wordmodule_view_colloc, list) {
    /**
     * Keyed by the ImageView instance, so each recycled view has at most one live subscription
     * recorded.
     */
    private val imageObservers = HashMap<ImageView, Pair<MutableLiveData<Pair<ByteArray?, Boolean?>?>, Observer<Pair<ByteArray?, Boolean?>?>>>()
    override fun convert(helper: BaseViewHolder?, item: Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>?) = bindColloc(helper, item)

    /**
     * 绑定搭配
     */
    protected fun bindColloc(holder: BaseViewHolder?,
                             item: Pair<TGpWordColloc, MutableLiveData<Pair<ByteArray?, Boolean?>?>?>?) {
        holder?.setText(R.id.collocEng, item?.let { ProcessHelper.highlightWordFromColloc(mContext, it.first, false) } ?: "")
        TextViewStyler.clearTextView(mContext, holder?.getView<TextView>(R.id.collocEng) as TextView)
        holder?.setText(R.id.collocCn, ProcessHelper.cleanEng(item?.first?.collocCn ?: ""))
        val image = holder?.getView<ImageView>(R.id.image)!!
        // Hidden first so a recycled view does not keep showing the previous row's picture while
        // this item's data is pending or absent.
        image.visibility = View.GONE
        // Without this, the previous item's LiveData would keep writing its picture into a view
        // that now shows a different row.
        imageObservers.remove(image)?.let { it.first.removeObserver(it.second) }
        val observer = object : Observer<Pair<ByteArray?, Boolean?>?> {
            override fun onChanged(t: Pair<ByteArray?, Boolean?>?) {
                bindImage(t)
            }

            fun bindImage(picData: Pair<ByteArray?, Boolean?>?) {
                // A null pair, or one with both parts null, means there is nothing to load, so the
                // view stays GONE.
                if (picData == null || picData.first == null && picData.second == null) {
                    return
                }
                image.visibility = View.VISIBLE
                // Half the screen width caps both dimensions; for example, a 1080 px wide screen
                // gives a 540 px limit.
                val w = (UiUtil.getScreenW() / 2f).toInt()
                image.maxHeight = w
                image.maxWidth = w
                loadPicOrSvgByGlide(fragment, image, picData)
            }
        }
        // Items without a LiveData get no observer and no map entry, so their image stays hidden.
        item?.second?.let { data ->
            data.observe(owner, observer)
            imageObservers[image] = Pair(data, observer)
        }
    }
}
