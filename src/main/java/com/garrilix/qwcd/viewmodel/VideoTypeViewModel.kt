/*
 * Fetches video types for the given px and ps through NetworkRequests and publishes each non-null
 * result on videoTypeResult; null results are dropped, so observers see nothing for them.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.network.NetworkRequests
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

/**
 * @Description 视频类型
 *
 */
class VideoTypeViewModel:BaseViewModel() {

    var videoTypeResult = MutableLiveData<VideoTypeBean.Result>()
        private set

    fun requestVideoType(px:String,ps:String){
        var callback:CallbackObserver<VideoTypeBean.Result> = CallbackObserver {
            it?.let {
                videoTypeResult.value=it
            }
        }
        NetworkRequests.of(this)
            .getVideoType(px,ps,callback)
    }


}
