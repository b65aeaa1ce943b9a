/*
 * Tracks one enemy's position, life and explosion frames: setEnemy respawns it with a random
 * height, stop point and level-based image, and UpdateBlast plays the blast until the enemy is
 * dead.
 */
package com.elbevik.game.helicopterattack;

public class Enemy {

    public float visible=1f;
    public float x;
    public float y;
    public boolean isFier=false;
    public boolean isBlast=false;
    public boolean isDead=false;
    public int Img_No=0;
    public int Life=20;
    public int BlastCounter=0;
    public int Counter=0;
    public float End_Point=0;

    void setEnemy()
    {
        x=-1.5f;
        // nextFloat is in [0,1), so y lands in [-0.7, 0.1).
        y=-.7f+Math.abs(M.mRand.nextFloat()%.8f);
        visible=1;
        isBlast=false;
        isDead=false;
        isFier=false;
        Life=15;
        // End_Point lands in (-0.4, 0.1].
        End_Point=.1f-Math.abs(M.mRand.nextFloat()%.5f);
        switch (Constant.GLOBAL_LEVEL){
            case 1:
                // Each branch yields an index below its final modulus: 0 to 3 here, 0 to 1 at
                // level 2, 0 to 2 at levels 3 to 5.
                Img_No=(Math.abs(M.mRand.nextInt()%5655645)%(1+Math.abs(M.mRand.nextInt()%M.mRand.nextInt())))%4;
                break;
            case 2:
                Img_No=(Math.abs(M.mRand.nextInt()%5655645)%(1+Math.abs(M.mRand.nextInt()%15000)))%2;
                break;
            case 3:
            case 4:
            case 5:
                Img_No=(Math.abs(M.mRand.nextInt()%5655645)%(1+Math.abs(M.mRand.nextInt()%15000)))%3;
                break;
            default:
                Img_No=(Math.abs(M.mRand.nextInt()%5655645)%(1+Math.abs(M.mRand.nextInt()%15000)))%4;

        }

    }

    void UpdateBlast()
    {
        if((isBlast)&&(!isDead))
        {
            Counter++;
            // Frames advance every third call; the 23rd advance resets the frame and marks the
            // enemy dead.
            if(Counter%3==0)
            {
                BlastCounter++;
            }
            if(BlastCounter>22)
            {
                BlastCounter=0;
                isDead=true;
            }
        }
    }
}
