/* Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry serves in the 2.9 API: the members the app calls. A plain stand-in for the media engine: it keeps the player state, position and listeners and decodes no audio. */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.Player;

/**
 * The controls of a player, from the app's layout "exo_player_control_view" (as the library's
 * own layout is overridden): exo_play / exo_pause start and pause it, exo_progress (a TimeBar)
 * shows the position.
 */
public class PlayerControlView extends FrameLayout {
    private static final ControlDispatcher DEFAULT_DISPATCHER = new ControlDispatcher() {
        @Override
        public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
            player.setPlayWhenReady(playWhenReady);
            return true;
        }

        @Override
        public boolean dispatchSeekTo(Player player, int windowIndex, long positionMs) {
            player.seekTo(windowIndex, positionMs);
            return true;
        }
    };

    private final View playButton;
    private final View pauseButton;
    private final TimeBar timeBar;
    /**
     * Only state changes redraw the controls here. The library's view also updates on timeline and
     * position-discontinuity events, so after a seek this bar moves only at the next one-second
     * tick while playing, or at the next state change.
     */
    private final Player.EventListener listener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            update();
        }
    };
    private final Runnable progressUpdater = this::update;
    private Player player;
    private ControlDispatcher controlDispatcher = DEFAULT_DISPATCHER;
    /**
     * Only stored and returned here, so nothing ever hides these controls; the library's view
     * hides itself after this many ms without interaction, and a value of 0 or less keeps it
     * shown.
     */
    private int showTimeoutMs = 5000;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = context.getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        playButton = findViewById(context.getResources().getIdentifier("exo_play", "id", context.getPackageName()));
        pauseButton = findViewById(context.getResources().getIdentifier("exo_pause", "id", context.getPackageName()));
        View bar = findViewById(context.getResources().getIdentifier("exo_progress", "id", context.getPackageName()));
        // The bar gets no scrub listener here, so dragging it seeks nothing, unlike the library's
        // view.
        timeBar = bar instanceof TimeBar ? (TimeBar) bar : null;
        if (playButton != null) {
            playButton.setOnClickListener(v -> {
                if (player != null) {
                    if (player.getPlaybackState() == Player.STATE_ENDED) {
                        controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), 0);
                    }
                    controlDispatcher.dispatchSetPlayWhenReady(player, true);
                }
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                if (player != null) {
                    controlDispatcher.dispatchSetPlayWhenReady(player, false);
                }
            });
        }
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(listener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(listener);
        }
        update();
    }

    public void setControlDispatcher(ControlDispatcher controlDispatcher) {
        this.controlDispatcher = controlDispatcher == null ? DEFAULT_DISPATCHER : controlDispatcher;
    }

    public void setShowTimeoutMs(int showTimeoutMs) {
        this.showTimeoutMs = showTimeoutMs;
    }

    public int getShowTimeoutMs() {
        return showTimeoutMs;
    }

    private void update() {
        removeCallbacks(progressUpdater);
        boolean playing = player != null && player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY;
        if (playButton != null && pauseButton != null && playButton.getVisibility() != View.INVISIBLE | pauseButton.getVisibility() != View.INVISIBLE) {
            playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
            pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
        }
        if (timeBar != null && player != null) {
            long duration = player.getDuration();
            timeBar.setDuration(duration < 0 ? 0 : duration);
            timeBar.setPosition(player.getCurrentPosition());
        }
        if (playing) {
            postDelayed(progressUpdater, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(progressUpdater);
    }
}
