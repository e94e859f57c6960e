package com.branelor.core.ui.video

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.media3.ui.PlayerView
import c2.C_2
import c2.p_2
import dagger.hilt.android.AndroidEntryPoint
import N0.d_2
import r1.U_2
import V1.F_2
import app.feed.state.FeedViewModelState
import Y1.B_2

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    /**
     * Activity-scoped view model, so the URL, position and flag written in releasePlayer survive a
     * rotation and are reused when the player is rebuilt.
     */
    private val viewModel by viewModels<FeedViewModelState>()
    private val videoViewModel: FeedViewModelState get() = viewModel

    private var player: C_2? = null
    private var playerView: PlayerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        setContentView(R.layout.activity_video_player)

        playerView = findViewById(R.id.player_view)

        val bottomSheetRoot = findViewById<View>(R.id.rl_bottom_menu_sheet)
        U_2.u(bottomSheetRoot) { _, insets ->
            insets
        }
    }

    public override fun onResume() {
        super.onResume()
        // When B_2.a is 23 or lower the player exists only between onResume and onPause. Above
        // that, onStart owns creation, and the null check only rebuilds a player that has been
        // released.
        if (B_2.a <= 23 || player == null) {
            initializePlayer()
        }
    }

    public override fun onPause() {
        super.onPause()
        if (B_2.a <= 23) {
            releasePlayer()
        }
    }

    public override fun onStart() {
        super.onStart()
        // Above 23 the player lives from onStart to onStop, so it keeps playing while the activity
        // is visible but paused.
        if (B_2.a > 23) {
            initializePlayer()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (B_2.a > 23) {
            releasePlayer()
        }
    }

    private fun initializePlayer() {
        // A builder may only be built once
        val builder = p_2(this)
        d_2.g(!builder.t)
        builder.t = true
        val localPlayer = C_2(builder)

        val videoUrl = intent.getStringExtra("video_url")
        if (videoUrl != null) {
            videoViewModel.searchText = videoUrl
        }
        videoViewModel.selectedId = intent.getLongExtra("seek_to", 0L)
        // Clearing the extras means a later initialization keeps the URL already held in the view
        // model rather than reading the launch intent again.
        intent.extras?.clear()

        // The view is attached before the media is prepared so it is bound when playback starts.
        playerView?.player = localPlayer

        val startPosition = videoViewModel.selectedId
        val videoUri = Uri.parse(videoViewModel.searchText)

        val mediaItem = F_2.a(videoUri)

        localPlayer.l(mediaItem)
        localPlayer.Q(videoViewModel.hasMore)
        localPlayer.K()
        // Seeks within the current item to the stored position in milliseconds; 0 starts from the
        // beginning.
        localPlayer.h(
            localPlayer.u(),
            startPosition,
            false
        )

        findViewById<ImageButton>(R.id.exo_close)
            .apply {
                setImageDrawable(
                    com.bumptech.glide.d_2.s(
                        /* applicationContext = */ applicationContext,
                        /* resId = */ R.drawable.ic_close
                    )
                )
                setOnClickListener {
                    finish()
                }
            }
        // Stored last so releasePlayer acts only on a fully set-up player.
        this.player = localPlayer
    }

    private fun releasePlayer() {
        // Position and flag are read before release, because afterwards the player can no longer
        // report them.
        player?.run {
            videoViewModel.selectedId = w()
            u()
            videoViewModel.hasMore = B()
            L()
        }
        player = null
    }

    companion object {
        const val INITIAL_FLAG = 0
    }
}
