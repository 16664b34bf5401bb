/*
 * Drives one card-game screen: onLoadEngine fixes a 480 by 720 camera, onLoadResources reads
 * preferences and optional resources to build every texture, font and sound, and onLoadScene
 * builds the toolbar, menu layers and timers, then resumes a game, asks about one or deals one.
 * Services.game then calls back into the board methods, while slot views call tryMove, select and
 * moveSelectedCardTo. Both paths share cardViews, which maps each slot to its view, and pileRects,
 * which maps each pile id to an {x, y, width, height} array. Animated moves switch inputEnabled
 * off until finishMove runs.
 */
package com.lanlelin.cardgames.engine;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.os.Bundle;
import android.view.KeyEvent;

import com.exi.widgets.preference.ColorPickerPreference;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import tiny.lib.misc.utils.ResourceUtils;
import unnamed.Base64;
import unnamed.BlankBitmap;
import unnamed.Card;
import unnamed.ToolbarButton;
import unnamed.CardRegistry;
import unnamed.CardSlideAnimator;
import unnamed.LayeredScene;
import unnamed.SlotView;
import unnamed.ConfigPrefs;
import unnamed.FadeAnimator;
import unnamed.FrameSprite;
import unnamed.GameBoard;
import unnamed.GameListener;
import unnamed.Log;
import unnamed.Orientation;
import unnamed.PileInfo;
import unnamed.Services;
import unnamed.Slot;
import unnamed.SlotType;
import unnamed.StackLayout;
import unnamed.StreamUtils;
import unnamed.Suit;
import unnamed.GameSound;
import unnamed.SoundLoader;
import unnamed.GameEngine;
import unnamed.GameCamera;
import unnamed.RepeatTimer;
import unnamed.EngineSettings;
import unnamed.ScalePolicy;
import unnamed.Rectangle;
import unnamed.BaseScene;
import unnamed.SpriteBackground;
import unnamed.MenuLayer;
import unnamed.MenuAnimator;
import unnamed.MenuEntry;
import unnamed.TextMenuEntry;
import unnamed.ColoredMenuEntry;
import unnamed.ChangeableText;
import unnamed.FrameRateLogger;
import unnamed.SvgAssetSource;
import unnamed.BitmapSource;
import unnamed.SvgStringSource;
import unnamed.GameFont;
import unnamed.FontLoader;
import unnamed.TextureMode;
import unnamed.TextureSheet;
import unnamed.TextureLoader;
import unnamed.ImageRegion;
import unnamed.RegionFactory;

/**
 * Activity that loads the table, card and button textures, builds the menu screens and one view
 * per card slot, and keeps those views in step with the game through the GameListener and
 * GameBoard callbacks. Game state moves between Services.game, preferences and intents as a
 * Base64 string.
 */
public abstract class GlobalGameActivity extends ExEngineActivity implements GameListener, GameBoard {
	/**
	 * Each is one 256 by 256 quadrant of otherTex: help at (0, 0), menu at (256, 0) and rules at
	 * (0, 256). Each toolbar button built from one of them has a single frame.
	 */
	private ImageRegion menuIcon, helpIcon, rulesIcon;
	/**
	 * Card back, the 91 by 128 top-left part of the 128 by 128 cardBackTexture. createCardViews
	 * uses it as frame 1 of every face-up slot view.
	 */
	private ImageRegion backgroundRegion;
	/**
	 * Three 102 by 128 cells from the first row of holders.png, at x 0, 102 and 204. The cells
	 * further right and the whole second row hold the rank slot images kept in cardSlotImages.
	 */
	private ImageRegion allCardsHolder, deckEmptyHolder, emptyHolder;
	/**
	 * Two frames per button, cut from undoRedoTex: undo takes the top row, left then right, and
	 * redo takes the bottom row in the same order.
	 */
	private ImageRegion[] undoIcons, redoIcons;
	/**
	 * Drawn by TableSprite as the scene background and, through tableView, behind every menu
	 * layer.
	 */
	private ImageRegion tableBackground;
	
	/**
	 * Toolbar buttons by name, in the order they were added. The map is null until onLoadScene
	 * runs, which setButtonActive checks.
	 */
	private LinkedHashMap buttons;
	/**
	 * Menu text colors as ARGB ints from the base activity. onLoadScene splits them into float
	 * channels from 0 to 1 for the menu items.
	 */
	private int menuSelectedColor;
	private int menuUnselectedColor;
	/**
	 * These three colors keep Java's default 0 when the matching color resource is absent, because
	 * onLoadResources only assigns them after a successful lookup.
	 */
	private int statisticsColor;
	private int selectedCardColor;
	private int availableMoveColor;
	/**
	 * Two-element arrays read as {x, y} for the statistics labels. They stay null when the array
	 * resource is absent, and they are only read when showTime or showMoves is on.
	 */
	private int[] timePosition, movesPosition;
	
	/**
	 * Shared by the scene background and the background of every menu layer.
	 */
	private FrameSprite tableView;
	/**
	 * Each label is created on the first onMovesChanged or onTimeChanged call that has its display
	 * switched on, and is only updated after that.
	 */
	private ChangeableText movesLabel, timeLabel;
	/**
	 * Opened by the Menu key and by the menu toolbar button.
	 */
	MenuLayer gameMenuScreen;
	/**
	 * Each screen is shown as a child scene of the main scene. The three yes/no confirmation
	 * screens are held only by local variables that are passed to ChoiceListener.
	 */
	private MenuLayer backQuitScreen, continueScreen, wonScreen,
	    lostScreen;
	/**
	 * hasSavedGame is true only when preferences held a non-empty string that decoded. exiting,
	 * set by exitGame, stops onPause from writing the game back over the blank entry that exitGame
	 * left.
	 */
	private boolean hasSavedGame, exiting;
	
	/**
	 * Maps each drop-target Slot to its SlotView. It is rebuilt by createCardViews and read by
	 * every move, hint and refresh method.
	 */
	private HashMap cardViews;
	/**
	 * The view chosen by select(). moveSelectedCardTo moves it on the next tap, and a successful
	 * move sets it back to null.
	 */
	private SlotView selectedCard;
	
	/**
	 * Pile id to {x, y, width, height}. createCardViews fills it, setBounds overwrites entries,
	 * and updateRectangle shifts the entries of fanned piles. tryMove scans it to find the drop
	 * target.
	 */
	private HashMap pileRects = new HashMap();
	/**
	 * Card to its face image, filled by the deck-type branch in onLoadResources.
	 */
	private HashMap cardImages;
	/**
	 * Rank slot type value to its holder image, read in createCardViews.
	 */
	private HashMap cardSlotImages;
	
	/**
	 * False while a card slides on its own thread. select ignores taps while it is false, and
	 * isInputEnabled reports it to callers.
	 */
	private boolean inputEnabled = true;
	/**
	 * True from the start of a hint fade until refresh() clears it, so a second showHint call in
	 * the meantime does nothing.
	 */
	private boolean hintActive = false;
	/**
	 * Read from the undo preference. When true, Back with no menu open undoes a move instead of
	 * asking to quit.
	 */
	private boolean backUndoes;

	/**
	 * Passed to every CardSlideAnimator along with the view and the target rectangle.
	 */
	private boolean animateCards;
	
	/**
	 * Holds either the 1024 by 1024 gradient rendered from SVG or a background image whose sheet
	 * size follows the screen orientation.
	 */
	private TextureSheet tableTexture;
	private TextureSheet cardBackTexture, holdersTexture;
	/**
	 * The sheet size depends on deck type: 2048 by 1024 for types "0" and "2", and 1024 by 512 for
	 * any other type.
	 */
	private TextureSheet cardsTexture;
	/**
	 * otherTex holds the help, menu and rules icons, and undoRedoTex holds the undo and redo
	 * frames.
	 */
	private TextureSheet otherTex, undoRedoTex;
	/**
	 * Bold default typeface at textSize in statisticsColor, used for the moves and time labels.
	 */
	private GameFont statisticsFont;
	
	private float textSize = 28f;
	/**
	 * Both stay off unless the show_time and show_moves bool resources switch them on.
	 */
	private boolean showTime = false, showMoves = false;
	/**
	 * The default formats print the value alone. Resource strings can wrap it in text, with %1$s
	 * standing for the value.
	 */
	private String movesFormat = "%1$s", timeFormat = "%1$s";
	
