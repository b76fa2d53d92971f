/*
 * Loads one video type's list page by page through NetworkRequests and posts each reply to
 * resultLiveData as a ListDataUiState. The page and noData fields are shared by every call. A
 * reply that carries a list posts that page's number and then moves page forward, so the next call
 * asks for the following page. The isRefresh flag does not reset page by itself: page returns to 0
 * only when a refresh gets retcode 2000 while page is above 0.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.network.NetworkRequests
import com.garrilix.common.helper.ToastHelper
import com.garrilix.qwcd.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.ListDataUiState
import unnamed.ResourceHelper

/**
 * @Description 视频类型列表
 *
 */
class VideoTypeListViewModel:BaseViewModel() {

    /**
     * The setter is private, so only this class posts states; observers get one state per reply
     * that has a list or a 2000 retcode.
     */
    var resultLiveData=
        MutableLiveData<ListDataUiState<VideoTypeListBean.Result.Data.Data_2>>()
        private set

    /**
     * The next page index, sent as a string; it starts at 0 and rises by one after each reply that
     * has a list.
     */
    private var page=0

    /**
     * True only when page 0 came back with an empty list; later states, failed ones included, keep
     * carrying it as isFirstEmpty.
     */
    private var noData=false

    fun getVideoTypeList(isRefresh:Boolean,id:String,ps:String){
        var callback: CallbackObserver<VideoTypeListBean.Result> = CallbackObserver {
            it?.let {
                // Retcode "2000" ends paging: a refresh past the first page resets page to 0 and
                // requests again, while a load-more only shows the no-more-data toast.
                if (it.data.retcode=="2000"){
                    // This is posted before the retry, so a refresh at page 3 first emits a failed
                    // state for page 3 and then requests page 0.
                    resultLiveData.value= ListDataUiState(
                        isSuccess = false,
                        isRefresh = isRefresh,
                        isFirstEmpty = noData,
                        page,
                        listData = it.data.data
                    )
                    if (isRefresh){
                        if (page!=0){
                            page=0
                            getVideoTypeList(isRefresh,id,ps)
                        }
                    }else{
                        ToastHelper.show(ResourceHelper.getString3(
                            R.string.no_mo_data
                        ))
                    }
                }else{


                    // A reply whose data list is null posts nothing and leaves page unchanged.
                    it.data.data?.let { data ->
                        noData = data.isEmpty() && page == 0
                        val state= ListDataUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            isFirstEmpty = noData,
                            page,
                            listData = data
                        )
                        // The state has already captured the old value, so the first page is
                        // posted as 0 and the next request asks for page 1.
                        page++
                        resultLiveData.value=state

                    }







                }


                }

        }
        // The page is read when the request is built, so it is the value left by the previous
        // reply.
        NetworkRequests.of(this)
            .videoTypeList(id,page.toString(),ps,callback)
    }
}
