/*
 * Drives the real Main and PlayState without a display: a mock answers the GL calls, each test
 * starts with the stored preferences deleted, and touches come through a mocked Input one frame at
 * a time. Menu tests check what was drawn by the texture handles bound in a frame. Play tests
 * update a PlayState directly or through their own GameStateManager and read its package-private
 * fields. Effects on music and the platform are checked on Mockito mocks placed in Main's static
 * fields.
 */
package com.fenrotia.states;

import com.badlogic.gdx.*;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.*;
import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.fenrotia.*;
import org.junit.*;
import org.mockito.InOrder;

import java.io.File;
import java.nio.IntBuffer;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

// Main runs in a HeadlessApplication, as the launcher joins it, with GL20, Graphics and Input mocked.
public class GameTest {

    private GL20 gl;
    private Input input;
    private ActionResolver actionResolver;
    private Main main;
    /**
     * A stack apart from Main's, so play tests can push and update a PlayState of their own.
     */
    private GameStateManager gsm = new GameStateManager();
    /**
     * Records draw calls, so render checks can verify what was drawn and where.
     */
    private SpriteBatch sb = mock(SpriteBatch.class);

    @Before
    public void start() throws Exception {
        // Preferences start from defaults in each test, so the music flag reads false.
        new File(HeadlessFiles.externalPath, ".prefs/com.fenrotia").delete();
        restart();
    }

    private void restart() throws Exception {
        // An array, so the answer lambda can increment it.
        int[] handles = {0};
        // Every GL object gets its own handle, and every shader compiles.
        Gdx.gl = Gdx.gl20 = gl = mock(GL20.class, invocation -> {
            for (Object argument : invocation.getArguments())
                if (argument instanceof IntBuffer)
                    ((IntBuffer) argument).put(0, 1);
            Class<?> type = invocation.getMethod().getReturnType();
            // Calls not returning int get Mockito's RETURNS_MOCKS answer, so returned objects are
            // mocks, not null.
            return type == int.class ? ++handles[0] : RETURNS_MOCKS.answer(invocation);
        });
        main = new Main(actionResolver = mock(ActionResolver.class));
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // create() alone runs on the application's thread.
        config.updatesPerSecond = -1;
        // The initializer waits for the loop thread, so create() has finished and Main.asset and
        // Main.prefs are set before the test goes on.
        new HeadlessApplication(main, config) {{ mainLoopThread.join(); }};
        // Installed after create() with a 480x800 screen, so touch coordinates map one to one onto
        // camera space.
        Gdx.graphics = mock(Graphics.class);
        when(Gdx.graphics.getWidth()).thenReturn(480);
        when(Gdx.graphics.getHeight()).thenReturn(800);
        Gdx.input = input = mock(Input.class);
    }

    /** Touches (x, y) of the 480x800 camera space in the next frame. */
    private void touch(int x, int y) {
        // True for one call, then false, so a touch acts in a single frame.
        when(input.justTouched()).thenReturn(true, false);
        when(input.getX()).thenReturn(x);
        // 800 - y turns a camera y into a screen y that grows downward.
        when(input.getY()).thenReturn(800 - y);
    }

    /** Runs a frame of Main and checks that it drew each texture. */
    private void frameDraws(Texture... textures) {
        // Only the binds made in this frame count.
        clearInvocations(gl);
        main.render();
        for (Texture texture : textures)
            verify(gl, atLeastOnce()).glBindTexture(GL20.GL_TEXTURE_2D, texture.getTextureObjectHandle());
    }

    @Test
    public void startShowsTheMenuAndAds() {
        frameDraws(Main.asset.mainMenuBackgroundTexture, Main.asset.playButtonTexture,
                Main.asset.rateButtonTexture, Main.asset.noMusicButtonTexture);
        verify(actionResolver).showAds(true);
    }

    @Test
    public void musicButtonSwitchesIconAndStoresTheFlag() throws Exception {
        Music music = Main.asset.menuMusic = mock(Music.class);
        touch(240, 360);
        frameDraws(Main.asset.musicButtonTexture);
        verify(music).play();
        assertTrue(Main.prefs.getBoolean("music"));

        // The flag is on but nothing plays: switching off still stores it.
        touch(240, 360);
        frameDraws(Main.asset.noMusicButtonTexture);
        // Rebuilding Main over the saved file shows that the stored flag, not the session, sets
        // the icon on the next launch.
        restart();
        frameDraws(Main.asset.noMusicButtonTexture);
        music = Main.asset.menuMusic = mock(Music.class);
        touch(240, 360);
        frameDraws(Main.asset.musicButtonTexture);
        // Reported as playing, so the next touch pauses the music.
        when(music.isPlaying()).thenReturn(true);
        touch(240, 360);
        frameDraws(Main.asset.noMusicButtonTexture);
        verify(music).pause();
        assertFalse(Main.prefs.getBoolean("music"));
    }

