// Stand-in for the 2D engine's SVG texture source made from SVG text instead of an asset path. The
// stand-in has no SVG renderer: it keeps the SVG and gives no bitmap.
package unnamed;

import android.content.Context;

public class SvgStringSource extends SvgAssetSource {
	final String svg;

	public SvgStringSource(Context context, String svg) {
		super(context, null);
		this.svg = svg;
	}
}
