/*
 * Draws every screen of the game and turns touches into screen changes, purchases and gameplay
 * input, through one per-frame draw(gl) entry and one TouchEvent entry that both switch on the
 * number in M.GameScreen. The menu-style handlers share a two-step protocol: ACTION_DOWN stores
 * the id of the touched button in the renderer's mSel, draw() scales that button up while it is
 * held, and ACTION_UP acts on mSel and then clears it. During play, DrawGamePlay runs gameLogic
 * first, only on screen 2, and then draws the scene from the state it just updated, so screen 4
 * shows the frozen scene under a popup. Progress such as coins, kills, level, guns and worlds
 * lives in static fields of Constant. Touch coordinates pass through screen2worldX/Y into a -1..1
 * space before every hit test.
 */
package com.elbevik.game.helicopterattack;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * Owns the per-frame counters for animation, firing cadence, enemy spawning and the tutorial hand,
 * while textures, enemies, player, gun and bomb come from the shared GameRenderer passed in.
 */
@SuppressLint("HandlerLeak")
public class Group extends Mesh {

	/**
	 * Source of every texture and game object drawn here, and holder of mSel, the selected-button
	 * id that the touch handlers and draw() share.
	 */
	GameRenderer mGR = null;
	/**
	 * Shared by two users: the logo timer on screen 0 and the firing cadence in gunFier, which
	 * gameLogic resets to 0 whenever no fire touch is held.
	 */
	int counter = 0;
	/**
	 * Either 0 or 1, set by gunFier, and used as the frame index into mTex_Gun for the equipped
	 * gun.
	 */
	int GunFierCounter = 0;
	/**
	 * Frame count for spawning, incremented once per logic frame; set_Eneny runs whenever it is a
	 * multiple of (100 - GLOBAL_LEVEL).
	 */
	int EnemyCounter = 0;
	/**
	 * One count shared by all enemies, so damage timing is not tracked per enemy.
	 */
	int hitCounter = 0;
	/**
	 * Incremented once per logic frame; % 2 alternates two-frame animations and % 3 cycles
	 * three-frame ones such as helicopters and muzzle fire.
	 */
	int tierCounter = 0;
	/**
	 * True from a touch-down that hit neither the bomb nor the reload button until the touch-up;
	 * it drives both aiming and firing.
	 */
	boolean isFierTouch = false;
	/**
	 * One count shared by all firing enemies; each firing enemy adds 1 per frame, and player life
	 * drops at every multiple of 300.
	 */
	int isShootCounter = 0;
	/**
	 * Frames elapsed for the tutorial hand; the hand is drawn only while this stays below 250.
	 */
	int hand_counter = 0;
	/**
	 * Vertical animation phase of the tutorial hand, advanced by 5 per frame and wrapped to 0 once
	 * it passes 150.
	 */
	int hand_counter1 = 0;
	/**
	 * Latches true once the tutorial hand has run its 250 frames, and then the hand is no longer
	 * drawn.
	 */
	boolean isVisible = false;
	boolean isLevelUp = false;
	/**
	 * Starts at 2.0, above the top of the -1..1 world range; gameOverCheck sets it to 0 and
	 * DrawGamePlay raises it by 0.012 each frame so the level-up banner floats upward.
	 */
	float levelY = 2.0f;

	public Group(GameRenderer _renderer) {
		mGR = _renderer;
	}

	void setting() {
		switch (GameRenderer.mStart.change) {
		case 0:
			return;
		case 1:
			return;
		}
	}

