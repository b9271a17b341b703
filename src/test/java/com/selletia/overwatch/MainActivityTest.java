/*
 * Robolectric tests for MainActivity's hero sound board, its toolbar title and its about dialog.
 * Each test first calls open, which sets controller, activity and players. open makes the shadow
 * players load every raw clip as 500 ms of sound, except one clip that can be made to fail. It
 * then builds the activity and reads its MediaPlayer fields by reflection into players, keyed by
 * data source. Tests tap hero views by resource id and advance the main looper clock with elapse.
 */
package com.selletia.overwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each name is used both as a raw resource name and as a view id, and its count is checked
     * against the number of players found.
     */
    private static final String[] HEROES = {"soldier76", "reaper", "pharah", "genji", "tracer",
            "mccree", "hanzo", "bastion", "widowmaker", "mei", "torbjorn", "junkrat", "dva",
            "roadhog", "zarya", "winston", "reinhardt", "mercy", "zenyatta", "lucio", "symmetra"};

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Only open fills this map, and null player fields are skipped, so a clip that failed to load
     * has no entry.
     */
    private final Map<DataSource, MediaPlayer> players = new HashMap<>();

    /** Opens the main screen; every clip loads as 500 ms of sound but the one named broken. */
    private void open(String broken) throws Exception {
        // When broken is null, ds.equals(null) is false, so every clip gets media info.
        final DataSource failing = broken == null ? null : clip(broken);
        // The provider must be set before setup because setup runs the activity's creation code; a
        // null MediaInfo leaves that one source unloadable.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> ds.equals(failing) ? null : new MediaInfo(500, 0));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // The type check is exact, so only fields declared as MediaPlayer are collected; two
        // players with the same data source would share one key.
        for (Field field : MainActivity.class.getDeclaredFields()) {
            if (field.getType() == MediaPlayer.class) {
                field.setAccessible(true);
                MediaPlayer player = (MediaPlayer) field.get(activity);
                if (player != null) {
                    players.put(shadowOf(player).getDataSource(), player);
                }
            }
        }
    }

    /**
     * The key must equal the data source the activity passed to its player, or player returns
     * null; getIdentifier gives 0 for an unknown name.
     */
    private DataSource clip(String hero) {
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(hero, "raw", "com.selletia.overwatch");
        return DataSource.toDataSource("android.resource://com.selletia.overwatch/" + id);
    }

    private MediaPlayer player(String hero) {
        return players.get(clip(hero));
    }

    /**
     * performClick returns true only when the view has a click listener, so the assert also proves
     * one was attached.
     */
    private void tap(String hero) {
        int id = activity.getResources().getIdentifier(hero, "id", activity.getPackageName());
        assertTrue(activity.findViewById(id).performClick());
    }

    /**
     * Advancing the paused main looper runs the scheduled tasks that move shadow playback position
     * and report completion.
     */
    private static void elapse(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void mainScreenOpensWithTitleOnCollapsingToolbar() throws Exception {
        open(null);
        CollapsingToolbarLayout collapsing = activity.findViewById(R.id.collapsing_toolbar);
        assertEquals("双龙", collapsing.getTitle().toString());
        activity.getSupportActionBar().setSubtitle("action bar");
        assertEquals("action bar", ((Toolbar) activity.findViewById(R.id.toolbar)).getSubtitle().toString());
    }

    @Test
    public void tapPlaysPausesAndResumesOwnClipWhileAnotherPlays() throws Exception {
        open(null);
        MediaPlayer soldier = player("soldier76");
        MediaPlayer mei = player("mei");
        tap("mei");
        tap("soldier76");
        assertTrue(soldier.isPlaying());
        // Position trace: soldier plays 200 ms, then the 100 ms spent paused must not count, so it
        // resumes at 200.
        elapse(200);
        tap("soldier76");
        assertEquals(State.PAUSED, shadowOf(soldier).getState());
        elapse(100);
        tap("soldier76");
        assertTrue(soldier.isPlaying());
        assertEquals(200, soldier.getCurrentPosition());
        // Pausing and resuming one clip must not stop another one that is already playing.
        assertTrue(mei.isPlaying());
    }

    @Test
    public void everyHeroViewTogglesItsOwnClip() throws Exception {
        open(null);
        assertEquals(HEROES.length, players.size());
        for (String hero : HEROES) {
            MediaPlayer player = player(hero);
            assertNotNull(hero, player);
            tap(hero);
            assertTrue(hero, player.isPlaying());
            tap(hero);
            assertFalse(hero, player.isPlaying());
        }
    }

    @Test
    public void clipThatFailsToLoadIgnoresTapsWhileOthersPlay() throws Exception {
        open("reaper");
        assertNull(player("reaper"));
        tap("reaper");
        tap("pharah");
        assertTrue(player("pharah").isPlaying());
    }

    @Test
    public void clipPlayedToItsEndPlaysAgainOnNextTap() throws Exception {
        open(null);
        MediaPlayer tracer = player("tracer");
        tap("tracer");
        // 600 ms exceeds the 500 ms clip, so playback completes, and the next tap must restart
        // from position 0.
        elapse(600);
        assertEquals(State.PLAYBACK_COMPLETED, shadowOf(tracer).getState());
        tap("tracer");
        assertTrue(tracer.isPlaying());
        assertEquals(0, tracer.getCurrentPosition());
    }

    @Test
    public void closingScreenReleasesEveryClipEvenWhilePlaying() throws Exception {
        open(null);
        tap("genji");
        // The full lifecycle teardown is driven while genji is still playing; END is the state a
        // released player reaches.
        controller.pause().stop().destroy();
        for (MediaPlayer player : players.values()) {
            assertEquals(State.END, shadowOf(player).getState());
        }
    }

    @Test
    public void aboutButtonOpensAndClosesDialog() throws Exception {
        open(null);
        assertTrue(activity.findViewById(R.id.about).performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("关于", shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.about), shadowOf(dialog).getMessage().toString());
        assertEquals(activity.getString(R.string.hero),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dismissal is checked only after pending main looper work has run.
        elapse(0);
        assertFalse(dialog.isShowing());
    }
}
