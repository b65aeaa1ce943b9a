/*
 * Plays world 1 and checks damage, kills, coins, level-ups, reloads and game over. The helper
 * until waits frame by frame for a state. aim drags the crosshair onto an enemy, and bomb drags
 * from the bomb button to an enemy. Enemy and player fields are read straight from the renderer's
 * arrays, and GameTest seeds M.mRand with 7 so that the spawns repeat from run to run.
 */
package com.elbevik.game.helicopterattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import android.view.MotionEvent;

/** Play and game over, from world select's world 1. */
public class PlayTest extends GameTest {

	/**
	 * The check runs before each frame, so a state that already holds costs no frame; the test
	 * fails once `most` frames have passed without it.
	 */
	void until(BooleanSupplier done, int most) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			assertTrue("not reached in " + most + " frames", i < most);
			frames(1);
		}
	}

	Enemy firstFiring() {
		play();
		until(() -> firing() != null, 600);
		return firing();
	}

	/**
	 * Returns the first enemy that fires and is neither blasting nor dead, or null.
	 */
	Enemy firing() {
		for (Enemy e : gr.mEnemy)
			if (e.isFier && !e.isBlast && !e.isDead)
				return e;
		return null;
	}

	/** Presses away from the buttons, then drags so that the crosshair sits on the enemy. */
	void aim(Enemy e) {
		// The DOWN lands away from the buttons. After the MOVE, offset by -0.2 and +0.2, the gun
		// is expected to sit on the enemy, within 0.01.
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		touch(MotionEvent.ACTION_MOVE, e.x - 0.2f, e.y + 0.2f);
	}

	void bomb(Enemy e) {
		// A DOWN on the bomb button arms the bomb, and the MOVE and UP at the enemy drop it there.
		touch(MotionEvent.ACTION_DOWN, -0.8f, -0.7f);
		touch(MotionEvent.ACTION_MOVE, e.x, e.y);
		touch(MotionEvent.ACTION_UP, e.x, e.y);
		frames(1);
	}

	@Test
	public void truckDrivesInThenEnemiesComeAndFire() {
		play();
		assertEquals(2, M.GameScreen);
		until(() -> gr.mPlayer.isReach, 60);
		// After the drive-in the truck is expected right of 0.7, with no enemy alive yet.
		assertTrue(gr.mPlayer.x > 0.7f);
		for (Enemy e : gr.mEnemy)
			assertTrue(e.isDead);
		until(() -> firing() != null, 600);
		Enemy e = firing();
		assertTrue(e.x > e.End_Point);
		int life = Constant.PLAYER_LIFE;
		until(() -> Constant.PLAYER_LIFE < life, 600);
	}

	@Test
	public void spawnsWhenTheRandomDividesEvenly() {
		play();
		until(() -> gr.mPlayer.isReach, 60);
		// nextInt is fixed at 30000, and enemy 0 is then expected to spawn at both level 1 and
		// level 3 after every enemy is marked dead.
		M.mRand = new Random() {
			@Override
			public int nextInt() {
				return 30000;
			}
		};
		for (int level : new int[] { 1, 3 }) {
			Constant.GLOBAL_LEVEL = level;
			for (Enemy e : gr.mEnemy)
				e.isDead = true;
			until(() -> !gr.mEnemy[0].isDead, 600);
		}
	}

	@Test
	public void aimAndFireKillsAnEnemy() {
		Enemy e = firstFiring();
		aim(e);
		assertEquals(e.x, gr.mGun.x, 0.01f);
		assertEquals(e.y, gr.mGun.y, 0.01f);
		// 15 frames of fire are expected to use one round, taking the clip from 20 to 19, and to
		// take 3 life, from 15 to 12.
		frames(15);
		assertEquals(19, Constant.GUN_CURRENT_CLIP);
		assertEquals(12, e.Life);
		until(() -> e.isBlast, 60);
		// A kill is expected to add 10 coins and one kill.
		assertEquals(10, Constant.CURRENT_COIN);
		assertEquals(1, Constant.TOTAL_KILL);
		until(() -> e.isDead, 80);
		assertTrue(played(R.drawable.gunfierfirst) > 0);
		assertEquals(1, played(R.drawable.blast));
	}

	@Test
	public void reloadRefillsTheEmptyClip() {
		play();
		// Gun 2 is expected to refill to 35 when the centre is tapped with an empty clip.
		Constant.GUN_EQUIPED = 2;
		Constant.GUN_CURRENT_CLIP = 0;
		tap(0, 0);
		assertEquals(35, Constant.GUN_CURRENT_CLIP);
		assertEquals(1, played(R.drawable.gunreload));
		// With the clip full, a DOWN at the centre fires instead of reloading again.
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		assertEquals(35, Constant.GUN_CURRENT_CLIP);
		assertTrue(gr.root.isFierTouch);
	}

	@Test
	public void bombBlastsTheEnemyUnderTheMarker() {
		Enemy e = firstFiring();
		bomb(e);
		assertEquals(1, Constant.TOTAL_BOMB);
		assertTrue(e.isBlast);
		assertEquals(10, Constant.CURRENT_COIN);
		assertEquals(1, Constant.TOTAL_KILL);
		// After the blast the bomb marker is expected at x -3, off the screen, which spans -1 to
		// 1.
		assertEquals(-3, gr.mBomb.x, 0);
	}

	@Test
	public void levelRisesAtTheTargetKills() {
		play();
		// With TAREGET_KILL at 5, 4 kills keep level 1, and 5 raise it and reset the count. At
		// level 2, 9 kills are expected not to raise it and 10 to raise it.
		Constant.TOTAL_KILL = 4;
		frames(1);
		assertEquals(1, Constant.GLOBAL_LEVEL);
		Constant.TOTAL_KILL = 5;
		frames(1);
		assertEquals(2, Constant.GLOBAL_LEVEL);
		assertEquals(0, Constant.TOTAL_KILL);
		assertTrue(gr.root.isLevelUp);
		Constant.TOTAL_KILL = 9;
		frames(10);
		assertEquals(2, Constant.GLOBAL_LEVEL);
		assertTrue(gr.root.levelY > 0.1f);
		Constant.TOTAL_KILL = 10;
		frames(1);
		assertEquals(3, Constant.GLOBAL_LEVEL);
	}

	@Test
	public void gameOverBanksCoinsThenReplayOrMenu() {
		firstFiring();
		// Life 0 is expected to end play within 600 frames and to bank the run's coins once: 500 +
		// 30 = 530, still 530 five frames later.
		Constant.PLAYER_LIFE = 0;
		Constant.CURRENT_COIN = 30;
		until(() -> M.GameScreen == 4, 600);
		assertEquals(530, Constant.TOTAL_COIN);
		frames(5);
		assertEquals(530, Constant.TOTAL_COIN);
		Constant.GUN_CURRENT_CLIP = 3;
		// The left button replays with life back at 50 and the clip at 20; the right one returns
		// to the menu.
		tap(-0.4f, -0.3f);
		assertEquals(2, M.GameScreen);
		assertEquals(50, Constant.PLAYER_LIFE);
		assertEquals(20, Constant.GUN_CURRENT_CLIP);
		// A negative life is expected to end play too.
		Constant.PLAYER_LIFE = -1;
		frames(1);
		assertEquals(4, M.GameScreen);
		tap(0.4f, -0.3f);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void emptyClipDoesNoDamage() {
		Enemy e = firstFiring();
		Constant.GUN_CURRENT_CLIP = 0;
		aim(e);
		frames(30);
		// With no rounds, 30 frames of aiming leave the enemy's life at 15 and play the empty-clip
		// sound.
		assertEquals(15, e.Life);
		assertTrue(played(R.drawable.gunnoammo) > 0);
	}

	@Test
	public void bombButtonWithNoBombsFiresInstead() {
		play();
		Constant.TOTAL_BOMB = 0;
		// With no bombs, a DOWN on the bomb button counts as fire rather than arming a bomb.
		touch(MotionEvent.ACTION_DOWN, -0.8f, -0.7f);
		assertEquals(0, Constant.TOTAL_BOMB);
		assertFalse(gr.mBomb.isBombTouch);
		assertTrue(gr.root.isFierTouch);
	}

	@Test
	public void blastingEnemyIsCountedOnce() {
		Enemy e = firstFiring();
		bomb(e);
		// A second bomb and aimed fire on an enemy that is already blasting must not add kills or
		// coins.
		int kills = Constant.TOTAL_KILL, coins = Constant.CURRENT_COIN;
		bomb(e);
		aim(e);
		frames(20);
		assertEquals(kills, Constant.TOTAL_KILL);
		assertEquals(coins, Constant.CURRENT_COIN);
	}
}
