/*
 * Hosts the game screen. onCreate makes the window full-screen, stores the display size in M,
 * attaches a GameRenderer to the VortexView, then starts a banner ad, an interstitial ad and a
 * background text download. The back key moves M.GameScreen between screen numbers through Goback.
 * onPause saves shop, world, counter, player and enemy state from Constant and mGR into the "X"
 * preferences, and onResume reads the same keys back, using the current in-memory values as
 * defaults when a key is missing. The dialog methods confirm purchases against Constant.TOTAL_COIN
 * and deduct coins only when the player confirms.
 */
package com.elbevik.game.helicopterattack;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class Start extends Activity{
	
	/**
	 * Holds the most recently created Start so getContext can supply a Context to code that has no
	 * reference to the activity.
	 */
	private static Context CONTEXT;
	public PublisherAdView adView;
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	public InterstitialAd mInterstitialAd;
	public LoadImageFromUrl mExitLoadImage;
	public ReadTextFile mExitReadFile;
	private LayoutInflater layoutInflater;
	
	
	/**
	 * Last D-pad key code seen by onKeyDown; stays 0 until an arrow key is pressed.
	 */
	int change = 0;
	
	
	TextView textView1,textView2;
	
	
	public SurfaceView preview=null;
	public SurfaceHolder previewHolder=null;
	public Camera camera=null;
	public boolean inPreview=false;
	public boolean cameraConfigured=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Assigned before anything else so getContext already returns this activity for everything
		// that runs later in onCreate.
		CONTEXT = Start.this;
		
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game);
		
		
		WindowManager mWinMgr = (WindowManager)this.getSystemService(this.WINDOW_SERVICE);
				
		// Display size in pixels goes into static fields of M so that other classes can read it
		// without a Context.
		M.ScreenWidth =  mWinMgr.getDefaultDisplay().getWidth();
		M.ScreenHieght=  mWinMgr.getDefaultDisplay().getHeight();
		
		
		// mGR must exist before onPause and onResume run, because pause and resume read
		// mGR.mPlayer, mGR.mEnemy and mGR.root directly.
		mGR=new GameRenderer(this);
		
		VortexView glSurface=findViewById(R.id.vortexview);
		
		
		glSurface.setRenderer(mGR);
		glSurface.showRenderer(mGR);
		
		// Sets the ad unit ID for the ad.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        // The first load starts here; the listener below starts the next load when an ad is
        // closed, so a fresh interstitial is requested after each showing.
        requestNewInterstitial();
        // Requests the next interstitial once the current one is closed.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
		
			
			callAdds();
			
			
			// A null image view is passed here; this call also sets mExitReadFile, which
			// LoadExitImage reads later, so it has to run before any exit image is loaded.
			LoadTextFile(Constant.EXIT_URL,null);
			
	}

 //Image load from URL
 public void LoadExitImage(String url, ImageView _mImg){

 	// Passes along the isGotoMenuState flag of the current ReadTextFile, so mExitReadFile must not
 	// be null when this is called.
 	mExitLoadImage = new LoadImageFromUrl(_mImg,Start.this, mExitReadFile.isGotoMenuState);
 	mExitLoadImage.execute(url);
 }

 //Text load from URL
 public void LoadTextFile(String _url,ImageView _imgView){
 	mExitReadFile = new ReadTextFile(Start.this, false, _imgView);
 	mExitReadFile.execute(_url); 
 }

	/**
	 * Builds a transparent banner, adds it to the addgame2 layout, attaches a LoggingAdListener
	 * and loads it, then tries to show the interstitial.
	 */
	void callAdds(){
		adView = new PublisherAdView(this);
		adView.setAdUnitId(AD_UNIT_ID);
		adView.setAdSizes(AdSize.BANNER);
		adView.setBackgroundColor(Color.TRANSPARENT); 
		adView.loadAd(new PublisherAdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build());
		
		//add advertisement to layout...
		RelativeLayout layout = findViewById(R.id.addgame2);
		layout.addView(adView);
        adView.setAdListener(new LoggingAdListener());
		adView.loadAd(new PublisherAdRequest.Builder().build());
		
		loadAdInterstital();
	}
	
	/**
	 * Shows the interstitial only if its load has already finished. Otherwise nothing is shown,
	 * and nothing here tries again later.
	 */
	public void loadAdInterstital(){
		if(mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}
	
	 private void requestNewInterstitial() {
	    	// Create an ad request.
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID").build();
	        // Begin loading your interstitial.
	        mInterstitialAd.loadAd(adRequest);
	    }
	 
	public static Context getContext(){
		return CONTEXT;
	}
	
	GameRenderer mGR=null;
	
	@Override
	public void onPause() {
		// Stops playback, then pause writes all game state to preferences before the framework
		// pause runs.
		M.playStop();
		pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// resume restores music and state before super.onResume.
		resume();
		super.onResume();
	}
	
	
	/**
	 * Arrow keys only update change. The back key returns whatever Goback returns, which is false
	 * in every case, and every other key goes to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_DPAD_UP:
				change=KeyEvent.KEYCODE_DPAD_UP;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			change=KeyEvent.KEYCODE_DPAD_RIGHT;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			change=KeyEvent.KEYCODE_DPAD_DOWN;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			change=KeyEvent.KEYCODE_DPAD_LEFT;
			break;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return Goback();
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Maps the current screen to the one reached by pressing back: 2 goes to 9 with menu music and
	 * an ad, 3 goes to 11 with an ad, 9 goes to 3, 10 goes to 3 with an ad, and 11 opens the
	 * feedback dialog. For example, pressing back on screen 10 sets GameScreen to 3. Any other
	 * screen number stays as it is.
	 */
	boolean Goback(){
		switch(M.GameScreen){
		case 2:
			M.play(mGR.mContext, R.drawable.menu);
			M.GameScreen=9;
			
			
			mGR.mAdvertisement.showAdvertisement();
			break;
		case 3:
			M.GameScreen=11;
			
			mGR.mAdvertisement.showAdvertisement();
			break;
		case 9:
			M.GameScreen=3;
			
			
			break;
		case 10:
			M.GameScreen=3;
			
			mGR.mAdvertisement.showAdvertisement();
			break;
		case 11:
			feedback();
			break;
		}
		return false;	
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Writes each value under a fixed key, and array items under the key plus the index, such as
	 * "GUN_UPGRADE0". The gun loop is bounded by GUN_EQUIPIED.length, so GUN_UPGRADE and both
	 * price arrays must be at least that long. commit writes synchronously before onPause goes on.
	 */
	void pause(){
		M.playStop();
		
		SharedPreferences pref=getSharedPreferences("X",Context.MODE_PRIVATE);
		SharedPreferences.Editor ed=pref.edit();
		
		ed.putInt("screen", M.GameScreen);
		ed.putInt("GUN_EQUIPED", Constant.GUN_EQUIPED);
		ed.putInt("GUN_SHOP_SELECT", Constant.GUN_SHOP_SELECT);
		
		for(int i=0;i<Constant.GUN_EQUIPIED.length;i++){
			ed.putBoolean("GUN_EQUIPIED"+i, Constant.GUN_EQUIPIED[i]);
			ed.putBoolean("GUN_UPGRADE"+i, Constant.GUN_UPGRADE[i]);
			ed.putInt("GUN_PURCHES_PRICE"+i, Constant.GUN_PURCHES_PRICE[i]);
			ed.putInt("GUN_UPGRADE_PRICE"+i, Constant.GUN_UPGRADE_PRICE[i]);
		}
		ed.putInt("CURRENT_WORLD", Constant.CURRENT_WORLD);
		
		for(int i=0;i<Constant.WORLD_PURCHES.length;i++){
			ed.putBoolean("WORLD_PURCHES"+i, Constant.WORLD_PURCHES[i]);
			
		}
			
		ed.putInt("GUN_CURRENT_CLIP", Constant.GUN_CURRENT_CLIP);
		ed.putInt("PLAYER_LIFE", Constant.PLAYER_LIFE);
		ed.putInt("TOTAL_BOMB", Constant.TOTAL_BOMB);
		ed.putInt("TOTAL_COIN", Constant.TOTAL_COIN);
		ed.putInt("GLOBAL_LEVEL", Constant.GLOBAL_LEVEL);
		ed.putInt("TOTAL_KILL", Constant.TOTAL_KILL);
		ed.putInt("TAREGET_KILL", Constant.TAREGET_KILL);
		
		ed.putFloat("playerx", mGR.mPlayer.x);
		ed.putFloat("playery", mGR.mPlayer.y);
		
		// Saves one set of keys per enemy slot; resume reads back the same number of slots from
		// mGR.mEnemy.length.
		for(int i=0;i<mGR.mEnemy.length;i++){
			ed.putFloat("mEnemyx"+i, mGR.mEnemy[i].x);
			ed.putFloat("mEnemyy"+i ,mGR.mEnemy[i].y );
			ed.putFloat("visible"+i, mGR.mEnemy[i].visible);
			ed.putFloat("End_Point"+i, mGR.mEnemy[i].End_Point);
			
			ed.putBoolean("isFier"+i, mGR.mEnemy[i].isFier);
			ed.putBoolean("isBlast"+i, mGR.mEnemy[i].isBlast);
			ed.putBoolean("isDead"+i, mGR.mEnemy[i].isDead);
			ed.putInt("Img_No"+i, mGR.mEnemy[i].Img_No);
			ed.putInt("Life"+i, mGR.mEnemy[i].Life);
			ed.putInt("BlastCounter"+i, mGR.mEnemy[i].BlastCounter);
			ed.putInt("Counter"+i, mGR.mEnemy[i].Counter);
		}
		
		ed.putBoolean("setValue", M.setValue);
		ed.putBoolean("isVisible", mGR.root.isVisible);
		ed.commit();
		
	}
	
	/**
	 * Restores what pause saved. Each read falls back to the value already in memory, so on a
	 * first run with no saved preferences nothing changes.
	 */
	void resume(){
		
		// The music decision uses GameScreen and setValue as they are before being reloaded below.
		// Screens 0 and 2 leave playback unchanged.
		if(M.GameScreen!=2&&M.GameScreen!=0){
			if(M.setValue)
				M.play(mGR.mContext, R.drawable.menu);
			else
				M.playStop();
		}
		
		SharedPreferences pref=getSharedPreferences("X",Context.MODE_PRIVATE);
		
		
		// The saved screen replaces the current one, so the game comes back to the screen that was
		// showing at pause.
		M.GameScreen=pref.getInt("screen", M.GameScreen);
		
		M.setValue=pref.getBoolean("setValue", M.setValue);
		
		Constant.GUN_EQUIPED=pref.getInt("GUN_EQUIPED", Constant.GUN_EQUIPED);
		Constant.GUN_SHOP_SELECT=pref.getInt("GUN_SHOP_SELECT", Constant.GUN_SHOP_SELECT);
		
		for(int i=0;i<Constant.GUN_EQUIPIED.length;i++){
			Constant.GUN_EQUIPIED[i]=pref.getBoolean("GUN_EQUIPIED"+i, Constant.GUN_EQUIPIED[i]);
			Constant.GUN_UPGRADE[i]=pref.getBoolean("GUN_UPGRADE"+i, Constant.GUN_UPGRADE[i]);
			Constant.GUN_PURCHES_PRICE[i]=pref.getInt("GUN_PURCHES_PRICE"+i,  Constant.GUN_PURCHES_PRICE[i]);
			Constant.GUN_UPGRADE_PRICE[i]=pref.getInt("GUN_UPGRADE_PRICE"+i,  Constant.GUN_UPGRADE_PRICE[i]);
		}
		
		Constant.CURRENT_WORLD=pref.getInt("CURRENT_WORLD",Constant.CURRENT_WORLD);
		for(int i=0;i<Constant.WORLD_PURCHES.length;i++){
			Constant.WORLD_PURCHES[i]=pref.getBoolean("WORLD_PURCHES"+i, Constant.WORLD_PURCHES[i]);
		}
		
		Constant.GUN_CURRENT_CLIP=pref.getInt("GUN_CURRENT_CLIP",  Constant.GUN_CURRENT_CLIP);
		Constant.PLAYER_LIFE=pref.getInt("PLAYER_LIFE", Constant.PLAYER_LIFE);
		Constant.TOTAL_BOMB=pref.getInt("TOTAL_BOMB", Constant.TOTAL_BOMB);
		Constant.TOTAL_COIN=pref.getInt("TOTAL_COIN", Constant.TOTAL_COIN);
		Constant.GLOBAL_LEVEL=pref.getInt("GLOBAL_LEVEL", Constant.GLOBAL_LEVEL);
		Constant.TOTAL_KILL=pref.getInt("TOTAL_KILL", Constant.TOTAL_KILL);
		Constant.TAREGET_KILL=pref.getInt("TAREGET_KILL", Constant.TAREGET_KILL);
		Constant.TAREGET_KILL=pref.getInt("TAREGET_KILL", Constant.TAREGET_KILL);
		
		mGR.mPlayer.x=pref.getFloat("playerx", mGR.mPlayer.x);
		mGR.mPlayer.y=pref.getFloat("playery", mGR.mPlayer.y);
		
		for(int i=0;i<mGR.mEnemy.length;i++){
			mGR.mEnemy[i].x=pref.getFloat("mEnemyx"+i, mGR.mEnemy[i].x);
			mGR.mEnemy[i].y=pref.getFloat("mEnemyy"+i, mGR.mEnemy[i].y);
			mGR.mEnemy[i].visible=pref.getFloat("visible"+i, mGR.mEnemy[i].visible);
			mGR.mEnemy[i].End_Point=pref.getFloat("End_Point"+i, mGR.mEnemy[i].End_Point);
			
			mGR.mEnemy[i].isFier=pref.getBoolean("isFier"+i, mGR.mEnemy[i].isFier );
			mGR.mEnemy[i].isBlast=pref.getBoolean("isBlast"+i, mGR.mEnemy[i].isBlast);
			mGR.mEnemy[i].isDead=pref.getBoolean("isDead"+i, mGR.mEnemy[i].isDead);
			mGR.mEnemy[i].Img_No=pref.getInt("Img_No"+i, mGR.mEnemy[i].Img_No);
			mGR.mEnemy[i].Life=pref.getInt("Life"+i, mGR.mEnemy[i].Life);
			mGR.mEnemy[i].BlastCounter=pref.getInt("BlastCounter"+i, mGR.mEnemy[i].BlastCounter);
			mGR.mEnemy[i].Counter=pref.getInt("Counter"+i, mGR.mEnemy[i].Counter);
		}
		mGR.root.isVisible=pref.getBoolean("isVisible", mGR.root.isVisible);
		
	}
	
	/**
	 * "Now" opens the store page for this app's package, taken from Start's own package name.
	 * "Later" closes the activity and resets GameScreen to 0.
	 */
	void feedback(){
		new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Please Give us Feedback ")
    	.setPositiveButton("Now", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent=new Intent(Intent.ACTION_VIEW);
  			  intent.setData(Uri.parse("market://details?id=" + getClass().getPackage().getName())); 	 				  
  			  Start.this.startActivity(intent); 
			}
		})
		.setNegativeButton("Later", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Start.this.finish();
				M.GameScreen=0;
			}
		}).show();
	}
	
	void Money(){
		new AlertDialog.Builder(this).setTitle("You dont have enough Coin.")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	
   /**
    * On Ok, buys the gun at GUN_SHOP_SELECT if its price fits within the coins. Example: price 500
    * with 800 coins leaves 300 coins, sets that price to 0 and marks the gun equipped. If the
    * price exceeds the coins, the Money dialog is shown instead.
    */
   void GunPurchesInsure(){
	   new AlertDialog.Builder(this).setTitle("Are You Sure Want To Purches!!")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if(Constant.GUN_PURCHES_PRICE[Constant.GUN_SHOP_SELECT]<=Constant.TOTAL_COIN){
    			Constant.TOTAL_COIN-=Constant.GUN_PURCHES_PRICE[Constant.GUN_SHOP_SELECT];
    			Constant.GUN_PURCHES_PRICE[Constant.GUN_SHOP_SELECT]=0;
    			Constant.GUN_EQUIPIED[Constant.GUN_SHOP_SELECT]=true;
    		}
			else{
    				Money();
    		}
		}
	}).show();
   }
   
   /**
    * The coin check comes first, so a player short of coins sees Money even for a gun that is
    * already upgraded. Example: upgrade price 200 with 250 coins on a gun not yet upgraded leaves
    * 50 coins, sets the gun's purchase price to 0 and marks it upgraded.
    */
   void GunUpgradeInsure(){
	   new AlertDialog.Builder(this).setTitle("Are You Sure Want To Upgrade Gun!!")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(Constant.GUN_UPGRADE_PRICE[Constant.GUN_SHOP_SELECT]<=Constant.TOTAL_COIN){
					if(!Constant.GUN_UPGRADE[Constant.GUN_SHOP_SELECT]){
		    			Constant.TOTAL_COIN-=Constant.GUN_UPGRADE_PRICE[Constant.GUN_SHOP_SELECT];
		    			Constant.GUN_PURCHES_PRICE[Constant.GUN_SHOP_SELECT]=0;
		    			Constant.GUN_UPGRADE[Constant.GUN_SHOP_SELECT]=true;}
					else{
						CustomeMessage("Gun Alredy Updated.");
					}
				}
				else{
    				Money();
    				}
			}
		}).show();
	   
   }
   
   /**
    * On Ok, takes price coins and unlocks world_number if the player can afford it. world_number
    * must be a valid index into WORLD_PURCHES.
    */
   void WorldPurchesInsure(final int price,final int world_number){
	   new AlertDialog.Builder(this).setTitle("Are You Sure Want To Purches!!")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(price<=Constant.TOTAL_COIN){
		    			Constant.TOTAL_COIN-=price;
		    			Constant.WORLD_PURCHES[world_number]=true;
				}
				else{
    				Money();
    				}
			}
		}).show();
	   
   }
   
   /**
    * price is a number of bombs, and each bomb costs 100 coins. Example: price 3 needs 300 coins;
    * with 350 coins the player is left with 50 coins and TOTAL_BOMB rises by 3.
    */
   void BombPurchesInsure(final int price){
	   new AlertDialog.Builder(this).setTitle("Are You Sure Want To Purches!!")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				if(price*100<=Constant.TOTAL_COIN){
		    			Constant.TOTAL_COIN-=price*100;
		    			Constant.TOTAL_BOMB+=price;
				}
				else{
    				Money();
    				}
			}
		}).show();
	   
   }
   
    /**
     * Notice dialog whose Ok button only closes it.
     */
    void Message(){
		new AlertDialog.Builder(this).setTitle("First Purches This Wave!")
		.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
    }
	
    /**
     * Shows msg as the title of a dialog that only closes on Ok; GunUpgradeInsure uses it for the
     * already-upgraded case.
     */
    void CustomeMessage(String msg){
   	 new AlertDialog.Builder(this).setTitle(msg)
			.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
   }
	
}
