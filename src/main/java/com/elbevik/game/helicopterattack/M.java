package com.elbevik.game.helicopterattack;

import java.util.Random;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Shared game state (current screen, screen size, the sound switch, the random source) and the
 * sounds: one looping music player and one-shot effects, all silent while setValue is off.
 */
public class M {

	public static int GameScreen = 0;
	public static float ScreenWidth, ScreenHieght;
	public static boolean setValue = true;
	public static Random mRand = new Random();
	/** Package ids of the three promo apps that the menu's promo tiles open. */
	public static String[] Package = { "com.example.app0", "com.example.app1", "com.example.app2" };

	private static MediaPlayer mMusic;

	public static void play(Context context, int id) {
		if (!setValue)
			return;
		playStop();
		mMusic = MediaPlayer.create(context, id);
		if (mMusic != null) {
			mMusic.setLooping(true);
			mMusic.start();
		}
	}

	public static void playStop() {
		if (mMusic != null) {
			mMusic.stop();
			mMusic.release();
			mMusic = null;
		}
	}

	public static void sound(Context context, int id) {
		if (!setValue)
			return;
		MediaPlayer effect = MediaPlayer.create(context, id);
		if (effect != null) {
			effect.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			effect.start();
		}
	}
}
