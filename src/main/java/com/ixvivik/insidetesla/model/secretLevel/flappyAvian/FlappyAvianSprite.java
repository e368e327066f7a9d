package com.ixvivik.insidetesla.model.secretLevel.flappyAvian;

/**
 * The player's avian: a fixed column, a height moved by the game view's vertical speed, and whether it is still alive.
 */
public class FlappyAvianSprite {

    private final int x = 100;
    private int y = 300;
    private boolean alive = true;

    public void update(int dy) {
        // No bounds are applied, so y can leave the screen; the caller decides what that means.
        y += dy;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setStatus(boolean alive) {
        this.alive = alive;
    }
}
