/*
 * A TextView that applies a font file named by a "fontFile" attribute in its own XML namespace,
 * loaded from assets/fonts. It keeps one Typeface per file name in a static map shared by every
 * instance, so each font is built only once per process. The one-argument constructor leaves the
 * default font.
 */
package garvavex.memorygamenumbers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.HashMap;

public class TextViewLetraPersonalizada extends TextView {

	protected static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

	public TextViewLetraPersonalizada(Context context) {
		super(context);
	}

	public TextViewLetraPersonalizada(Context context, AttributeSet attrs) {
		super(context, attrs);
		// getAttributeValue returns null when the layout sets no fontFile, and init then keeps the
		// default typeface.
		init(attrs.getAttributeValue("http://garvavex.org/android", "fontFile"));
	}

	public TextViewLetraPersonalizada(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs.getAttributeValue("http://garvavex.org/android", "fontFile"));
	}

	protected final void init(String fontFile) {
		if (fontFile != null) {
			Typeface typeface = typefaceCache.get(fontFile);

			if (typeface == null) {
				// The file name is taken as relative to the fonts folder, e.g. "x.ttf" loads
				// "fonts/x.ttf".
				typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
				typefaceCache.put(fontFile, typeface);
			}

			setTypeface(typeface);
		}
	}
}
