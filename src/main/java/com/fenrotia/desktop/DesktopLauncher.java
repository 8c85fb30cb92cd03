/*
 * Starts the game in a 480x800 desktop window, the size PlayState's camera uses, with a resolver
 * that prints each platform request.
 */
package com.fenrotia.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.fenrotia.Main;

public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new Main(new DesktopActionResolver()), config);
    }
}
