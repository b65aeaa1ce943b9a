/*
 * Resets a bomb to a fixed launch point and direction so it can be reused, clearing its touch and
 * blast flags.
 */
package com.elbevik.game.helicopterattack;

public class Bomb {
    public float x;
    public float y;
    public float vx;
    public float vy;
    public float scal=1;
    public float angle=0;
    public boolean isBombTouch=false;
    public boolean isBombBlast=false;

    public void setBomb()
    {
        x=3f;
        y=-1;
        scal=1;
        angle=110;
        float speed=.065f;
        // An angle of 110 degrees with speed 0.065 gives vx of about -0.022 and vy of about 0.061.
        vx= speed* (float) Math.cos(Math.toRadians(angle));
        vy= speed* (float) Math.sin(Math.toRadians(angle));
        isBombTouch=false;
        isBombBlast=false;

    }
}
