/*
 * Checks that BaseDatosJuego answers false and zeros for a level with no stored row, instead of
 * failing, through each of its per-level getters.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDatosJuegoTest {
    @Test
    public void unNivelDesconocidoSeLeeComoCero() {
        BaseDatosJuego bd = new BaseDatosJuego(RuntimeEnvironment.getApplication());
        // Level 0 is stored first so that the reads below query a table that has a row, just none
        // for level 7.
        bd.insertarnivelalcanzado("0", "100", "2", "25", "25", "3", "90");
        assertFalse(bd.nivel_ya_alcanzado("7"));
        assertEquals(0, bd.getestrellas_nivel("7"));
        assertEquals(0, bd.getmovimientos_nivel("7"));
        assertEquals(0, bd.getmovimientos_BASE_nivel("7"));
        assertEquals(0, bd.getmovimientos_ganados_para_nivel("7"));
        assertEquals(0, bd.getpuntos_nivel("7"));
        assertEquals(0, bd.getpuntos_nivelrecord("7"));
    }
}
