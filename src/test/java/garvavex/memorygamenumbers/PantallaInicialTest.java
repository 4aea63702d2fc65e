/*
 * Starts PantallaInicial twice and checks the saved state: level 0 stored with 25 moves and a
 * reached-level value of 1. It also checks that the play button is animated and that clicking it
 * starts PantallaMenuNiveles.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PantallaInicialTest {
    @Test
    public void guardaElNivelCeroUnaVezYJugarAbreElMenu() {
        // This first launch is thrown away; it makes the second launch run against level 0 already
        // stored, and the value expected below is still 1.
        Robolectric.buildActivity(PantallaInicial.class).setup();
        PantallaInicial inicio = Robolectric.buildActivity(PantallaInicial.class).setup().get();
        BaseDatosJuego bd = new BaseDatosJuego(inicio);
        assertEquals(1, bd.numero_nivel_alcanzado_partida());
        assertEquals(25, bd.getmovimientos_nivel("0"));

        View jugar = inicio.findViewById(R.id.BotonJugarPantallaInicial);
        assertNotNull(jugar.getAnimation());
        jugar.performClick();
        assertEquals(PantallaMenuNiveles.class.getName(), shadowOf(inicio).getNextStartedActivity().getComponent().getClassName());
    }
}
