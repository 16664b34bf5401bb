/*
 * Main menu activity. onLoadResources loads a white font, an orientation-sized background and a
 * button sheet. onLoadScene builds a four-entry coloured text menu, a more-apps button and a
 * repeating ad-refresh timer on a MenuLayer, and onLoadComplete attaches that layer as the child
 * of the main scene. Menu clicks go to MenuSelectListener, and the helpers at the end start the
 * game, settings, help and more-apps activities, whose classes come from Services.activities. The
 * MENU key also opens settings.
 */
package com.lanlelin.cardgames.engine;

import android.content.Intent;
import android.graphics.Color;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.KeyEvent;

import tiny.lib.misc.utils.ResourceUtils;
import unnamed.BaseScene;
import unnamed.BlankBitmap;
import unnamed.LayeredScene;
import unnamed.ColoredMenuEntry;
import unnamed.EngineSettings;
import unnamed.FontLoader;
import unnamed.FrameRateLogger;
import unnamed.FrameSprite;
import unnamed.GameCamera;
import unnamed.GameEngine;
import unnamed.ImageRegion;
import unnamed.MenuEntry;
import unnamed.MenuLayer;
import unnamed.Orientation;
import unnamed.RegionFactory;
import unnamed.RepeatTimer;
import unnamed.ScalePolicy;
import unnamed.Services;
import unnamed.SpriteBackground;
import unnamed.TextMenuEntry;
import unnamed.TextureLoader;
import unnamed.TextureMode;
import unnamed.TextureSheet;

public abstract class GlobalMainActivity extends ExEngineActivity {

	private TextureSheet backgroundTexture;
	private TextureSheet buttonTexture;
	private ImageRegion backgroundRegion;
	private ImageRegion buttonRegion;
	private MenuLayer menuScene;
	private FrameSprite backgroundSprite;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first because it creates the interstitial helper that
		// loadInterstitialAd uses.
		super.onCreate(savedInstanceState);
		
