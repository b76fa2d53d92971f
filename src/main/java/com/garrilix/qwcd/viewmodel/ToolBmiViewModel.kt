/*
 * Holds a single bmiVisible flag, set to false at construction so it starts hidden.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolBmiViewModel : BaseViewModel() {
    val bmiVisible = MutableLiveData<Boolean>()

    init {
        bmiVisible.value = false
    }
}
