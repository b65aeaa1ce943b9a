/*
 * Holds one spawned unit's position, timer, image and life, plus death-animation flags; setValue
 * places it low on screen and setValueHeli high, both resetting the death state, with Randomm
 * supplying the random height.
 */
package com.elbevik.game.helicopterattack;

import java.util.Random;

public class GamePlay {

    float x,y;
    float limit = 0;
    int time_counter = 0;
    int img_no = 0;
    int life = 0;

    boolean isDeadStart =false, isDeadEnd=false;
    int dead_counter = 0;

    private Random mRandom = new Random();


    void setValue(float px, int time, int img)
    {
        x = px;
        // With nextFloat below 1, Randomm(.3, .65) is in [0.3, about 0.71), so y is in (-0.71,
        // -0.3].
        y = -1*Randomm(.3f, .65f);

        limit = Math.abs(M.mRand.nextFloat()%.3f);
        time_counter = time;
        img_no = img;
        life = 15;

        isDeadStart =false;
        isDeadEnd=false;
        dead_counter = 0;

    }

    void setValueHeli(float px, int time, int img)
    {
        x = px;

        y = Randomm(0.4f, .85f);

        limit = Math.abs(M.mRand.nextFloat()%.3f);
        time_counter = time;
        img_no = img;
        life = 15;

        isDeadStart =false;
        isDeadEnd=false;
        dead_counter = 0;

    }


    // Random value starting at val_min; the 0.85 divisor lets it reach somewhat past val_max
    float Randomm(float val_min, float val_max){

        float scale = 0.85f;
        // Dividing by 0.85 stretches [0,1) to [0, about 1.18).
        float r = mRandom.nextFloat()/scale;

        float difrent = val_max - val_min;
        r = r * difrent;

        return val_min +r;
    }

}
