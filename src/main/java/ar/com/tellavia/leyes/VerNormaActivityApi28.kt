/*
 * Wrappers for API 28 calls: the display-cutout layout mode, the music stream's minimum volume,
 * and a recents task description.
 */
package ar.com.tellavia.leyes

import android.app.ActivityManager
import android.media.AudioManager
import android.view.WindowManager

object VerNormaActivityApi28 {
    fun setLayoutInDisplayCutoutMode(layoutParams: WindowManager.LayoutParams, mode: Int) {
        layoutParams.layoutInDisplayCutoutMode = mode
    }

    fun getStreamMinVolume(audioManager: AudioManager): Int {
        return audioManager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
    }

    fun taskDescription(label: String?, color: Int): ActivityManager.TaskDescription {
        // This constructor takes the icon as a resource id rather than a bitmap.
        return ActivityManager.TaskDescription(label, R.drawable.ic_recientes, color)
    }
}
