/*
 * Plays one audio path at a time through a single shared MediaPlayer, and downloads a track into
 * the media store as the default ringtone. All state is static. play() toggles pause on the
 * current path, or releases the old player and builds a new one for a different path, first
 * calling onTrackChanged with the old and new paths; stop() releases everything. onCompletion,
 * onTrackChanged and playListener are hooks the caller sets. downloadRingtone does its network and
 * storage work on a new thread and reports back on the activity's UI thread.
 */
package common.app.core.util;

import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ToastUtils;
import com.raldator.wallpaper.base.BaseActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import common.app.core.listener.FreePlayListener;

public class AudioPlayer {

    public static Consumer<String> onCompletion;
    public static BiConsumer<String, String> onTrackChanged;
    public static FreePlayListener playListener;
    /**
     * True whenever nothing should be sounding: before any play, and after stop, after completion
     * or after a pause.
     */
    public static boolean paused = true;

    private static MediaPlayer player;
    private static String playingPath;

    public static void play(String path) {
        // path must not be null, since equals is called on it. Repeating the loaded path only
        // toggles: play(x) starts, a second play(x) pauses, and a third resumes.
        if (path.equals(playingPath)) {
            if (paused) {
                // After completion, paused is true but playingPath is kept, so a repeat call
                // starts the finished track again from its beginning.
                player.start();
            } else {
                player.pause();
            }
            paused = !paused;
            return;
        }
        // This runs only when another track was loaded, and then onTrackChanged must be set,
        // because it is called without a null check.
        if (playingPath != null) {
            onTrackChanged.accept(playingPath, path);
        }
        stop();
        player = new MediaPlayer();
        // Preparation is asynchronous, so playback begins from the prepared callback and not from
        // this method.
        player.setOnPreparedListener(MediaPlayer::start);
        // The lambda captures this call's path, so onCompletion reports the track that finished.
        player.setOnCompletionListener(mp -> {
            paused = true;
            if (onCompletion != null) {
                onCompletion.accept(path);
            }
        });
        try {
            player.setDataSource(path);
        } catch (Exception e) {
            stop();
            return;
        }
        // playingPath and paused are set only after setDataSource succeeds, so a rejected path
        // never becomes the current one.
        player.prepareAsync();
        playingPath = path;
        paused = false;
    }

    public static void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        playingPath = null;
        paused = true;
    }

    public static void downloadRingtone(BaseActivity activity, String url, String name) {
        new Thread(() -> {
            ContentValues values = new ContentValues();
            // The media store item is named after name with an ".mp3" suffix and is flagged as a
            // ringtone.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ".mp3");
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            // Any failure in the URL, network, insert or write ends in the catch, which shows a
            // single failure toast on the UI thread.
            try (InputStream in = new URL(url).openStream()) {
                Uri uri = activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
                try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    // The whole response body is copied into the new media store item, and both
                    // streams are closed by try-with-resources.
                    in.transferTo(out);
                }
                RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
                // The toast and the listener must run on the UI thread, not on this download
                // thread. playListener is read only at that moment, so it is null-checked then.
                activity.runOnUiThread(() -> {
                    ToastUtils.showShort("已设为铃声：" + name);
                    if (playListener != null) {
                        playListener.onRingtoneSet();
                    }
                });
            } catch (Exception e) {
                activity.runOnUiThread(() -> ToastUtils.showShort("铃声下载失败！"));
            }
        }).start();
    }
}
