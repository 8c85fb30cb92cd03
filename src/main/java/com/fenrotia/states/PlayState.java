/*
 * Runs one round: each update reads a touch, moves the hero between the walls, spawns and drops
 * obstacles, counts those that pass below him and ends the round on contact, and render draws from
 * the same fields. After game over, touches go to the restart, menu and share buttons instead, and
 * restart or menu replaces this state through the manager, which disposes it. Music and ads are
 * switched through Main's shared assets, preferences and resolver.
 */
package com.fenrotia.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.fenrotia.Main;
import com.fenrotia.utils.Button;

/** The run: the hero jumps from wall to wall to dodge the obstacles coming down along them. */
public class PlayState extends State {

    /**
     * Speeds are in units per second of the 480x800 camera space, and the interval is in seconds.
     */
    private static final float OBSTACLE_SPEED = 400;
    private static final float OBSTACLE_INTERVAL = 0.8f;
    private static final float JUMP_SPEED = 1500;

    private Button restartButton;
    private Button menuButton;
    private Button shareButton;
    private BitmapFont font;

    /**
     * Package-private so tests can place obstacles and read the score and outcome directly.
     */
    Rectangle hero;
    Array<Rectangle> obstacles = new Array<Rectangle>();
    int score;
    boolean gameOver;
    /**
     * The wall the hero clings to, or leaves while jumping; it flips only when a jump reaches the
     * far wall.
     */
    private boolean onLeft = true;
    private boolean jumping;
    private float time;
    /**
     * Time since the last spawn.
     */
    private float obstacleTimer;

