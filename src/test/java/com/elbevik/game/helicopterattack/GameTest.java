package com.elbevik.game.helicopterattack;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;

/**
 * Starts the game as the program does, under Robolectric, and drives it: frames through the
 * renderer with a GL10 that does nothing, touches through the VortexView at world coordinates.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> null);

	ActivityController<Start> controller;
	Start start;
	GameRenderer gr;
	/** Every sound that M made, in order. */
	final List<ShadowMediaPlayer> sounds = new ArrayList<>();

	/** The game's static state, as a fresh install has it; the exit host is unreachable. */
	@Before
	public void launch() {
		Constant.EXIT_URL = "http://127.0.0.1:1/la/e.txt";
		Constant.link.clear();
		Constant.GUN_EQUIPED = 0;
		Constant.GUN_SHOP_SELECT = 0;
		Constant.GUN_EQUIPIED = new boolean[] { true, false, false, false, false };
		Constant.GUN_UPGRADE = new boolean[5];
		Constant.GUN_PURCHES_PRICE = new int[] { 0, 2000, 4000, 6000, 8000 };
		Constant.GUN_UPGRADE_PRICE = new int[] { 500, 1000, 2000, 3000, 4000 };
		Constant.CURRENT_WORLD = 0;
		Constant.WORLD_PURCHES = new boolean[] { true, false, false };
		Constant.PLAYER_LIFE = 50;
		Constant.TOTAL_BOMB = 2;
		Constant.TOTAL_COIN = 500;
		Constant.CURRENT_COIN = 0;
		Constant.GLOBAL_LEVEL = 1;
		Constant.TOTAL_KILL = 0;
		Constant.TAREGET_KILL = 5;
		M.setValue = true;
		M.mRand = new Random(7);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		open();
	}

	/** Starts Start as Android does, and the GL surface. */
	void open() {
		controller = Robolectric.buildActivity(Start.class).setup();
		start = controller.get();
		gr = start.mGR;
		gr.onSurfaceCreated(GL, null);
		gr.onSurfaceChanged(GL, 800, 480);
	}

	/** Draws n frames; the game's 33 ms pacing is skipped. */
	void frames(int n) {
		for (int i = 0; i < n; i++) {
			gr.startTime = 0;
			gr.onDrawFrame(GL);
		}
	}

	void touch(int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(0, 0, action, (x / 2 + 0.5f) * M.ScreenWidth,
				(0.5f - y / 2) * M.ScreenHieght, 0);
		start.findViewById(R.id.vortexview).dispatchTouchEvent(e);
	}

	/** A tap at a control's drawn centre, then a frame. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(1);
	}

	/** From the logo to world select. */
	void worldSelect() {
		frames(101);
		tap(0.5f, 0.2f);
	}

	/** From the logo to world select, and into world 1. */
	void play() {
		worldSelect();
		tap(-0.6f, 0);
	}

	/** The title of the dialog on top, or null. */
	String dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null || !d.isShowing() ? null : shadowOf(d).getTitle().toString();
	}

	/** Presses the given button of the dialog on top. */
	void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** How many times the sound was made; the music counts only while it plays. */
	int played(int id) {
		int n = 0;
		for (ShadowMediaPlayer s : sounds)
			if (s.getSourceResId() == id && (id != R.drawable.menu || s.getState() == ShadowMediaPlayer.State.STARTED))
				n++;
		return n;
	}

	Intent opened() {
		return shadowOf(start).getNextStartedActivity();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
