/*
 * Plays a video URL on endless repeat inside a preview cell. Each bind creates a fresh
 * SimpleExoPlayer, and unbind releases it. The root is made visible and the player view resized
 * only once the player reports the video size, so the view's width follows the video's
 * proportions.
 */
package com.zenveza.gmanrainy.emuithemestore.adapter

import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.video.VideoSize
import com.zenveza.gmanrainy.emuithemestore.R
import com.zenveza.gmanrainy.emuithemestore.databinding.VideoPreviewItemBinding
import com.zenveza.gmanrainy.toolkits.extensions.visible
import com.xwray.groupie.viewbinding.BindableItem
import com.xwray.groupie.viewbinding.GroupieViewHolder

class PreviewVideoItem(private val videoUrl: String) : BindableItem<VideoPreviewItemBinding>() {

    override fun bind(viewBinding: VideoPreviewItemBinding, position: Int) {

        // Releases any player still attached to this view before a new one replaces it. This stops
        // a rebind without an unbind from leaving a player running.
        viewBinding.playerView.player?.release()
        val player = SimpleExoPlayer.Builder(viewBinding.root.context).build()

        val mediaItem = MediaItem.fromUri(videoUrl)

        viewBinding.playerView.player = player
        player.addMediaItem(mediaItem)
        player.repeatMode = Player.REPEAT_MODE_ONE

        player.addListener(object : Player.Listener {
            override fun onVideoSizeChanged(videoSize: VideoSize) {
                super.onVideoSizeChanged(videoSize)
                viewBinding.root.visible()
                // Keep the video's aspect ratio at the player's measured height
                val scaledRatio = videoSize.width.toFloat() / videoSize.height
                // For a 1920x1080 video and a measured height of 540, the ratio is about 1.78 and
                // the width becomes 960. A view not yet measured has height 0, which gives a width
                // of 0.
                viewBinding.playerView.layoutParams.width =
                    (viewBinding.playerView.measuredHeight * scaledRatio).toInt()
                viewBinding.playerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        })


        player.prepare()
        player.play()
    }

    override fun unbind(viewHolder: GroupieViewHolder<VideoPreviewItemBinding>) {
        viewHolder.binding.playerView.player?.release()
        // Clearing the reference after release keeps the next bind from releasing the same player
        // a second time.
        viewHolder.binding.playerView.player = null
        super.unbind(viewHolder)
    }

    override fun getLayout() = R.layout.video_preview_item

    override fun initializeViewBinding(view: View) = VideoPreviewItemBinding.bind(view)


}
