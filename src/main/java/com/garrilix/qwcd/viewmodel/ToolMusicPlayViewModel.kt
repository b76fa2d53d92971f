/*
 * Holds playback state for the music player screen: a progress label starting at "00:00", playing,
 * paused and mode flags that all start false, and the current MusicData.
 */
package com.garrilix.qwcd.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.qwcd.player.music.MusicData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMusicPlayViewModel : BaseViewModel() {

    val progressText = MutableLiveData<String>("00:00")
    val playing = MutableLiveData<Boolean>(false)
    val paused = MutableLiveData<Boolean>(false)
    val modeEnabled = MutableLiveData<Boolean>(false)

    val musicData = MutableLiveData<MusicData>()
}
