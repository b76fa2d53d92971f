package com.garrilix.common.network

import androidx.lifecycle.ViewModel
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.model.callshow.VideoTypeBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.model.walk.ToolBirthdayPasswordModel
import com.garrilix.common.model.walk.ToolMainModel
import com.garrilix.common.model.walk.ToolMainMusicModel
import com.garrilix.common.model.walk.ToolWalkUserModel
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Objects
import unnamed.ApiCallbacks

/**
 * The screens' calls to the backend. RequestHelper.get(owner), RequestHelper.request(owner),
 * NetworkRequests.of(owner) and ResultCallback.from(owner) hand out one, bound to its owner: when
 * the owner is a view model, its calls are dropped once the view model is cleared. Each call posts
 * the caller's arguments through HttpClient and hands the parsed bean (or the failure) to the
 * callback on the main thread.
 */
class RequestHelper private constructor(owner: Any?) {

    val client = HttpClient()

    init {
        (owner as? ViewModel)?.addCloseable { client.cancel() }
    }

    fun <T> call(path: String, params: Map<String, String>, type: Type, callback: ApiCallbacks.ResultCallback<T>) {
        client.post(path, params, object : HttpClient.NetworkCallback<T> {
            override fun onSuccess(data: T, code: Int, msg: String?) = callback.onSuccess(data, code, msg)
            override fun onFailure(isNetworkError: Boolean, code: Int, msg: String?) =
                callback.onError(isNetworkError, code, msg)
        }, type)
    }

    inline fun <reified T> call(path: String, params: Map<String, String>, callback: ApiCallbacks.ResultCallback<T>) =
        call(path, params, object : TypeToken<T>() {}.type, callback)

    /** The payout an RTA user gets on signing in with Alipay. */
    fun requestRtaWithdraw(callback: ApiCallbacks.ResultCallback<WithdrawResult>) =
        call("withdraw/rta", HttpClient.params(), callback)

    /** Cancels the account: the server forgets the user. */
    fun clearUser(callback: ApiCallbacks.ResultCallback<Objects>) = call("user/cancel", HttpClient.params(), callback)

    // ---- tools ----------------------------------------------------------------------------

    /** The tools' home list. */
    fun toolMain(callback: ApiCallbacks.ResultCallback<ToolMainModel.Result>) =
        call("tool/main", HttpClient.params(), callback)

    /** The music list. */
    fun mainMusic(callback: ApiCallbacks.ResultCallback<ToolMainMusicModel.Result>) =
        call("tool/music", HttpClient.params(), callback)

    /** The password of the birthday [date] (year-month-day). */
    fun birthdayPassword(date: String, callback: ApiCallbacks.ResultCallback<ToolBirthdayPasswordModel.Result>) =
        call("tool/birthday_password", HttpClient.params("date", date), callback)

    /** The video categories, [ps] a page from [px]. */
    fun getVideoType(px: String, ps: String, callback: ApiCallbacks.ResultCallback<VideoTypeBean.Result>) =
        call("tool/video_types", HttpClient.params("px", px, "ps", ps), callback)

    /** Page [page] (from 0) of category [id]'s videos, [ps] a page. */
    fun videoTypeList(id: String, page: String, ps: String, callback: ApiCallbacks.ResultCallback<VideoTypeListBean.Result>) =
        call("tool/video_list", HttpClient.params("id", id, "page", page, "ps", ps), callback)

    /** The "me" menu and the user's picture. */
    fun toolSetting(callback: ApiCallbacks.ResultCallback<ToolWalkUserModel.Result>) =
        call("tool/setting", HttpClient.params(), callback)

    /** The newest version, asked with the installed version code. */
    fun newVersion(version: String, callback: ApiCallbacks.ResultCallback<UpdateInfoBean>) =
        call("app/new_version", HttpClient.params("version", version), callback)

    companion object {
        @JvmStatic fun get(owner: Any?) = RequestHelper(owner)
        @JvmStatic fun request(owner: Any?) = RequestHelper(owner)
    }
}

/** The same calls under the name the video screens use. */
object NetworkRequests {
    @JvmStatic fun of(owner: Any?) = RequestHelper.request(owner)
}

/** The same calls under the name the wallet uses. */
object ResultCallback {
    @JvmStatic fun from(owner: Any?) = RequestHelper.request(owner)
}
