/*
 * Custom layout that streams a fixed list of ringtones from a remote folder, with previous, next
 * and play buttons plus a button that downloads the current track as a ringtone. The constructor
 * inflates the layout, shows the first title, wires the clicks and then registers callbacks on the
 * static AudioPlayer. Those callbacks reset the play icon when a track from this view's folder
 * ends or is replaced. Downloading goes through playWithReward, which runs it at once for VIP
 * users and otherwise after a reward tip and a dialog. currentIndex is the cursor into songs that
 * every button shares.
 */
package com.raldator.wallpaper.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.wallpaper.MainActivity;
import com.raldator.wallpaper.app.app;
import com.raldator.wallpaper.base.BaseActivity;
import com.raldator.wallpaper.fragment.FreeFragment;
import com.raldator.wallpaper.util.MarqueeTextView;
import com.blankj.utilcode.util.ToastUtils;
import com.ild.uq4i.y3uyq.R;

import common.app.core.listener.FreePlayListener;
import common.app.core.util.AudioPlayer;
import common.app.core.util.DialogUtil;
import common.app.core.util.RewardCallback;

public class FreePlayView extends ConstraintLayout {

    //铃声所在目录，也用于识别本控件播放的地址
    private static final String PLAY_FOLDER = "首页-直接播放/";
    /**
     * Every track URL is this prefix plus a name from songs, so it always contains PLAY_FOLDER,
     * which the player callbacks use to recognise this view's tracks.
     */
    private static final String STATIC_FOLDER = "https://cdn.example/铃声流行歌曲大全/" + PLAY_FOLDER;

    public Context context;
    public TextView lastButton;
    public ImageView startButton;
    public TextView nextButton;

    /**
     * Static and public, so all instances share one list; currentIndex must stay within 0 to
     * songs.length - 1 because every button indexes into it.
     */
    public static String[] songs = {
            "八音盒之恋.mp3",
            "咖啡馆.mp3",
            "空城遗梦.mp3",
            "快乐的口哨.mp3",
            "惬意午后.mp3",
            "轻松一夏.mp3",
            "小雨天.mp3",
            "幼稚园的小可爱.mp3",
            "Kawaii卡哇伊.mp3",
    };
    public int currentIndex = 0;
    public MarqueeTextView title;
    public TextView setBellButton;

    public FreePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_free_play, this);
        this.context = context;
        title = findViewById(R.id.free_play_title);
        startButton = findViewById(R.id.iv_free_play_start);
        lastButton = findViewById(R.id.iv_free_play_last);
        nextButton = findViewById(R.id.iv_free_play_next);
        setBellButton = findViewById(R.id.tv_free_play_set_bell);

        // Titles are file names with the .mp3 suffix removed.
        title.setText(songs[currentIndex].replace(".mp3",""));
        setBellButton.setOnClickListener(view -> {
            //防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            // Stops playback and shows the play icon before the download flow, so the button never
            // shows pause for a stopped track.
            AudioPlayer.stop();
            startButton.setImageResource(R.mipmap.free_sound_play);
            playWithReward(() -> {
                // currentIndex is read when the callback runs, which for non-VIP users is after
                // the delay and the dialog, so it downloads whichever track is selected at that
                // moment.
                AudioPlayer.downloadRingtone((BaseActivity) context, STATIC_FOLDER + songs[currentIndex], songs[currentIndex].replace(".mp3",""));
            });
        });
        bindClicks();
        initPlayerCallbacks();
    }

    public final void initPlayerCallbacks() {
        // These are static hooks on AudioPlayer, so the most recently constructed view replaces
        // any earlier view's callbacks.
        AudioPlayer.onCompletion = path -> {
            if (path.contains(PLAY_FOLDER)) {
                startButton.setImageResource(R.mipmap.free_sound_play);
            }
        };
        AudioPlayer.onTrackChanged = (currentPath, playingPath) -> {
            // Resets only when a track from this folder is replaced by one from elsewhere;
            // switching between two entries of songs keeps the pause icon.
            if (currentPath.contains(PLAY_FOLDER) && !playingPath.contains(PLAY_FOLDER)) {
                startButton.setImageResource(R.mipmap.free_sound_play);
            }
        };

        AudioPlayer.playListener = new FreePlayListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the static callbacks unless a newer view holds them.
        if (AudioPlayer.playListener != null && AudioPlayer.playListener.view == this) {
            AudioPlayer.onCompletion = null;
            AudioPlayer.onTrackChanged = null;
            AudioPlayer.playListener = null;
        }
    }

    public final void playWithReward(RewardCallback callback) {
        if (app.isVip()) {
            callback.onRewardSuccessShow();
        } else {
            FreeFragment.showRewardTip(context, "视频后免费下载铃声！");
            ((MainActivity) context).reportEvent("023_.2.0.0_ad23");
            // Waits 1500 ms after the tip appears, closes the tip if it is still shown, and
            // continues only if FreeFragment.rewardReady is set; otherwise the callback never
            // runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (FreeFragment.rewardTipLayer != null && FreeFragment.rewardTipLayer.isShowing()) {
                        //提示仍在显示则关闭
                        FreeFragment.rewardTipLayer.dismiss();
                    }
                    if (!FreeFragment.rewardReady) {
                        return;
                    }
                    // The callback runs only from this dialog's action, after the event is
                    // reported.
                    DialogUtil.showDialog((BaseActivity) context, 4, () -> {
                        ((MainActivity) context).reportEvent("025_.2.0.0_ad25");
                        callback.onRewardSuccessShow();
                    });
                }
            }, 1500);
        }
    }

    public final void bindClicks() {
        startButton.setOnClickListener(view -> {
            //防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            AudioPlayer.play(STATIC_FOLDER + songs[currentIndex]);
            // The icon follows AudioPlayer.paused as read after play returns, so it matches
            // whatever state the player ends in.
            if (AudioPlayer.paused) {
                startButton.setImageResource(R.mipmap.free_sound_play);
            } else {
                startButton.setImageResource(R.mipmap.free_sound_pause);
            }
        });

        lastButton.setOnClickListener(view -> {
            //防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            // The list does not wrap backwards: at the first track a toast is shown and the index
            // stays 0.
            if (currentIndex == 0) {
                ToastUtils.showShort("当前已经是第一首了！");
                return;
            }
            currentIndex--;
            AudioPlayer.play(STATIC_FOLDER + songs[currentIndex]);
            startButton.setImageResource(R.mipmap.free_sound_pause);
            title.setText(songs[currentIndex].replace(".mp3",""));
        });

        nextButton.setOnClickListener(view -> {
            //防止快速点击
            if (BaseActivity.isFastClick()) {
                return;
            }
            // At the last track non-VIP users get playback stopped and a VIP dialog; VIP users
            // wrap around: with 9 songs, index 8 becomes -1 and is then incremented to 0.
            if (currentIndex == songs.length - 1) {
                if (!app.isVip()) {
                    AudioPlayer.stop();
                    startButton.setImageResource(R.mipmap.free_sound_play);
                    DialogUtil.showVipDialog((BaseActivity) context, "012");
                    return;
                } else {
                    currentIndex = -1;
                }
            }
            currentIndex++;
            AudioPlayer.play(STATIC_FOLDER + songs[currentIndex]);
            startButton.setImageResource(R.mipmap.free_sound_pause);
            title.setText(songs[currentIndex].replace(".mp3",""));
        });
    }

    /**
     * Removes every compound drawable from the set-ringtone button, leaving only its text.
     */
    public void clearBellIcon() {
        setBellButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
    }

}
