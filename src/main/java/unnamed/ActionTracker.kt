package unnamed

import android.media.MediaPlayer
import com.garrilix.common.app.App
import com.garrilix.answer.R

/**
 * The answer game's sounds: start() plays the looping background music while the music switch
 * (KEY_OPEN_ANSWER_MUSIC, on unless turned off) is on, stop() ends it; the track* calls play the
 * short sound of an action (a tap on an answer, a wrong answer, the lucky pack, a page shown).
 * Before a video ad plays (recordAction, reset) the game goes quiet so only the ad is heard.
 */
object ActionTracker {
    private var music: MediaPlayer? = null

    private fun musicOn() = MmkvStore.decodeBool("KEY_OPEN_ANSWER_MUSIC", true)

    @JvmStatic
    fun start() {
        if (!musicOn()) return
        val player = music ?: MediaPlayer.create(App.instance, R.raw.answer_bg_music)?.also {
            it.isLooping = true
            music = it
        } ?: return
        if (!player.isPlaying) player.start()
    }

    @JvmStatic
    fun stop() {
        music?.let {
            if (it.isPlaying) it.pause()
        }
    }

    /** Called before a video ad plays. */
    @JvmStatic
    fun recordAction() {
        stop()
    }

    /** Called before a video ad plays: the music is let go; the next start() makes it again. */
    @JvmStatic
    fun reset() {
        music?.release()
        music = null
    }

    fun trackAnswerClick() = effect(R.raw.answer_click)

    fun trackWrongAnswer() = effect(R.raw.answer_wrong)

    fun trackLuckyPackShow() = effect(R.raw.answer_lucky_pack)

    fun trackPageShow() = effect(R.raw.answer_page_show)

    fun trackVisible() = start()

    private fun effect(sound: Int) {
        if (!musicOn()) return
        val player = MediaPlayer.create(App.instance, sound) ?: return
        player.setOnCompletionListener { it.release() }
        player.start()
    }
}
