// Stand-in for GSYVideoPlayer's GSYVideoPlayer: a view that decodes nothing but plays like one.
// startPlayLogic prepares on the next main-looper turn: the duration comes from Android's
// MediaMetadataRetriever (which a Robolectric test can feed), an empty URL or a retriever error
// ends in onPlayError, else it seeks to the start position and calls onPrepared. The position then
// runs with SystemClock.uptimeMillis while playing, pause/resume stop and restart it, and at the
// duration onAutoComplete is called. Fullscreen only flags the view (no separate window player)
// and calls onEnterFullscreen/onQuitFullscreen; in fullscreen a lock button calls the
// LockClickListener. Its seek bar seeks where it is dragged to, unless setCanDrag(false) locks it.
// Touch gestures and rotation settings have no effect.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.HashMap;

public class GSYVideoPlayer extends FrameLayout {
    private static final int NORMAL = 0, PREPARING = 1, PLAYING = 2, PAUSED = 3, COMPLETE = 4, ERROR = 5;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final ImageView lockButton;
    private final TextView titleView;
    private final SeekBar progressBar;
    private View thumbView;
    private String url;
    private String title;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;
    private boolean needLockFull;
    private boolean locked;
    private boolean fullscreen;
    private long seekOnStart;
    private volatile int state = NORMAL;
    private volatile int duration;
    private volatile long basePosition;
    private volatile long startedAt;

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            prepareNow();
        }
    };

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            basePosition = duration;
            state = COMPLETE;
            if (callBack != null) {
                callBack.onAutoComplete(url, title, GSYVideoPlayer.this);
            }
        }
    };

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // No start or pause button is added, so playback starts only through startPlayLogic and
        // pauses only through onVideoPause, unlike the library player, whose start button does
        // both.
        backButton = addButton(android.R.drawable.ic_menu_close_clear_cancel, Gravity.TOP | Gravity.START);
        fullscreenButton = addButton(android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        lockButton = addButton(android.R.drawable.ic_lock_lock, Gravity.CENTER_VERTICAL | Gravity.START);
        lockButton.setVisibility(GONE);
        lockButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Locking only flips this flag and tells the listener; nothing else here reads it,
                // whereas the library hides the controls and ignores touches while locked.
                locked = !locked;
                if (lockClickListener != null) {
                    lockClickListener.onClick(v, locked);
                }
            }
        });
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        progressBar = new SeekBar(context);
        // under the buttons, which stay tappable
        addView(progressBar, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seekTo(seekBar.getProgress());
            }
        });
    }

    private ImageView addButton(int icon, int gravity) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored, where the library caches the video while it plays.
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    public void setThumbImageView(View view) {
        if (thumbView != null) {
            removeView(thumbView);
        }
        thumbView = view;
        if (view != null) {
            addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setIsTouchWigetFull(boolean isTouchWigetFull) {
    }

    public void setCanDrag(boolean canDrag) {
        progressBar.setEnabled(canDrag);
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    /** Where playback starts, in ms. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public View getBackButton() {
        return backButton;
    }

    public View getFullscreenButton() {
        return fullscreenButton;
    }

    public GSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /** Always null: fullscreen keeps playing in this view. */
    public GSYVideoPlayer getFullWindowPlayer() {
        return null;
    }

    public void startPlayLogic() {
        handler.removeCallbacks(complete);
        basePosition = 0;
        state = PREPARING;
        handler.post(prepare);
    }

    private void prepareNow() {
        if (state != PREPARING) {
            return;
        }
        int length;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("no url");
            }
            retriever.setDataSource(url, new HashMap<String, String>());
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            length = value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            state = ERROR;
            if (callBack != null) {
                callBack.onPlayError(url, title, this);
            }
            return;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // Nothing to free in the stand-in.
            }
        }
        duration = length;
        // Only the maximum is set; the bar's progress never follows playback here, unlike the
        // library, which moves it as the video plays.
        progressBar.setMax(length);
        basePosition = length > 0 ? Math.min(seekOnStart, length) : seekOnStart;
        if (thumbView != null) {
            thumbView.setVisibility(GONE);
        }
        play();
        if (callBack != null) {
            callBack.onPrepared(url, title, this);
        }
    }

    private void play() {
        startedAt = SystemClock.uptimeMillis();
        state = PLAYING;
        if (duration > 0) {
            handler.postDelayed(complete, Math.max(0, duration - basePosition));
        }
    }

    private void seekTo(long position) {
        if (state == PLAYING) {
            handler.removeCallbacks(complete);
            basePosition = position;
            play();
        } else if (state == PAUSED) {
            basePosition = position;
        }
    }

    private long position() {
        long now = basePosition + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** Position in ms while playing or paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if (state == PLAYING) {
            return (int) position();
        }
        return state == PAUSED ? (int) basePosition : 0;
    }

    /** Duration in ms (0 until prepared, or when the media reports none). */
    public int getDuration() {
        return duration;
    }

    public boolean isInPlayingState() {
        return state == PREPARING || state == PLAYING || state == PAUSED;
    }

    public void onVideoPause() {
        if (state == PLAYING) {
            basePosition = position();
            handler.removeCallbacks(complete);
            state = PAUSED;
        }
    }

    /** Continues from the paused position (the flag, to seek there again, changes nothing here). */
    public void onVideoResume(boolean seek) {
        if (state == PAUSED) {
            play();
        }
    }

    public void release() {
        handler.removeCallbacks(prepare);
        handler.removeCallbacks(complete);
        state = NORMAL;
        basePosition = 0;
    }

    /**
     * Returns this same view and ignores the actionBar and statusBar flags, which in the library
     * hide those bars in fullscreen.
     */
    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (!fullscreen) {
            fullscreen = true;
            lockButton.setVisibility(needLockFull ? VISIBLE : GONE);
            if (callBack != null) {
                callBack.onEnterFullscreen(url, title, this);
            }
        }
        return this;
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreen;
    }

    /** Leaves fullscreen (see GSYVideoManager.backFromWindowFull). */
    public void onBackFullscreen() {
        if (fullscreen) {
            fullscreen = false;
            locked = false;
            lockButton.setVisibility(GONE);
            if (callBack != null) {
                callBack.onQuitFullscreen(url, title, this);
            }
        }
    }

    /** Landscape enters fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            onBackFullscreen();
        }
    }
}
