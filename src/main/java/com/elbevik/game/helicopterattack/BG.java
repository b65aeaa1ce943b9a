/*
 * Holds a horizontally scrolling element's position and x-velocity, assigned together by set.
 */
package com.elbevik.game.helicopterattack;

public class BG {

    float vx, x, y;

    void set(float px, float py, float vxx)
    {
        x = px;
        y= py;
        vx = vxx;

    }
}
