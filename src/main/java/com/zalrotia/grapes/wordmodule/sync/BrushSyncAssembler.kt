/*
 * Packs a pair of brush unit and wrong log lists into one BrushSyncThrift, passing first and
 * second in that order; BrushSyncUploader maps its input through it before serializing.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.wordmodule.bean.sync.BrushSyncThrift
import com.zalrotia.grapes.wordmodule.bean.sync.BrushUnitThrift
import com.zalrotia.grapes.wordmodule.bean.sync.BrushWrongLogThrift
import io.reactivex.functions.Function

object BrushSyncAssembler: Function<Pair<List<BrushUnitThrift>, List<BrushWrongLogThrift>>, BrushSyncThrift> {
    override fun apply(t: Pair<List<BrushUnitThrift>, List<BrushWrongLogThrift>>): BrushSyncThrift {
        return BrushSyncThrift(t.first, t.second)
    }
}
