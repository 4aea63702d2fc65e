/*
 * Inflates two game layouts in a bare Activity and checks that the custom font asset is applied to
 * both score labels and to the end-of-game button. It also checks that the star progress bar's
 * background layer has its fixed colour. Robolectric's shadow Typeface keeps the asset path the
 * font was built from, and the assertions compare that path.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LetraPersonalizadaTest {
    @Test
    public void lasVistasTomanSuFuenteYLaBarraSusEstrellas() {
        // A plain Activity is enough because the layouts are inflated with no parent and no screen
        // logic runs.
        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        View vista = actividad.getLayoutInflater().inflate(R.layout.activity_pantalla_nivel_de_movimientos, null);
        TextView movimientos = vista.findViewById(R.id.DatoMovimientosLayoutPuntuacion);
        TextView parejas = vista.findViewById(R.id.DatoParejasLayoutPuntuacion);
        assertEquals("fonts/FUENTEROBER.ttf", shadowOf(movimientos.getTypeface()).getFontDescription().getFamilyName());
        // assertSame requires both labels to hold the same Typeface object, not just an equal
        // font.
        assertSame(movimientos.getTypeface(), parejas.getTypeface());
        View boton = actividad.getLayoutInflater().inflate(R.layout.dialogotransicionnivelesacabarjuego, null);
        assertEquals("fonts/FUENTEROBER.ttf", shadowOf(((TextView) boton.findViewById(R.id.BotonTerminarJuego)).getTypeface()).getFontDescription().getFamilyName());

        BarraEstrellas barra = vista.findViewById(R.id.BarraProgresoEstrellas);
        LayerDrawable capas = (LayerDrawable) barra.getProgressDrawable();
        // android.R.id.background is the standard layer id a ProgressBar uses for its track, and
        // 0xFF616161 is the ARGB colour expected there.
        GradientDrawable fondo = (GradientDrawable) capas.findDrawableByLayerId(android.R.id.background);
        assertEquals(0xFF616161, fondo.getColor().getDefaultColor());
    }
}