    public PlayState(GameStateManager gsm) {
        super(gsm);
        cam.setToOrtho(false, 480, 800);
        // Starts against the left wall's inner edge at height 150, sized by the first slide frame.
        hero = new Rectangle(Main.asset.wallTexture.getWidth(), 150,
                Main.asset.slideAnimation1Texture.getWidth(), Main.asset.slideAnimation1Texture.getHeight());
        restartButton = new Button(90, 380, Main.asset.restartButtonTexture);
        menuButton = new Button(90, 250, Main.asset.menuButtonTexture);
        shareButton = new Button(90, 120, Main.asset.shareButtonTexture);
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Main.asset.fontFile);
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 64;
        font = generator.generateFont(parameter);
        generator.dispose();
        if(Main.prefs.getBoolean("music")){
            Main.asset.playMusic.play();
            Main.asset.playMusic.setLooping(true);
        }
        Main.actionResolver.showAds(false);
    }

    @Override
    public void update(float dt) {
        if(Gdx.input.justTouched()) {
            // Scales screen pixels to camera units and flips y, because touch y grows downward: on
            // a 960x1600 screen, a touch at (480, 400) gives (240, 600).
            int x = (int) (Gdx.input.getX() / (Gdx.graphics.getWidth() / cam.viewportWidth));
            int y = (int) (cam.viewportHeight - Gdx.input.getY() / (Gdx.graphics.getHeight() / cam.viewportHeight));
            // During a run any touch starts a jump, and a touch in mid-jump changes nothing; the
            // buttons only answer after game over, checked as restart, menu, then share.
            if (!gameOver) {
                jumping = true;
            } else if (restartButton.isClicked(x, y)) {
                // set disposes this state, which releases its font and stops the game-over music.
                gsm.set(new PlayState(gsm));
            } else if (menuButton.isClicked(x, y)) {
                gsm.set(new MenuState(gsm));
            } else if (shareButton.isClicked(x, y)) {
                Main.actionResolver.share(score);
            }
        }

        if(!gameOver) {
            time += dt;
            float left = Main.asset.wallTexture.getWidth();
            // The inner edge of the right wall, less the hero's width.
            float right = 480 - left - hero.width;
            if(jumping) {
                // The clamp lands him exactly on the bound, so the equality test below is exact:
                // at dt 0.05 he moves 75 units a frame and the last step is cut short at the wall.
                hero.x = MathUtils.clamp(hero.x + (onLeft ? JUMP_SPEED : -JUMP_SPEED) * dt, left, right);
                if(hero.x == (onLeft ? right : left)) {
                    onLeft = !onLeft;
                    jumping = false;
                }
            }
            obstacleTimer += dt;
            if(obstacleTimer >= OBSTACLE_INTERVAL) {
                // Subtracting keeps the remainder, so with a timer of 0.85 the next spawn counts
                // from 0.05 and the average rate holds at any frame length.
                obstacleTimer -= OBSTACLE_INTERVAL;
                Texture texture = Main.asset.obstacleTexture;
                // Spawns at y 800, the top of the camera, flush against the inner edge of a
                // randomly chosen wall.
                obstacles.add(new Rectangle(MathUtils.randomBoolean() ? left : 480 - left - texture.getWidth(), 800,
                        texture.getWidth(), texture.getHeight()));
            }
            for(Rectangle obstacle : obstacles) {
                // Taken before the move, so a point is scored once, in the frame the obstacle's
                // top edge drops below the hero's bottom edge.
                boolean above = obstacle.y + obstacle.height >= hero.y;
                obstacle.y -= OBSTACLE_SPEED * dt;
                if(above && obstacle.y + obstacle.height < hero.y)
                    score++;
                // Once any obstacle overlaps, it stays true; the remaining obstacles still move
                // this frame.
                gameOver |= obstacle.overlaps(hero);
            }
            // Runs in only one frame, because the enclosing check skips every later frame.
            if(gameOver) {
                Main.asset.playMusic.stop();
                if(Main.prefs.getBoolean("music"))
                    Main.asset.gameOverMusic.play();
                Main.actionResolver.showAds(true);
            }
        }

        cam.update();
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(cam.combined);
        sb.begin();
        sb.draw(Main.asset.playBackgroundTexture, 0, 0);
        sb.draw(Main.asset.wallTexture, 0, 0);
        sb.draw(Main.asset.wallTexture, 480 - Main.asset.wallTexture.getWidth(), 0);
        for(Rectangle obstacle : obstacles)
            sb.draw(Main.asset.obstacleTexture, obstacle.x, obstacle.y);

        // Two frames, ten times a second each. They face left; a negative width mirrors them.
        boolean secondFrame = (int) (time * 10) % 2 == 1;
        Texture frame = jumping ? (secondFrame ? Main.asset.jumpAnimation2Texture : Main.asset.jumpAnimation1Texture)
                : (secondFrame ? Main.asset.slideAnimation2Texture : Main.asset.slideAnimation1Texture);
        // The sprite faces the wall he clings to, and while jumping it faces the wall he is
        // heading for: it is left unmirrored on the left wall, or on a jump toward the left.
        float width = onLeft != jumping ? hero.width : -hero.width;
        // With a negative width the image extends left from its x, so x is shifted by one width to
        // keep it inside the hero's bounds.
        sb.draw(frame, width > 0 ? hero.x : hero.x + hero.width, hero.y, width, hero.height);

        if(gameOver) {
            sb.draw(Main.asset.gameOverPanelTexture, 20, 100);
            sb.draw(restartButton.getTexture(), restartButton.getPosition().x, restartButton.getPosition().y);
            sb.draw(menuButton.getTexture(), menuButton.getPosition().x, menuButton.getPosition().y);
            sb.draw(shareButton.getTexture(), shareButton.getPosition().x, shareButton.getPosition().y);
        }
        // Centred across the 480-wide camera, and moved down over the panel once the run is over.
        font.draw(sb, String.valueOf(score), 0, gameOver ? 620 : 760, 480, Align.center, false);
        sb.end();
    }

    @Override
    public void dispose() {
        // Asset's textures are shared by every state, so only the font is disposed here.
        font.dispose();
        // Covers leaving by restart or menu, since GameStateManager.set disposes the replaced
        // state.
        Main.asset.gameOverMusic.stop();
    }
}
