/*
 * A ProgressBar whose progress drawable is always the barraestrellas resource; each constructor
 * funnels into the three-argument one, which calls super first and then replaces the drawable.
 */
package garvavex.memorygamenumbers;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BarraEstrellas extends ProgressBar{
	public BarraEstrellas (Context context) {
	    this(context, null);
	}
	public BarraEstrellas (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setProgressDrawable (context.getResources().getDrawable(R.drawable.barraestrellas));
    }
	public BarraEstrellas(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
