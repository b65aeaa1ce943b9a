/*
 * Taps through the menu, world select, the bomb shop and the gun shop at world coordinates. It
 * checks the intents Start launches, the coins spent and the dialogs. ok() presses the
 * confirmation's positive button and idles the looper, after which a short purchase is expected to
 * leave NOT_ENOUGH on top. Screens: 3 menu, 9 world select, 10 bomb shop, 8 gun shop, 2 play.
 */
package com.elbevik.game.helicopterattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.Intent;

/** The menu, world select, bomb shop and gun shop, by touch. */
public class ShopTest extends GameTest {

	/**
	 * This is the title of the dialog expected when a purchase costs more than TOTAL_COIN.
	 */
	static final String NOT_ENOUGH = "You dont have enough Coin.";

	void assertOpens(String uri) {
		Intent i = opened();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(uri, i.getDataString());
	}

	@Test
	public void menuButtons() {
		frames(101);
		// The more-games tile is only checked to open a view intent; its URI is not compared.
		tap(0.5f, -0.15f);
		assertEquals(Intent.ACTION_VIEW, opened().getAction());
		tap(0.5f, -0.5f);
		assertOpens("market://details?id=com.elbevik.game.helicopterattack");
		// The three promo tiles at y 0, -0.4 and -0.8 each open their M.Package entry in the
		// store.
		for (int i = 0; i < 3; i++) {
			tap(-0.9f, -0.4f * i);
			assertOpens("market://details?id=" + M.Package[i]);
		}
		// Share opens a chooser that wraps an ACTION_SEND intent.
		tap(-0.6f, 0.8f);
		Intent share = opened();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// Turning the sound switch off stops the menu music, so played counts 0; turning it back
		// on starts the music again.
		assertEquals(1, played(R.drawable.menu));
		tap(-0.8f, 0.8f);
		assertFalse(M.setValue);
		assertEquals(0, played(R.drawable.menu));
		tap(-0.8f, 0.8f);
		assertTrue(M.setValue);
		assertEquals(1, played(R.drawable.menu));
		assertEquals(3, M.GameScreen);
		tap(0.5f, 0.2f);
		assertEquals(9, M.GameScreen);
	}

