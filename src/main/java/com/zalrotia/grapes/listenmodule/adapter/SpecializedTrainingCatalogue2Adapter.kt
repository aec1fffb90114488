/*
 * Binds each level-2 entry's name into its row. A highlighted entry gets the app main colour and a
 * selected row; any other gets the normal text colour and an unselected row.
 */
package com.zalrotia.grapes.listenmodule.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.widgets.util.ColorResolver

/**
 * The left list of a training tab: the level-2 entries, the highlighted one marked.
 */
class SpecializedTrainingCatalogue2Adapter(list: List<SpecializedTrainingCatalogueBean.Level2Bean>) :
    BaseQuickAdapter<SpecializedTrainingCatalogueBean.Level2Bean, BaseViewHolder>(R.layout.listenmodule_view_specialized_training_catalogue2, list) {

    override fun convert(helper: BaseViewHolder, item: SpecializedTrainingCatalogueBean.Level2Bean) {
        helper.setText(R.id.specializedTrainingCatalogue2TextView, item.name)
        helper.getView<TextView>(R.id.specializedTrainingCatalogue2TextView).setTextColor(
            ColorResolver.getColor(mContext, if (item.highlighted) R.color.app_main_color else R.color.normal_text_color))
        // Selected state follows highlighted too, so any state-based styling of the row agrees
        // with the text colour.
        helper.itemView.isSelected = item.highlighted
    }
}
