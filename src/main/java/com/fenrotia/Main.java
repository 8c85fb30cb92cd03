/*
 * Keeps the shared Asset, Preferences and ActionResolver in static fields that states read through
 * Main, then opens the menu on a state stack; each frame clears the screen, advances the top state
 * by the frame's delta time and draws it.
 */
package com.fenrotia;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.fenrotia.states.GameStateManager;
import com.fenrotia.states.MenuState;
import com.fenrotia.utils.Asset;

public class Main extends ApplicationAdapter {

    public static Asset asset;
    public static Preferences prefs;
    public static ActionResolver actionResolver;

    private SpriteBatch batch;
    private GameStateManager gsm;

    public Main(ActionResolver actionResolver) {
        // Set before create(), so the first state's constructor can already reach the resolver.
        Main.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        asset = new Asset();
        prefs = Gdx.app.getPreferences("com.fenrotia");
        batch = new SpriteBatch();
        gsm = new GameStateManager();
        gsm.push(new MenuState(gsm));
    }

    @Override
    public void render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Update runs before render, so a frame shows this frame's input.
        gsm.update(Gdx.graphics.getDeltaTime());
        gsm.render(batch);
    }
}
