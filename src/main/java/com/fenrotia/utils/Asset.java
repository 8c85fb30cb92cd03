/*
 * Loads every texture, the three music tracks and a font file handle in one place, then exposes
 * them as public fields. Other code reads them through Main.asset, as the menu does. All loading
 * happens in the constructor, so it must run after libGDX has set up its file, audio and graphics
 * context. Each Texture holds GPU memory and each Music holds an audio stream until its owner
 * calls dispose.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

public class Asset {


    public Texture mainMenuBackgroundTexture;
    public Texture playBackgroundTexture;

    public Texture gameOverPanelTexture;

    public Texture jumpAnimation1Texture;
    public Texture jumpAnimation2Texture;

    public Texture slideAnimation1Texture;
    public Texture slideAnimation2Texture;

    public Texture wallTexture;

    public Texture obstacleTexture;

    public Texture playButtonTexture;
    public Texture leaderBoardButtonTexture;
    public Texture rateButtonTexture;
    public Texture musicButtonTexture;
    public Texture noMusicButtonTexture;

    public Texture restartButtonTexture;
    public Texture menuButtonTexture;
    public Texture shareButtonTexture;

    /**
     * Music objects stream from their files rather than decoding fully into memory, and each track
     * plays, pauses and loops on its own.
     */
    public Music menuMusic;
    public Music playMusic;
    public Music gameOverMusic;

    /**
     * Only a handle is kept here; no font is read or generated in this class.
     */
    public FileHandle fontFile;

    public Asset(){
        // Gdx.files.internal resolves these paths against the packaged assets, and constructing a
        // Texture from a missing or unreadable file throws, so the whole Asset constructor fails.
        mainMenuBackgroundTexture = new Texture(Gdx.files.internal("backgrounds/menuBackground.png"));
        playBackgroundTexture = new Texture(Gdx.files.internal("backgrounds/playBackground.png"));

        gameOverPanelTexture = new Texture(Gdx.files.internal("panel/gameOverPanel.png"));

        jumpAnimation1Texture = new Texture(Gdx.files.internal("hero/jumpAnimation1.png"));
        jumpAnimation2Texture = new Texture(Gdx.files.internal("hero/jumpAnimation2.png"));
        slideAnimation1Texture = new Texture(Gdx.files.internal("hero/slideAnimation1.png"));
        slideAnimation2Texture = new Texture(Gdx.files.internal("hero/slideAnimation2.png"));

        wallTexture = new Texture(Gdx.files.internal("backgrounds/wall.png"));

        obstacleTexture = new Texture(Gdx.files.internal("obstacle/obstacle.png"));

        playButtonTexture = new Texture(Gdx.files.internal("buttons/playButton.png"));
        rateButtonTexture = new Texture(Gdx.files.internal("buttons/rateButton.png"));
        musicButtonTexture = new Texture(Gdx.files.internal("buttons/musicActivatedButton.png"));
        noMusicButtonTexture = new Texture(Gdx.files.internal("buttons/musicDeactivatedButton.png"));

        restartButtonTexture = new Texture(Gdx.files.internal("buttons/restartButton.png"));
        menuButtonTexture = new Texture(Gdx.files.internal("buttons/menuButton.png"));
        shareButtonTexture = new Texture(Gdx.files.internal("buttons/shareButton.png"));

        // Gdx.audio.newMusic opens each track without playing it; callers decide when to play,
        // pause or loop.
        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("musics/menuMusic.ogg"));
        playMusic = Gdx.audio.newMusic(Gdx.files.internal("musics/playMusic.ogg"));
        gameOverMusic = Gdx.audio.newMusic(Gdx.files.internal("musics/gameOverMusic.ogg"));

        fontFile = Gdx.files.internal("font/font.ttf");

        // Linear filtering for both minification and magnification smooths each image when it is
        // drawn at a size other than its own. This happens when the 480x800 camera is stretched to
        // the real screen. The filter is set after every texture has loaded, one call per texture.
        mainMenuBackgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playBackgroundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        gameOverPanelTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        jumpAnimation1Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        jumpAnimation2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slideAnimation1Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        slideAnimation2Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        wallTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        obstacleTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        playButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        rateButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        musicButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        noMusicButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        restartButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        menuButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        shareButtonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
   }
}
