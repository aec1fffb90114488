package com.zalrotia.grapes.widgets.util

import android.content.Context

/** The cover picture that ships with the app for a book, by its resource name. */
object BookCoverHelper {
    /** The drawable id named [name] (e.g. "usermodule_book_12"), or 0 when the app has none. */
    fun getCoverResId(context: Context, name: String): Int =
            context.resources.getIdentifier(name, "drawable", context.packageName)
}
