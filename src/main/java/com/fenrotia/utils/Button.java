/*
 * Hit-tests a touch against the current texture's bounds, so setTexture also changes the clickable
 * area; getPosition returns the field itself, so changes made through it move the button.
 */
package com.fenrotia.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/** A texture at a position in the 480x800 camera space. */
public class Button {

    private Vector2 position;
    private Texture texture;

    public Button(float x, float y, Texture texture) {
        position = new Vector2(x, y);
        this.texture = texture;
    }

    public Texture getTexture() {
        return texture;
    }

    public void setTexture(Texture texture) {
        this.texture = texture;
    }

    public Vector2 getPosition() {
        return position;
    }

    public boolean isClicked(int x, int y) {
        return new Rectangle(position.x, position.y, texture.getWidth(), texture.getHeight()).contains(x, y);
    }

    public void dispose() {
        texture.dispose();
    }
}
