/*
 * Holds the about screen's name and version LiveData, plus a flag set once at construction from
 * the IS_VIVO value that ToolUserViewModel writes through MmkvStore.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MmkvStore

class ToolAboutUsModel : BaseViewModel() {
    val appName = MutableLiveData<String>()
    val appVersion = MutableLiveData<String>()
    private val notVivo = MutableLiveData<Boolean>()

    init {
        notVivo.value = !MmkvStore.decodeBool("IS_VIVO")
    }
}
