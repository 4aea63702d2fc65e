/*
 * Opens PantallaTransicionNiveles with a level in the int extra "nivel" and checks its dialog
 * against that level's row in BaseDatosJuego: number, record and stars. Play starts that level in
 * PantallaNivelDeMovimientos and finishes this screen, and cancel returns to PantallaMenuNiveles.
 * For level 48, BotonTerminarJuego leads back to PantallaInicial.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PantallaTransicionNivelesTest {
    private PantallaTransicionNiveles abrir(int nivel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PantallaTransicionNiveles.class).putExtra("nivel", nivel);
        return Robolectric.buildActivity(PantallaTransicionNiveles.class, intent).setup().get();
    }

    /**
     * 800 ms of real sleep followed by an idle runs whatever the screen has scheduled by then,
     * before the next activity is read.
     */
    private Intent siguienteTrasMedioSegundo(Activity pantalla) throws InterruptedException {
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(pantalla).getNextStartedActivity();
    }

    @Test
    public void muestraElNivelYJuegaOAcabaElJuego() throws Exception {
        BaseDatosJuego bd = new BaseDatosJuego(RuntimeEnvironment.getApplication());
        // The dialog is expected to show 1200 as the record and two stars from this row: the
        // second star yellow and the third empty.
        bd.insertarnivelalcanzado("5", "1200", "2", "30", "25", "5", "900");
        PantallaTransicionNiveles transicion = abrir(5);
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("5", ((TextView) dialogo.findViewById(R.id.NumeroNivelDialogoTransicionNivel)).getText().toString());
        assertEquals("1200", ((TextView) dialogo.findViewById(R.id.LabelRecordPuntosDialogoTransicionNivel)).getText().toString());
        assertEquals(R.drawable.estrellaamarilla1, shadowOf(dialogo.findViewById(R.id.imageViewstrella2DialogoTransicionNivel).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.estrellavacia, shadowOf(dialogo.findViewById(R.id.imageViewstrella3DialogoTransicionNivel).getBackground()).getCreatedFromResId());
        dialogo.findViewById(R.id.BotonJugarNivelTransicionNivel).performClick();
        Intent nivel = siguienteTrasMedioSegundo(transicion);
        assertEquals(PantallaNivelDeMovimientos.class.getName(), nivel.getComponent().getClassName());
        assertEquals(5, nivel.getIntExtra("nivel", -1));
        assertTrue(transicion.isFinishing());

        PantallaTransicionNiveles cancelada = abrir(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.BotonCancelarDialogoTransicionNivel).performClick();
        assertEquals(PantallaMenuNiveles.class.getName(), siguienteTrasMedioSegundo(cancelada).getComponent().getClassName());

        // 48 is the level after the last grid level (the grid has 48 cells, 0 to 47); here the
        // start of PantallaInicial is read straight after the click, with no wait.
        PantallaTransicionNiveles fin = abrir(48);
        ShadowDialog.getLatestDialog().findViewById(R.id.BotonTerminarJuego).performClick();
        assertEquals(PantallaInicial.class.getName(), shadowOf(fin).getNextStartedActivity().getComponent().getClassName());
    }
}
