package com.garrilix.walk.home.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.TargetWithdrawResultBean
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HttpClient

/**
 * The one withdrawal of a user the ad platform targets (RTA), paid to the Alipay account it signed
 * in with: resultLiveData gets the answer (null when refused, after a toast of the reason).
 */
class HomeRtaWithdrawViewModel : ViewModel() {
    val resultLiveData = MutableLiveData<TargetWithdrawResultBean?>()
    private val client = HttpClient()

    fun withdraw() {
        client.requestRtaWithdraw(object : HttpClient.NetworkCallback<TargetWithdrawResultBean> {
            override fun onSuccess(data: TargetWithdrawResultBean?, code: Int, msg: String?) {
                resultLiveData.value = data
            }

            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) {
                ToastHelper.show(msg)
                resultLiveData.value = null
            }
        })
    }

    override fun onCleared() {
        client.cancel()
    }
}