	/**
	 * Runs once per frame and draws only the screen chosen by M.GameScreen; screens 0 and 2 also
	 * advance state, since screen 0 counts frames and screen 2 runs gameLogic through
	 * DrawGamePlay.
	 */
	public void draw(GL10 gl) {
		switch (M.GameScreen) {
		case 0:
			DrawTexture(gl, mGR.mTex_Logo, 0, 0);
			// After 101 frames on the logo (counter goes above 100), it resets counter, calls
			// M.play with the menu resource and switches to screen 3.
			counter++;
			if (counter > 100) {
				counter = 0;
				M.play(mGR.mContext, R.drawable.menu);
				M.GameScreen = 3;
			}
			break;
		case 3:
			DrawTexture(gl, mGR.mTex_Splash, 0, -0);
			// On each menu button, an mSel id equal to the one stored by HandleMenu on touch-down
			// draws it with DrawTextureS at scale 1.0 or 1.1 in place of the plain draw, as press
			// feedback.
			if (mGR.mSel == 1) {
				DrawTextureS(gl, mGR.mTex_Play, 0.5f, 0.20f, 1.0f);
			} else {
				DrawTexture(gl, mGR.mTex_Play, 0.5f, 0.20f);
			}

			if (mGR.mSel == 2) {
				DrawTextureS(gl, mGR.mTex_More, 0.5f, -0.15f, 1.0f);

			} else {
				DrawTexture(gl, mGR.mTex_More, 0.5f, -0.15f);
			}

			if (mGR.mSel == 3) {
				DrawTextureS(gl, mGR.mTex_Rateus, 0.5f, -0.5f, 1.0f);
			} else {
				DrawTexture(gl, mGR.mTex_Rateus, 0.5f, -0.5f);
			}

			// The sound button shows mTex_Sound[0] while M.setValue is true and mTex_Sound[1]
			// otherwise, so its image follows the toggle that HandleMenu case 4 flips.
			if (M.setValue) {
				if (mGR.mSel == 4)
					DrawTextureS(gl, mGR.mTex_Sound[0], -0.8f, 0.8f, 1.1f);
				else
					DrawTexture(gl, mGR.mTex_Sound[0], -0.8f, 0.8f);
			} else {
				if (mGR.mSel == 4)
					DrawTextureS(gl, mGR.mTex_Sound[1], -0.8f, 0.8f, 1.1f);
				else
					DrawTexture(gl, mGR.mTex_Sound[1], -0.8f, 0.8f);
			}
			if (mGR.mSel == 5)
				DrawTexture(gl, mGR.mTex_Share, -0.6f, 0.8f);
			else
				DrawTexture(gl, mGR.mTex_Share, -0.6f, 0.8f);
				
			// The three promo icons stacked at x -0.9, with y values 0, -0.4 and -0.8, match the
			// three hit boxes in HandleMenu that open M.Package[0..2].
			DrawTexture(gl, mGR.mBox, -0.9f, -0.4f);
			DrawTexture(gl, mGR.PromoApps[0], -0.9f, -0.0f);
			DrawTexture(gl, mGR.PromoApps[1], -0.9f, -0.4f);
			DrawTexture(gl, mGR.PromoApps[2], -0.9f, -0.8f);
			break;
		case 4:
			DrawGamePlay(gl);
			break;

		case 2:
			DrawGamePlay(gl);
			break;
		case 9:
		// Screen 10 draws everything screen 9 draws and then adds the bomb-shop overlay on top, so
		// the world-select screen stays visible behind it.
		case 10:
			DrawTexture(gl, mGR.mTex_Bg, 0.0f, 0.0f);
			if (mGR.mSel != 1)
				DrawTexture(gl, mGR.mTex_World[0], -0.6f, 0.0f);
			else
				DrawTextureS(gl, mGR.mTex_World[0], -0.6f, 0.0f, 1.1f);

			if (mGR.mSel != 2)
				DrawTexture(gl, mGR.mTex_World[1], 0.0f, 0.0f);
			else
				DrawTextureS(gl, mGR.mTex_World[1], 0.0f, 0.0f, 1.1f);

			if (mGR.mSel != 3)
				DrawTexture(gl, mGR.mTex_World[2], 0.6f, 0.0f);
			else
				DrawTextureS(gl, mGR.mTex_World[2], 0.6f, 0.0f, 1.1f);

			DrawTexture(gl, mGR.mTex_WordTex[0], -0.6f, 0.42f);
			DrawTexture(gl, mGR.mTex_WordTex[1], 0.0f, 0.42f);
			DrawTexture(gl, mGR.mTex_WordTex[2], 0.6f, 0.42f);

			DrawTexture(gl, mGR.mTex_Price, 0.0f, -0.4f);
			drawNumberCenter(gl, "$10000", 0.06f, -0.4f);

			DrawTexture(gl, mGR.mTex_Price, 0.6f, -0.4f);
			drawNumberCenter(gl, "$20000", 0.66f, -0.4f);

			// A lock is drawn over world 1 or 2 until its WORLD_PURCHES flag is set; world 0 has
			// no lock here.
			if (!Constant.WORLD_PURCHES[1]) {
				DrawTexture(gl, mGR.mTex_Lock, -0.2f, 0.2f);
			}
			if (!Constant.WORLD_PURCHES[2]) {
				DrawTexture(gl, mGR.mTex_Lock, 0.4f, 0.2f);
			}

			if (mGR.mSel != 4) {
				DrawTexture(gl, mGR.mTex_Back, -0.8f, 0.84f);
			} else {
				DrawTextureS(gl, mGR.mTex_Back, -0.8f, 0.84f, 1.1f);
			}
			if (mGR.mSel != 5) {
				DrawTexture(gl, mGR.mTex_BombBt, 0.8f, 0.8f);
			} else {
				DrawTextureS(gl, mGR.mTex_BombBt, 0.8f, 0.8f, 1.1f);
			}

			if (mGR.mSel != 6) {
				DrawTextureS(gl, mGR.mTex_ShopB, -0.8f, -0.8f, 0.8f);
			} else {
				DrawTextureS(gl, mGR.mTex_ShopB, -0.8f, -0.8f, 0.9f);
			}

			// The five bomb packs sit at x -0.6, -0.3, 0, 0.3 and 0.6, the same centres
			// HandleBombShop tests, so a box drawn here is the box that gets tapped.
			if (M.GameScreen == 10) {
				DrawTextureSXY(gl, mGR.mTex_BombBg, 0.0f, 0.0f, 1.0f, 0.9f);
				DrawTexture(gl, mGR.mTex_BombBox, -0.6f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombBox, -0.3f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombBox, -0.0f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombBox, 0.3f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombBox, 0.6f, 0.0f);

				DrawTexture(gl, mGR.mTex_BombShop[0], -0.6f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombShop[1], -0.3f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombShop[2], -0.0f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombShop[3], 0.3f, 0.0f);
				DrawTexture(gl, mGR.mTex_BombShop[4], 0.6f, 0.0f);

				drawNumberCenter(gl, "$1000", -0.6f, -0.4f);
				drawNumberCenter(gl, "$2000", -0.3f, -0.4f);
				drawNumberCenter(gl, "$3000", -0.0f, -0.4f);
				drawNumberCenter(gl, "$4000", 0.3f, -0.4f);
				drawNumberCenter(gl, "$5000", 0.6f, -0.4f);

				DrawTexture(gl, mGR.mTex_Pack[0], -0.6f, -0.25f);
				DrawTexture(gl, mGR.mTex_Pack[1], -0.3f, -0.25f);
				DrawTexture(gl, mGR.mTex_Pack[2], -0.0f, -0.25f);
				DrawTexture(gl, mGR.mTex_Pack[3], 0.3f, -0.25f);
				DrawTexture(gl, mGR.mTex_Pack[4], 0.6f, -0.25f);
			}

			drawNumberCenter(gl, "Total Coin:-" + Constant.TOTAL_COIN, 0.0f, 0.8f);

			break;
		case 8:
			DrawTexture(gl, mGR.mTex_Shop, 0.0f, 0.0f);

			drawNumberCenter(gl, "M1911", -0.8f, 0.51f);
			drawNumberCenter(gl, "FamasG2", -0.4f, 0.51f);
			drawNumberCenter(gl, "M4", -0.0f, 0.51f);
			drawNumberCenter(gl, "Mk18", 0.4f, 0.51f);
			drawNumberCenter(gl, "Guardian", 0.8f, 0.51f);

			// Each gun slot is drawn plain with its icon at scale 0.4, or while selected with the
			// box at 1.2 and the icon at 0.6, so the held slot grows.
			if (mGR.mSel != 1) {
				DrawTexture(gl, mGR.mTex_GunBox, -0.8f, 0.25f);
				DrawTextureS(gl, mGR.mTex_GunShop[0], -0.8f, 0.25f, 0.4f);
			} else {
				DrawTextureS(gl, mGR.mTex_GunBox, -0.8f, 0.25f, 1.2f);
				DrawTextureS(gl, mGR.mTex_GunShop[0], -0.8f, 0.25f, 0.6f);
			}

			if (mGR.mSel != 2) {
				DrawTexture(gl, mGR.mTex_GunBox, -0.4f, 0.25f);
				DrawTextureS(gl, mGR.mTex_GunShop[1], -0.4f, 0.25f, 0.4f);
			} else {
				DrawTextureS(gl, mGR.mTex_GunBox, -0.4f, 0.25f, 1.2f);
				DrawTextureS(gl, mGR.mTex_GunShop[1], -0.4f, 0.25f, 0.6f);
			}

			if (mGR.mSel != 3) {
				DrawTexture(gl, mGR.mTex_GunBox, -0.0f, 0.25f);
				DrawTextureS(gl, mGR.mTex_GunShop[2], -0.0f, 0.25f, 0.4f);
			} else {
				DrawTextureS(gl, mGR.mTex_GunBox, -0.0f, 0.25f, 1.2f);
				DrawTextureS(gl, mGR.mTex_GunShop[2], -0.0f, 0.25f, 0.6f);
			}

			if (mGR.mSel != 4) {
				DrawTexture(gl, mGR.mTex_GunBox, 0.4f, 0.25f);
				DrawTextureS(gl, mGR.mTex_GunShop[3], 0.4f, 0.25f, 0.4f);
			} else {
				DrawTextureS(gl, mGR.mTex_GunBox, 0.4f, 0.25f, 1.2f);
				DrawTextureS(gl, mGR.mTex_GunShop[3], 0.4f, 0.25f, 0.6f);
			}

			if (mGR.mSel != 5) {
				DrawTexture(gl, mGR.mTex_GunBox, 0.8f, 0.25f);
				DrawTextureS(gl, mGR.mTex_GunShop[4], 0.8f, 0.25f, 0.4f);
			} else {
				DrawTextureS(gl, mGR.mTex_GunBox, 0.8f, 0.25f, 1.2f);
				DrawTextureS(gl, mGR.mTex_GunShop[4], 0.8f, 0.25f, 0.6f);
			}

			DrawTexture(gl, mGR.mTex_GunBigBox, -0.5f, -0.6f);
			// The large preview always shows the gun at GUN_SHOP_SELECT, which HandleShop sets to
			// mSel - 1 when a slot is released.
			DrawTexture(gl, mGR.mTex_GunShop[Constant.GUN_SHOP_SELECT], -0.5f, -0.6f);

			// A true GUN_EQUIPIED entry switches the preview from the purchase price to the
			// upgrade price, and the action button from equip to upgrade, matching the branch
			// HandleShop case 7 takes.
			if (Constant.GUN_EQUIPIED[Constant.GUN_SHOP_SELECT])
				DrawTexture(gl, mGR.mTex_EqupiedTag, -0.7f, -0.37f);

			if (!Constant.GUN_EQUIPIED[Constant.GUN_SHOP_SELECT]) {
				drawNumberCenter(gl, "Purches:- $"
						+ Constant.GUN_PURCHES_PRICE[Constant.GUN_SHOP_SELECT], -0.48f, -0.85f);
			} else {
				drawNumberCenter(gl, "Upgrade:- $"
						+ Constant.GUN_UPGRADE_PRICE[Constant.GUN_SHOP_SELECT], -0.48f, -0.85f);
			}

			DrawTexture(gl, mGR.mTex_GunInfoBox, 0.5f, -0.6f);

			DrawTexture(gl, mGR.mTex_FillBox, 0.6f, -0.3f);
			DrawTexture(gl, mGR.mTex_FillBox, 0.6f, -0.43f);
			DrawTexture(gl, mGR.mTex_FillBox, 0.6f, -0.55f);
			DrawTexture(gl, mGR.mTex_FillBox, 0.6f, -0.66f);

			// Each of the four GUN_INFO stats draws one bar segment per point, 0.02 apart from x
			// 0.432, so a stat of 5 fills x 0.432, 0.452, 0.472, 0.492 and 0.512.
			for (int i = 0; i < Constant.GUN_INFO[Constant.GUN_SHOP_SELECT][0]; i++) {
				DrawTexture(gl, mGR.mTex_FillBar, 0.432f + i * 0.02f, -0.3f);
			}
			for (int i = 0; i < Constant.GUN_INFO[Constant.GUN_SHOP_SELECT][1]; i++) {
				DrawTexture(gl, mGR.mTex_FillBar, 0.432f + i * 0.02f, -0.43f);
			}
			for (int i = 0; i < Constant.GUN_INFO[Constant.GUN_SHOP_SELECT][2]; i++) {
				DrawTexture(gl, mGR.mTex_FillBar, 0.432f + i * 0.02f, -0.55f);
			}
			for (int i = 0; i < Constant.GUN_INFO[Constant.GUN_SHOP_SELECT][3]; i++) {
				DrawTexture(gl, mGR.mTex_FillBar, 0.432f + i * 0.02f, -0.66f);
			}

			if (!Constant.GUN_EQUIPIED[Constant.GUN_SHOP_SELECT]) {
				if (mGR.mSel != 7)
					DrawTexture(gl, mGR.mTex_EquB, 0.7f, -0.8f);
				else
					DrawTextureS(gl, mGR.mTex_EquB, 0.7f, -0.8f, 1.1f);

			} else {
				if (mGR.mSel != 7) {
					DrawTexture(gl, mGR.mTex_UpgradeB, 0.7f, -0.8f);
				} else {
					DrawTextureS(gl, mGR.mTex_UpgradeB, 0.7f, -0.8f, 1.1f);
				}
			}

			if (mGR.mSel != 6) {
				DrawTexture(gl, mGR.mTex_Back, -0.8f, 0.8f);
			} else {
				DrawTextureS(gl, mGR.mTex_Back, -0.8f, 0.8f, 1.1f);
			}

			drawNumberCenter(gl, "Total Coin:-" + Constant.TOTAL_COIN, 0.0f, 0.8f);

			break;

		case 11:

			// Exit screen: the three mTex_Add buttons along y -0.8 and the central mTex_Google
			// image are the four targets that TouchEvent case 11 tests.
			DrawTexture(gl, mGR.mTex_Google, 0, 0);
			DrawTexture(gl, mGR.mTex_Add[0], -0.65f, -0.8f);
			DrawTexture(gl, mGR.mTex_Add[1], 0.00f, -0.8f);
			DrawTexture(gl, mGR.mTex_Add[2], 0.65f, -0.8f);
			break;
		}
	}

