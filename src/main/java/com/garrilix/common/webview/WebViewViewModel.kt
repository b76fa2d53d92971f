package com.garrilix.common.webview

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** The view model of the answer module's web page (WebActivity), which keeps no state in it. */
class WebViewViewModel : BaseViewModel()