    @Test
    public void rateButtonAsksToRateAndTouchesOffTheButtonsDoNothing() {
        touch(240, 250);
        main.render();
        // A touch away from every button, which leaves the menu as it was.
        touch(60, 490);
        frameDraws(Main.asset.mainMenuBackgroundTexture, Main.asset.noMusicButtonTexture);
        verify(actionResolver, never()).rate();
        touch(240, 100);
        main.render();
        verify(actionResolver).rate();
    }

    @Test
    public void playButtonPausesTheMenuMusicAndOpensTheGame() {
        Music music = Main.asset.menuMusic = mock(Music.class);
        touch(240, 490);
        frameDraws(Main.asset.playBackgroundTexture, Main.asset.slideAnimation1Texture);
        verify(music).pause();
    }

    @Test
    public void touchJumpsToTheOtherWallAndAnObstacleEndsTheRunWithThePassedCount() {
        // Never pushed: update is called on it directly.
        PlayState play = new PlayState(gsm);
        float left = play.hero.x;
        touch(240, 400);
        // Ten frames of 0.05 s make 0.5 s, less than the 0.8 s spawn interval, so no obstacle
        // appears; the clamp makes the final x exact, which allows a delta of 0.
        for (int i = 0; i < 10; i++)
            play.update(0.05f);
        assertEquals(480 - left - play.hero.width, play.hero.x, 0);

        // One obstacle about to get past him on the left wall, one about to fall on him.
        play.obstacles.add(new Rectangle(left, play.hero.y - 49, 50, 50));
        play.obstacles.add(new Rectangle(play.hero.x, play.hero.y + play.hero.height + 1, 50, 50));
        // Each obstacle drops 20: the first one's top goes from 1 above the hero's bottom to 19
        // below it, scoring one, and the second, 1 above his top, drops onto him.
        play.update(0.05f);
        assertTrue(play.gameOver);
        assertEquals(1, play.score);
        // Ads go off when the run opens and on when it ends.
        InOrder ads = inOrder(actionResolver);
        ads.verify(actionResolver).showAds(false);
        ads.verify(actionResolver).showAds(true);
    }

    // A run ended by an obstacle on the hero.
    private PlayState endedRun() {
        PlayState play = new PlayState(gsm);
        gsm.push(play);
        // An obstacle on the hero's own bounds still overlaps after a 0.02 s drop, so the first
        // update ends the run.
        play.obstacles.add(new Rectangle(play.hero));
        gsm.update(0.02f);
        return play;
    }

    @Test
    public void panelButtonsShareRestartAndGoToTheMenu() {
        // With the flag on, the end of the run starts the game-over music.
        Main.prefs.putBoolean("music", true);
        Music gameOverMusic = Main.asset.gameOverMusic = mock(Music.class);
        PlayState play = endedRun();
        verify(gameOverMusic).play();

        play.score = 7;
        // y 40 is below the share button, the lowest of the three at y 120, so this frame does
        // nothing.
        touch(240, 40);
        gsm.update(0);
        // Lands on the share button, which starts at y 120.
        touch(240, 170);
        gsm.update(0.02f);
        verify(actionResolver).share(7);

        // Lands on restart at y 380; set disposes the ended run, which stops its game-over music.
        touch(240, 430);
        gsm.update(0.02f);
        verify(gameOverMusic).stop();
        gsm.render(sb);
        verify(sb).draw(Main.asset.playBackgroundTexture, 0, 0);
        verify(sb, never()).draw(eq(Main.asset.gameOverPanelTexture), anyFloat(), anyFloat());

        // Pushed on top of the restarted run, so the menu touch replaces only this one.
        endedRun();
        // Lands on the menu button, which starts at y 250.
        touch(240, 300);
        gsm.update(0.02f);
        gsm.render(sb);
        verify(sb).draw(Main.asset.mainMenuBackgroundTexture, 0, 0);
    }
}
