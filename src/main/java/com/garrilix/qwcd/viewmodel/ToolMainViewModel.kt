/*
 * Requests the tool main page data and publishes its shList in shItems, while loadingVisible and
 * title are left for the screen to set.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.walk.ToolMainModel
import com.garrilix.common.network.RequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolMainViewModel : BaseViewModel() {

    val loadingVisible = MutableLiveData<Boolean>()
    val title = MutableLiveData<String>()
    val shItems = MutableLiveData<List<ToolMainModel.Result.Sh>>()

    fun requestToolMain() {
        RequestHelper.request(this)
            .toolMain(CallbackObserver {
                // Only a non-null result updates shItems; a null one leaves the earlier list, and
                // shList is passed on as given.
                it?.apply {
                    shItems.apply {
                        value = shList
                    }
                }

            })
    }
}
