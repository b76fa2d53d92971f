/*
 * Holds the water detail screen's texts and enabled state as LiveData; only waterCount gets a
 * starting value, "0", and the rest stay unset until the screen fills them.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolWaterDetailViewModel : BaseViewModel() {
    val waterTitle = MutableLiveData<String>()
    val waterUnit = MutableLiveData<String>()
    val waterTarget = MutableLiveData<String>()
    val waterTip = MutableLiveData<String>()
    val waterAdd = MutableLiveData<String>()

    val waterCount = MutableLiveData<String>()

    val waterEnabled = MutableLiveData<Boolean>()

    val waterProgress = MutableLiveData<String>()

    init {
        waterCount.value = "0"
    }

}
