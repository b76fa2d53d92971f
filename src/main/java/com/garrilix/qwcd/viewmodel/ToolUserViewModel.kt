/*
 * Backs the user page: a placeholder name and the current user id are shown at construction, then
 * a settings request fills the menu and avatar. The settings callback rebuilds the menu from the
 * returned list and records the IS_VIVO flag that ToolAboutUsModel reads. A separate request
 * checks a version and publishes the returned update info.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.garrilix.common.network.RequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallbackObserver
import unnamed.MmkvStore
import unnamed.UserManager

class ToolUserViewModel : BaseViewModel() {
    val menuList = MutableLiveData<List<ToolWalkUserModel.Result.MyList>>()
    val updateInfo = MutableLiveData<UpdateInfoBean>()
    val userName = MutableLiveData<String>()
    val userId = MutableLiveData<String>()
    val userPic = MutableLiveData<String>()
    val versionText = MutableLiveData<String>()

    init {
        userName.value = "游客"
        // Reads UserManager.getUserInfo() once at construction, so the id shown is whatever it
        // holds at that moment.
        userId.value = "ID:${UserManager.getUserInfo().id}"
    }

    fun requestToolSetting() {
        RequestHelper.request(this)
            .toolSetting(CallbackObserver {
                it?.apply {
                    val oldList = list
                    val newList = mutableListOf<ToolWalkUserModel.Result.MyList>()
                    // Some entries only have their links stored and are kept out of the menu
                    oldList.forEach { myList ->
                        when (myList.title) {
                            "注销账号" -> {
                                // The account-cancel entry is shown only when isVivo is false, but
                                // its url is saved under the key "注销" either way, not under its
                                // title.
                                if (!isVivo) {
                                    newList.add(myList)
                                }
                                MmkvStore.encodeString("注销", myList.url)
                            }
                            "应用权限说明" -> {
                                MmkvStore.encodeString("应用权限说明", myList.url)
                            }
                            "第三方SDK列表" -> {
                                MmkvStore.encodeString("第三方SDK列表", myList.url)
                            }
                            else -> newList.add(myList)
                        }
                    }
                    // Replaces the whole menu at once; a null result changes none of these fields
                    // or stored values.
                    menuList.value = newList
                    userPic.value = userInfo.pic
                    MmkvStore.encodeBool("IS_VIVO",isVivo)
                }
            })
    }

    fun requestNewVersion(version: String) {
        RequestHelper.request(this)
            .newVersion(version, CallbackObserver {
                // Unlike the settings callback, this one does not check for null before
                // publishing.
                updateInfo.value = it
            })
    }


}
