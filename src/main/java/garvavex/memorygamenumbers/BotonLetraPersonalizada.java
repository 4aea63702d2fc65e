/*
 * A Button whose typeface comes from the font file named by the custom fontFile XML attribute,
 * loaded from assets/fonts/. The static cache shares each loaded Typeface across all instances, so
 * a given file is read from assets once per process.
 */
package garvavex.memorygamenumbers;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.HashMap;

public class BotonLetraPersonalizada extends Button {
	 protected static HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();
	  /**
	   * Built from code, no attributes are read and the default typeface stays.
	   */
	  public BotonLetraPersonalizada(Context context) {
	    super(context);
	  }
	  public BotonLetraPersonalizada(final Context context, final AttributeSet attrs) {
	    super(context, attrs);
	    final String fontFile = attrs.getAttributeValue("http://garvavex.org/android", "fontFile");
	    init(fontFile);
	  }
	  public BotonLetraPersonalizada(final Context context, final AttributeSet attrs, final int defStyle) {
	    super(context, attrs, defStyle);
	    final String fontFile = attrs.getAttributeValue("http://garvavex.org/android", "fontFile");
	    init(fontFile);
	  }
	  protected final void init(final String fontFile) {
	    // Without the attribute the button keeps its default font; a name with no matching asset
	    // makes createFromAsset fail.
	    if (fontFile != null) {
	      Typeface tf = typefaceCache.get(fontFile);
	      if (tf == null) {
	        tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontFile);
	        typefaceCache.put(fontFile, tf);
	      }
	      setTypeface(tf);
	    }
	  }
}
