/*
 * Requests the main music data and publishes each non-null result in musicResult for observers.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.common.network.RequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolMainMusicViewModel : BaseViewModel() {

    val musicResult = MutableLiveData<ToolMainMusicModel.Result>()

    fun requestMainMusic() {
        RequestHelper.request(this)
            .mainMusic(CallbackObserver {
                // A null result is dropped, so observers keep the last published value.
                it?.apply {
                    musicResult.value = this
                }
            })
    }
}
