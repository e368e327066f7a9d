/*
 * Tracks one obstacle with a top and bottom coordinate as it scrolls left across the screen. The
 * constructor places it past the right edge with a random vertical position, moveX shifts it each
 * call, and reset sends it back to the right edge with a new random position. Callers read its
 * place through the getters.
 */
package com.ixvivik.insidetesla.model.secretLevel.flappyAvian;

public class ObstacleSprite {

    private int x;
    private int topY;
    private int bottomY;
    private int dist;
    private double dx;
    private int height;
    private int width;

    public ObstacleSprite(int screenHeight, int screenWidth, int additionalX) {
        dist = (int) (screenHeight / 1.1);
        // For screenHeight 1000, dist is 909, bottomY falls between 300 and 799, and topY =
        // bottomY - 909 lies between -609 and -110.
        bottomY = (int) Math.floor((Math.random()
                * (screenHeight / 2.0F) + screenHeight * .30));
        topY = bottomY - dist;

        this.x = additionalX + screenWidth;
        // The step is 1.7% of the width, so on a 1080-pixel screen dx is 18.36.
        dx = screenWidth * .017;
        this.height = screenHeight;
        this.width = screenWidth;
    }

    public void moveX(){
        // The int cast truncates, so one step from x = 1080 gives 1061.64, stored as 1061.
        x = (int) (x - dx);
    }

    public int getX() {
        return x;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    /**
     * Unlike the constructor, reset ignores additionalX and restarts exactly at the right edge;
     * dist is kept.
     */
    public void reset(){
        x = width;
        bottomY = (int) Math.floor((Math.random()
                * (height / 2.0F) + height * .30));
        topY = bottomY - dist;
    }
}
