/*
 * Holds a mutable x and y position, both starting at zero.
 */
package com.elbevik.game.helicopterattack;

public class Target {

	float x=0;
	float y=0;
}
