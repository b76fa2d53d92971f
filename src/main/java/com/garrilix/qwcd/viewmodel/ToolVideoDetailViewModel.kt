/*
 * Loads a video type list one page at a time and publishes each page as a ListDataUiState. The
 * requesting flag lets only one request run at a time, and both the success and the failure
 * callbacks clear it. page is sent as the page number and rises only when a page comes back that
 * does not mark the end.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.RequestHelper
import com.garrilix.common.helper.ToastHelper
import com.garrilix.qwcd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair
import unnamed.ListDataUiState
import unnamed.ResourceHelper

class ToolVideoDetailViewModel : BaseViewModel() {

    /**
     * Only incremented here; a caller that wants to load from the start must set it back itself.
     */
    var page = 0
    private var requesting = false
    val typeId = MutableLiveData("")
    val pageSize  = MutableLiveData("")
    val loading = MutableLiveData(false)
    val hasMore = MutableLiveData(true)
    val refreshEnabled = MutableLiveData(true)
    val listResult = MutableLiveData<ListDataUiState<VideoTypeListBean.Result.Data.Data_2?>>()

    fun requestVideoTypeList(id: String,ps:String, isRefresh: Boolean) {
        // A call made while another is still in flight is dropped, not queued.
        if (requesting) return
        requesting = true
        RequestHelper.request(this)
            .videoTypeList(id, "${page}",ps,
                CallbackPair({ result: VideoTypeListBean.Result? ->
                requesting = false
                result?.apply {
                    // Retcode "2000" is treated as the end of the list
                    if (data.retcode == "2000") {
                        // The end reply is still published with isSuccess false and its data, and
                        // page stays unchanged, so the next call asks for the same page again.
                        listResult.value = ListDataUiState(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            currentPage = page,
                            listData = data.data
                        )
                        // The toast appears only when loading more, not on a refresh.
                        if (!isRefresh) {
                            ToastHelper.show(ResourceHelper.getString3(R.string.no_mo_data))
                        }
                    } else {
                        // Incremented before publishing: when page 0 succeeds, currentPage is
                        // reported as 1 and the next request sends "1".
                        page++
                        listResult.value = ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            currentPage = page,
                            listData = data.data
                        )
                    }
                }
            }, { requesting = false })
        )
    }
}
