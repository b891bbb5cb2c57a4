// Stand-in for GSYVideoPlayer's GSYVideoManager: backFromWindowFull leaves fullscreen for a player
// in the activity's window that is in fullscreen.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class GSYVideoManager {

    private GSYVideoManager() {
    }

    /** Returns true when a player was in fullscreen and has left it. */
    public static boolean backFromWindowFull(Context context) {
        if (!(context instanceof Activity)) {
            return false;
        }
        GSYVideoPlayer player = findFullscreen(((Activity) context).getWindow().getDecorView());
        if (player == null) {
            return false;
        }
        player.onBackFullscreen();
        return true;
    }

    private static GSYVideoPlayer findFullscreen(View view) {
        if (view instanceof GSYVideoPlayer && ((GSYVideoPlayer) view).isIfCurrentIsFullscreen()) {
            return (GSYVideoPlayer) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GSYVideoPlayer found = findFullscreen(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
