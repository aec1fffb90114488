package com.zalrotia.grapes.listenmodule.util

import android.content.Context
import com.google.android.exoplayer2.RenderersFactory
import javax.inject.Inject

/**
 * The player's renderers: audio only, the listening screens show no video.
 */
class AudioOnlyRenderersFactory @Inject constructor(val context: Context) : RenderersFactory
