package unnamed

/**
 * UI state for screens that show a list of data.
 *
 */
data class ListDataUiState<T>(
    val isSuccess: Boolean, // 是否请求成功
    val isRefresh: Boolean = false, // 是否刷新
    val isFirstEmpty: Boolean = false, // 是否首次为空
    val currentPage: Int, // 当前页码
    val listData: List<T> = mutableListOf() //列表数据
)
