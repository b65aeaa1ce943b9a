/*
 * Checks three things. Pausing Start saves progress, play positions and the sound switch, and a
 * fresh launch restores them onto screen 2. Sounds follow play and the switch. The banner's
 * visibility follows the screen. launch() is called again by hand: it resets Constant and M to
 * fresh values and opens a new Start, so anything restored must come from the save.
 */
package com.elbevik.game.helicopterattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

/** Saved progress, sound, and the banner. */
public class StateTest extends GameTest {

	@Test
	public void progressIsSavedOnPauseAndRestoredByANewStart() {
		play();
		// After 150 frames enemy 0 is alive mid-scene, so its position and image can be compared
		// after the restore.
		frames(150);
		Enemy e = gr.mEnemy[0];
		float playerX = gr.mPlayer.x, enemyX = e.x;
		int img = e.Img_No;
		Constant.TOTAL_COIN = 1234;
		Constant.WORLD_PURCHES[2] = true;
		Constant.GUN_EQUIPIED[3] = true;
		Constant.GUN_EQUIPED = 3;
		Constant.GUN_UPGRADE_PRICE[3] = 0;
		Constant.TOTAL_BOMB = 7;
		Constant.GLOBAL_LEVEL = 3;
		Constant.GUN_CURRENT_CLIP = 11;
		M.setValue = false;
		// Pause is where the save is expected to happen, before launch() wipes the statics.
		controller.pause();
		launch();
		assertEquals(2, M.GameScreen);
		assertEquals(1234, Constant.TOTAL_COIN);
		assertTrue(Constant.WORLD_PURCHES[2]);
		assertTrue(Constant.GUN_EQUIPIED[3]);
		assertEquals(3, Constant.GUN_EQUIPED);
		assertEquals(0, Constant.GUN_UPGRADE_PRICE[3]);
		assertEquals(7, Constant.TOTAL_BOMB);
		assertEquals(3, Constant.GLOBAL_LEVEL);
		assertEquals(11, Constant.GUN_CURRENT_CLIP);
		assertFalse(M.setValue);
		assertEquals(playerX, gr.mPlayer.x, 0);
		assertEquals(enemyX, gr.mEnemy[0].x, 0);
		assertEquals(img, gr.mEnemy[0].Img_No);
		assertFalse(gr.mEnemy[0].isDead);
	}

	@Test
	public void soundFollowsTheGameAndItsSwitch() {
		frames(101);
		// The music plays once the menu opens. Entering play stops it, and two button sounds are
		// counted.
		assertEquals(1, played(R.drawable.menu));
		play();
		assertEquals(0, played(R.drawable.menu));
		assertEquals(2, played(R.drawable.button));
		// With one round, 16 frames of fire play one shot and then the empty-clip sound.
		Constant.GUN_CURRENT_CLIP = 1;
		touch(MotionEvent.ACTION_DOWN, 0.5f, 0.5f);
		frames(16);
		touch(MotionEvent.ACTION_UP, 0.5f, 0.5f);
		assertEquals(1, played(R.drawable.gunfierfirst));
		assertEquals(1, played(R.drawable.gunnoammo));
		tap(0, 0);
		assertEquals(1, played(R.drawable.gunreload));
		Constant.PLAYER_LIFE = -1;
		frames(1);
		assertEquals(1, played(R.drawable.menu));
		tap(0.4f, -0.3f);
		// After game over's menu button the switch turns sound off, and from then on no
		// MediaPlayer is created, so sounds.size() stays put.
		tap(-0.8f, 0.8f);
		assertFalse(M.setValue);
		assertEquals(0, played(R.drawable.menu));
		int made = sounds.size();
		tap(0.5f, 0.2f);
		tap(-0.6f, 0);
		Constant.GUN_CURRENT_CLIP = 0;
		tap(0, 0);
		assertEquals(made, sounds.size());
	}

	@Test
	public void bannerFollowsTheScreenAndInterstitialsAreAskedFor() {
		// The banner is expected hidden on screens 0, 2, 8 and 11 and shown on 3, 4, 9 and 10;
		// idle() lets main-thread work run before each check.
		for (int screen : new int[] { 3, 0, 4, 2, 9, 8, 10, 11 }) {
			M.GameScreen = screen;
			frames(1);
			idle();
			boolean hidden = screen == 0 || screen == 2 || screen == 8 || screen == 11;
			assertEquals("screen " + screen, hidden ? View.INVISIBLE : View.VISIBLE, start.adView.getVisibility());
		}
		final int[] shown = { 0 };
		// The stand-in never loads; this one has, so that its show() tells that it was reached.
		start.mInterstitialAd = new InterstitialAd(start) {
			@Override
			public boolean isLoaded() {
				return true;
			}

			@Override
			public void show() {
				shown[0]++;
			}
		};
		// Opening the gun shop from world select is expected to ask for an interstitial and, since
		// this one reports loaded, to show it once.
		M.GameScreen = 9;
		tap(-0.8f, -0.8f);
		idle();
		assertEquals(1, shown[0]);
	}
}
