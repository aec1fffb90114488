package com.zalrotia.grapes.widgets.util

import android.content.Context
import com.zalrotia.grapes.widgets.R

/** The cover picture that ships with the app for a book, by its resource name. */
object BookCoverHelper {
    /** The drawable named [name] (e.g. "usermodule_book_12"), else the plain cover. */
    fun getCoverResId(context: Context, name: String): Int =
            context.resources.getIdentifier(name, "drawable", context.packageName)
                    .takeIf { it != 0 } ?: R.drawable.book_cover_default
}
