// Replacement for the colour picker widget library's one called member.
package com.exi.widgets.preference;

import android.graphics.Color;

public class ColorPickerPreference {
	/**
	 * The colour as #RRGGBB text, or #AARRGGBB with its alpha.
	 */
	public static String convertToHex(boolean withAlpha, int color) {
		String text = withAlpha
				? String.format("#%02X%02X%02X%02X", Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color))
				: String.format("#%02X%02X%02X", Color.red(color), Color.green(color), Color.blue(color));
		return text;
	}
}