		loadInterstitialAd();
	}
	
	@Override
	public final GameEngine onLoadEngine() {
	        
		    // Same fixed 480x720 camera as the loading screen; the orientation comes from
		    // Services.settings.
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
		
		// Menu text uses a white font here, unlike the loading screen's font in the unselected
		// menu colour.
		font = FontLoader.createFromAsset(fontTexture, this, fontName, bottomBarHeight, Color.WHITE);
		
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
		
		buttonTexture = new TextureSheet(512, 512, TextureMode.STANDARD);
		
		// The button sheet name defaults to the built-in string and is overridden by a resource
		// named otherbuttons when that resolves to a positive id.
		String buttonName = this.getResources().getString(StringIds.otherButtons);
		int resId = ResourceUtils.getIdentifier(this, "string", "otherbuttons");
		if (resId > 0) {
			buttonName = this.getResources().getString(resId);
		}
		
		TextureLoader.addAsset(buttonTexture, this, buttonName);
		
		// Takes the 256x256 block that starts at x 0, y 256 of the 512x512 button sheet, which is
		// its lower-left quarter.
		this.buttonRegion = RegionFactory.extract(buttonTexture, 0, 256, 256, 256);
		
		engine.getTextures().load(buttonTexture);
		engine.getTextures().load(fontTexture);
		engine.getTextures().load(backgroundTexture);
		engine.getFonts().load(font);
	}
	
	@Override
	public final BaseScene onLoadScene() {
		
		engine.registerUpdateHandler(new FrameRateLogger());
		
		scene = new LayeredScene();
		
		// The scene is initialised and built empty; the menu is added to it later as a child scene
		// in onLoadComplete.
		scene.init();
		scene.build();
		
		String playCaption = super.getResources().getString(StringIds.play);
		
		String settingsCaption = super.getResources().getString(StringIds.challenges);
		
		String rulesCaption = super.getResources().getString(StringIds.info);
		
		String exitCaption = super.getResources().getString(StringIds.exit);
		
		MenuLayer menuScene = new MenuLayer(this.camera);
		
		// Entry ids 0 to 3 are play, challenges, info and exit, in that order; the entry with id 1
		// shows the StringIds.challenges caption.
		TextMenuEntry playItem = new TextMenuEntry(0, font, playCaption);
		
		TextMenuEntry settingsItem = new TextMenuEntry(1, font, settingsCaption);
		
		TextMenuEntry rulesItem = new TextMenuEntry(2, font, rulesCaption);
		
		TextMenuEntry exitItem = new TextMenuEntry(3, font, exitCaption);

		int mscolor = this.getMenuSelectedColor();
		
		// Colour channels are converted from 0-255 to 0-1 floats; for example, 0xFFFF8000 gives
		// 1.0, about 0.502 and 0.0.
		float msr = Color.red(mscolor) / 255f;
		float msg = Color.green(mscolor) / 255f;
		float msb = Color.blue(mscolor) / 255f;
		
		mscolor = this.getMenuUnselectedColor();
		
		float mur = Color.red(mscolor) / 255f;
		float mug = Color.green(mscolor) / 255f;
		float mub = Color.blue(mscolor) / 255f;
		
		// Each entry wraps a text item with the selected and then the unselected RGB values, and
		// uses standard alpha blending, source alpha over one minus source alpha.
		MenuEntry menuItem = new ColoredMenuEntry(playItem, msr, msg, msb, mur, mug, mub);
		
		menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(menuItem);
		
		menuItem = new ColoredMenuEntry(settingsItem, msr, msg, msb, mur, mug, mub);
		
		menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(menuItem);
		
		menuItem = new ColoredMenuEntry(rulesItem, msr, msg, msb, mur, mug, mub);
		
		menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		menuScene.addMenuItem(menuItem);
		
		menuItem = new ColoredMenuEntry(exitItem, msr, msg, msb, mur, mug, mub);
		
		menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		
		menuScene.addMenuItem(menuItem);
		
		
		
		// Animations are built only after all four entries have been added.
		menuScene.buildAnimations();
		
		menuScene.setBackgroundEnabled(false);
		
		menuScene.setOnMenuItemClickListener(new MenuSelectListener(this));
		this.menuScene = menuScene;
	
		backgroundSprite = new FrameSprite(0, 0, this.cameraWidth, this.cameraHeight, new ImageRegion[]{ backgroundRegion });
		
		SpriteBackground spriteBackground = new SpriteBackground(this.backgroundSprite);
		scene.setBackground(spriteBackground);
		
		// Button row sits 2 pixels above the bottom edge
		float buttonY = this.cameraHeight - 96f - 2f;
		
		final FrameSprite moreAppsButton = new MoreAppsButton(this, buttonY, new ImageRegion[]{ buttonRegion });
		
		moreAppsButton.reset();
		moreAppsButton.start();
		
		// Registering the button as a touch area lets it receive taps; attaching it only makes it
		// part of the drawn layer.
		menuScene.registerTouchArea(moreAppsButton);
		menuScene.attachChild(moreAppsButton);
		
		// The timer period is adsRefreshSeconds, read in ExEngineActivity.onCreate, and its
		// listener is built around this activity.
		menuScene.registerUpdateHandler(new RepeatTimer(adsRefreshSeconds, true, new MainRefreshListener(this)));
		
		return scene;
	}
	
	@Override
	public final void onLoadComplete() {
		
		
		// Any existing child scene is cleared first, so the menu layer becomes the only child
		// scene.
		scene.clearChildScene();
		
		this.scene.setChildScene(this.menuScene, false, true, true);

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		boolean result = false;
		
		// Only the MENU key's down action is consumed, and it opens settings; every other key goes
		// to the base handler.
		if ((keyCode == KeyEvent.KEYCODE_MENU)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			startSettingsActivity();
			
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	/**
	 * Refreshes the banner; the main menu's ad timer calls this.
	 */
	final void refresh() {
		// Posts to uiHandler rather than touching adView directly, so the banner work runs on the
		// thread that owns the view.
		showAdsOnUiThread();
	}
	
	protected final void exitActivity()
	{
		// Finishes only this menu activity.
		finish();
	}
	
	protected final void startGameActivity()
	{
		Intent intent = new Intent(this, Services.activities.getGameActivity());
		// Only the game launch sets FLAG_ACTIVITY_NEW_TASK; the other helpers start their
		// activities with plain intents.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	
	protected final void startSettingsActivity()
	{
		Intent intent = new Intent(this, Services.activities.getSettingsActivity());
		startActivity(intent);
	}
	
	protected final void startHelpActivity()
	{
		Intent intent = new Intent(this, Services.activities.getHelpActivity());
		startActivity(intent);
	}
	
	protected final void startMoreAppsActivity()
	{
		Intent intent = new Intent(this, Services.activities.getMoreAppsActivity());
		startActivity(intent);
	}
}
