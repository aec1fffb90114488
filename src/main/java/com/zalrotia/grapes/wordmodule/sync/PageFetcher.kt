/*
 * Fetches one page of brush data as a string for a fixed user and timestamp, so it can be used in
 * flatMap over a stream of page identifiers.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.wordmodule.api.CommonService
import io.reactivex.Observable
import io.reactivex.functions.Function

class PageFetcher(
        private val commonService: CommonService,
        private val userId: String,
        private val timestamp: Long
) : Function<String, Observable<String>> {
    override fun apply(page: String): Observable<String> {
        return fetchPage(page)
    }

    private fun fetchPage(page: String): Observable<String> {
        return commonService.fetchBrushData(userId, page, timestamp)
    }
}
