package com.garrilix.walk.home.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.RequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackPair

/** The sign-in page's request: the Alipay payout of an RTA user (null when it failed). */
class LoginViewModel : BaseViewModel() {

    private val withdrawResult = MutableLiveData<WithdrawResult?>()

    fun withdrawResult(): LiveData<WithdrawResult?> = withdrawResult

    fun requestWithdrawResult() {
        RequestHelper.request(this).requestRtaWithdraw(CallbackPair({ withdrawResult.value = it }, { withdrawResult.value = null }))
    }
}
