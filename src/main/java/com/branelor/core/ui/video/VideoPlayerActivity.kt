/*
 * Plays one video with ExoPlayer in a full-screen activity, keeping the video's address, playback
 * position and play-when-ready flag in the view model so they survive each time the player is torn
 * down and rebuilt. The lifecycle callbacks split by SDK level: on 23 or lower the player lives
 * between onResume and onPause, and above that between onStart and onStop. initializePlayer moves
 * the launch extras into the view model and then clears them. releasePlayer writes the current
 * position and play flag back to the view model before releasing, so the next initializePlayer
 * resumes from where playback stopped.
 */
package com.branelor.core.ui.video

import androidx.appcompat.content.res.AppCompatResources
import com.branelor.core.ui.R
import androidx.core.view.ViewCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.media3.ui.PlayerView
import dagger.hilt.android.AndroidEntryPoint
import app.feed.state.FeedViewModelState

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    private val viewModel by viewModels<FeedViewModelState>()
    private val videoViewModel: FeedViewModelState get() = viewModel

    /**
     * Null whenever no player is alive; onResume relies on this to tell whether a rebuild is
     * needed.
     */
    private var player: ExoPlayer? = null
    private var playerView: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.activity_video_player)

        playerView = findViewById(R.id.player_view)

        val bottomSheetRoot = findViewById<View>(R.id.rl_bottom_menu_sheet)!!
        ViewCompat.setOnApplyWindowInsetsListener(bottomSheetRoot) { _, insets ->
            insets
        }
    }

    public override fun onResume() {
        super.onResume()
        // When Util.SDK_INT is 23 or lower the player exists only between onResume and onPause. Above
        // that, onStart owns creation, and the null check only rebuilds a player that has been
        // released.
        if (Util.SDK_INT <= 23 || player == null) {
            initializePlayer()
        }
    }

    public override fun onPause() {
        super.onPause()
        // Mirrors onResume, so on old SDKs a player is released at the same point in the lifecycle
        // pair where it was created.
        if (Util.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            releasePlayer()
        }
    }

    private fun initializePlayer() {
        // A builder may only be built once
        val builder = ExoPlayer.Builder(this)
        val localPlayer = builder.build()

        // Extras override the view model only when present; a rebuild with no extras falls back to
        // the values releasePlayer saved.
        val videoUrl = intent.getStringExtra("video_url")
        if (videoUrl != null) {
            videoViewModel.searchText = videoUrl
        }
        if (intent.hasExtra("seek_to")) {
            videoViewModel.selectedId = intent.getLongExtra("seek_to", 0L)
        }
        // Clearing the extras stops a later rebuild, such as after onStop and onStart, from
        // seeking back to the original seek_to instead of the saved position.
        intent.replaceExtras(Bundle())

        playerView?.player = localPlayer

        val startPosition = videoViewModel.selectedId
        val videoUri = Uri.parse(videoViewModel.searchText)

        val mediaItem = MediaItem.fromUri(videoUri)

        localPlayer.setMediaItem(mediaItem)
        // After a release, hasMore holds the player's last playWhenReady, so a paused video stays
        // paused when the player is rebuilt.
        localPlayer.setPlayWhenReady(videoViewModel.hasMore)
        localPlayer.prepare()
        // With a single media item the index is 0, so this only moves to startPosition after
        // prepare.
        localPlayer.seekTo(
            localPlayer.currentMediaItemIndex,
            startPosition
        )

        // The `!!` throws if the layout has no exo_close button; the icon and listener are set
        // again on every rebuild.
        findViewById<ImageButton>(R.id.exo_close)!!
            .apply {
                setImageDrawable(
                    AppCompatResources.getDrawable(
                        /* applicationContext = */ applicationContext,
                        /* resId = */ R.drawable.ic_close
                    )
                )
                setOnClickListener {
                    finish()
                }
            }
        // The field is assigned only after setup, so onResume's null check still sees null if any
        // step above throws.
        this.player = localPlayer
    }

    private fun releasePlayer() {
        player?.run {
            // The state is read before release() because the released player can no longer report
            // it.
            videoViewModel.selectedId = currentPosition
            currentMediaItemIndex
            videoViewModel.hasMore = playWhenReady
            release()
        }
        // Reset even when there was no player, so the next onResume or onStart builds a fresh one.
        player = null
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
