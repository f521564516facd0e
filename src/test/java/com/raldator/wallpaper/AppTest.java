/*
 * Robolectric tests that drive MainActivity's home screen, together with the shared AudioPlayer,
 * popup and dialog helpers. A static ProxySelector records every host and path the app tries to
 * open and lets only loopback connect, so remote loads fail at once while their URLs can still be
 * asserted. Each test starts from a fresh MainActivity with the click debounce and the player
 * reset. Helpers advance the clock, click and drain the main looper, so debounced taps, posted
 * callbacks and dialogs take effect before each check.
 */
package com.raldator.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.view.*;

import com.ild.uq4i.y3uyq.R;
import com.raldator.wallpaper.base.BaseActivity;
import com.raldator.wallpaper.fragment.FreeFragment;
import com.raldator.wallpaper.view.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.IOException;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import common.app.core.util.AudioPlayer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** URLs the app opens; only loopback ones connect. */
    static final Set<String> opened = Collections.synchronizedSet(new HashSet<>());

    static {
        // Set once, when the class loads, so every URL connection in any test goes through it; for
        // any other host the connection attempt throws.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                // Recorded as host plus path, with no scheme or port. URI.getPath is decoded, so
                // escaped Chinese file names match the plain strings the tests look up.
                opened.add(uri.getHost() + uri.getPath());
                if (!uri.getHost().equals("127.0.0.1")) throw new IllegalStateException("offline");
                return List.of(Proxy.NO_PROXY);
            }

            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    MainActivity activity;
    FreePlayView player;

    @Before
    public void start() {
        // Clears the debounce state left by earlier tests. -1000 lies further back than the 500 ms
        // delay, so the first tap counts.
        BaseActivity.lastClickTime = -1000;
        // AudioPlayer is static, so the previous test's player and path must be dropped.
        AudioPlayer.stop();
        // Every source is reported as a 60-second track with no preparation delay, so shadow
        // players prepare and complete on the looper.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        activity = Robolectric.setupActivity(MainActivity.class);
        player = activity.findViewById(R.id.free_play);
    }

    void tap(View view) {
        // Moving the clock one second past BaseActivity's 500 ms window means consecutive taps are
        // never dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        // Runs queued main-looper work, such as prepared callbacks, listeners and dialog clicks.
        shadowOf(getMainLooper()).idle();
    }

    void confirm() {
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
    }

    void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times every 50 ms, about five seconds, for background threads, idling
        // the looper so their runOnUiThread posts run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    void setVip() {
        // commit writes at once, and the "app" preferences file is the one t.a() reads, so
        // app.isVip sees the change on the next check.
        activity.getSharedPreferences("app", 0).edit().putString("vipEndTime", "2027-01-01").commit();
    }

    int background(int id) {
        // Gives the resource id that the rtl_main child's background was created from.
        return shadowOf(activity.findViewById(id).findViewById(R.id.rtl_main).getBackground()).getCreatedFromResId();
    }

    int icon() {
        return shadowOf(player.startButton.getDrawable()).getCreatedFromResId();
    }

    String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void homeHoldsEveryView() {
        ViewGroup home = (ViewGroup) player.getParent();
        List<String> views = new ArrayList<>();
        for (int i = 0; i < home.getChildCount(); i++) {
            View view = home.getChildAt(i);
            // Banners are listed by their title text, and every other child by its class name.
            views.add(view instanceof HomeBannerView ? ((HomeBannerView) view).titleView.getText().toString()
                    : view.getClass().getSimpleName());
        }
        assertEquals("[HomeHeaderView, 美女·高清大图, 来杯浪漫Mojito, 透明主题, 宝藏插画师, HomeItemView, HomeItemView,"
                + " FreePlayView, ShotView, ShotView, ShotView]", views.toString());
    }

    @Test
    public void playIgnoresFastTapsPausesResumesAndCallbacksResetTheIcon() {
        // No clock advance between these two clicks, so the second falls inside the debounce
        // window and is ignored; the track starts and the icon shows pause.
        player.startButton.performClick();
        player.startButton.performClick();
        assertEquals(R.mipmap.free_sound_pause, icon());
        tap(player.startButton);
        assertEquals(R.mipmap.free_sound_play, icon());
        tap(player.startButton);
        assertEquals(R.mipmap.free_sound_pause, icon());
        // A minute of looper time passes the 60-second track's end and fires completion, which
        // sets the icon back to play.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(R.mipmap.free_sound_play, icon());
        tap(player.startButton);
        // A track change from outside the view fires onTrackChanged, which must also leave the
        // icon at play.
        AudioPlayer.play("https://cdn.example/other.mp3");
        assertEquals(R.mipmap.free_sound_play, icon());
        // Destroying another MainActivity is expected to leave the static playListener null.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertNull(AudioPlayer.playListener);
        // Runs the other track to completion before the test ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(1));
    }

    @Test
    public void previousToastsAtTheFirstSongElsePlaysTheOneBefore() {
        // At index 0, previous only shows a toast.
        tap(player.lastButton);
        assertEquals("当前已经是第一首了！", toast());
        tap(player.nextButton);
        tap(player.lastButton);
        assertEquals("八音盒之恋", player.title.getText().toString());
        assertEquals(R.mipmap.free_sound_pause, icon());
    }

    @Test
    public void nextAtTheLastSongOffersUnpaidVipOrWrapsForVip() {
        // Index 8 is treated as the last song. Without VIP, next pauses playback and offers the
        // VIP dialog, whose purchase never goes through here.
        player.currentIndex = 8;
        tap(player.startButton);
        tap(player.nextButton);
        assertTrue(AudioPlayer.paused);
        confirm();
        assertEquals("未支付，VIP未开通", toast());
        // With VIP, next wraps around to the first song.
        setVip();
        tap(player.nextButton);
        assertEquals("八音盒之恋", player.title.getText().toString());
    }

    @Test
    public void setBellDownloadsAfterTheRewardOrAtOnceForVip() throws Exception {
        // Without VIP, setting the bell first shows the reward tip, which closes by itself within
        // 1.5 s, and then the reward dialog.
        player.currentIndex = 1;
        tap(player.setBellButton);
        assertTrue(FreeFragment.rewardTipLayer.isShowing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(FreeFragment.rewardTipLayer.isShowing());
        confirm();
        // The reward starts a download whose URL the selector records, even though the remote host
        // is refused.
        await(() -> opened.contains("cdn.example/铃声流行歌曲大全/首页-直接播放/咖啡馆.mp3"));
        // These are the two event ids MainActivity.reportEvent logs along the way, in this order.
        assertEquals("[event 023_.2.0.0_ad23, event 025_.2.0.0_ad25]",
                ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).toList().toString());
        // With VIP, the download starts without any dialog, and the refused connection ends in the
        // failure toast.
        setVip();
        player.currentIndex = 2;
        tap(player.setBellButton);
        await(() -> opened.contains("cdn.example/铃声流行歌曲大全/首页-直接播放/空城遗梦.mp3"));
        await(() -> "铃声下载失败！".equals(toast()));
    }

    @Test
    public void downloadFromLoopbackSetsTheRingtoneAndClearsTheBell() throws Exception {
        // Port 0 lets the system pick a free port, and the loopback server answers every path with
        // three bytes.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("mp3".getBytes());
            exchange.close();
        });
        server.start();
        AudioPlayer.downloadRingtone(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/a.mp3", "a");
        // The bell's start drawable being cleared shows that onRingtoneSet ran on the UI thread
        // after the write.
        await(() -> player.setBellButton.getCompoundDrawablesRelative()[0] == null);
        assertNotNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
        server.stop(0);
    }

    @Test
    public void bannerShowsItsCollectionAndOpensIt() throws Exception {
        // Child 2 is the second banner, in the order homeHoldsEveryView checks.
        HomeBannerView banner = (HomeBannerView) ((ViewGroup) player.getParent()).getChildAt(2);
        assertEquals("浪漫夏日", banner.descView.getText().toString());
        // The banner's image load is seen only by its URL, because remote hosts are refused.
        await(() -> opened.contains("cdn.example/新壁纸大全精选/合集/来杯浪漫Mojito/1.jpg"));
        tap(banner);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), intent.getComponent().getClassName());
        // Compares the title, addr and mta extras joined by spaces.
        assertEquals("来杯浪漫Mojito 合集/ 006",
                intent.getStringExtra("title") + " " + intent.getStringExtra("addr") + " " + intent.getStringExtra("mta"));
        // Any other title gives mta "005" instead of "006".
        banner.titleView.setText("其他");
        tap(banner);
        assertEquals("005", shadowOf(activity).getNextStartedActivity().getStringExtra("mta"));
    }

    @Test
    public void rankingCardShowsItsAttributesAndOpensRanking() {
        HomeItemView item = activity.findViewById(R.id.home_item);
        assertEquals("人气之选", item.descView.getText().toString());
        assertEquals(R.mipmap.icon_home_item_first, background(R.id.home_item));
        tap(item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // BaseActivity turns the intent's title extra into RankingActivity's window title.
        assertEquals("热门榜", Robolectric.buildActivity(RankingActivity.class, intent).setup().get().getTitle());
    }

    @Test
    public void headerShowsVipEndTimeAndOffersTheRewardOnlyOnline() {
        HomeHeaderView header = activity.findViewById(R.id.home_header);
        // Without VIP, the expiry row stays hidden.
        assertEquals(View.GONE, header.vipBottomLayout.getVisibility());
        setVip();
        header.refreshVipInfo();
        assertEquals(View.VISIBLE, header.vipBottomLayout.getVisibility());
        assertEquals("VIP到期时间：2027-01-01", header.endTimeView.getText().toString());
        // Tapping the description offers the reward dialog, and confirming it hides the
        // description.
        tap(header.descView);
        assertEquals(View.VISIBLE, header.descView.getVisibility());
        confirm();
        assertEquals(View.GONE, header.descView.getVisibility());
        // With no active network, the tap shows a toast instead of the dialog.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(header.descView);
        assertEquals("网络连接异常！", toast());
    }

    @Test
    public void toolCardsShowTheirBackgroundsAndIgnoreOtherTypes() {
        assertEquals(R.mipmap.background_line_splicing, background(R.id.line_splicing));
        assertEquals(R.mipmap.background_image_splitter, background(R.id.image_splitter));
        ((ShotView) activity.findViewById(R.id.shot)).setData(3);
        assertEquals(R.mipmap.background_shot, background(R.id.shot));
    }
}
