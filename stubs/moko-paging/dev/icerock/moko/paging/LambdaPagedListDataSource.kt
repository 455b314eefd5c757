// Stand-in for moko-paging (not served here): a page source given as a lambda that gets the items loaded so far
// (null before the first page) and returns the next page.
package dev.icerock.moko.paging

class LambdaPagedListDataSource<Item>(
    private val loadPageLambda: suspend (List<Item>?) -> List<Item>
) {
    suspend fun loadPage(currentList: List<Item>?): List<Item> = loadPageLambda(currentList)
}
