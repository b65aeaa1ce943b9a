/*
 * Drives the Back key through the screens and checks the exit screen's tiles, first with the exit
 * host unreachable and then with a local ExitLinkHost serving the link text. Back reaches Start as
 * a key event. The downloads run as AsyncTasks, so exitLinkDone blocks on them and then idles the
 * main looper to run their onPostExecute.
 */
package com.elbevik.game.helicopterattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.content.DialogInterface;
import android.view.KeyEvent;

import exitlinks.ExitLinkHost;

/** The Back key, the exit screen and the exit link. */
public class ExitTest extends GameTest {

	/**
	 * This is the store page that both the feedback dialog's OK and the exit screen's rate tile
	 * are expected to open.
	 */
	static final String MARKET = "market://details?id=com.elbevik.game.helicopterattack";

	void back() {
		start.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Waits for the exit link download and what it starts on the main thread. */
	void exitLinkDone() throws Exception {
		// get() waits for doInBackground, and idle() then runs onPostExecute. That may start the
		// image task, which is awaited the same way.
		start.mExitReadFile.get();
		idle();
		if (start.mExitLoadImage != null) {
			start.mExitLoadImage.get();
			idle();
		}
	}

	@Test
	public void backKeyWalksTheScreens() {
		// Expected path: from play, Back goes to world select 9. From the shop reached at its
		// corner, Back goes to menu 3, and from world select too. Back on the menu opens exit 11,
		// and Back there opens the feedback dialog.
		play();
		back();
		assertEquals(9, M.GameScreen);
		tap(0.8f, 0.8f);
		back();
		assertEquals(3, M.GameScreen);
		tap(0.5f, 0.2f);
		back();
		assertEquals(3, M.GameScreen);
		back();
		assertEquals(11, M.GameScreen);
		back();
		assertEquals("Please Give us Feedback ", dialog());
		ok();
		assertEquals(MARKET, opened().getDataString());
		back();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(start.isFinishing());
		assertEquals(0, M.GameScreen);
		// Screen 8 is expected to ignore Back.
		M.GameScreen = 8;
		back();
		assertEquals(8, M.GameScreen);
	}

	@Test
	public void exitScreenButtonsWithTheHostUnreachable() throws Exception {
		exitLinkDone();
		assertTrue(Constant.link.isEmpty());
		assertNull(start.mExitLoadImage);
		// Without a downloaded image the exit tile keeps this width; it becomes 1.0 once the image
		// has arrived.
		assertEquals(1.2f, gr.mTex_Google.width(), 1e-4f);
		// 101 frames get past the logo to the menu, and Back then opens the exit screen.
		frames(101);
		back();
		tap(0.65f, -0.8f);
		assertEquals(MARKET, opened().getDataString());
		tap(0, 0);
		// With no lines downloaded, the centre tile opens Constant.OFFLINE_EXIT_LINK.
		assertEquals(Constant.OFFLINE_EXIT_LINK, opened().getDataString());
		tap(0, -0.8f);
		assertEquals(3, M.GameScreen);
		back();
		tap(-0.65f, -0.8f);
		assertEquals(0, M.GameScreen);
		assertTrue(start.isFinishing());
	}

	@Test
	public void exitLinkLoadsTheImageAndItsPage() throws Exception {
		ExitLinkHost host = new ExitLinkHost();
		try {
			// This is set before open() so that the new Start downloads from the local host.
			Constant.EXIT_URL = host.textUrl();
			open();
			exitLinkDone();
			assertEquals(2, Constant.link.size());
			assertEquals(400, start.mExitLoadImage.bitmap.getWidth());
			assertEquals(1.0f, gr.mTex_Google.width(), 1e-4f);
			frames(101);
			back();
			frames(1);
			tap(0, 0);
			assertEquals(Constant.link.get(1), opened().getDataString());
			// Entry 1 of the served text points back at the local host.
			assertTrue(Constant.link.get(1).startsWith("http://127.0.0.1:"));
		} finally {
			host.stop();
		}
	}
}
