/*
 * Holds a track's name, audio URL and image URL; data-class equality decides whether play treats
 * it as the current track.
 */
package com.garrilix.qwcd.player.music

import java.io.Serializable

data class MusicData(val musicName: String, val musicUrl: String, val imageUrl: String) : Serializable