	/**
	 * Serialized game shared by onCreate, onPause, onLoadScene and restoreSavedState. At start it
	 * holds the copy from preferences or the intent, and after each pause it holds the live game.
	 */
	ByteBuffer savedState = null;
	
	/**
	 * Read from the sound preference; every sound played in this class checks it first.
	 */
	boolean soundEnabled;
	GameSound putCardSound;
	private GameSound removeSound,
	              undoSound;
	
	// Starts the load activity, optionally handing over the current game state, and closes this one.
	static void restartGame(GlobalGameActivity activity, boolean keepState) {
		Intent intent = new Intent(activity, Services.activities.getLoadActivity());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (keepState) {
			try {
				// If writeTo or the encoding throws IOException, the extra is left out and the
				// load activity starts with no state.
				String serialized = Base64.encode(Services.game.writeTo());
				intent.putExtra(GlobalLoadActivity.PERSISTENT_KEY, serialized);
			} catch (IOException e) {
				/* ignore */
			}
		}
		activity.startActivity(intent);
		// exitGame blanks the saved-game preference and locks the game, so when keepState is true
		// the intent extra is the only copy of the state.
		activity.exitGame();
	}
	
	// Replays the same deal through the load activity.
	final void reload() {
		restartGame(this, true);
	}
	
