/*
 * Stores levels in BaseDatosJuego, builds PantallaMenuNiveles and inspects its grid, where each
 * cell holds a strip of star views and then a level button. The first test checks the star counts
 * and which buttons are clickable. It also checks that a reached level's button opens an entry
 * dialog: cancel closes it without navigating, and play starts PantallaNivelDeMovimientos with the
 * level. The second test stores 49 levels and expects all 48 cells unlocked.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PantallaMenuNivelesTest {
    private final BaseDatosJuego bd = new BaseDatosJuego(RuntimeEnvironment.getApplication());

    private void guardarNiveles(int cuantos) {
        for (int n = 0; n < cuantos; n++) {
            // Stores levels 0 to cuantos - 1, each with 25 in both move slots and zero in every
            // other slot.
            bd.insertarnivelalcanzado(String.valueOf(n), "0", "0", "25", "25", "0", "0");
        }
    }

    /** Cell n of the grid: its star strip, then its button. */
    private LinearLayout celda(PantallaMenuNiveles menu, int n) {
        LinearLayout filas = menu.findViewById(R.id.LayoutScrollViewPrincipalPantallaMenuNiveles);
        // Rows hold four cells, so cell n is row n / 4, position n % 4; for example, cell 5 is the
        // second cell of row 1.
        return (LinearLayout) ((LinearLayout) filas.getChildAt(n / 4)).getChildAt(n % 4);
    }

    @Test
    public void nivelesAlcanzadosSeAbrenConSuDialogo() {
        // Levels 0, 1 and 2 are stored and level 3 is not; the updates below give level 0 three
        // stars and level 1 one star and a 1500 record.
        guardarNiveles(3);
        bd.actualizarestrellasnivel("0", "3");
        bd.actualizarestrellasnivel("1", "1");
        bd.actualizarrecordpuntosnivel("1", "1500");
        PantallaMenuNiveles menu = Robolectric.buildActivity(PantallaMenuNiveles.class).setup().get();

        assertEquals(3, ((LinearLayout) celda(menu, 0).getChildAt(0)).getChildCount());
        assertEquals(1, ((LinearLayout) celda(menu, 1).getChildAt(0)).getChildCount());
        assertEquals(0, ((LinearLayout) celda(menu, 2).getChildAt(0)).getChildCount());
        // Level 2 has a row, so its button is clickable and animated; level 3 has none, so its
        // button ignores clicks and performClick returns false.
        assertTrue(celda(menu, 2).getChildAt(1).isClickable());
        assertNotNull(celda(menu, 2).getChildAt(1).getAnimation());
        assertFalse(celda(menu, 3).getChildAt(1).isClickable());
        assertFalse(celda(menu, 3).getChildAt(1).performClick());

        // Level 1's dialog must show its number, the 1500 record set above and a blue first star
        // for its single star.
        celda(menu, 1).getChildAt(1).performClick();
        Dialog entrada = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) entrada.findViewById(R.id.NumeroNivelDialogoEntradaNivelMovimientos)).getText().toString());
        assertEquals("1500", ((TextView) entrada.findViewById(R.id.LabelRecordPuntosDialogoNivelMovimientos)).getText().toString());
        assertEquals(R.drawable.estrellaazul1, shadowOf(entrada.findViewById(R.id.imageViewstrella1DialogoEntradaNivelMovimientos).getBackground()).getCreatedFromResId());
        // Cancel must close the dialog without starting any activity.
        entrada.findViewById(R.id.BotonCancelarDialogoEntrarNivelMovimientos).performClick();
        assertFalse(entrada.isShowing());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // A second click opens a fresh dialog, and its play button passes the level as the int
        // extra "nivel".
        celda(menu, 1).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.BotonJugarNivelDialogoMovimientos).performClick();
        Intent nivel = shadowOf(menu).getNextStartedActivity();
        assertEquals(PantallaNivelDeMovimientos.class.getName(), nivel.getComponent().getClassName());
        assertEquals(1, nivel.getIntExtra("nivel", -1));
    }

    @Test
    public void conElJuegoAcabadoSeAbreConLos48Niveles() {
        // Stores levels 0 to 48, one more than the 48 cells (0 to 47); the test then expects every
        // cell clickable and the last one animated.
        guardarNiveles(49);
        PantallaMenuNiveles menu = Robolectric.buildActivity(PantallaMenuNiveles.class).setup().get();
        for (int n = 0; n < 48; n++) {
            assertTrue(celda(menu, n).getChildAt(1).isClickable());
        }
        assertNotNull(celda(menu, 47).getChildAt(1).getAnimation());
    }
}
