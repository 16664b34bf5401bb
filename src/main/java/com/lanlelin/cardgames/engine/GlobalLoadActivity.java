/*
 * Loading-screen activity: it builds an engine with a 480x720 camera, loads a font and an
 * orientation-sized background, and shows that background as a full-camera sprite. On load
 * completion it starts a LoadingTask, passing this activity as the Runnable argument. run() only
 * posts message 1 to loadHandler, and canShowAds() turns ads off for this screen.
 */
package com.lanlelin.cardgames.engine;

import android.os.Bundle;
import android.os.Handler;

import unnamed.BaseScene;
import unnamed.BlankBitmap;
import unnamed.LayeredScene;
import unnamed.EngineSettings;
import unnamed.FontLoader;
import unnamed.FrameRateLogger;
import unnamed.FrameSprite;
import unnamed.GameCamera;
import unnamed.GameEngine;
import unnamed.ImageRegion;
import unnamed.LoadingTask;
import unnamed.Orientation;
import unnamed.RegionFactory;
import unnamed.ScalePolicy;
import unnamed.Services;
import unnamed.SpriteBackground;
import unnamed.TextureLoader;
import unnamed.TextureMode;
import unnamed.TextureSheet;

public class GlobalLoadActivity extends ExEngineActivity implements Runnable {

	/**
	 * Intent extra key; if the extra is present, onCreate keeps its string in persistentValue.
	 */
	public static String PERSISTENT_KEY = "persistent";
	
	private TextureSheet backgroundTexture;
	private ImageRegion backgroundRegion;
	private FrameSprite loadingSprite;
	
	private String loadingText = "Loading...";
	
	private final Handler loadHandler = new LoadHandler(this);
	
	String persistentValue = null;
	

	/**
	 * Returning false stops the base class from requesting banners or interstitials on this
	 * screen.
	 */
	@Override
	protected final boolean canShowAds()
	{
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loadingText = getResources().getString(StringIds.loading);
		
		String persistent = getIntent().getStringExtra(PERSISTENT_KEY);
		
		if (persistent != null)
		{
			persistentValue = persistent;
		}
	}
	@Override
	public final GameEngine onLoadEngine() {
	        
		    // The camera size is fixed at 480x720 whatever the orientation; the orientation itself
		    // comes from Services.settings.
		    cameraWidth = 480;
		    cameraHeight = 720;
        
		    camera = new GameCamera(cameraWidth, cameraHeight);
		    
		    ScalePolicy scalePolicy = new ScalePolicy();
        
		    screenOrientation = Services.settings.getOrientation();
		    
		    EngineSettings engineSettings = new EngineSettings(screenOrientation, scalePolicy, camera);
		    
		    return new GameEngine(engineSettings);
	    
	}
	
	@Override
	public final void onLoadResources() {
		
		TextureLoader.setAssetBasePath("gfx/");
		
		String fontName = super.getFontName();
		
		TextureSheet fontTexture = new TextureSheet(512, 512, TextureMode.STANDARD);
		
		TextureLoader.addSource(fontTexture, new BlankBitmap());
		
		FontLoader.setAssetBasePath("font/");
		
		int color = super.getMenuUnselectedColor();
		
		// The font size is bottomBarHeight (48 by default), and its colour is the unselected menu
		// colour.
		font = FontLoader.createFromAsset(fontTexture, this, fontName, bottomBarHeight, color);
		
		// The 512x768 background, or 768x512 in landscape, is cut from the top-left of a 512x1024
		// sheet, or a 1024x512 sheet in landscape.
		if (screenOrientation == Orientation.PORTRAIT) {
			backgroundTexture = new TextureSheet(512, 1024, TextureMode.STANDARD);
		} else {
			backgroundTexture = new TextureSheet(1024, 512, TextureMode.STANDARD);
		}
		
		TextureLoader.addAsset(backgroundTexture, this, super.getBackgroundName());
		
		if (screenOrientation == Orientation.PORTRAIT) {
			backgroundRegion = RegionFactory.extract(backgroundTexture, 0, 0, 512, 768);
		} else { 
			backgroundRegion = RegionFactory.extract(backgroundTexture, 0, 0, 768, 512);
		}
		
		engine.getTextures().load(fontTexture);
		engine.getTextures().load(backgroundTexture);
		engine.getFonts().load(font);
	}
	
	@Override
	public final BaseScene onLoadScene() {
		
		engine.registerUpdateHandler(new FrameRateLogger());
		
		scene = new LayeredScene();
		
		scene.init();
		
		// Only the first of the three frames is set; it holds the background region.
		ImageRegion[] regions = new ImageRegion[3];
		regions[0] = backgroundRegion;
		this.loadingSprite = new FrameSprite(0, 0, this.cameraWidth, this.cameraHeight, regions);
		
		SpriteBackground loadingBackground = new SpriteBackground(this.loadingSprite);
		scene.setBackground(loadingBackground);
		
		scene.build();
		
		return scene;
	}
	
	@Override
	public final void onLoadComplete() {

		// This activity is passed as the Runnable argument, and run() below is that Runnable's
		// entry point.
		new LoadingTask(camera, scene, font, loadingText, this);
	}
	
	@Override
	public void run() {
		// Sends message 1 to loadHandler instead of doing the work on the calling thread.
		loadHandler.obtainMessage(1).sendToTarget();
	}
}
