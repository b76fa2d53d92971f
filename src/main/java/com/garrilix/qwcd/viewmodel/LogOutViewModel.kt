/*
 * Holds LiveData for the log-out screen and asks the server to clear the user, publishing whatever
 * value the callback delivers in clearResult.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.network.RequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class LogOutViewModel : BaseViewModel() {

    val clearSuccess = MutableLiveData<Boolean>()
    val clearFailure: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    val webLoaded = MutableLiveData<Boolean>()
    val clearResult = MutableLiveData<Any>()

    fun requestClearUser() {
        RequestHelper.request(this)
            .clearUser(CallbackObserver {
                // LiveData.setValue must be called on the main thread, so this callback has to run
                // there.
                clearResult.setValue(it)
            })
    }
}
