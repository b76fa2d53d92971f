package com.garrilix.common.model.walk

/** The "me" menu (toolSetting): its entries, whether the build is the vivo one, and the user. */
class ToolWalkUserModel {
    data class Result(
        val list: List<MyList> = emptyList(),
        val isVivo: Boolean = false,
        val userInfo: UserInfo = UserInfo()
    ) {
        /** One entry: its title, the page it opens and its icon. */
        data class MyList(val title: String = "", val url: String = "", val icon: String = "")

        data class UserInfo(val pic: String = "")
    }
}
