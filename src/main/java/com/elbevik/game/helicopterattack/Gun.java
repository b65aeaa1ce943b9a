/*
 * Holds a position and a reach flag; setGun moves it and clears the flag.
 */
package com.elbevik.game.helicopterattack;

public class Gun {
	public float x;
	public float y;
	boolean isReach = false;

	void setGun(float _x, float _y) {
		this.x = _x;
		this.y = _y;
		isReach = false;
	}
}
