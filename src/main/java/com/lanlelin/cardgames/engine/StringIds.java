/*
 * Copies string resource ids from the generated R class into named constants. Each value is an int
 * id, not text, so resolve it with Context.getString or a method that takes a resource id. Key
 * constants name stored preferences, and the matching Default constants give their starting
 * values.
 */
package com.lanlelin.cardgames.engine;

/**
 * String resource ids used by the engine classes: preference keys and defaults, asset names and
 * captions.
 */
public final class StringIds {
    /**
     * Preference keys for the ads state and for the remove-ads and multi-action settings entries.
     */
    public static final int adsEnabledKey = R.string.ads_enabled_key;
    public static final int adsFreeKey = R.string.ads_free_key;
    public static final int removeAdsKey = R.string.remove_ads_key;
    public static final int multiActionKey = R.string.multi_action_key;
    public static final int savedGameKey = R.string.saved_game_key;
    /**
     * Used when no saved game is stored under savedGameKey.
     */
    public static final int savedGameDefault = R.string.saved_game_default;
    /**
     * The undo, animations and sound defaults are boolean resources in BoolIds, not strings here.
     */
    public static final int undoKey = R.string.undo_key;
    public static final int animationsKey = R.string.animations_key;
    public static final int soundKey = R.string.sound_key;
    public static final int cardBackKey = R.string.card_back_key;
    public static final int cardBackDefault = R.string.card_back_default;
    public static final int deckTypeKey = R.string.deck_type_key;
    public static final int deckTypeDefault = R.string.deck_type_default;
    /**
     * The table gradient keys take their defaults from BoolIds, IntegerIds and ColorIds, because
     * those defaults are a boolean, an integer and two colours.
     */
    public static final int gradientTableKey = R.string.gradient_table_key;
    public static final int gradientTypeKey = R.string.gradient_type_key;
    public static final int gradientStartColorKey = R.string.gradient_start_color_key;
    public static final int gradientEndColorKey = R.string.gradient_end_color_key;
    /**
     * A string resource, separate from the isTablet boolean in BoolIds.
     */
    public static final int tabletTest = R.string.tablet_test;
    /**
     * The next four ids name asset files rather than text shown to the player.
     */
    public static final int fontName = R.string.font_file;
    public static final int backgroundName = R.string.background_file;
    public static final int otherButtons = R.string.other_buttons_file;
    public static final int undoRedoButtons = R.string.undo_redo_file;
    /**
     * From here on, the ids are captions and titles shown to the player.
     */
    public static final int play = R.string.play;
    public static final int challenges = R.string.challenges;
    public static final int info = R.string.info;
    public static final int exit = R.string.exit;
    public static final int loading = R.string.loading;
    public static final int rateLabel = R.string.rate_label;
    /**
     * HelpActivity shows this text as the body of its scroll view.
     */
    public static final int rules = R.string.rules;
    public static final int newDealCaption = R.string.new_deal_caption;
    public static final int replayDealCaption = R.string.replay_deal_caption;
    public static final int settingsCaption = R.string.settings_caption;
    public static final int quitCaption = R.string.quit_caption;
    public static final int quitTitle = R.string.quit_title;
    public static final int continueTitle = R.string.continue_title;
    public static final int wonTitle = R.string.won_title;
    public static final int lostTitle = R.string.lost_title;
    public static final int newGameCaption = R.string.new_game_caption;
    public static final int yesCaption = R.string.yes_caption;
    public static final int noCaption = R.string.no_caption;
}
