/*
 * Pages are loaded on demand through PagesFlow. The source returns 20 items per page, reports 2
 * remote pages, and fails page 2 on its first request. LoadPageFlow watches the last visible index
 * and emits page numbers into loadPage, which PagesFlow collects. retry asks PagesFlow to load a
 * page again. Everything runs on runBlocking's event loop inside a separate scope, which is
 * cancelled at the end.
 */
package com.telvinor.android.common.paging

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PagesFlowTest {

    @Test
    fun `scrolling near the end loads the next page and a failed page loads again on retry`() = runBlocking {
        val requested = mutableListOf<Int>()
        val source = object : PageSource<List<String>> {
            override suspend fun getPage(page: Int): PageState<List<String>> {
                requested += page
                // Page 2 fails on its first request.
                if (page == 2 && requested.count { it == 2 } == 1) return PageState.Error(page)
                val items = List(20) { "$page-$it" }
                // nextPage is null for page 2, so no page 3 is ever asked for.
                return PageState.Success(page, items, remotePages = 2, nextPage = (page + 1).takeIf { page < 2 }, dataCount = 20)
            }
        }
        // The fresh Job is not a child of runBlocking's job, so the collectors run on its loop but
        // are not awaited. Only scope.cancel stops them.
        val scope = CoroutineScope(coroutineContext + Job())
        // Neither shared flow has a buffer or replay, so an emit with no collector is dropped.
        // PagesFlow is already collecting by the time retry.emit runs.
        val retry = MutableSharedFlow<Int>()
        val loadPage = MutableSharedFlow<Int>()
        // At index 3 only page 1 is requested. Moving to 15 of 20 loaded items makes LoadPageFlow
        // ask for page 2.
        val lastVisible = MutableStateFlow(3)
        val pages = PagesFlow(retry, loadPage, source, scope)
        scope.launch { LoadPageFlow(pages.flow, lastVisible).flow.collect { loadPage.emit(it) } }

        pages.flow.first { it.isSuccess() }
        assertEquals(listOf(1), requested)

        lastVisible.value = 15
        val failed = pages.flow.first { it.list.size == 2 && it.list[1] is PageState.Error }
        assertEquals(PageState.Error(2), failed.list[1])

        retry.emit(2)
        val loaded = pages.flow.first { (it.list.getOrNull(1) as? PageState.Success)?.data?.first() == "2-0" }
        assertEquals(listOf(1, 2, 2), requested)
        // Mapping each successful page to its size gives 20 + 20 = 40.
        assertEquals(40, loaded.mapSuccessPages { it.size }.list.sumOf { (it as PageState.Success).data })
        scope.cancel()
    }
}