	@Test
	public void worldSelectPlaysBuysAndNavigates() {
		worldSelect();
		// World 1 costs 10000 and world 2 costs 20000: 30000 - 10000 - 20000 = 0.
		Constant.TOTAL_COIN = 30000;
		tap(0.0f, 0.0f);
		ok();
		assertEquals(20000, Constant.TOTAL_COIN);
		assertTrue(Constant.WORLD_PURCHES[1]);
		tap(0.6f, 0.0f);
		ok();
		assertEquals(0, Constant.TOTAL_COIN);
		assertTrue(Constant.WORLD_PURCHES[2]);
		// Buying keeps world select open; tapping the bought world then starts play in it.
		assertEquals(9, M.GameScreen);
		tap(0.6f, 0.0f);
		assertEquals(2, M.GameScreen);
		assertEquals(2, Constant.CURRENT_WORLD);
		M.GameScreen = 9;
		tap(0.0f, 0.0f);
		assertEquals(1, Constant.CURRENT_WORLD);
		M.GameScreen = 9;
		// Entering play is expected to reset CURRENT_COIN to 0.
		Constant.CURRENT_COIN = 40;
		tap(-0.6f, 0.0f);
		assertEquals(2, M.GameScreen);
		assertEquals(0, Constant.CURRENT_WORLD);
		assertEquals(0, Constant.CURRENT_COIN);
		M.GameScreen = 9;
		// The corners lead to the bomb shop at (0.8, 0.8), the gun shop at (-0.8, -0.8) and the
		// menu at (-0.8, 0.84).
		tap(0.8f, 0.8f);
		assertEquals(10, M.GameScreen);
		M.GameScreen = 9;
		tap(-0.8f, -0.8f);
		assertEquals(8, M.GameScreen);
		M.GameScreen = 9;
		tap(-0.8f, 0.84f);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void lockedWorldWithTooFewCoins() {
		worldSelect();
		// One coin short of world 2's 20000, so nothing is spent or unlocked.
		Constant.TOTAL_COIN = 19999;
		tap(0.6f, 0.0f);
		ok();
		assertEquals(NOT_ENOUGH, dialog());
		assertEquals(19999, Constant.TOTAL_COIN);
		assertFalse(Constant.WORLD_PURCHES[2]);
		assertEquals(9, M.GameScreen);
	}

	@Test
	public void bombShopBuysEachPack() {
		worldSelect();
		tap(0.8f, 0.8f);
		Constant.TOTAL_COIN = 15000;
		// The five packs give 10, 20, 30, 40 and 50 bombs, and together they cost exactly 15000.
		for (int i = 0; i < 5; i++) {
			int bombs = Constant.TOTAL_BOMB;
			tap(-0.6f + 0.3f * i, 0.0f);
			ok();
			assertEquals(bombs + 10 * (i + 1), Constant.TOTAL_BOMB);
		}
		assertEquals(0, Constant.TOTAL_COIN);
		// The same corner leaves the bomb shop for world select.
		tap(0.8f, 0.8f);
		assertEquals(9, M.GameScreen);
	}

	@Test
	public void bombPackWithTooFewCoins() {
		worldSelect();
		tap(0.8f, 0.8f);
		// 999 is short of the first pack, so the bombs stay at the fresh 2.
		Constant.TOTAL_COIN = 999;
		tap(-0.6f, 0.0f);
		ok();
		assertEquals(NOT_ENOUGH, dialog());
		assertEquals(999, Constant.TOTAL_COIN);
		assertEquals(2, Constant.TOTAL_BOMB);
	}

	@Test
	public void gunShopSelectsBuysEquipsAndUpgrades() {
		worldSelect();
		tap(-0.8f, -0.8f);
		Constant.TOTAL_COIN = 5000;
		// Tapping a gun tile selects it, and an owned gun is also equipped, as the second tap on
		// gun 1 shows.
		tap(-0.4f, 0.25f);
		assertEquals(1, Constant.GUN_SHOP_SELECT);
		assertEquals(0, Constant.GUN_EQUIPED);
		// The buy button charges 2000 for gun 1 (5000 to 3000) and zeroes its purchase price once
		// owned; after that the same button upgrades it for 1000.
		tap(0.7f, -0.8f);
		ok();
		assertEquals(3000, Constant.TOTAL_COIN);
		assertTrue(Constant.GUN_EQUIPIED[1]);
		assertEquals(0, Constant.GUN_PURCHES_PRICE[1]);
		tap(-0.4f, 0.25f);
		assertEquals(1, Constant.GUN_EQUIPED);
		tap(0.7f, -0.8f);
		ok();
		assertEquals(2000, Constant.TOTAL_COIN);
		assertTrue(Constant.GUN_UPGRADE[1]);
		tap(-0.8f, 0.8f);
		assertEquals(9, M.GameScreen);
	}

	@Test
	public void gunWithTooFewCoinsAndSecondUpgrade() {
		worldSelect();
		tap(-0.8f, -0.8f);
		// 1999 is short of gun 1's 2000. Gun 0's upgrade at 500 still fits, leaving 1499, and a
		// second upgrade is refused with no charge.
		Constant.TOTAL_COIN = 1999;
		tap(-0.4f, 0.25f);
		tap(0.7f, -0.8f);
		ok();
		assertEquals(NOT_ENOUGH, dialog());
		assertFalse(Constant.GUN_EQUIPIED[1]);
		tap(-0.8f, 0.25f);
		tap(0.7f, -0.8f);
		ok();
		assertEquals(1499, Constant.TOTAL_COIN);
		tap(0.7f, -0.8f);
		ok();
		assertEquals("Gun Alredy Updated.", dialog());
		assertEquals(1499, Constant.TOTAL_COIN);
	}
}
