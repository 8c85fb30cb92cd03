/*
 * Runs the main menu screen. The constructor fixes a 480x800 camera and creates the buttons. It
 * also starts or pauses the menu music to match the stored "music" preference, picks the matching
 * music icon, and asks the action resolver to show ads. Each update turns a fresh touch into
 * camera coordinates and hands it to the first button that reports a hit. Render then draws the
 * background and the buttons in that same camera space.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;

public class MenuState extends State {

    private Button playButton;
    private Button leaderBoardButton;
    private Button rateButton;
    private Button musicButton;

    public MenuState(GameStateManager gsm) {
        super(gsm);
        // Button positions and the touch conversion in update both assume this 480x800 y-up space.
        cam.setToOrtho(false, 480,800);


        playButton = new Button(90, 440, Main.asset.playButtonTexture);

        // Preferences.getBoolean returns false for a key that was never stored, so music starts
        // off until the player turns it on.
        if(Main.prefs.getBoolean("music")){
            // The isPlaying check keeps the track from restarting at position 0 if it is already
            // playing when the menu is built.
            if(!Main.asset.menuMusic.isPlaying())
            {
                Main.asset.menuMusic.setPosition(0);
                Main.asset.menuMusic.play();
                Main.asset.menuMusic.setLooping(true);
            }
            // Both branches put the music button at (90, 310); only the icon texture differs.
            musicButton = new Button(90, 310, Main.asset.musicButtonTexture);
        }
        else
        {
            if(Main.asset.menuMusic.isPlaying())
                Main.asset.menuMusic.pause();
            musicButton = new Button(90, 310, Main.asset.noMusicButtonTexture);
        }

        rateButton = new Button(90, 50, Main.asset.rateButtonTexture);
        Main.actionResolver.showAds(true);
    }

    @Override
    public void update(float dt) {
        if(Gdx.input.justTouched()) {
            int x, y;
            // Convert screen coordinates to the 480x800 camera space (y axis flipped)
            x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
            // For example, on a 960x1600 screen a touch at (480, 400) gives x = 480 / 2 = 240 and
            // y = 800 - 400 / 2 = 600.
            y = (int) (cam.viewportHeight - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));
            // The else-if chain lets at most one button react per touch, checked in the order
            // play, rate, music.
            if (playButton.isClicked(x, y)) {
                Main.asset.menuMusic.pause();
                gsm.push(new PlayState(gsm));
            } else if (rateButton.isClicked(x, y)) {
                Main.actionResolver.rate();
            } else if(musicButton.isClicked(x,y)) {
                // Switching on writes the flag only when the track wasn't already playing. The icon
                // switches either way.
                if(Main.prefs.getBoolean("music")){
                    if(Main.asset.menuMusic.isPlaying())
                        Main.asset.menuMusic.pause();
                    Main.prefs.putBoolean("music", false);
                    Main.prefs.flush();
                    musicButton.setTexture(Main.asset.noMusicButtonTexture);
                }
                else
                {
                    if(!Main.asset.menuMusic.isPlaying()) {
                        Main.asset.menuMusic.setPosition(0);
                        Main.asset.menuMusic.play();
                        Main.asset.menuMusic.setLooping(true);

                        Main.prefs.putBoolean("music", true);
                        Main.prefs.flush();
                    }
                    musicButton.setTexture(Main.asset.musicButtonTexture);
                }
            }
        }

        cam.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        // The projection must be set before begin so that every draw uses camera units, not screen
        // pixels.
        sb.setProjectionMatrix(cam.combined);
        sb.begin();

        // The background is drawn first at the origin so the buttons drawn after it appear on top.
        sb.draw(Main.asset.mainMenuBackgroundTexture,0,0);
        sb.draw(playButton.getTexture(), playButton.getPosition().x, playButton.getPosition().y);
        sb.draw(rateButton.getTexture(), rateButton.getPosition().x, rateButton.getPosition().y);
        sb.draw(musicButton.getTexture(), musicButton.getPosition().x, musicButton.getPosition().y);
        sb.end();
    }

    @Override
    public void dispose() {
        Main.asset.mainMenuBackgroundTexture.dispose();
        playButton.dispose();
        if (leaderBoardButton != null)
            leaderBoardButton.dispose();
        rateButton.dispose();
        musicButton.dispose();
        if (Main.prefs.getBoolean("music"))
            Main.asset.menuMusic.dispose();
    }
}