	/**
	 * Sends the event to the handler for the current screen and always returns false; screens 0
	 * and 11 have no handler, and screen 11 is handled inline.
	 */
	public boolean TouchEvent(MotionEvent event) {
		switch (M.GameScreen) {
		case 2: {
			HandleGame(event);
		}
			break;
		case 11: {
			if (event.getAction() == MotionEvent.ACTION_UP) {

				// The three bottom buttons are tested before the centre image and joined by
				// else-if, so one tap triggers at most one action, and the first box that matches
				// wins where boxes overlap.
				if (CircRectsOverlap(-0.65f, -0.8f,
						mGR.mTex_Add[0].width() / 2, mGR.mTex_Add[0].Height()
								/ 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					// Resets the screen to the logo before finishing the activity, so a later draw
					// starts from screen 0.
					M.GameScreen = 0;
					GameRenderer.mStart.finish();
				} else if (CircRectsOverlap(0.0f, -0.8f,
						mGR.mTex_Add[0].width() / 2, mGR.mTex_Add[0].Height()
								/ 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					M.GameScreen = 3;
				} else if (CircRectsOverlap(0.65f, -0.8f,
						mGR.mTex_Add[0].width() / 2, mGR.mTex_Add[0].Height()
								/ 2, screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {

					Intent browserIntent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id=" + getClass().getPackage().getName()));
					GameRenderer.mStart.startActivity(browserIntent);

				} else if (CircRectsOverlap(0.0f, 0.0f,
						mGR.mTex_Google.width() / 2,
						mGR.mTex_Google.Height() / 2,
						screen2worldX(event.getX()),
						screen2worldY(event.getY()), 0.05f)) {
					// Opens Constant.link.get(1) only when the exit image and its bitmap are both
					// present, and otherwise falls back to OFFLINE_EXIT_LINK.
					if(GameRenderer.mStart.mExitLoadImage!=null)
					{
						if(GameRenderer.mStart.mExitLoadImage.bitmap!=null){
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(Constant.link.get(1)));
							GameRenderer.mStart.startActivity(browserIntent);
						}else{
							Intent browserIntent = new Intent(Intent.ACTION_VIEW,
									Uri.parse(Constant.OFFLINE_EXIT_LINK));
							GameRenderer.mStart.startActivity(browserIntent);
						}
						
						
					}else{
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(Constant.OFFLINE_EXIT_LINK));
						GameRenderer.mStart.startActivity(browserIntent);
					}
					
				}

			}
		}
			break;

		case 3: {
			HandleMenu(event);
		}
			break;
		case 9: {
			HandleLevel(event);
		}
			break;
		case 8: {
			HandleShop(event);
		}
			break;
		case 4: {
			HandleOver(event);
		}
			break;

		case 10: {
			HandleBombShop(event);
		}
			break;
		}

		return false;
	}

	/**
	 * Bomb-shop overlay: pack ids 1-5 follow the drawn pack positions, and id 6 is tested at (0.8,
	 * 0.7) using the mTex_Replay size.
	 */
	public void HandleBombShop(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (CircRectsOverlap(-0.6f, -0.0f,
					mGR.mTex_BombBox.width() / 2, mGR.mTex_BombBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(-0.3f, -0.0f,
					mGR.mTex_BombBox.width() / 2, mGR.mTex_BombBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 2;
			}
			if (CircRectsOverlap(-0.0f, -0.0f,
					mGR.mTex_BombBox.width() / 2, mGR.mTex_BombBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(0.3f, -0.0f,
					mGR.mTex_BombBox.width() / 2, mGR.mTex_BombBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 4;
			}
			if (CircRectsOverlap(0.6f, -0.0f,
					mGR.mTex_BombBox.width() / 2, mGR.mTex_BombBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 5;
			}

			if (CircRectsOverlap(0.8f, 0.70f, mGR.mTex_Replay.width() / 2,
					mGR.mTex_Replay.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 6;
			}
		}
			break;
		case MotionEvent.ACTION_UP:

			switch (mGR.mSel) {

			case 1:
				// The argument rises by 10 per pack, 10 * mSel, from 10 for pack 1 to 50 for pack
				// 5.
				GameRenderer.mStart.BombPurchesInsure(10);

				break;
			case 2:
				GameRenderer.mStart.BombPurchesInsure(20);

				break;
			case 3:
				GameRenderer.mStart.BombPurchesInsure(30);

				break;
			case 4:
				GameRenderer.mStart.BombPurchesInsure(40);

				break;
			case 5:
				GameRenderer.mStart.BombPurchesInsure(50);

				break;
			case 6:

				M.GameScreen = 9;
				break;

			}
			// A release with nothing selected (mSel 0) plays no sound, so only taps that began on
			// a button give feedback.
			if (mGR.mSel != 0) {
				mGR.mSel = 0;
				M.sound(mGR.mContext, R.drawable.button);
			}
			break;

		}
	}

	/**
	 * Game-over popup: id 1 goes to the menu, and id 2 resets the game and resumes play on screen
	 * 2.
	 */
	public void HandleOver(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Menu is drawn on the right, Replay on the left
			if (CircRectsOverlap(0.3f, -0.3f,
					mGR.mTex_Menu.width() / 2, mGR.mTex_Menu.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 1;
			}

			if (CircRectsOverlap(-0.3f, -0.3f,
					mGR.mTex_Replay.width() / 2, mGR.mTex_Replay.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 2;
			}

		}
			break;
		case MotionEvent.ACTION_UP:

			switch (mGR.mSel) {

			case 1:
				M.GameScreen = 3;
				break;
			case 2:
				// Calls M.playStop and gameReset before setting screen 2, so the first
				// DrawGamePlay after replay runs gameLogic on reset state.
				M.playStop();
				mGR.gameReset();
				M.GameScreen = 2;
				break;

			}
			if (mGR.mSel != 0) {
				mGR.mSel = 0;
				M.sound(mGR.mContext, R.drawable.button);
			}
			break;

		}
	}

	/**
	 * World select: ids 1-3 are the three worlds, 4 is the back button, 5 opens the bomb shop
	 * (screen 10) and 6 opens the gun shop (screen 8).
	 */
	public void HandleLevel(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// The checks are not chained with else, so if a touch falls inside several boxes the
			// last match sets mSel.
			if (CircRectsOverlap(-0.6f, 0.0f,
					mGR.mTex_World[0].width() / 2,
					mGR.mTex_World[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(0.0f, -0.0f,
					mGR.mTex_World[0].width() / 2,
					mGR.mTex_World[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 2;
			}

			if (CircRectsOverlap(0.6f, -0.0f,
					mGR.mTex_World[0].width() / 2,
					mGR.mTex_World[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 3;
			}

			if (CircRectsOverlap(-0.80f, 0.80f,
					mGR.mTex_World[0].width() / 2,
					mGR.mTex_World[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 4;
			}

			if (CircRectsOverlap(0.80f, 0.80f,
					mGR.mTex_BombBt.width() / 2, mGR.mTex_BombBt.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 5;
			}
			if (CircRectsOverlap(-0.80f, -0.80f,
					mGR.mTex_World[0].width() / 2,
					mGR.mTex_World[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 6;
			}
		}
			break;
		case MotionEvent.ACTION_UP:

			switch (mGR.mSel) {

			case 1:
				// gameReset runs before the purchase check in all three world cases, so it also
				// runs when the tap only opens a purchase flow.
				mGR.gameReset();
				Constant.CURRENT_WORLD = 0;
				if (Constant.WORLD_PURCHES[0]) {
					M.GameScreen = 2;
					M.playStop();
				}
				break;
			case 2:
				mGR.gameReset();
				if (Constant.WORLD_PURCHES[1]) {
					M.playStop();
					Constant.CURRENT_WORLD = 1;
					M.GameScreen = 2;
				} else
					GameRenderer.mStart.WorldPurchesInsure(10000, 1);

				break;
			case 3:
				mGR.gameReset();
				if (Constant.WORLD_PURCHES[2]) {
					M.playStop();
					Constant.CURRENT_WORLD = 2;
					M.GameScreen = 2;
				} else
					GameRenderer.mStart.WorldPurchesInsure(20000, 2);

				break;
			case 4:
				M.GameScreen = 3;
				mGR.mAdvertisement.showAdvertisement();
				break;
			case 5:
				M.GameScreen = 10;
				mGR.mAdvertisement.showAdvertisement();
				break;
			case 6:
				M.GameScreen = 8;
				mGR.mAdvertisement.showAdvertisement();
				break;
			}
			if (mGR.mSel != 0) {
				mGR.mSel = 0;
				M.sound(mGR.mContext, R.drawable.button);
			}
			break;

		}
	}

	/**
	 * Main menu: the promo icons act at once on ACTION_DOWN, while Play, More, Rate, Sound and
	 * Share act on ACTION_UP through mSel.
	 */
	public void HandleMenu(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (CircRectsOverlap(0.5f, 0.2f,
					mGR.mTex_Play.width() / 2, mGR.mTex_Play.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(0.5f, -0.15f,
					mGR.mTex_More.width() / 2, mGR.mTex_More.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 2;
			}

			if (CircRectsOverlap(0.50f, -0.50f,
					mGR.mTex_Rateus.width() / 2, mGR.mTex_Rateus.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(-0.80f, 0.80f,
					mGR.mTex_Sound[0].width() / 2,
					mGR.mTex_Sound[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 4;
			}
			if (CircRectsOverlap(-0.6f, 0.80f,
					mGR.mTex_Sound[0].width() / 2,
					mGR.mTex_Sound[0].Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 5;
			}
			// The promo hit boxes use a 0.05 margin, wider than the 0.01 of the menu buttons, and
			// all three use the size of PromoApps[0].
			if (CircRectsOverlap(-0.90f, -0.0f, mGR.PromoApps[0].width() / 2,
					mGR.PromoApps[0].Height() / 2, screen2worldX(event
							.getX()), screen2worldY(event.getY()),
					0.05f)) {

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + M.Package[0]));
				GameRenderer.mStart.startActivity(browserIntent);

			}
			
			if (CircRectsOverlap(-0.90f, -0.40f, mGR.PromoApps[0].width() / 2,
					mGR.PromoApps[0].Height() / 2, screen2worldX(event
							.getX()), screen2worldY(event.getY()),
					0.05f)) {

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + M.Package[1]));
				GameRenderer.mStart.startActivity(browserIntent);

			}
			
			if (CircRectsOverlap(-0.90f, -0.80f, mGR.PromoApps[0].width() / 2,
					mGR.PromoApps[0].Height() / 2, screen2worldX(event
							.getX()), screen2worldY(event.getY()),
					0.05f)) {

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + M.Package[2]));
				GameRenderer.mStart.startActivity(browserIntent);
			}
		}
			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {

			case 1:
				// Play goes to world select (screen 9), not straight into a game.
				M.GameScreen = 9;
				break;
			case 2:
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Mobi+Games"));
				GameRenderer.mStart.startActivity(browserIntent);
				break;
			case 3:
				Intent NewbrowserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + getClass().getPackage().getName()));
				GameRenderer.mStart.startActivity(NewbrowserIntent);
				break;
			case 4:
				// Flips the flag that draw() uses to pick the sound icon, then restarts or stops
				// the menu music to match it.
				M.setValue = !M.setValue;

				if (M.setValue)
					M.play(mGR.mContext, R.drawable.menu);
				else
					M.playStop();
				break;
			case 5:
				shareToFriends();
				break;

			}
			if (mGR.mSel != 0) {
				mGR.mSel = 0;
				M.sound(mGR.mContext, R.drawable.button);
			}
			break;

		}
	}

	/**
	 * Gun shop: ids 1-5 are the gun slots, 6 is back and 7 is the buy/upgrade button at (0.7,
	 * -0.8), sized from mTex_Back.
	 */
	public void HandleShop(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			if (CircRectsOverlap(-0.80f, 0.25f,
					mGR.mTex_GunBox.width() / 2, mGR.mTex_GunBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 1;
			}
			if (CircRectsOverlap(-0.40f, 0.25f,
					mGR.mTex_GunBox.width() / 2, mGR.mTex_GunBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 2;
			}

			if (CircRectsOverlap(-0.0f, 0.25f,
					mGR.mTex_GunBox.width() / 2, mGR.mTex_GunBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 3;
			}
			if (CircRectsOverlap(0.40f, 0.25f, mGR.mTex_GunBox.width() / 2,
					mGR.mTex_GunBox.Height() / 2, screen2worldX(event
							.getX()), screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 4;
			}

			if (CircRectsOverlap(0.80f, 0.25f,
					mGR.mTex_GunBox.width() / 2, mGR.mTex_GunBox.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 5;
			}

			if (CircRectsOverlap(-0.80f, 0.80f,
					mGR.mTex_Back.width() / 2, mGR.mTex_Back.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 6;
			}

			if (CircRectsOverlap(0.70f, -0.80f,
					mGR.mTex_Back.width() / 2, mGR.mTex_Back.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.01f)) {
				mGR.mSel = 7;
			}

		}
			break;
		case MotionEvent.ACTION_UP:
			switch (mGR.mSel) {

			case 1:
				// Releasing a slot always changes which gun is previewed, but it changes the
				// active gun GUN_EQUIPED only when that gun's GUN_EQUIPIED flag is already true.
				Constant.GUN_SHOP_SELECT = mGR.mSel - 1;
				if (Constant.GUN_EQUIPIED[0]) {
					mGR.mAdvertisement.showAdvertisement();
					Constant.GUN_EQUIPED = 0;
				}
				break;
			case 2:
				Constant.GUN_SHOP_SELECT = mGR.mSel - 1;
				if (Constant.GUN_EQUIPIED[1]) {
					mGR.mAdvertisement.showAdvertisement();
					Constant.GUN_EQUIPED = 1;
				}
				break;
			case 3:
				Constant.GUN_SHOP_SELECT = mGR.mSel - 1;
				if (Constant.GUN_EQUIPIED[2]) {
					mGR.mAdvertisement.showAdvertisement();
					Constant.GUN_EQUIPED = 2;
				}
				break;
			case 4:
				Constant.GUN_SHOP_SELECT = mGR.mSel - 1;
				if (Constant.GUN_EQUIPIED[3]) {
					mGR.mAdvertisement.showAdvertisement();
					Constant.GUN_EQUIPED = 3;
				}
				break;
			case 5:
				Constant.GUN_SHOP_SELECT = mGR.mSel - 1;
				if (Constant.GUN_EQUIPIED[4]) {
					mGR.mAdvertisement.showAdvertisement();
					Constant.GUN_EQUIPED = 4;
				}
				break;
			case 6:
				mGR.mAdvertisement.showAdvertisement();
				M.GameScreen = 9;
				break;
			case 7: {
				// Buys the previewed gun when its GUN_EQUIPIED flag is false, and otherwise
				// upgrades it; the purchase and upgrade routines take the gun from
				// GUN_SHOP_SELECT, not from an argument.
				if (!Constant.GUN_EQUIPIED[Constant.GUN_SHOP_SELECT]) {
					GameRenderer.mStart.GunPurchesInsure();
				} else
					GameRenderer.mStart.GunUpgradeInsure();
			}
				break;
			}
			if (mGR.mSel != 0) {
				mGR.mSel = 0;
				M.sound(mGR.mContext, R.drawable.button);
			}
			break;

		}
	}

	/**
	 * In play, a touch-down falls to exactly one role, in this order: bomb button (when bombs
	 * remain), reload button (only while the clip is empty), or aim-and-fire anywhere else.
	 */
	public void HandleGame(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {

			if (CircRectsOverlap(-0.80f, -0.70f,
					mGR.mTex_BombButton.width() / 2,
					mGR.mTex_BombButton.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)
					&& Constant.TOTAL_BOMB > 0) {
				mGR.mBomb.isBombTouch = true;
				// The bomb is spent on touch-down, before the player drags it to a target; the
				// blast happens on release.
				Constant.TOTAL_BOMB--;

			} else if (CircRectsOverlap(0.0f, -0.0f,
					mGR.mTex_Reload.width() / 2, mGR.mTex_Reload.Height() / 2,
					screen2worldX(event.getX()),
					screen2worldY(event.getY()), 0.05f)
					&& Constant.GUN_CURRENT_CLIP <= 0) {
				M.sound(mGR.mContext, R.drawable.gunreload);
				// Reload refills to the clip size of the active gun, GUN_CLIP[GUN_EQUIPED], not of
				// the gun previewed in the shop.
				Constant.GUN_CURRENT_CLIP = Constant.GUN_CLIP[Constant.GUN_EQUIPED];
			} else
				isFierTouch = true;
		}
			break;
		case MotionEvent.ACTION_UP:
			// Turning bomb touch into isBombBlast defers the damage to the next gameLogic frame,
			// which resolves it against enemy positions and clears it.
			if (mGR.mBomb.isBombTouch) {
				mGR.mBomb.isBombBlast = true;
			}
			isFierTouch = false;
			mGR.mBomb.isBombTouch = false;
			break;
		case MotionEvent.ACTION_MOVE:

			if (isFierTouch) {
				// The crosshair is placed 0.2 right of and 0.2 below the finger, and the gun
				// sprite a further 0.3 each way, so neither sits under the fingertip.
				mGR.mGun.x = screen2worldX(event.getX()) + 0.20f;
				mGR.mGun.y = screen2worldY(event.getY()) - 0.20f;
			} else {
				if (mGR.mBomb.isBombTouch) {
					mGR.mBomb.x = screen2worldX(event.getX());
					mGR.mBomb.y = screen2worldY(event.getY());
				}
			}
			break;

		}
	}

	/**
	 * Shared by screens 2 and 4; only screen 2 advances logic, so on screen 4 the scene freezes
	 * under the popup while the HUD and hand hint still draw.
	 */
	void DrawGamePlay(GL10 gl) {

		if (M.GameScreen == 2)
			gameLogic();

		// CURRENT_WORLD % 2 makes worlds 0 and 2 share sky 0, while each world has its own
		// background image.
		DrawTexture(gl, mGR.mTex_Sky[Constant.CURRENT_WORLD % 2], 0, 0.5f);

		for (int i = 0; i < mGR.mBg.length; i++) {
			DrawTexture(gl, mGR.mImg_BG[Constant.CURRENT_WORLD], mGR.mBg[i].x, 0.35f);
		}

		for (int i = 0; i < mGR.mRoad.length; i++) {
			DrawTexture(gl, mGR.mImg_Road, mGR.mRoad[i].x, -0.35f);
		}
		DrawTextureS(gl, mGR.mTex_Player[0], mGR.mPlayer.x, mGR.mPlayer.y, 0.7f);
		if (tierCounter % 2 != 0)
			DrawTextureS(gl, mGR.mTex_Player[1], mGR.mPlayer.x, mGR.mPlayer.y,
					0.7f);

		for (int i = 0; i < mGR.mEnemy.length; i++) {
			// Each enemy shows up to three layers chosen by its flags: the normal sprite when
			// alive and not blasting, a faded sprite with blast frame BlastCounter while blasting,
			// and muzzle fire while isFier and not blasting.
			switch (mGR.mEnemy[i].Img_No) { // 0 = bike, 3 = helicopter,
											// others use mTex_Enemy
			case 0:
				if (!mGR.mEnemy[i].isDead && !mGR.mEnemy[i].isBlast) {
					DrawTexture(gl, mGR.mTex_Bike[2], mGR.mEnemy[i].x,
							mGR.mEnemy[i].y);
					DrawTexture(gl, mGR.mTex_Bike[tierCounter % 2],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y);

				}

				if (mGR.mEnemy[i].isBlast && !mGR.mEnemy[i].isDead) {
					DrawTextFad(gl, mGR.mTex_Bike[2], mGR.mEnemy[i].x,
							mGR.mEnemy[i].y, 0.4f, 1.0f);
					DrawTextFad(gl, mGR.mTex_Bike[tierCounter % 2],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y, 0.4f, 1.0f);
					DrawTextureS(gl,
							mGR.mTex_Blast[mGR.mEnemy[i].BlastCounter],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y, 1.4f);
				}

				if (mGR.mEnemy[i].isFier && !mGR.mEnemy[i].isDead
						&& !mGR.mEnemy[i].isBlast)
					DrawTexture(gl, mGR.mTex_Fier[0][tierCounter % 3],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y);

				break;
			case 3:
				// Helicopter enemies get y forced to 0.7 on every draw, so any y set elsewhere is
				// overwritten before it is shown.
				mGR.mEnemy[i].y = 0.7f;
				if (!mGR.mEnemy[i].isDead && !mGR.mEnemy[i].isBlast)
					DrawTexture(gl, mGR.mTex_Helicopter[tierCounter % 3],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y);

				if (mGR.mEnemy[i].isBlast && !mGR.mEnemy[i].isDead) {
					DrawTextFad(gl, mGR.mTex_Helicopter[tierCounter % 3],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y, 0.4f, 1.0f);
					DrawTextureS(gl,
							mGR.mTex_Blast[mGR.mEnemy[i].BlastCounter],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y, 1.4f);
				}
				if (mGR.mEnemy[i].isFier && !mGR.mEnemy[i].isDead
						&& !mGR.mEnemy[i].isBlast)
					DrawTexture(gl,
							mGR.mTex_Fier[mGR.mEnemy[i].Img_No][tierCounter % 3],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y);

				break;
			default:
				if (!mGR.mEnemy[i].isDead && !mGR.mEnemy[i].isBlast) {
					// For these types the body texture row is Img_No - 1, while the fire texture
					// row is Img_No itself, so type 1 uses mTex_Enemy[0] and mTex_Fier[1].
					DrawTexture(gl,
							mGR.mTex_Enemy[mGR.mEnemy[i].Img_No - 1][0],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y);
					if (tierCounter % 2 != 0)
						DrawTexture(gl,
								mGR.mTex_Enemy[mGR.mEnemy[i].Img_No - 1][1],
								mGR.mEnemy[i].x, mGR.mEnemy[i].y);
				}

				if (mGR.mEnemy[i].isBlast && !mGR.mEnemy[i].isDead) {
					DrawTextFad(gl,
							mGR.mTex_Enemy[mGR.mEnemy[i].Img_No - 1][0],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y, 0.4f, 1.0f);
					if (tierCounter % 2 != 0)
						DrawTextFad(gl,
								mGR.mTex_Enemy[mGR.mEnemy[i].Img_No - 1][1],
								mGR.mEnemy[i].x, mGR.mEnemy[i].y, 0.4f, 1.0f);
					DrawTextureS(gl,
							mGR.mTex_Blast[mGR.mEnemy[i].BlastCounter],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y, 1.4f);
				}

				if (mGR.mEnemy[i].isFier && !mGR.mEnemy[i].isDead
						&& !mGR.mEnemy[i].isBlast)
					DrawTexture(gl,
							mGR.mTex_Fier[mGR.mEnemy[i].Img_No][tierCounter % 3],
							mGR.mEnemy[i].x, mGR.mEnemy[i].y);
				break;
			}
		}

		// Draw Enemy Life
		for (int i = 0; i < mGR.mEnemy.length; i++) {
			if (!mGR.mEnemy[i].isBlast)
				DrawTexture(gl, mGR.mTex_Life_FillBar, mGR.mEnemy[i].x,
						mGR.mEnemy[i].y + 0.25f);

			// The pips start at x - 0.08 and step 0.011, so Life 10 spans from x - 0.08 to x +
			// 0.019 above the enemy.
			for (int j = 0; j < mGR.mEnemy[i].Life; j++) {
				if (!mGR.mEnemy[i].isBlast)
					DrawTexture(gl, mGR.mTex_Life_Fill, mGR.mEnemy[i].x - 0.08f
							+ j * 0.011f, mGR.mEnemy[i].y + 0.25f);
			}
		}

		DrawTextureS(gl, mGR.mTex_BombTarget, mGR.mBomb.x, mGR.mBomb.y,
				mGR.mBomb.scal);

		// GunFierCounter picks frame 0 or 1 of the equipped gun, so the flash frame shows only on
		// the frames gunFier marks.
		DrawTexture(gl, mGR.mTex_Gun[Constant.GUN_EQUIPED][GunFierCounter],
				mGR.mGun.x + 0.30f, mGR.mGun.y - 0.30f);
		DrawTexture(gl, mGR.mTex_Target, mGR.mGun.x, mGR.mGun.y);

		DrawTexture(gl, mGR.mTex_BombButton, -0.8f, -0.7f);

		drawNumberCenter(gl, "" + Constant.TOTAL_BOMB, -0.80f, -0.87f);

		// Draw Hand

		hand_counter++;
		hand_counter1 += 5;
		// The hand's y runs from 0 down to -0.0775 as hand_counter1 climbs 5, 10 … 155 and wraps,
		// a short downward bob repeated until 250 frames have passed.
		if (hand_counter < 250 && !isVisible) {
			DrawTexture(gl, mGR.mTex_Hand, -0.80f, -0.5f
					* (hand_counter1 / 1000f));
			if (hand_counter1 > 150) {
				hand_counter1 = 0;
			}
		} else
			isVisible = true;

		DrawTexture(gl, mGR.mTex_BulletText, -0.80f, 0.85f);
		drawNumberCenter(gl, "" + Constant.GUN_CURRENT_CLIP, -0.65f, 0.85f);

		// One bar segment per remaining life point, 0.01 apart starting at x -0.245, drawn before
		// the frame texture at x 0.
		for (int i = 0; i < Constant.PLAYER_LIFE; i++)
			DrawTexture(gl, mGR.mTex_PlayerBar, -0.245f + i * 0.01f, 0.85f);
		DrawTexture(gl, mGR.mTex_PlayerBarFill, 0.0f, 0.85f);
		DrawTexture(gl, mGR.mTex_Level, 0.6f, 0.85f);
		drawNumberCenter(gl, "" + Constant.GLOBAL_LEVEL, 0.75f, 0.85f);
		DrawTexture(gl, mGR.mTex_Life, -0.35f, 0.85f);

		drawNumberCenter(gl, "Coin:" + Constant.CURRENT_COIN, 0.00f, -0.80f);

		if (isLevelUp) {
			DrawTexture(gl, mGR.mTex_LevelUp, 0.0f, levelY);
			levelY += 0.012f;
		}
		if (Constant.GUN_CURRENT_CLIP <= 0) {
			DrawTexture(gl, mGR.mTex_Reload, 0.0f, 0.0f);
		}

		// The popup draws Replay at x -0.4 and Menu at x 0.4, while HandleOver tests them at -0.3
		// and 0.3.
		if (M.GameScreen == 4) {
			DrawTexture(gl, mGR.mImg_ov, 0f, 0f);
			DrawTexture(gl, mGR.mTex_Popup, 0f, 0f);
			DrawTexture(gl, mGR.mTex_Replay, -0.4f, -0.3f);
			DrawTexture(gl, mGR.mTex_Menu, 0.4f, -0.3f);
		}
	}

	/**
	 * Per-frame update, in order: scroll the scenery, apply enemy fire, check death, resolve a
	 * pending bomb, apply gun hits, advance blasts and enemies, spawn, drive the player in, fire,
	 * then check level-up.
	 */
	void gameLogic() {
		tierCounter++;

		for (int i = 0; i < mGR.mBg.length; i++) {
			mGR.mBg[i].x -= 0.01f;
			// A tile that passes x -2.0 is moved to sit one mImg_Road width after its predecessor;
			// tile 0 follows the last tile, so the strip wraps as a ring.
			if (mGR.mBg[i].x < -2.0f) {
				if (i == 0)
					mGR.mBg[i].x = mGR.mBg[mGR.mBg.length - 1].x
							+ mGR.mImg_Road.width();
				else
					mGR.mBg[i].x = mGR.mBg[i - 1].x + mGR.mImg_Road.width();
			}

		}
		for (int i = 0; i < mGR.mRoad.length; i++) {
			// The road scrolls six times faster than the background (0.06 against 0.01 per frame)
			// and wraps later, at -2.4.
			mGR.mRoad[i].x -= 0.06f;
			if (mGR.mRoad[i].x < -2.4f) {
				if (i == 0)
					mGR.mRoad[i].x = mGR.mRoad[mGR.mBg.length - 1].x
							+ mGR.mImg_Road.width() - 0.2f;
				else
					mGR.mRoad[i].x = mGR.mRoad[i - 1].x + mGR.mImg_Road.width();
			}

		}

		for (int i = 0; i < mGR.mEnemy.length; i++) {
			if (mGR.mEnemy[i].isFier) {
				isShootCounter++;
				// With n enemies firing, the shared counter grows by n per frame, so life drops
				// about every 300 / n frames, for example every 150 frames with two firing
				// enemies.
				if (isShootCounter % 300 == 0) {
					Constant.PLAYER_LIFE--;
				}
			}
		}

		// Game over triggers only below zero, so a life of 0 is still alive; because screen 4
		// stops gameLogic, the coin banking and screen change run once.
		if (Constant.PLAYER_LIFE < 0) {
			Constant.TOTAL_COIN += Constant.CURRENT_COIN;
			Constant.PLAYER_LIFE = 0;
			M.GameScreen = 4;
			if (M.setValue)
				M.play(mGR.mContext, R.drawable.menu);
			mGR.mAdvertisement.showAdvertisement();
		}

		if (mGR.mBomb.isBombBlast) {
			for (int i = 0; i < mGR.mEnemy.length; i++) {
				// The bomb's reach is a box with half-sizes twice the target texture size, plus a
				// 0.2 margin, around the drop point; each enemy not already blasting inside it is
				// destroyed at once with the same reward as a gun kill.
				if (CircRectsOverlap(mGR.mBomb.x, mGR.mBomb.y,
						mGR.mTex_BombTarget.width() * 2,
						mGR.mTex_BombTarget.Height() * 2, mGR.mEnemy[i].x,
						mGR.mEnemy[i].y, 0.20f)) {
					if (!mGR.mEnemy[i].isBlast) {
						Constant.CURRENT_COIN += 10;
						Constant.TOTAL_KILL++;
						mGR.mEnemy[i].Life = 0;
						mGR.mEnemy[i].isBlast = true;
						M.sound(mGR.mContext, R.drawable.blast);
					}
				}
			}
			mGR.mBomb.isBombBlast = false;
			// Moving the bomb to x -3 puts it outside the -1..1 visible range until the next drag
			// places it again.
			mGR.mBomb.x = -3;
		}

		// Scanning from the last enemy and breaking after the first one that is not blasting means
		// at most one enemy takes gun damage per frame, the one with the highest index under the
		// crosshair.
		for (int i = mGR.mEnemy.length - 1; i >= 0; i--) {
			if (isFierTouch) {
				// Hits need ammo left in the clip, and the test uses the full target width and
				// height as half-sizes, plus 0.02.
				if (Constant.GUN_CURRENT_CLIP > 0
						&& CircRectsOverlap(mGR.mGun.x, mGR.mGun.y,
								mGR.mTex_Target.width(),
								mGR.mTex_Target.Height(), mGR.mEnemy[i].x,
								mGR.mEnemy[i].y, 0.02f)) {
					if (!mGR.mEnemy[i].isBlast) {
						// hitCounter is shared by all enemies, so Life drops on every 5th frame of
						// contact overall. For example, Life 10 needs 50 frames on target.
						hitCounter++;
						if (hitCounter % 5 == 0)
							mGR.mEnemy[i].Life--;

						if (mGR.mEnemy[i].Life <= 0) {
							Constant.CURRENT_COIN += 10;
							Constant.TOTAL_KILL++;
							mGR.mEnemy[i].Life = 0;
							mGR.mEnemy[i].isBlast = true;
							M.sound(mGR.mContext, R.drawable.blast);
						}
						break;
					}

				}

			}
		}

		for (int i = 0; i < mGR.mEnemy.length; i++) {
			if (!mGR.mEnemy[i].isDead && mGR.mEnemy[i].isBlast) {
				mGR.mEnemy[i].UpdateBlast();
			}
		}

		// Enemies hold still until the player has arrived; then each live, non-firing enemy moves
		// right 0.01 per frame until it passes End_Point, where it starts firing and stops.
		for (int i = 0; i < mGR.mEnemy.length; i++) {
			if (mGR.mPlayer.isReach && !mGR.mEnemy[i].isDead
					&& !mGR.mEnemy[i].isFier) {
				if (!mGR.mEnemy[i].isBlast)
					mGR.mEnemy[i].x += 0.01f;
				if (mGR.mEnemy[i].x > mGR.mEnemy[i].End_Point)
					mGR.mEnemy[i].isFier = true;
			}
		}

		// The spawn interval shrinks by one frame per level, for example every 99 frames at level
		// 1 and every 90 at level 10.
		if (EnemyCounter % (100 - Constant.GLOBAL_LEVEL) == 0)
			set_Eneny();

		// The player drives in at 0.04 per frame until x passes 0.7, and only then do enemies move
		// and spawn.
		if (!mGR.mPlayer.isReach) {
			mGR.mPlayer.x += 0.04f;
			if (mGR.mPlayer.x > 0.7f)
				mGR.mPlayer.isReach = true;

		}

		if (isFierTouch) {
			gunFier();
		} else {
			// Resetting counter on release makes the first frame of the next fire touch hit
			// counter 0, so it shoots at once.
			GunFierCounter = 0;
			counter = 0;
		}

		EnemyCounter++;

		gameOverCheck();
	}

	void gameOverCheck()
	{	
		
		// Level L needs TAREGET_KILL + (L - 1) * 5 kills; for example, with a target of 10, level
		// 3 needs 20, and the kill count restarts at 0 after each level-up.
		if(Constant.TOTAL_KILL >= Constant.TAREGET_KILL+(((Constant.GLOBAL_LEVEL-1))*5))
		{	
			levelY = 0.0f;
			isLevelUp = true;
			Constant.GLOBAL_LEVEL++;	
			Constant.TOTAL_KILL = 0;
		}
	}
	
	/**
	 * Revives at most one enemy per call, the first dead one in array order, and only after the
	 * player has arrived.
	 */
	void set_Eneny() {
		for (int i = 0; i < mGR.mEnemy.length; i++) {
			if (mGR.mPlayer.isReach && mGR.mEnemy[i].isDead) {
				mGR.mEnemy[i].setEnemy();
				break;
			}
		}
	}

	void gunFier() {
		// The gun flash (GunFierCounter 1) shows on the first four frames of each cycle, 15 frames
		// for gun 0 and 10 for guns 1-4; any other GUN_EQUIPED value never flashes or shoots.
		if (((((counter % 15) == 0) || ((counter % 15) == 1)
				|| ((counter % 15) == 2) || ((counter % 15) == 3)) && Constant.GUN_EQUIPED == 0)
				|| (((counter % 10) == 0) || ((counter % 10) == 1)
						|| ((counter % 10) == 2) || ((counter % 10) == 3))
				&& (Constant.GUN_EQUIPED == 1 || Constant.GUN_EQUIPED == 2
						|| Constant.GUN_EQUIPED == 3 || Constant.GUN_EQUIPED == 4)

		) {

			// A round is spent only at cycle position 0, for example at counter 0, 15, 30 for gun
			// 0, giving 4 shots per 60 frames against 6 for the other guns.
			if (((counter % 15) == 0) && Constant.GUN_EQUIPED == 0 ||
					((counter % 10) == 0)
					&& (Constant.GUN_EQUIPED == 1 || Constant.GUN_EQUIPED == 2
							|| Constant.GUN_EQUIPED == 3 || Constant.GUN_EQUIPED == 4)

			) {
				switch (Constant.GUN_EQUIPED) {
				case 0:
					// An empty clip still matches the cadence but plays the no-ammo sound in place
					// of a shot.
					if (Constant.GUN_CURRENT_CLIP != 0) {
						M.sound(mGR.mContext, R.drawable.gunfierfirst);
						Constant.GUN_CURRENT_CLIP--;
					} else {
						M.sound(mGR.mContext, R.drawable.gunnoammo);
					}
					break;
				case 1:
				case 2:
				case 3:
				case 4:
					if (Constant.GUN_CURRENT_CLIP != 0) {
						M.sound(mGR.mContext, R.drawable.gunfiresec);
						Constant.GUN_CURRENT_CLIP--;
					} else {
						M.sound(mGR.mContext, R.drawable.gunnoammo);
					}
					break;
				}
			}

			GunFierCounter = 1;
		} else
			GunFierCounter = 0;

		counter++;

	}

	void DrawTexture(GL10 gl, SimplePlane Tex, float x, float y) {
		Tex.drawPos(gl, x, y);
	}

	void DrawTextureR(GL10 gl, SimplePlane Tex, float x, float y, float angle) {
		Tex.drawRotet(gl, x, y, angle, 1.0f);
	}

	void DrawTextureS(GL10 gl, SimplePlane Tex, float x, float y, float Scal) {
		// Argument order differs from the callee: drawScal takes the scale before the position.
		Tex.drawScal(gl, Scal, x, y);
	}

	void DrawTextureSXY(GL10 gl, SimplePlane Tex, float x, float y, float Scal,
			float scle) {
		Tex.drawScalXY(gl, Scal, scle, x, y);
	}

	void DrawTextFad(GL10 gl, SimplePlane Tex, float x, float y, float fade,
			float scale) {
		// drawTransprentScal takes scale before fade, the reverse of this method's parameters.
		Tex.drawTransprentScal(gl, x, y, scale, fade);
	}

	/**
	 * Box test, despite its name: true when the point lies within CRDX + radius horizontally and
	 * CRDY + radius vertically of the centre, for example centre (0.5, 0.2), half-width 0.2,
	 * radius 0.01 accepts x 0.71 but not 0.72.
	 */
	boolean CircRectsOverlap(double CRX, double CRY, double CRDX, double CRDY,
			double centerX, double centerY, double radius) {

		if (Math.abs(centerX - CRX) <= CRDX + radius) {
			if (Math.abs(centerY - CRY) <= CRDY + radius) {
				return true;
			}
		}

		return false;
	}

	float screen2worldX(float screenX) {
		// Maps pixel x to -1..1: x 0 gives -1, half the width gives 0 and the full width gives 1.
		return ((screenX / M.ScreenWidth) - 0.5f) * 2.0f;
	}

	float screen2worldY(float screenY) {
		// Negated because screen y grows downward: the top edge maps to 1 and the bottom edge to
		// -1.
		return ((screenY / M.ScreenHieght) - 0.5f) * -2.0f;
	}

	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady,
			float bx, float by, float bdx, float bdy) {
		// Treats (ax, ay) and (bx, by) as lower-left corners with extents; rectangles that only
		// touch at an edge do not count, because every comparison is strict.
		return (ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay);
	}

	@SuppressLint("FloatMath")
	boolean CirCir(double cx1, double cy1, double r1, double cx2, double cy2,
			double r2) {

		float bVectMag = (float) Math.sqrt((cx1 - cx2) * (cx1 - cx2)
				+ (cy1 - cy2) * (cy1 - cy2));

		// Strict comparison, so circles that just touch do not overlap: radii 1 and 0.5 with
		// centres 1.5 apart return false.
		if (bVectMag < (r1 + r2)) {

			return true;
		}
		return false;
	}

	/**
	 * Centres text by starting half its width, length * dx / 2, left of x, with glyphs dx (half
	 * the font width) apart; "$10000" starts 3 * dx left of x.
	 */
	void drawNumberCenter(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_Font[0].width() / 2;
		float lenght = strs.length() * dx / 2;
		for (int i = 0; i < (strs.length()); i++) {
			int k;
			// Glyph index is the character code minus 33, so characters below 33, such as a space,
			// draw nothing but still advance the position.
			k = strs.charAt(i) - 33;
			if (k >= 0 && k < mGR.mTex_Font.length)

				mGR.mTex_Font[k].drawPos(gl, i * dx + x - lenght, y);
		}
	}

	void drawNumber(GL10 gl, String strs, float x, float y) {
		float dx = mGR.mTex_Font[0].width();
		for (int i = 0; i < (strs.length()); i++) {
			float Scal = 1.2f;
			int k;
			// Unlike drawNumberCenter, this indexes the font from character code 48 and draws
			// left-aligned at scale 1.2 with full-width spacing.
			k = strs.charAt(i) - 48;
			if (k >= 0 && k < mGR.mTex_Font.length)
				mGR.mTex_Font[k].drawScal(gl, Scal, i * dx + x, y);
		}
	}

	/**
	 * Returns the direction of (dx, dy) in radians, from -π/2 up to 3π/2; a negative dx adds π, so
	 * (-1, 1) gives 3π/4 and (-1, -1) gives 5π/4.
	 */
	double GetAngle(double dx, double dy) {
		double ang;

		if (dx == 0) {
			if (dy >= 0) {
				ang = Math.PI / 2;
			} else {
				ang = -Math.PI / 2;
			}
		} else {
			if (dx > 0) {
				ang = (Math.atan(dy / dx));
			} else {
				ang = ((Math.atan(dy / dx)) + Math.PI);
			}
		}
		return ang;
	}

	/**
	 * Opens the system chooser with a plain-text share of a subject and a store link; any
	 * exception is caught and dropped, so a failed share leaves the menu as it was.
	 */
	public void shareToFriends() {
		try {

			Intent i = new Intent(android.content.Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(android.content.Intent.EXTRA_SUBJECT,
					"Best Game Download");
			String sAux = "\nLet me recommend you this application\n\n";
			sAux = sAux
					+ "https://play.google.com/store/apps/details?id=com.elbevik.game.helicopterattack \n\n";
			i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
			GameRenderer.mStart.startActivity(Intent.createChooser(i,
					"choose one"));
		} catch (Exception e) {

		}
	}
}