	// Loads the stored game state; falls back to a new game when it cannot be read.
	static void restoreSavedState(GlobalGameActivity activity) {
		// With no stored buffer the method does nothing, and the current game stays as it is.
		if (activity.savedState != null) {
			try {
				// On a read failure the catch calls Services.game.startGame directly rather than
				// the private startGame, so the saved-game preference is not cleared there.
				Services.game.readFrom(activity.savedState);
				Services.game.showGame();
			} catch (IOException e) {
				// A stored state that cannot be read is replaced by a new deal.
				Services.game.startGame(true);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		
		// The listener is set first, so callbacks raised while the game is being set up reach this
		// activity.
		Services.game.setListener(this);
		
		Services.game.setSize(Card.cardWidth, Card.cardHeight);
		
		hasSavedGame = false;
		// An empty string is the marker that exitGame and startGame(true) write, and it means
		// there is no saved game.
		String savedGame = ConfigPrefs.getPreferences()
				.getString(StringIds.savedGameKey, StringIds.savedGameDefault);
		if (!savedGame.equals("")) {
			try {
				// If decoding throws, savedState stays null and hasSavedGame stays false, so
				// onLoadScene deals a fresh game unless the intent supplies a state.
				savedState = Base64.decode(savedGame);
				hasSavedGame = true;
			} catch (Throwable th) {
				/* ignore */
			}
		}
		
		// A state passed in the intent replaces the one from preferences, but leaves hasSavedGame
		// unchanged. Without a preference save, onLoadScene loads it directly instead of showing the main
		// menu.
		String serialized = getIntent().getStringExtra(GlobalLoadActivity.PERSISTENT_KEY);
		if (null != serialized) {
			try {
				// A decoding failure here leaves whatever savedState the preference step produced.
				savedState = Base64.decode(serialized);
			} catch (IOException e) {
				/* ignore */
			}
		}

		loadInterstitialAd();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Skipped after exitGame, because the blank entry it wrote must survive the pause that
		// finish() brings. Any failure while writing leaves the previous preference value in
		// place.
		if (!exiting)
			try {
				// The live game goes into savedState as well as into preferences, so
				// restoreSavedState reads the latest state.
				savedState = Services.game.writeTo();
				String encoded = Base64.encode(savedState);
				ConfigPrefs.getPreferences().putString(StringIds.savedGameKey, encoded);
			} catch (Throwable th) {
				/* ignore */
			}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// While a menu screen is open, Back leaves it. On the main menu it also discards the saved
		// game, and on the exit screen it quits. With no menu open, Back means undo, or opens
		// backQuitScreen when undo is off.
		if ((null != scene) && (scene.hasChildScene())) {
			BaseScene curScene = scene.getChildScene();

			if (curScene instanceof MenuLayer) {
				MenuLayer curMenuScene = (MenuLayer) curScene;

				// Back on the continue question deals a new game, which also blanks the saved
				// game. The screen is then closed below.
				if (curMenuScene == continueScreen) {
					startGame(true);
				}

				// On the won screen Back leaves the activity. Every other menu layer is only
				// removed from the scene and closed.
				if (curMenuScene == wonScreen) {
					exitGame();
				} else {
					scene.clearChildScene();
					curMenuScene.close();
				}
			}
		} else {
			if (backUndoes) {
				Services.game.doAction("undo");
			} else {
				// scene is null until onLoadScene has run, so Back does nothing before that.
				if (null != scene)
					scene.setChildScene(backQuitScreen, false, true, true);
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		
		// The Menu key acts as a toggle. With a child scene open it closes it if that child is a
		// menu layer, and otherwise it opens gameMenuScreen. The key is reported as handled either
		// way.
		if((keyCode == KeyEvent.KEYCODE_MENU) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if(scene.hasChildScene()) {
				BaseScene curScene = scene.getChildScene();
				
				if(curScene instanceof MenuLayer) {
					MenuLayer curMenuScene = (MenuLayer)curScene;

					// As Back does, leaving the saved-game question deals a new game.
					if(curMenuScene == continueScreen)
						startGame(true);

					// The child is cleared from the scene before the menu layer is closed, the
					// same order onBackPressed uses.
					scene.clearChildScene();
					curMenuScene.close();
				}
			} else {
				scene.setChildScene(gameMenuScreen, false, true, true);
			}
			
			ret = true;
		} else {
			// All other keys, and Menu key events that are not ACTION_DOWN, go to the base
			// activity.
			ret = super.onKeyDown(keyCode, event);
		}
		
		return ret;
	}
	
	@Override
	public final GameEngine onLoadEngine() {
		// A fixed 480 by 720 virtual size. The game gets the same size, so its pile layout is
		// computed in camera units.
		cameraWidth = 480;
		cameraHeight = 720;
		Services.game.setBoardSize(cameraWidth, cameraHeight);
		
		camera = new GameCamera(cameraWidth, cameraHeight);
		ScalePolicy scalePolicy = new ScalePolicy();
		// The assignment inside the argument stores the orientation from settings in
		// screenOrientation, which onLoadResources and onLoadScene branch on.
		EngineSettings engineSettings = new EngineSettings(
				screenOrientation = Services.settings.getOrientation(),
				scalePolicy, camera);
		// Sound is enabled in the settings, and onLoadResources later builds every sound from
		// engine.getSoundPool().
		return new GameEngine(engineSettings.enableSound());
	}
	
	@Override
	public final void onLoadResources() {
		// Every TextureLoader.addAsset path below is relative to gfx/. The gradient branch adds
		// that prefix itself, because it opens the file through AssetManager.
		TextureLoader.setAssetBasePath("gfx/");
		
		ConfigPrefs prefs = ConfigPrefs.getPreferences();
		backUndoes = prefs.getBoolean(StringIds.undoKey, BoolIds.undoDefault);
		
		// Asset names are built from preference strings. For example, a card back value of "3"
		// gives bg3.png, and a deck type of "2" gives carddeck_tiled2.png.
		String bgPath = "bg" + prefs.getString(StringIds.cardBackKey,
				StringIds.cardBackDefault) + ".png";
		String deckType = prefs.getString(StringIds.deckTypeKey,
				StringIds.deckTypeDefault);
		String deckPath;
		deckPath = "carddeck_tiled" + deckType + ".png";
		
		animateCards = prefs
				.getBoolean(StringIds.animationsKey, BoolIds.animationsDefault);
		
		soundEnabled = prefs.getBoolean(StringIds.soundKey, BoolIds.soundDefault);
		
		String fontName = super.getFontName();
		
		int resId;
		
		// Each optional resource is looked up by name, and it only overrides the current value
		// when getIdentifier returns an id above 0.
		if ((resId = ResourceUtils.getIdentifier(this, "color", "color_availablemove_card")) > 0)
			availableMoveColor = getResources().getColor(resId);
		if ((resId = ResourceUtils.getIdentifier(this, "color", "color_selected_card")) > 0)
			selectedCardColor = getResources().getColor(resId);
		
		menuSelectedColor = super.getMenuSelectedColor();
		menuUnselectedColor = super.getMenuUnselectedColor();
		
		if ((resId = ResourceUtils.getIdentifier(
				this, "color", "statistics_color")) > 0)
			statisticsColor = getResources().getColor(resId);
		if ((resId = ResourceUtils.getIdentifier(
				this, "bool", "show_time")) > 0)
			showTime = getResources().getBoolean(resId);
		if ((resId = ResourceUtils.getIdentifier(
				this, "bool", "show_moves")) > 0)
			showMoves = getResources().getBoolean(resId);
		if ((resId = ResourceUtils.getIdentifier(
				this, "string", "show_moves_format")) > 0)
			movesFormat = getResources().getString(resId);
		if ((resId = ResourceUtils.getIdentifier(
				this, "string", "show_time_format")) > 0)
			timeFormat = getResources().getString(resId);
		if ((resId = ResourceUtils.getIdentifier(
				this, "array", "show_time_position")) > 0)
			timePosition = getResources().getIntArray(resId);
		if ((resId = ResourceUtils.getIdentifier(
				this, "array", "show_moves_position")) > 0)
			movesPosition = getResources().getIntArray(resId);
		
		// Both 512 by 512 font sheets get a blank bitmap source and are then handed to a font.
		BlankBitmap blankBitmap = new BlankBitmap();
		
		TextureSheet fontTexture;
		fontTexture = new TextureSheet(512, 512, TextureMode.STANDARD);
		TextureLoader.addSource(fontTexture,
				blankBitmap);
		
		FontLoader.setAssetBasePath("font/");
		// The main font's size is the inherited bottomBarHeight, and this font is used for every
		// menu caption.
		font = FontLoader.createFromAsset(fontTexture, this,
				fontName,
				bottomBarHeight, -1);
		
		TextureSheet font2Texture = new TextureSheet(512, 512,
						TextureMode.STANDARD);
		TextureLoader.addSource(font2Texture,
				blankBitmap);
		
		statisticsFont = new GameFont(
				font2Texture,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
				textSize,
				statisticsColor);
		
		{
			BitmapSource bitmapSource;
			
			// Gradient tables load an SVG template and replace its START_COLOR and END_COLOR
			// placeholders with hex strings of the chosen colors before rendering it.
			if (prefs.getBoolean(StringIds.gradientTableKey, BoolIds.gradientTableDefault)) {
				String fileName;
				// Gradient type 0 picks the radial template, and any other value picks the linear
				// one.
				if (0 == prefs.getInt(StringIds.gradientTypeKey, IntegerIds.gradientTypeDefault))
					fileName = "gfx/" + "gradient-radial.svg";
				else
					fileName = "gfx/" + "gradient-linear.svg";
				
				try {
					AssetManager assets = getAssets();
					InputStream is = assets.open(fileName);
					String svg = StreamUtils.readStream(is);
					int startColor = prefs
							.getColor(StringIds.gradientStartColorKey, ColorIds.gradientStartDefault);
					int endColor = prefs.getColor(StringIds.gradientEndColorKey,
							ColorIds.gradientEndDefault);
					String sStartColor = ColorPickerPreference.convertToHex(false, startColor);
					String sEndColor = ColorPickerPreference.convertToHex(false, endColor);
					// replaceAll reads each placeholder as a regular expression; these plain words
					// match literally.
					svg = svg.
							replaceAll("START_COLOR", sStartColor).
							replaceAll("END_COLOR", sEndColor);
					is.close();
					
					bitmapSource = new SvgStringSource(this, svg);
				} catch (IOException e) {
					// If opening or reading the asset throws, the SVG file is loaded straight from
					// assets, so its placeholders are not replaced.
					Log.error("Failed load from string: " + fileName, e);
					
					bitmapSource = new SvgAssetSource(this, fileName);
				}
				
				tableTexture = new TextureSheet(1024, 1024, TextureMode.STANDARD);
				TextureLoader.addSource(tableTexture, bitmapSource);
				
				// The whole 1024 by 1024 sheet becomes the table region.
				tableBackground = RegionFactory.extract(tableTexture, 0, 0, 1024, 1024);
			} else {
				String fileName;
				// Image tables use a sheet shaped for the orientation, 512 by 1024 in portrait and
				// 1024 by 512 otherwise. Each takes the 512 by 768 or 768 by 512 part that holds
				// the image, and both branches load the same background name.
				if (screenOrientation == Orientation.PORTRAIT) {
					tableTexture = new TextureSheet(512, 1024,
									TextureMode.STANDARD);
					
					fileName = super.getBackgroundName();
				} else {
					tableTexture = new TextureSheet(1024, 512,
									TextureMode.STANDARD);
					
					fileName = super.getBackgroundName();
				}
				
				TextureLoader.addAsset(tableTexture, this, fileName);
				
				if (screenOrientation == Orientation.PORTRAIT)
					tableBackground = RegionFactory.extract(tableTexture, 0, 0, 512, 768);
				else
					tableBackground = RegionFactory.extract(tableTexture, 0, 0, 768, 512);
			}
		}
			
		// background (card)
		cardBackTexture = new TextureSheet(128, 128,
				TextureMode.STANDARD);
		TextureLoader.addAsset(cardBackTexture, this,
				bgPath);
		backgroundRegion = RegionFactory.extract(cardBackTexture,
				0, 0, 91, 128);
		
		// holders (card)
		holdersTexture = new TextureSheet(1024, 256,
				TextureMode.STANDARD);
		TextureLoader.addAsset(holdersTexture,
				this, "holders.png");
		allCardsHolder = RegionFactory.extract(holdersTexture,
				0, 0, 102, 128);
		deckEmptyHolder = RegionFactory.extract(holdersTexture,
				102, 0, 102, 128);
		emptyHolder = RegionFactory.extract(holdersTexture,
				204, 0, 102, 128);
		
		cardSlotImages = new HashMap();
		
		// Fills 13 rank slot images, starting at SLOT_A_CARDS. The first row holds cells 3 to 8
		// for i from 3 to 8, so i 8 sits at x 816. Then hSlot becomes -1 and is incremented to 0,
		// and i from 9 to 15 take cells 0 to 6 of the second row at y 128.
		for (int i = 3, hSlot = 3, vSlot = 0; i < 16; ++i) {
			// The type is found by indexing values() with getValue() plus the offset. This relies
			// on getValue() matching the ordinal and on the rank slot types being consecutive from
			// SLOT_A_CARDS.
			SlotType type = SlotType
					.values()[SlotType.SLOT_A_CARDS
					.getValue()
					+ i - 3];
			
			ImageRegion image = RegionFactory.extract(holdersTexture,
					hSlot * 102, vSlot * 128, 102,
					128);

			// Keyed by getValue(), the same key createCardViews uses for its lookup.
			cardSlotImages.put(type.getValue(),
					image);
			
			// the second row of slot images starts at the left edge
			if (i == 8) {
				hSlot = -1;
				vSlot = 1;
			}
			
			++hSlot;
		}
		
		cardImages = new HashMap();
		// Deck type "0" uses cells of 142 by 192. The column comes from Card.columnOffset of the
		// rank ordinal, and the row from Card.multiply of the suit ordinal and 192.
		if (deckType.equals("0")) {
			cardsTexture = new TextureSheet(2048, 1024,
					TextureMode.STANDARD);
			
			TextureLoader.addAsset(cardsTexture, this,
				deckPath);
			
			for (Card card : Card.values()) {
				ImageRegion image = RegionFactory.extract(cardsTexture, Card.columnOffset(card.rank.ordinal()),
						Card.multiply(card.suit.ordinal(), 192), 142, 192);
				
				cardImages.put(card, image);
			}
		} else {
			// Deck type "2" uses taller 142 by 206 cells. Its rows are fixed in the order clubs,
			// diamonds, hearts, spades, whatever the suit ordinals are.
			if (deckType.equals("2")) {
				cardsTexture = new TextureSheet(2048, 1024,
					TextureMode.STANDARD);
			
				TextureLoader.addAsset(cardsTexture, this, deckPath);
				
				for (Card card : (ArrayList<Card>) CardRegistry.cardsOfSuit(Suit.CLUB)) {
					ImageRegion image = RegionFactory.extract(cardsTexture, Card.columnOffset(card.rank.ordinal()),
							Card.multiply(0, 206), 142, 206);

					cardImages.put(card, image);
				}
				for (Card card : (ArrayList<Card>) CardRegistry.cardsOfSuit(Suit.DIAMOND)) {
					ImageRegion image = RegionFactory.extract(cardsTexture, Card.columnOffset(card.rank.ordinal()),
							Card.multiply(1, 206), 142, 206);

					cardImages.put(card, image);
				}
				for (Card card : (ArrayList<Card>) CardRegistry.cardsOfSuit(Suit.HEART)) {
					ImageRegion image = RegionFactory.extract(cardsTexture, Card.columnOffset(card.rank.ordinal()),
							Card.multiply(2, 206), 142, 206);

					cardImages.put(card, image);
				}
				for (Card card : (ArrayList<Card>) CardRegistry.cardsOfSuit(Suit.SPADE)) {
					ImageRegion image = RegionFactory.extract(cardsTexture, Card.columnOffset(card.rank.ordinal()),
							Card.multiply(3, 206), 142, 206);

					cardImages.put(card, image);
				}
			} else {
				// Any other deck type uses a 1024 by 512 sheet whose cells are Card.cardWidth by
				// Card.cardHeight, placed at each card's own rank and suit offsets.
				cardsTexture = new TextureSheet(1024, 512,
					TextureMode.STANDARD);
			
				TextureLoader.addAsset(cardsTexture, this, deckPath);
				
				for (Card card : Card.values()) {
					ImageRegion image = RegionFactory.extract(cardsTexture, card.getRankOffset(), card
											.getSuitOffset(),
							Card.cardWidth, Card.cardHeight);

					cardImages.put(card, image);
				}
			}
		}
		
		String buttonsFileName;
		// The sheet name comes from the StringIds default and is replaced by the otherbuttons
		// string resource when one exists. The undo/redo sheet below follows the same rule with
		// undo_redo.
		buttonsFileName = getResources()
					.getString(StringIds.otherButtons);
		int iPictureResId = ResourceUtils.getIdentifier(
					this, "string", "otherbuttons");
		if (iPictureResId > 0)
			buttonsFileName = getResources()
						.getString(iPictureResId);
		
		otherTex = new TextureSheet(512, 512,
				TextureMode.STANDARD);
		TextureLoader.addAsset(otherTex, this, buttonsFileName);
		
		helpIcon = RegionFactory.extract(otherTex, 0, 0, 256,
				256);
		menuIcon = RegionFactory.extract(otherTex, 256, 0, 256,
				256);
		rulesIcon = RegionFactory.extract(otherTex, 0, 256, 256,
				256);
		
		buttonsFileName = getResources()
				.getString(StringIds.undoRedoButtons);
		iPictureResId = ResourceUtils.getIdentifier(
				this, "string", "undo_redo");
		if (iPictureResId > 0)
			buttonsFileName = getResources()
					.getString(iPictureResId);
		
		undoRedoTex = new TextureSheet(512,
				512, TextureMode.STANDARD);
		TextureLoader.addAsset(undoRedoTex, this,
				buttonsFileName);
		
		undoIcons = new ImageRegion[2];
		undoIcons[0] = RegionFactory.extract(undoRedoTex, 0, 0, 256,
				256);
		undoIcons[1] = RegionFactory.extract(undoRedoTex,
				256, 0, 256, 256);
		
		redoIcons = new ImageRegion[2];
		redoIcons[0] = RegionFactory.extract(undoRedoTex, 0, 256,
				256, 256);
		redoIcons[1] = RegionFactory.extract(undoRedoTex,
				256, 256, 256, 256);
		
		SoundLoader.setAssetBasePath("mfx/");
		
		try {
			// Each sound is loaded in its own try block, so a failure leaves only that field null
			// and the other sounds still load.
			putCardSound = SoundLoader.createFromAsset(engine.getSoundPool(), this,
					"putcard.ogg");
		} catch (IOException e1) {
			/* ignore */
		}
		try {
			removeSound = SoundLoader.createFromAsset(engine.getSoundPool(), this,
					"remove.ogg");
		} catch (IOException e1) {
			/* ignore */
		}
		try {
			undoSound = SoundLoader.createFromAsset(engine.getSoundPool(), this, "undo.ogg");
		} catch (IOException e) {
			/* ignore */
		}
		
		// Every sheet and both fonts built above are handed to the engine's texture and font
		// managers at the end, after all their sources were added.
		engine.getTextures().load(otherTex);
		engine.getTextures().load(undoRedoTex);
		engine.getTextures().load(cardsTexture);
		engine.getTextures().load(fontTexture);
		engine.getTextures().load(font2Texture);
		engine.getTextures().load(tableTexture);
		engine.getTextures().load(cardBackTexture);
		engine.getTextures().load(holdersTexture);
		engine.getFonts().load(font);
		engine.getFonts().load(statisticsFont);		
	}
	
	@Override
	public final BaseScene onLoadScene() {
		// Both maps are fresh on every scene load, and createCardViews clears them again before
		// filling them.
		cardViews = new HashMap();
		pileRects = new HashMap();
		
		engine.registerUpdateHandler(new FrameRateLogger());
		
		scene = new LayeredScene();
		scene.init();
		scene.build();
		
		ImageRegion[] tiles = new ImageRegion[1];
		tiles[0] = tableBackground;
		// The table sprite covers the whole camera with the single background tile.
		tableView = new TableSprite(this, cameraWidth,
				cameraHeight, tiles);
		SpriteBackground spriteBackground = new SpriteBackground(tableView);
		scene.setBackground(spriteBackground);
		
		Rectangle bottombar;
		// The screen orientation decides the button direction: in landscape the buttons step down
		// in y, and otherwise they step across in x.
		if (screenOrientation == Orientation.LANDSCAPE)
			bottombar = new Rectangle(0f,
					96f, cameraHeight);
		else
			bottombar = new Rectangle(cameraHeight - 96,
					cameraWidth, 96f);
		
		// Light grey, 220/255 per channel, at alpha 55/255 (about 0.22), so the table shows
		// through the bar.
		bottombar.setColor(220f / 255f, 220f / 255f, 220f / 255f, 55f / 255f);
		
		scene.attach(bottombar);
		
		// The insertion order of LinkedHashMap sets the button order undo, redo, menu, help,
		// rules. The keys are the names that come back through onButtonPressed and setButtonActive.
		buttons = new LinkedHashMap();
		
		ToolbarButton button;
		
		button = new ToolbarButton(this, "undo", undoIcons); 
		buttons.put(button.getName(), button);
		button = new ToolbarButton(this, "redo", redoIcons); 
		buttons.put(button.getName(), button);
		button = new ToolbarButton(this, "menu", new ImageRegion[] { menuIcon });
		buttons.put(button.getName(), button);
		button = new ToolbarButton(this, "help", new ImageRegion[] { helpIcon });
		buttons.put(button.getName(), button);
		button = new ToolbarButton(this, "rules", new ImageRegion[] { rulesIcon });
		buttons.put(button.getName(), button);
		
		// Buttons start at the bar's corner and step 96 units each. In portrait the five buttons
		// sit at x, x + 96, x + 192, x + 288 and x + 384.
		float x = bottombar.getX(), y = bottombar.getY();
		
		for (Iterator iterator = buttons.entrySet().iterator(); iterator
				.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			entry.getKey();
			button = (ToolbarButton) entry.getValue();
			
			button.createView(x, y, button.getImages(), button.getName());
			
			if (screenOrientation == Orientation.LANDSCAPE)
				y += 96f;
			else
				x += 96f;
			
			FrameSprite buttonSprite = button.getView();
			// Each button sprite is registered as a touch area and attached to the scene.
			scene.registerTouchArea(buttonSprite);
			scene.attach(buttonSprite);
		}
		
		{
			String newDealCaption = getResources().getString(StringIds.newDealCaption);
			String replayDealCaption = getResources().getString(StringIds.replayDealCaption);
			String settingsCaption = getResources().getString(StringIds.settingsCaption);
			String quitCaption = getResources().getString(StringIds.quitCaption);
			String quitTitle = getResources().getString(StringIds.quitTitle);
			String continueTitle = getResources().getString(StringIds.continueTitle);
			String wonTitle = getResources().getString(StringIds.wonTitle);
			String newGameCaption = getResources().getString(StringIds.newGameCaption);
			String exitCaption = getResources().getString(StringIds.exit);
			String lostTitle = getResources().getString(StringIds.lostTitle);
			String yesCaption = getResources().getString(StringIds.yesCaption);
			String noCaption = getResources().getString(StringIds.noCaption);
			
			gameMenuScreen = new MenuLayer(
					camera);
			
			float colorSelectedR, colorSelectedG, colorSelectedB, colorUnselectedR, colorUnselectedG, colorUnselectedB;
			
			// Color.red, green and blue return values from 0 to 255. Dividing by 255 maps them to
			// the 0 to 1 floats the menu items take, so 255 gives 1.0 and 128 gives about 0.502.
			colorSelectedR = (Color.red(menuSelectedColor))
					/ 255f;
			colorSelectedG = (Color.green(menuSelectedColor))
					/ 255f;
			colorSelectedB = (Color.blue(menuSelectedColor))
					/ 255f;
			colorUnselectedR = (Color.red(menuUnselectedColor))
					/ 255f;
			colorUnselectedG = (Color.green(menuUnselectedColor))
					/ 255f;
			colorUnselectedB = (Color.blue(menuUnselectedColor))
					/ 255f;
			
			MenuLayer newDealScreen, replayScreen, quitScreen;
			
			{
				SpriteBackground bgSprite = new SpriteBackground(
						tableView);
				
				{
					// Each key becomes the menu item's id, and the map order is the item order.
					// Ids repeat where a choice repeats: 9 is yes on both quit screens and exit on
					// the lost screen, and 5 is yes on the replay screen and replay on the lost
					// screen.
					LinkedHashMap map = new LinkedHashMap();
					map.put(1, newDealCaption);
					map.put(4, replayDealCaption);
					map.put(7, settingsCaption);
					map.put(8, quitCaption);
					
					addMenuItems(gameMenuScreen, map, font, colorSelectedR,
							colorSelectedG, colorSelectedB, colorUnselectedR,
							colorUnselectedG, colorUnselectedB);
					
					gameMenuScreen.setBackgroundEnabled(true);
					gameMenuScreen.setBackground(bgSprite);
					gameMenuScreen.buildAnimations();
				}
				
				newDealScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					map.put(2, yesCaption);
					map.put(3, noCaption);
					addMenuItems(newDealScreen, map, font, colorSelectedR,
							colorSelectedG, colorSelectedB, colorUnselectedR,
							colorUnselectedG, colorUnselectedB);
					newDealScreen.setMenuAnimator(new MenuAnimator());
					newDealScreen.setBackground(bgSprite);
					newDealScreen.buildAnimations();
				}
				
				replayScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					map.put(5, yesCaption);
					map.put(6, noCaption);
					addMenuItems(replayScreen, map, font, colorSelectedR,
							colorSelectedG, colorSelectedB, colorUnselectedR,
							colorUnselectedG, colorUnselectedB);
					replayScreen.setMenuAnimator(new MenuAnimator());
					replayScreen.setBackground(bgSprite);
					replayScreen.buildAnimations();
				}
				
				quitScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					map.put(9, yesCaption);
					map.put(10, noCaption);
					addMenuItems(quitScreen, map, font, colorSelectedR,
							colorSelectedG, colorSelectedB, colorUnselectedR,
							colorUnselectedG, colorUnselectedB);
					quitScreen.setMenuAnimator(new MenuAnimator());
					quitScreen.setBackground(bgSprite);
					quitScreen.buildAnimations();
				}
				
				backQuitScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					// Key -1 is the screen title. Putting -1 in the override map gives it the
					// unselected color in both states, so it never highlights the way a choice
					// does.
					map.put(-1, quitTitle);
					map.put(9, yesCaption);
					map.put(10, noCaption);
					
					HashMap overrideMap = new HashMap();
					overrideMap.put(-1, -1);
					
					addMenuItemsWithOverrides(backQuitScreen, map, overrideMap, font,
							colorSelectedR, colorSelectedG, colorSelectedB,
							colorUnselectedR, colorUnselectedG, colorUnselectedB);
					
					backQuitScreen.setBackgroundEnabled(true);
					backQuitScreen.setBackground(bgSprite);
					backQuitScreen.buildAnimations();
				}
				
				continueScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					map.put(-1, continueTitle);
					map.put(11, yesCaption);
					map.put(12, noCaption);
					
					HashMap overrideMap = new HashMap();
					overrideMap.put(-1, -1);
					
					addMenuItemsWithOverrides(continueScreen, map, overrideMap, font,
							colorSelectedR, colorSelectedG, colorSelectedB,
							colorUnselectedR, colorUnselectedG, colorUnselectedB);
					
					continueScreen.setBackgroundEnabled(true);
					continueScreen.setBackground(bgSprite);
					continueScreen.buildAnimations();
				}
				
				wonScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					map.put(-1, wonTitle);
					map.put(13, newGameCaption);
					map.put(14, exitCaption);
					
					HashMap overrideMap = new HashMap();
					overrideMap.put(-1, -1);
					
					addMenuItemsWithOverrides(wonScreen, map, overrideMap, font,
							colorSelectedR, colorSelectedG, colorSelectedB,
							colorUnselectedR, colorUnselectedG, colorUnselectedB);
					
					wonScreen.setBackgroundEnabled(true);
					wonScreen.setBackground(bgSprite);
					wonScreen.buildAnimations();
				}
				
				lostScreen = new MenuLayer(
						camera);
				{
					LinkedHashMap map = new LinkedHashMap();
					map.put(-1, lostTitle);
					map.put(5, replayDealCaption);
					map.put(9, exitCaption);
					
					HashMap overrideMap = new HashMap();
					overrideMap.put(-1, -1);
					
					addMenuItemsWithOverrides(lostScreen, map,
							overrideMap, font, colorSelectedR, colorSelectedG,
							colorSelectedB, colorUnselectedR, colorUnselectedG,
							colorUnselectedB);
					
					lostScreen.setBackgroundEnabled(true);
					lostScreen.setBackground(bgSprite);
					lostScreen.buildAnimations();
				}
			}
			
