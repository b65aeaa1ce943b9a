/*
 * Expects the logo, screen 0, for 100 frames, then the menu, screen 3, on frame 101, and then a
 * menu frame without error.
 */
package com.elbevik.game.helicopterattack;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LaunchTest extends GameTest {

	@Test
	public void logoHoldsThenMenuOpensAndDraws() {
		frames(100);
		assertEquals(0, M.GameScreen);
		frames(1);
		assertEquals(3, M.GameScreen);
		frames(1);
	}
}
