package garvavex.memorygamenumbers;

import android.content.Context;
import android.widget.Button;

/**
 * Card of the board: a Button that keeps the number it hides, 0 to 35.
 */
public class BotonConValor extends Button {
	int valor;
	public BotonConValor(Context context, int valor) {
		super(context);
		this.valor = valor;
	}
	public int getValor() {
		return valor;
	}
}
