package com.garrilix.common.bean.qcjb

/** WeChat bound to the account: the name and avatar the server now shows. */
class WechatAuthBean {
    var nickname: String? = null
    var headimgurl: String? = null
}
