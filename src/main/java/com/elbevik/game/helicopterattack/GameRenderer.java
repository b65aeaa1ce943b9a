/*
 * Loads the game's images from the app assets into SimplePlane textures sized against an 800x480
 * reference and creates the game objects: background and road strips, gun, player, bomb and 20
 * enemy slots. It also serves as the GLSurfaceView renderer. Each frame it shows or hides the host
 * activity's banner view according to M.GameScreen, draws the root Group, and sleeps so frames
 * take about 33 ms. gameReset puts the objects back into the state initClass gives them, without
 * allocating new ones. Draw code reads the public texture fields.
 */
package com.elbevik.game.helicopterattack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer implements GLSurfaceView.Renderer {
	final Group root;
	Context mContext;
	/**
	 * Static, so other classes can reach the activity; the constructor casts the context, so it
	 * must be a Start.
	 */
	public static Start mStart;
	public SimplePlane mTex_Logo, mTex_Bg, mTex_Play, mTex_More, mTex_Next,
			mTex_BombBox, mTex_Popup, mImg_ov, mTex_PlayerBar,
			mTex_PlayerBarFill, mTex_Bomb, mTex_Shop, mTex_GunBox,
			mTex_GunBigBox, mTex_GunInfoBox, mTex_EqupiedTag, mTex_EquB,
			mTex_UpgradeB, mTex_FillBox, mTex_FillBar, mTex_BombBg,
			mTex_Target, mTex_Hand, mTex_LevelUp;
	public SimplePlane[] mTex_WorldN, mTex_Font, mTex_Pack, mTex_BombShop,
			mTex_GunShop, mTex_WordTex, mTex_Helicopter, mTex_Bike,
			mImg_BG, mTex_Sky, mTex_Blast, mTex_Player, mTex_Building,
			mTex_Sound, mTex_Add;
	public SimplePlane[][] mTex_Enemy, mTex_Gun, mTex_Fier;
	public SimplePlane[] PromoApps;
	public SimplePlane mBox, mTex_Splash, mTex_Replay, mTex_Menu, mTex_Share,
			mTex_Level, mTex_Life, mTex_BulletText, mImg_Road, mTex_BombButton,
			mTex_BombTarget, mTex_Back, mTex_Lock, mTex_Reload, mTex_Rateus,
			mTex_Google, mTex_Life_FillBar, mTex_Life_Fill, mTex_Price,
			mTex_World[], mTex_ShopB, mTex_BombBt;
	// ClassList

	BG mBg[], mRoad[];
	Gun mGun, mPlayer;
	Bomb mBomb;
	Enemy mEnemy[];

	int mSel = 0;
	/**
	 * Time the previous frame ended, used by onDrawFrame's pacing.
	 */
	long startTime = System.currentTimeMillis();
	Advertisement mAdvertisement = null;

	public GameRenderer(Context context) {
		mContext = context;
		mStart = (Start) mContext;

		root = new Group(this);
		init();
	}

	/**
	 * Order matters: initClass reads mImg_Road.width(), so the road must already be loaded. An
	 * exception escaping add (for example from font on a missing font.png) skips every later step
	 * and leaves those fields null.
	 */
	void init() {
		try {
			mTex_Add = new SimplePlane[3];
			mTex_Add[0] = add("advertise/yes_bt.png");
			mTex_Add[1] = add("advertise/no_bt.png");
			mTex_Add[2] = add("advertise/rate_bt.png");

			mTex_Google = add("advertise/add0.png");
			mImg_ov = add("gameover/gameoverbg.png");
			mTex_Logo = add("logo.jpg");

			mTex_BombBg = add("Bomb/bomb_shop.png");
			mTex_BombBox = add("Bomb/gunbox.png");
			mTex_BombShop = new SimplePlane[5];
			mTex_BombShop[0] = add("Bomb/bomb0.png");
			mTex_BombShop[1] = add("Bomb/bomb1.png");
			mTex_BombShop[2] = add("Bomb/bomb2.png");
			mTex_BombShop[3] = add("Bomb/bomb3.png");
			mTex_BombShop[4] = add("Bomb/bomb4.png");

			mTex_Pack = new SimplePlane[5];
			mTex_Pack[0] = add("Bomb/pack_0.png");
			mTex_Pack[1] = add("Bomb/pack_1.png");
			mTex_Pack[2] = add("Bomb/pack_2.png");
			mTex_Pack[3] = add("Bomb/pack_3.png");
			mTex_Pack[4] = add("Bomb/pack_4.png");

			// Gameover
			mTex_Popup = add("gameover/gameoverbox.png");
			mTex_Replay = add("gameover/menu_bt.png");
			mTex_Menu = add("gameover/replay_bt.png");
			// Menu
			mTex_Splash = add("menu.jpg");
			mTex_Play = add("menu/play_bt.png");
			mTex_More = add("menu/more_bt.png");
			mTex_Rateus = add("menu/rate_us.png");
			mTex_Sound = new SimplePlane[2];
			mTex_Sound[0] = add("menu/sound_on_bt.png");
			mTex_Sound[1] = add("menu/sound_off_bt.png");
			mTex_Share = add("menu/share_bt.png");

			// Shop
			mTex_Shop = add("Shop/shopbg.jpg");
			mTex_GunBox = add("Shop/gunbox.png");
			mTex_GunBigBox = add("Shop/gundisplaybox.png");
			mTex_GunInfoBox = add("Shop/gundisplayboxinfo.png");
			mTex_EqupiedTag = add("Shop/equipedtxt.png");
			mTex_EquB = add("Shop/equiped_bt.png");
			mTex_UpgradeB = add("Shop/upgrade_bt.png");
			mTex_GunShop = new SimplePlane[5];
			for (int i = 0; i < mTex_GunShop.length; i++)
				mTex_GunShop[i] = add("Shop/handgun" + i + "1.png");
			mTex_FillBox = add("Shop/fillbarbox.png");
			mTex_FillBar = add("Shop/fillbox.png");

			// World
			mTex_Bg = add("World/bg.jpg");
			mTex_World = new SimplePlane[3];
			mTex_World[0] = add("World/world11.png");
			mTex_World[1] = add("World/world_21.png");
			mTex_World[2] = add("World/world31.png");
			mTex_WorldN = new SimplePlane[3];
			mTex_WorldN[0] = add("World/world10.png");
			mTex_WorldN[1] = add("World/world_20.png");
			mTex_WorldN[2] = add("World/world30.png");

			mTex_WordTex = new SimplePlane[3];
			mTex_WordTex[0] = add("World/world_txt1.png");
			mTex_WordTex[1] = add("World/world_txt2.png");
			mTex_WordTex[2] = add("World/world_txt3.png");
			mTex_Back = add("World/back_bt.png");
			mTex_Lock = add("World/lock.png");
			mTex_Price = add("World/worldprisebox.png");
			mTex_Next = add("World/next_bt.png");
			mTex_ShopB = add("World/shop_bt.png");
			mTex_BombBt = add("Bomb/bomb_bt.png");

			// Level
			mTex_Reload = add("play/reloadnow.png");
			mTex_BulletText = add("play/bullettxt.png");
			mTex_PlayerBar = add("play/fii_bar.png");
			mTex_PlayerBarFill = add("play/life_bar.png");
			mTex_Level = add("play/leveltxt.png");
			mTex_Life = add("play/life_txt.png");

			// BG
			mTex_Sky = new SimplePlane[2];
			mTex_Sky[0] = add("sky/sky0.jpg");
			mTex_Sky[1] = add("sky/sky1.jpg");

			mImg_BG = new SimplePlane[3];
			for (int j = 0; j < mImg_BG.length; j++)
				mImg_BG[j] = add("sky/bgbuilding" + j + ".png");

			// Road
			mImg_Road = add("road/road_0.png");

			// Asset
			mTex_Gun = new SimplePlane[5][2];
			mTex_Gun[0][0] = add("gun/gun1_0.png");
			mTex_Gun[0][1] = add("gun/gun1_1.png");
			mTex_Gun[1][0] = add("gun/gun2_0.png");
			mTex_Gun[1][1] = add("gun/gun2_1.png");
			mTex_Gun[2][0] = add("gun/gun3_0.png");
			mTex_Gun[2][1] = add("gun/gun3_1.png");
			mTex_Gun[3][0] = add("gun/gun4_0.png");
			mTex_Gun[3][1] = add("gun/gun4_1.png");
			mTex_Gun[4][0] = add("gun/gun5_0.png");
			mTex_Gun[4][1] = add("gun/gun5_1.png");

			mTex_Target = add("target.png");
			mTex_Enemy = new SimplePlane[2][2];
			mTex_Enemy[0][0] = add("Enemy/tank0.png");
			mTex_Enemy[0][1] = add("Enemy/tank1.png");
			mTex_Enemy[1][0] = add("Enemy/zip0.png");
			mTex_Enemy[1][1] = add("Enemy/zip1.png");

			mTex_Fier = new SimplePlane[4][3];
			mTex_Fier[0][0] = add("Fier/bikefier0.png");
			mTex_Fier[0][1] = add("Fier/bikefier1.png");
			mTex_Fier[0][2] = add("Fier/bikefier2.png");
			mTex_Fier[1][0] = add("Fier/tankfier0.png");
			mTex_Fier[1][1] = add("Fier/tankfier1.png");
			mTex_Fier[1][2] = add("Fier/tankfier2.png");
			mTex_Fier[2][0] = add("Fier/zipgun0.png");
			mTex_Fier[2][1] = add("Fier/zipgun1.png");
			mTex_Fier[2][2] = add("Fier/zipgun2.png");
			mTex_Fier[3][0] = add("Fier/helifier0.png");
			mTex_Fier[3][1] = add("Fier/helifier1.png");
			mTex_Fier[3][2] = add("Fier/helifier2.png");

			mTex_Helicopter = new SimplePlane[3];
			mTex_Helicopter[0] = add("Enemy/heli0.png");
			mTex_Helicopter[1] = add("Enemy/heli1.png");
			mTex_Helicopter[2] = add("Enemy/heli2.png");

			// Promo
			mBox = add("promo/pbox.png");
			PromoApps = new SimplePlane[3];
			PromoApps[0] = add("promo/apps0.png");
			PromoApps[1] = add("promo/apps1.png");
			PromoApps[2] = add("promo/apps2.png");

			mTex_Blast = new SimplePlane[24];
			for (int j = 0; j < mTex_Blast.length; j++)
				mTex_Blast[j] = add("blast/n" + (j + 1) + ".png");

			mTex_Player = new SimplePlane[2];
			mTex_Player[0] = add("Player/truck0.png");
			mTex_Player[1] = add("Player/truck1.png");

			mTex_Bike = new SimplePlane[3];
			mTex_Bike[0] = add("Enemy/bike0.png");
			mTex_Bike[1] = add("Enemy/bike1.png");
			mTex_Bike[2] = add("Enemy/bike2.png");

			mTex_Life_FillBar = add("Enemy/monster_blood_frame.png");
			mTex_Life_Fill = add("Enemy/monster_blood.png");

			mTex_BombButton = add("play/bomb_icon.png");
			mTex_Bomb = add("Bomb/bom.png");
			mTex_BombTarget = add("play/bombs.png");
			mTex_Hand = add("hand.png");
			mTex_LevelUp = add("levelup.png");
			font();
			initClass();
			mAdvertisement = new Advertisement();
			// Screen 0 is one of the screens on which onDrawFrame hides the banner.
			M.GameScreen = 0;
		} catch (Exception e) {
		}
	}

	/**
	 * Swaps mTex_Google for the downloaded exit image only when both the holder and its bitmap are
	 * non-null; otherwise the asset version loaded in init stays.
	 */
	public void LoadAddBitmap() {
		if (mStart.mExitLoadImage != null) {
			if (mStart.mExitLoadImage.bitmap != null) {
				mTex_Google = addBitmap(mStart.mExitLoadImage.bitmap);
				Log.d("addd", "" + Constant.link.get(1));
			}
		}
	}

	void initClass() {
		mBg = new BG[3];
		for (int i = 0; i < mBg.length; i++) {
			mBg[i] = new BG();
			// Tiles sit side by side one road width apart, at x = 0, w and 2w. The background
			// tiles are also spaced by the road width.
			mBg[i].set(i * mImg_Road.width() + 0, 0, 0);
		}
		mRoad = new BG[3];
		for (int i = 0; i < mRoad.length; i++) {
			mRoad[i] = new BG();
			mRoad[i].set(i * mImg_Road.width() + 0, 0, 0);
		}

		mGun = new Gun();
		mGun.setGun(0, 0);

		mPlayer = new Gun();
		// The player starts offset to the left of and below the gun, which starts at the origin.
		mPlayer.setGun(-1.5f, -.25f);

		mBomb = new Bomb();
		mBomb.setBomb();

		mEnemy = new Enemy[20];
		for (int q = 0; q < mEnemy.length; q++) {
			mEnemy[q] = new Enemy();
			mEnemy[q].setEnemy();
			// All 20 slots start marked dead.
			mEnemy[q].isDead = true;
		}

		// The clip starts at the first gun's capacity; gameReset repeats this.
		Constant.GUN_CURRENT_CLIP = Constant.GUN_CLIP[0];
	}

	/**
	 * Repeats initClass's positioning without allocating new objects, and also zeroes the coin
	 * count and sets the player's life to 50.
	 */
	void gameReset() {
		Constant.CURRENT_COIN = 0;
		for (int i = 0; i < mBg.length; i++)
			mBg[i].set(i * mImg_Road.width() + 0, 0, 0);
		for (int i = 0; i < mRoad.length; i++)
			mRoad[i].set(i * mImg_Road.width() + 0, 0, 0);
		mGun.setGun(0, 0);
		mPlayer.setGun(-1.5f, -.25f);
		mBomb.setBomb();
		for (int q = 0; q < mEnemy.length; q++) {
			mEnemy[q].setEnemy();
			mEnemy[q].isDead = true;
		}
		Constant.PLAYER_LIFE = 50;
		Constant.GUN_CURRENT_CLIP = Constant.GUN_CLIP[0];
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(0);
		gl.glShadeModel(GL10.GL_SMOOTH);

		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// With LEQUAL, a later draw at the same depth passes the test, so flat sprites at equal
		// depth keep painter's order.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// clearing by black
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glLoadIdentity();

		// the banner is hidden on screens 0, 2, 8 and 11 and shown elsewhere
		if (M.GameScreen != 0 && M.GameScreen != 2 && M.GameScreen != 8
				&& M.GameScreen != 11) {
			// Posts only when the visibility differs from the wanted state, so a message is not
			// sent every frame. The change goes through handler because onDrawFrame runs on the GL
			// thread, not on the thread that owns the view.
			if (mStart.adView.getVisibility() == View.INVISIBLE) {
				try {
					// The message's what field carries the View visibility constant itself, and
					// handleMessage passes it straight to setVisibility.
					handler.sendEmptyMessage(View.VISIBLE);
				} catch (Exception e) {
				}
			}
		} else {
			if (mStart.adView.getVisibility() == View.VISIBLE) {
				try {
					handler.sendEmptyMessage(View.INVISIBLE);
				} catch (Exception e) {
				}
			}
		}
		root.draw(gl);
		// Frame pacing: if drawing took 10 ms, it sleeps 23 ms, giving about 30 frames per second.
		// Frames that take 33 ms or longer get no sleep.
		long dt = System.currentTimeMillis() - startTime;
		if (dt < 33) {
			try {
				Thread.sleep(33 - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// Set after the sleep, so the next frame measures only the time since this frame ended.
		startTime = System.currentTimeMillis();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Both matrices are left as identity, so drawing coordinates map straight onto the
		// viewport's -1..1 range on each axis, whatever the aspect ratio.
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION); // set matrix to projection mode
		gl.glLoadIdentity(); // reset the matrix to its default state
		gl.glMatrixMode(GL10.GL_MODELVIEW); // set matrix to modelview mode
		gl.glLoadIdentity(); // reset the matrix to its default state
	}

	public void onAccelerationChanged(float f, float g, float h) {

	}

	public void onShake(float shakeForce) {

	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mStart.adView.setVisibility(msg.what);
		}
	};

	/**
	 * showAdvertisement can be called from any thread; it posts to adsHandler, so
	 * loadAdInterstital runs on the thread that created this object during init.
	 */
	public class Advertisement {
		final Runnable showAdsRunnable = new Runnable() {
			@Override
			public void run() {
				showAds();
			}

		};
		private final Handler adsHandler = new Handler();

		private void showAds() {
			mStart.loadAdInterstital();
		}

		public void showAdvertisement() {
			adsHandler.post(showAdsRunnable);
		}

	}

	// Image loading methods
	SimplePlane add(String ID) {
		SimplePlane SP = null;

		Bitmap b = LoadImgfromAsset(ID);
		try {
			// Size is relative to an 800x480 layout; a 400x240 image gives a 0.5 by 0.5 plane. If
			// the asset failed to load, b is null, the call throws inside the try, and null is
			// returned.
			SP = new SimplePlane(b.getWidth() / 800.0f, b.getHeight() / 480.0f);
			SP.loadBitmap(b);
		} catch (Exception e) {
		}

		return SP;
	}

	SimplePlane addBitmap(Bitmap b) {
		SimplePlane SP = null;

		try {
			SP = new SimplePlane(b.getWidth() / 800.0f, b.getHeight() / 480.0f);
			SP.loadBitmap(b);
		} catch (Exception e) {
		}

		return SP;
	}

	SimplePlane add1(String ID) {
		SimplePlane SP = null;

		Bitmap b = LoadImgfromAsset(ID);
		try {
			// Integer division of a size by itself is 1 for any non-empty bitmap, so the plane is
			// always 1 by 1 whatever the image size.
			SP = new SimplePlane(b.getWidth() / b.getWidth(), b.getHeight()
					/ b.getHeight());
			SP.loadBitmap(b);
		} catch (Exception e) {
		}

		return SP;
	}

	/**
	 * Returns null when the asset cannot be opened or decoded; callers must handle that.
	 */
	Bitmap LoadImgfromAsset(String ID) {
		Bitmap bitmap = null;
		try {
			InputStream in = mContext.getAssets().open(ID);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
		}
		return bitmap;
	}

	Bitmap resizeImg(Bitmap bitmapOrg, int newWidth, int newHeight) {
		int width = bitmapOrg.getWidth();
		int height = bitmapOrg.getHeight();

		// Separate factors per axis, so the aspect ratio is not kept; 200x100 to 100x100 gives 0.5
		// and 1.0.
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;

		Matrix matrix = new Matrix();

		matrix.postScale(scaleWidth, scaleHeight);

		matrix.postRotate(0);
		return Bitmap.createBitmap(bitmapOrg, 0, 0, width,
				height, matrix, true);
	}

	Bitmap FlipHorizontal(Bitmap bitmapOrg) {
		Matrix matrix = new Matrix();

		// A scale of -1 on x mirrors the image, and createBitmap applies the matrix to produce a
		// mirrored copy.
		matrix.postScale(-1, 1);
		matrix.postRotate(0);
		return Bitmap.createBitmap(bitmapOrg, 0, 0,
				bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	}

	/**
	 * Cuts font.png into a 16-column by 8-row grid and takes the first 94 cells row by row. Cell i
	 * is at column i mod 16 and row i / 16. In a 512x256 sheet each cell is 32x32, and i = 17 is
	 * at (32, 32). The 94 cells fill rows 0 to 4 and the first 14 cells of row 5.
	 */
	void font() {
		int j = 0, k = 0;
		Bitmap b = LoadImgfromAsset("font.png");
		mTex_Font = new SimplePlane[94];
		for (int i = 0; i < mTex_Font.length; i++) {
			mTex_Font[i] = addBitmap(Bitmap.createBitmap(b, b.getWidth() * j
					/ 16, b.getHeight() * k / 8, b.getWidth() / 16,
					b.getHeight() / 8, null, true));
			j++;
			if (j == 16) {
				j = 0;
				k++;
			}
		}
	}
}
