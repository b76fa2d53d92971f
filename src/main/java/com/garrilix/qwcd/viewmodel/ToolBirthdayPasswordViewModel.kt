/*
 * Fetches a birthday password for a date and publishes the result's d_list in birthdayPassword,
 * while birthday and passwordText are held for the screen to fill.
 */
package com.garrilix.qwcd.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.walk.ToolBirthdayPasswordModel
import com.garrilix.common.network.RequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver

class ToolBirthdayPasswordViewModel : BaseViewModel() {

    var birthday = ""
    val passwordText = MutableLiveData("")
    val birthdayPassword = MutableLiveData<ToolBirthdayPasswordModel.Result.BirthdayPassword>()

    fun requestBirthdayPassword(date: String) {
        // An empty date sends no request and leaves birthdayPassword unchanged.
        if (TextUtils.isEmpty(date)) return
        RequestHelper.request(this)
            .birthdayPassword(date, CallbackObserver { result ->
                if (result != null) {
                    // A null result or a null d_list also leaves the previously published value in
                    // place.
                    result.d_list?.also {
                        birthdayPassword.value = it
                    }
                }
            })
    }
}
