// Stand-in for moko-paging (not served here): a list loaded page by page. The first page (or a refresh) replaces the
// items; a next page adds those not already there (equal by itemsComparator), and a page that adds nothing ends the
// list until the next first page or refresh. An empty list is the Empty state.
package dev.icerock.moko.paging

import dev.icerock.moko.mvvm.ResourceState
import dev.icerock.moko.mvvm.livedata.LiveData
import dev.icerock.moko.mvvm.livedata.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class Pagination<Item>(
    private val parentScope: CoroutineScope,
    private val dataSource: LambdaPagedListDataSource<Item>,
    private val itemsComparator: Comparator<Item>,
    private val nextPageListener: (Result<List<Item>>) -> Unit,
    private val refreshListener: (Result<List<Item>>) -> Unit,
    initValue: List<Item>? = null
) {
    private val _state = MutableLiveData(stateOf(initValue.orEmpty()))
    val state: LiveData<ResourceState<List<Item>, Throwable>> = _state

    private val _nextPageLoading = MutableLiveData(false)
    val nextPageLoading: LiveData<Boolean> = _nextPageLoading

    private var items: List<Item> = initValue.orEmpty()
    private var endOfList = false
    private var job: Job? = null

    fun loadFirstPage() {
        job?.cancel()
        _nextPageLoading.value = false
        _state.value = ResourceState.Loading()
        job = parentScope.launch {
            try {
                show(dataSource.loadPage(null))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                _state.value = ResourceState.Failed(e)
            }
        }
    }

    fun loadNextPage() {
        if (endOfList || job?.isActive == true) return
        _nextPageLoading.value = true
        job = parentScope.launch {
            val result = runCatching { dataSource.loadPage(items) }
            result.onSuccess { page ->
                val added = page.filter { new -> items.none { itemsComparator.compare(it, new) == 0 } }
                if (added.isEmpty()) endOfList = true else show(items + added, resetEnd = false)
            }
            _nextPageLoading.value = false
            if (result.exceptionOrNull() is CancellationException) return@launch
            nextPageListener(result)
        }
    }

    fun refresh() {
        parentScope.launch { refreshSuspend() }
    }

    /**
     * Unlike moko-paging's Pagination, which reports a running refresh through its refreshLoading
     * LiveData, this stub sets no such flag and keeps no refresh job. So loadNextPage can start
     * while a refresh is running.
     */
    suspend fun refreshSuspend() {
        job?.cancel()
        _nextPageLoading.value = false
        val result = runCatching { dataSource.loadPage(null) }
        result.onSuccess { show(it) }
        if (result.exceptionOrNull() !is CancellationException) refreshListener(result)
    }

    fun setData(items: List<Item>?) {
        job?.cancel()
        _nextPageLoading.value = false
        show(items.orEmpty())
    }

    private fun show(list: List<Item>, resetEnd: Boolean = true) {
        items = list
        if (resetEnd) endOfList = false
        _state.value = stateOf(list)
    }

    private fun stateOf(list: List<Item>): ResourceState<List<Item>, Throwable> =
        if (list.isEmpty()) ResourceState.Empty() else ResourceState.Success(list)
}
