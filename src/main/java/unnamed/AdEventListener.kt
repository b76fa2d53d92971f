package unnamed

/** What became of an ad show: shown, failed, or closed. */
interface AdEventListener {
    fun onAdShow()
    fun onAdFail()
    fun onAdClose()
}
