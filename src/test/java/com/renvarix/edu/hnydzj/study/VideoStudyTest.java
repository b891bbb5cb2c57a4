/*
 * Tests video study of courseware video-cw1 against the test server, through VideoActivity. Each
 * test opens the player with the status and position the server reports, then waits until a
 * heartbeat has set the server's study status to "02". It then drives the main looper's clock,
 * touches and the activity lifecycle, and checks what the server stored or how many requests it
 * got. The metadata shadow gives the video 600000 ms, so every position and percent below is
 * measured against 600 s.
 */
package com.renvarix.edu.hnydzj.study;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import com.google.gson.JsonObject;
import com.renvarix.edu.hnydzj.R;
import com.renvarix.edu.hnydzj.bean.course.CoursewareEntity;
import com.renvarix.edu.hnydzj.ui.activity.course.VideoActivity;
import com.renvarix.edu.server.Reply;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The seed's online course video-c1 with its 600 s courseware video-cw1. */
public class VideoStudyTest extends StudyTestBase {
    /**
     * Key under which tenMinuteVideo registers the duration metadata with the shadow retriever.
     */
    private static final String URL = "http://media.learning-portal.example/video-cw1.mp4";

    @Before
    public void tenMinuteVideo() {
        // 600000 ms is 600 s, the length the checks below use: 75 s of it is 12.5 percent, and 601
        // s of looper time passes the end.
        ShadowMediaMetadataRetriever.addMetadata(URL, MediaMetadataRetriever.METADATA_KEY_DURATION, "600000");
    }

    /** Plays the courseware as the server gives it: its study status and last position. */
    private ActivityController<VideoActivity> play() {
        // Read fresh from the server on each call, so a second play in the same test gets what the
        // first one reported, such as lessonlocation 75.
        CoursewareEntity courseware = entity("video-cw1");
        VideoActivity.toPlayVideo(host, courseware.getCwreleasedir(), courseware.getCwname(), courseware.getCourseid(),
                courseware.getId(), courseware.getStudystatus(), courseware.getLessonlocation());
        // toPlayVideo only asks the host to start an activity; Robolectric records that intent
        // instead of launching it, and start builds VideoActivity from it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<VideoActivity> controller = start(VideoActivity.class, intent);
        // Runs the tasks already posted to the main looper so the player is set up before the test
        // touches it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static StandardGSYVideoPlayer player(ActivityController<VideoActivity> controller) {
        return controller.get().findViewById(R.id.sgsyv_player);
    }

    /** A finger dragging the player's seek bar to this share of its length. */
    private static void drag(ActivityController<VideoActivity> controller, float share) {
        StandardGSYVideoPlayer player = player(controller);
        // Only the player's direct children are searched, and the last SeekBar among them is the
        // one used.
        SeekBar bar = null;
        for (int i = 0; i < player.getChildCount(); i++) {
            if (player.getChildAt(i) instanceof SeekBar) {
                bar = (SeekBar) player.getChildAt(i);
            }
        }
        // The track lies between the paddings, so a share maps into it: with width 1000 and
        // padding 20 on each side, 0.9 gives 20 + 0.9 × 960 = 884.
        float x = bar.getPaddingLeft() + share * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        // Down, move and up at the same point make one full press and release at x.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
        // Runs whatever the seek posted to the main looper before the caller checks the player.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the player's heartbeat, which runs on its own timer thread. */
    private static void awaitHeartbeat() {
        // Uses a wall-clock deadline rather than looper time, because the heartbeat's timer thread
        // does not follow the looper clock.
        long deadline = System.currentTimeMillis() + 10000;
        while (!served("video-cw1").get("studystatus").getAsString().equals("02")) {
            if (System.currentTimeMillis() > deadline) {
                fail("no heartbeat reached the server");
            }
            awaitReplies();
        }
    }

    @Test
    public void theReportedPositionComesBackAndPlaysOnFromThere() {
        ActivityController<VideoActivity> controller = play();
        awaitHeartbeat();
        // not finished yet: the seek bar does not move the video
        drag(controller, 0.9f);
        // The drag above did not move the video, so 75 s of looper time leaves playback at 75 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        // Leaving reports the position; awaitReplies lets that report reach the server before the
        // activity is torn down.
        controller.get().onBackPressed();
        awaitReplies();
        controller.pause().stop().destroy();

        JsonObject served = served("video-cw1");
        assertEquals(75, served.get("lessonlocation").getAsInt());
        // 75 of 600 s is 12.5, which the server holds as 12.
        assertEquals(12, served.get("percent").getAsInt());

        controller = play();
        // The position is in milliseconds; integer division by 1000 gives whole seconds, so 75 is
        // the saved location.
        assertEquals(75, player(controller).getCurrentPositionWhenPlaying() / 1000);
    }

    @Test
    public void leftWithinASecondOfResumingItSendsNoHeartbeat() throws InterruptedException {
        ActivityController<VideoActivity> controller = play();
        awaitHeartbeat();
        AtomicInteger heartbeats = new AtomicInteger();
        // Installed only after the first heartbeat has arrived, so only later heartbeats are
        // counted; every request gets an empty OK reply.
        server.handle("rest/single", request -> {
            if ("updateForRefreshStudyOnlineStatus".equals(request.field("method"))) {
                heartbeats.incrementAndGet();
            }
            return Reply.ok(null);
        });
        // The activity is resumed and paused again with no looper time in between.
        controller.pause().resume().pause();
        // Two seconds of looper time is more than the one second the test name allows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);                                  // a timer's first heartbeat goes out at once
        awaitReplies();
        // No heartbeat may have reached the server after the short resume.
        assertEquals(0, heartbeats.get());
    }

    @Test
    public void playedToTheEndTheCoursewareIsFinished() {
        ActivityController<VideoActivity> controller = play();
        awaitHeartbeat();
        // One second past the 600 s end, so playback has finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        awaitReplies();
        controller.pause().stop().destroy();

        JsonObject served = served("video-cw1");
        assertEquals("03", served.get("studystatus").getAsString());
        assertEquals(600, served.get("lessonlocation").getAsInt());
        // Finished means status "03", position at the full 600 s and 100 percent.
        assertEquals(100, served.get("percent").getAsInt());

        // finished: played again, it may be sought
        controller = play();
        drag(controller, 0.5f);
        // Half of the seek bar is 300 s; five seconds either side are accepted.
        assertEquals(300, player(controller).getCurrentPositionWhenPlaying() / 1000, 5);
    }
}