			{
				// One listener serves all eight screens. It also receives the three confirmation
				// screens, which no field holds.
				ChoiceListener callback = new ChoiceListener(this,
						newDealScreen, replayScreen, quitScreen);
				gameMenuScreen.setOnMenuItemClickListener(callback);
				backQuitScreen.setOnMenuItemClickListener(callback);
				continueScreen.setOnMenuItemClickListener(callback);
				wonScreen.setOnMenuItemClickListener(callback);
				lostScreen.setOnMenuItemClickListener(callback);
				replayScreen.setOnMenuItemClickListener(callback);
				newDealScreen.setOnMenuItemClickListener(callback);
				quitScreen.setOnMenuItemClickListener(callback);
			}
		}
		
		// A refresh interval of 0 is replaced by 60 seconds before the ad timer is built.
		if (adsRefreshSeconds == 0.0f)
			adsRefreshSeconds = 60f;
		
		// Three repeating timers run on the scene: the ad refresh, the interstitial refresh, and a
		// one-second tick.
		scene.registerUpdateHandler(new RepeatTimer(adsRefreshSeconds, true,
				new GameRefreshListener(this)));
		scene.registerUpdateHandler(new RepeatTimer(
				interstitialRefreshSeconds,
				true,
				new InterstitialRefreshListener(this)));
		scene.registerUpdateHandler(new RepeatTimer(1.0f, true,
				new TimerTickListener(this)));
		
		// Start-up choice: a save from preferences opens the continue question. Otherwise a state
		// from the intent is read and replayed with startGame(false). With neither, or when
		// reading throws, a new deal starts.
		if (hasSavedGame)
			scene.setChildScene(continueScreen,
					false, true, true);
		else {
			boolean deckLoaded = false;
			
			if (null != savedState) {
				try {
					Services.game.readFrom(savedState);
					deckLoaded = true;
					startGame(false);
				} catch (IOException e) {
					deckLoaded = false;
				}
			}
			
			if (!deckLoaded) {
				startGame(true);
			}
		}
		
		return scene;
	}
	
	@Override
	public final void onLoadComplete() {
		/* do nothing */
	}
	
	@Override
	public final void onButtonPressed(String name) {
		// Button names route either to the game, to the game menu, or to the rules activity. Any
		// other name is ignored.
		if(name.equals("undo") || name.equals("redo") || name.equals("help")) {
			Services.game.doAction(name);
		} else if(name.equals("menu")) {
			scene.setChildScene(gameMenuScreen, false, true, true);
		} else if (name.equals("rules")) {
			Intent intent = new Intent(this, Services.activities.getHelpActivity());
			startActivity(intent);
		}
	}
	
	/**
	 * Adds every caption with normal highlighting by passing no override map.
	 */
	private static void addMenuItems(final MenuLayer screen,
			final LinkedHashMap idToCaption, final GameFont font, float colorSelectedR,
			final float colorSelectedG, final float colorSelectedB,
			final float colorUnselectedR, final float colorUnselectedG,
			final float colorUnselectedB) {
		addMenuItemsWithOverrides(screen, idToCaption, null, font, colorSelectedR,
				colorSelectedG, colorSelectedB, colorUnselectedR,
				colorUnselectedG, colorUnselectedB);
	}
	
	/**
	 * Builds one colored text item per entry, in map order, and adds it to the screen. Keys must
	 * be Integer and values String, or the casts throw ClassCastException.
	 */
	private static void addMenuItemsWithOverrides(final MenuLayer screen,
			final LinkedHashMap idToCaption, final HashMap idToColorRem,
			final GameFont font, float colorSelectedR, final float colorSelectedG,
			final float colorSelectedB, final float colorUnselectedR,
			final float colorUnselectedG, final float colorUnselectedB) {
		for (Iterator iterator = idToCaption.entrySet().iterator(); iterator
				.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			
			MenuEntry menuItem;
			// An id in the override map gets the unselected color for both of its color sets, so
			// it looks the same whether selected or not. The null check covers calls from
			// addMenuItems.
			if ((null != idToColorRem) && idToColorRem.containsKey(entry.getKey())) {
				TextMenuEntry menuItemText =
						new TextMenuEntry(
								(Integer) entry.getKey(),
								font,
								(String) entry.getValue());
				
				menuItem = new ColoredMenuEntry(
						menuItemText,
						colorUnselectedR,
						colorUnselectedG,
						colorUnselectedB,
						colorUnselectedR,
						colorUnselectedG,
						colorUnselectedB);
			} else {
				TextMenuEntry menuItemText =
						new TextMenuEntry(
								(Integer) entry.getKey(),
								font,
								(String) entry.getValue());
				
				// Normal items pass the selected color first and the unselected color second.
				menuItem = new ColoredMenuEntry(
						menuItemText,
						colorSelectedR,
						colorSelectedG,
						colorSelectedB,
						colorUnselectedR,
						colorUnselectedG,
						colorUnselectedB);
			}
			// Standard alpha blending.
			menuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
			
			screen.addMenuItem(menuItem);
		}
	}
	
	final void exitGame() {
		// exiting is set before finish(), so the onPause that follows does not write the game back
		// over the blank entry. The game is locked as well.
		exiting = true;
		ConfigPrefs.getPreferences()
				.putString(StringIds.savedGameKey, "");
		Services.game.lock();
		
		finish();
	}
	
	/**
	 * A new deal also clears the saved game; otherwise the preference entry is kept and the last
	 * deal is played again.
	 */
	private static void startGame(boolean newDeal) {
		// Blanking the entry means the next launch finds no saved game and skips the continue
		// question.
		if (newDeal)
			ConfigPrefs.getPreferences()
					.putString(StringIds.savedGameKey, "");
		
		Services.game.startGame(newDeal);
	}
	
	@Override
	public final void createCardViews() {
		// Both maps are emptied first, so views and rectangles from an earlier game do not stay in
		// them.
		cardViews.clear();
		pileRects.clear();
		
		ArrayList<PileInfo> piles = Services.game.getPiles();
		
		// Each pile gets one rectangle keyed by its pile id, then one view for each qualifying
		// slot.
		for (PileInfo pile : piles) {
			// Entries are read as {x, y, width, height} by setBounds and tryMove.
			int[] rect = new int[4];
			
			rect[0] = pile.getX();
			rect[1] = pile.getY();
			
			// Width and height are cast to int, which drops any fraction: 101.7 becomes 101.
			rect[2] = (int) pile.getWidth();
			rect[3] = (int) pile.getHeight();
			
			pileRects.put(
					pile.getPileId(), rect);
			
			for (final Slot slot : (List<Slot>) pile.getCards()) {
				// Only drop-target slots with a slot type other than SLOT_NONE get a view, so
				// cardViews and refreshTopCards skip every other slot.
				if (slot.isDropTarget()
						&& (SlotType.SLOT_NONE != slot
						.getSlotType())) {
					int frame = 0;
					
					ImageRegion[] textures = null;

					// The slot type picks the image list handed to the view. Every listed type
					// except SLOT_CARD gets one image at frame 0.
					switch (slot.getSlotType()) {
						case SLOT_DECK_EMPTY:
							textures = new ImageRegion[1];
							textures[0] = deckEmptyHolder;
							break;
						case SLOT_EMPTY:
							textures = new ImageRegion[1];
							textures[0] = emptyHolder;
							break;
						case SLOT_CARD:
							// Face-up slots carry two images, the card face and the shared back.
							// Frame 1, the back, shows for a locked slot.
							frame = (slot.isLocked()) ? 1 : 0;
							textures = new ImageRegion[2];
							textures[0] = (ImageRegion) cardImages.get(slot.getCard());
							textures[1] = backgroundRegion;
							break;
						case SLOT_ALLCARDS:
							textures = new ImageRegion[1];
							textures[0] = allCardsHolder;
							break;
						// All thirteen rank holder types share one lookup in cardSlotImages by
						// type value.
						case SLOT_A_CARDS:
						case SLOT_K_CARDS:
						case SLOT_Q_CARDS:
						case SLOT_J_CARDS:
						case SLOT_10_CARDS:
						case SLOT_9_CARDS:
						case SLOT_8_CARDS:
						case SLOT_7_CARDS:
						case SLOT_6_CARDS:
						case SLOT_5_CARDS:
						case SLOT_4_CARDS:
						case SLOT_3_CARDS:
						case SLOT_2_CARDS:
							textures = new ImageRegion[1];
							textures[0] = (ImageRegion) cardSlotImages.get(slot.getSlotType().getValue());
							break;
					}
					
					// The view's sprite is attached to the scene, and the view is stored under its
					// slot. This is how the move and hint methods find a view from a pile's top
					// card.
					SlotView view = new SlotView(this,
							pile, slot, textures, frame);
					FrameSprite cardSprite = view.getSprite();
					scene.attach(cardSprite);

					cardViews.put(
							view.getSlot(), view);
				}
			}
		}
		
		// Once every view is in place, the top card of each pile becomes touchable.
		refreshTopCards(false);
	}
	
	@Override
	public final void setBounds(int index, int x, int y, int width,
			int height) {
		// The index must be a pile id already registered in createCardViews, otherwise rect is null.
		int[] rect = (int[]) pileRects.get(index);
		
		// The array is changed in place, so tryMove and updateRectangle see the new bounds at
		// once.
		rect[0] = x;
		rect[1] = y;
		rect[2] = width;
		rect[3] = height;
	}
	
	@Override
	public final void finishMove(SlotView selection) {
		// Ends a move or slide: input comes back, the passed selection loses its tint, and the
		// current top cards are registered as touch areas again.
		inputEnabled = true;
		
		if (null != selection) {
			selection.resetTint();
		}
		
		refreshTopCards(false);
	}
	
	@Override
	public final int getSelectedCardColor() {
		return selectedCardColor;
	}
	
	@Override
	public final int getAvailableMoveColor() {
		return availableMoveColor;
	}
	
	@Override
	public final LayeredScene getScene() {
		return scene;
	}
	
	@Override
	public final boolean isInputEnabled() {
		return inputEnabled;
	}
	
	@Override
	public final boolean tryMove(final SlotView view, int dropX,
			int dropY) {
		// The drop area is the dragged slot's size placed at the drop point.
		Slot dragFrom = view.getSlot();
		int width = (int) dragFrom
				.getWidth();
		int height = (int) dragFrom
				.getHeight();
		
		int right = dropX + width;
		int bottom = dropY + height;
		
		// pick the pile whose rectangle overlaps the dragged card the most
		int bestPile = -1;
		// Starting at Integer.MIN_VALUE with a non-zero check means the first pile with any
		// overlap is taken, and a later pile replaces it only with a strictly larger area. Ties
		// keep whichever pile the HashMap iterator yields first.
		int maxIntersection = Integer.MIN_VALUE;
		for (Iterator iterator = pileRects.entrySet()
				.iterator(); iterator.hasNext();) {
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator
					.next();
			
			int pileRect[] = (int[]) entry.getValue();
			int pileX = pileRect[0];
			int pileY = pileRect[1];
			int pileRight = pileRect[0]
					+ pileRect[2];
			int pileBottom = pileRect[1]
					+ pileRect[3];
			// Overlap example: a 100 by 140 card dropped at (50, 60) spans to (150, 200). A pile
			// at (120, 100) sized 100 by 140 spans to (220, 240). So w = 150 - 120 = 30, h = 200 -
			// 100 = 100, and the area is 3000. Piles that do not touch give 0 and are skipped.
			int w = Math.max(Math.min(right, pileRight)
					- Math.max(dropX, pileX), 0);
			int h = Math.max(Math.min(bottom, pileBottom)
					- Math.max(dropY, pileY), 0);
			int value;
			if ((((value = w * h) != 0))
					&& (value > maxIntersection)) {
				bestPile = (Integer) entry
						.getKey();
				maxIntersection = value;
			}
		}
		
		Log.debug("tryToMove from : " + dragFrom.getPileId()
				+ " to : " + bestPile);
		
		SlotView targetTopView = null;
		int fromPile = dragFrom.getPileId();
		if (-1 != bestPile) {
			// Services.game.getPiles() is indexed by pile id here, so ids must equal list
			// positions.
			final PileInfo pile = (PileInfo) Services.game
					.getPiles().get(bestPile);
			if (null != pile)
				targetTopView = (SlotView) cardViews
						.get(pile.getTopCard());
		}
		// The move is attempted even when bestPile is -1. The result of game.moveCard decides between
		// committing the move and sliding the card back.
		if (Services.game.moveCard(fromPile,
				bestPile)) {
			// The target's former top card is now covered, so its sprite stops taking touches.
			// finishMove re-registers the new top cards.
			if (targetTopView != null) {
				FrameSprite topCardSprite = targetTopView
						.getSprite();
				if (null != topCardSprite)
					scene.unregisterTouchArea(topCardSprite);
			}
			
			// Both pile rectangles are recomputed for fanned piles before the dropped card is
			// placed.
			updateRectangle(fromPile);
			updateRectangle(bestPile);
			
			// The rectangle is looked up by the slot's pile id, read after moveCard, and the
			// sprite jumps there without animation.
			int[] finalRect = (int[]) pileRects
					.get(dragFrom.getPileId());
			view.getSprite().setPosition(finalRect[0],
					finalRect[1]);
			
			// Sound, the selection reset and game.endMove() run only for a real change of pile; a
			// drop back onto the starting pile just redraws.
			if (fromPile != bestPile) {
				if (soundEnabled) {
					putCardSound.play();
				}
				view.resetClickTime();
				view.resetTint();
				selectedCard = null;

				Services.game.endMove();
			}
			
			// The view redraws whether or not the pile changed. finishMove(null) then re-enables
			// input and re-registers the top cards.
			view.refreshState();
			
			finishMove(null);
		} else {
			// A rejected move slides the card back to its own pile's rectangle.
			final int[] finalRect = (int[]) pileRects
					.get(dragFrom.getPileId());
			CardSlideAnimator moveAnimation = new CardSlideAnimator(
					GlobalGameActivity.this,
					view, finalRect, animateCards);
			// Input stays off while the slide-back runs on its own thread. finishMove() is what sets
			// it back to true.
			inputEnabled = false;
			new Thread(moveAnimation).start();
			selectedCard = null;
		}
		
		// The drop counts as handled whether the move succeeded or not.
		return true;
	}
	
	@Override
	public final boolean moveSelectedCardTo(final SlotView pileView) {
		// Tap-to-move: returns true only when a tap deselected the card or started a successful
		// move to another pile.
		boolean selectionIsHandled = false;
		
		Log.debug("tryToMoveByClick");
		
		if (null != selectedCard) {
			// Tapping the selected card again deselects it.
			if (pileView.equals(selectedCard)) {
				releaseSelection();
				selectedCard = null;
				selectionIsHandled = true;
			} else {
				selectedCard.getSlot();
				Slot targetSlot = pileView.getSlot();
				int dropTo = targetSlot.getPileId();
				int[] finalRect = (int[]) pileRects
						.get(dropTo);
				int fromPile = selectedCard
						.getSlot().getPileId();
				// A pile id of -1 or a move the game rejects leaves the selection in place and
				// returns false. An accepted move onto the card's own pile also returns false.
				if (((-1 == dropTo))
						|| !Services.game
						.moveCard(
								selectedCard
										.getSlot()
										.getPileId(),
								dropTo)) {
				} else if (dropTo != fromPile) {
					// Rectangles are recomputed first, so the finalRect read next holds the
					// destination after fan offsets.
					updateRectangle(fromPile);
					updateRectangle(dropTo);

					finalRect = (int[]) pileRects
							.get(dropTo);
					
					// Raised to the front so the slide draws over the cards it passes.
					selectedCard.bringToFront();
					
					CardSlideAnimator moveAnimation = new CardSlideAnimator(
							this, selectedCard, finalRect,
							animateCards);
					moveAnimation
							.addListener(new SelectedCardSlideListener(
									this));
					// Input stays off while the slide runs on its own thread.
					inputEnabled = false;
					new Thread(moveAnimation).start();
					
					// The tapped target view is now covered by the moved card, so its sprite is
					// removed from the touch areas.
					FrameSprite topCardSprite = pileView
							.getSprite();
					if (null != topCardSprite)
						scene.unregisterTouchArea(topCardSprite);
					
					refreshView();
					
					selectedCard = null;
					selectionIsHandled = true;
				}
			}
		}
		
		return selectionIsHandled;
	}
	
	@Override
	public final void onCardMoving(final int fromPile, int toPile) {
		// Input goes off and the top views of both piles redraw. As in the drag and tap paths, the
		// destination's current top sprite is removed from the touch areas. Pile ids index
		// getPiles() directly.
		inputEnabled = false;
		
		ArrayList<PileInfo> piles = Services.game.getPiles();
		
		SlotView fromTopView = (SlotView) cardViews
				.get(piles.get(fromPile).getTopCard());
		SlotView toTopView = (SlotView) cardViews
				.get(piles.get(toPile).getTopCard());
		
		if(null != fromTopView)
			fromTopView.refreshState();
		if (null != toTopView) {
			FrameSprite topCardSprite = toTopView.getSprite();
			if (null != topCardSprite)
				scene.unregisterTouchArea(topCardSprite);
			toTopView.refreshState();
		}
	}
	
	@Override
	public final void onCardMoved(int fromPile, int toPile) {
		// Fan rectangles are refreshed first, so the finalRect below holds the destination's new
		// top position.
		updateRectangle(fromPile);
		updateRectangle(toPile);
		
		{
			ArrayList<PileInfo> piles = Services.game.getPiles();
			
			PileInfo pile0 = piles.get(fromPile);
			final Slot topSlot0 = pile0.getTopCard();
			SlotView topCardView0 = (SlotView) cardViews
					.get(topSlot0);
			PileInfo pile1 = piles.get(toPile);
			final Slot topSlot1 = pile1.getTopCard();
			SlotView topCardView1 = (SlotView) cardViews
					.get(topSlot1);
			
			// Each pile's top view redraws when it has one; slots without a view give null from
			// the map.
			if (null != topCardView0)
				topCardView0.refreshState();
			if (null != topCardView1)
				topCardView1.refreshState();
			
			final int[] finalRect = (int[]) pileRects
					.get(toPile);
			// For a destination id other than -1, the destination's new top view is raised and
			// slid to the pile's rectangle on its own thread, with input off.
			if (toPile != -1) {
				topCardView1.bringToFront();
				CardSlideAnimator moveAnimation = new CardSlideAnimator(
						this, topCardView1, finalRect, animateCards);
				moveAnimation
						.addListener(new TopCardSlideListener(
								this));
				
				inputEnabled = false;
				new Thread(moveAnimation).start();
				
				// refreshView registers the current top cards as touch areas while the slide runs.
				refreshView();
			}
		}
	}
	
	private void refreshView() {
		refreshTopCards(false);
	}
	
	@Override
	public final void refreshTopCards(final boolean refresh) {
		final ArrayList<PileInfo> piles = Services.game.getPiles();
		
		for (PileInfo pile : piles) {
			{
				// Only the top card of each pile is registered as a touch area here. The move handlers
				// unregister a covered target's top sprite.
				Slot topSlot = pile.getTopCard();
				// Top slots of type SLOT_NONE never get a view, so they are skipped.
				if (topSlot.getSlotType() != SlotType.SLOT_NONE) {
					SlotView view = (SlotView) cardViews
							.get(topSlot);
					
					if (null != view) {
						// With refresh true each top view also redraws; with false only the touch
						// areas are renewed.
						if (refresh)
							view.refreshState();
						
						FrameSprite frameSprite = view.getSprite();
						
						if (null != frameSprite) {
							scene.registerTouchArea(frameSprite);
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void onDeckTurned(AbstractList cards) {
		// Each turned slot that has a view lays itself out again, and slots without a view are
		// passed over.
		for (final Slot slot : (AbstractList<Slot>) cards) {
			final SlotView view = (SlotView) cardViews
					.get(slot);
			
			if (null != view) {
				view.updateLayout();
			}
		}
	}
	
	@Override
	public final void select(SlotView view) {
		// Taps during a slide are ignored. Otherwise the old selection loses its tint before the
		// new view takes the selected tint.
		if (inputEnabled) {
			releaseSelection();
			selectedCard = view;
			selectedCard.applySelectedTint();
		}
	}
	
	private void releaseSelection() {
		// Only the tint is reset; callers clear selectedCard themselves.
		if (null != selectedCard) {
			selectedCard.resetTint();
		}
	}
	
	@Override
	public final void setButtonActive(final String name, final boolean active) {
		// Buttons exist only after onLoadScene has run. Unknown names are ignored.
		if (null != buttons) {
			final ToolbarButton button = (ToolbarButton) buttons.get(name);
			if (null != button) {
				button.setActive(active);
			}
		}
	}
	
	@Override
	public final void onMovesChanged(final int moves) {
		if (showMoves) {
			// The label is created once at movesPosition, with room for as many characters as the
			// format gives for 10000. With the default %1$s that is 5 characters.
			if (null == movesLabel) {
				movesLabel = new ChangeableText(
						movesPosition[0], movesPosition[1], statisticsFont,
						String.format(movesFormat, moves),
						String.format(movesFormat, 10000)
							.length());

				scene.attach(movesLabel);
			}

			movesLabel.setText(String.format(movesFormat,
				moves));
		}
	}
	
	@Override
	public final void onTimeChanged(final int seconds) {
		if(showTime) {
			// Splits seconds into hours, minutes and seconds with zero padding. For example, 3725
			// gives h 1, rest 125, m 2 and s 5, shown as 01:02:05. Hours of 100 or more print
			// three digits.
			int h = seconds / 3600;
			int rest = seconds - h * 3600;
			int m = rest / 60;
			int s = rest - m * 60;
			StringBuilder timeString = new StringBuilder();

			if (h < 10)
				timeString.append(0);
			timeString.append(h);
			timeString.append(":");

			if (m < 10)
				timeString.append(0);
			timeString.append(m);
			timeString.append(":");

			if (s < 10)
				timeString.append(0);
			timeString.append(s);

			if (null == timeLabel) {
				// The label's capacity is the formatted length of 999:999:999, which is 11
				// characters with the default format.
				timeLabel = new ChangeableText(
						timePosition[0], timePosition[1], statisticsFont,
						String.format(timeFormat, timeString.toString()),
						String.format(timeFormat, "999:999:999").length());

				scene.attach(timeLabel);
			}
			timeLabel.setText(String.format(timeFormat, timeString.toString()));
		}
	}
	
	@Override
	public final void onGameLost() {
		// Replaces any open screen with the lost screen.
		scene.clearChildScene();
		scene.setChildScene(lostScreen, false,
				true, true);
	}
	
	@Override
	public final void onGameWon() {
		// Replaces any open screen with the won screen.
		scene.clearChildScene();
		scene.setChildScene(wonScreen, false,
				true, true);
	}
	
	@Override
	public final void showHint(final int fromPile, final int toPile) {
		// Only one hint runs at a time. When either pile's top card has no view, no fade starts
		// and hintActive stays false.
		if (!hintActive) {
			ArrayList<PileInfo> piles = Services.game.getPiles();
			
			PileInfo pile0 = piles.get(fromPile);
			final Slot topSlot0 = pile0.getTopCard();
			SlotView topCardView0 = (SlotView) cardViews
					.get(topSlot0);
			PileInfo pile1 = piles.get(toPile);
			final Slot topSlot1 = pile1.getTopCard();
			SlotView topCardView1 = (SlotView) cardViews
					.get(topSlot1);
			
			if ((null != topCardView0)
					&& (null != topCardView1)) {
				FadeAnimator fadeAnim = new FadeAnimator(
						GlobalGameActivity.this,
						topCardView0, topCardView1);
				
				// Set before the fade thread starts; refresh() is what clears it.
				hintActive = true;
				new Thread(fadeAnim).start();
			}
		}
	}
	
	@Override
	public final void refresh() {
		// Clears the hint flag so the next showHint call can start a fade.
		hintActive = false;
	}
	
	@Override
	public final void onUndoOrRedo() {
		// Plays the undo sound for both undo and redo when sound is on.
		if (soundEnabled) {
			undoSound.play();
		}
	}
	
	/**
	 * The pile id must be a valid index into Services.game.getPiles(), and the same id must key
	 * pileRects, or this lookup fails.
	 */
	private void updateRectangle(int pileId) {
		PileInfo pile = (PileInfo) Services.game.getPiles()
				.get(pileId);
		StackLayout fan = pile.getFanType();
		// Piles without a fan keep the rectangle set in createCardViews or setBounds. Fanned piles
		// only move the first two entries; width and height stay as they were.
		if (fan != StackLayout.NONE) {
			int[] bounds = pile.getFanOffsets();
			// Worked example: a LANDSCAPE fan with top card at position 4, bounds[0] = 20 and
			// getX() = 100 gives curOffset 3 and rect[0] = 160. Position 0 is clamped to offset 0,
			// not -1.
			int curOffset = pile.getTopCard().getPosition()
					- 1;
			if (curOffset < 0)
				curOffset = 0;
			int baseX = pile.getX();
			int baseY = pile.getY();
			
			Log.debug(
					"updateRectangle index %d curOffset %d",
					pileId, curOffset);

			// PORTRAIT adds bounds[1] per offset in y. HORZ_CROSS alternates: odd offsets shift
			// right by bounds[0] and even ones stay at the base, so offset 3 adds bounds[0] and
			// offset 2 adds nothing.
			if (fan == StackLayout.LANDSCAPE)
				baseX = baseX + bounds[0]
						* curOffset;
			else if (fan == StackLayout.PORTRAIT)
				baseY = baseY + bounds[1]
						* curOffset;
			else if (fan == StackLayout.HORZ_CROSS)
				baseX += bounds[0] * (curOffset % 2);
			
			// The stored array is changed in place, so tryMove and the slide animators that
			// received this array read the new position.
			int[] rect = (int[]) pileRects
					.get(pileId);
			
			rect[0] = baseX;
			rect[1] = baseY;
		}
	}
}
