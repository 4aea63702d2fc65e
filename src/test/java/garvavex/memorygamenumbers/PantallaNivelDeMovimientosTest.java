/*
 * Plays PantallaNivelDeMovimientos by clicking its cards under Robolectric and checks scoring,
 * stars, stored progress, sound and navigation. Each test first stores the level's row in
 * BaseDatosJuego and opens the activity with the int extra "nivel". It then reads the cards out of
 * the board layout and groups them by value to find pairs. Timed steps are driven by a real sleep
 * followed by advancing the main looper. Ad callbacks are reached by reflection on the stub
 * InterstitialAd.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PantallaNivelDeMovimientosTest {
    private BaseDatosJuego bd;

    @Before
    public void preparar() {
        // Robolectric's ShadowMediaPlayer needs media info for each data source; this gives every
        // source a 1000 ms duration and no preparation delay, so the activity's music can play.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        bd = new BaseDatosJuego(RuntimeEnvironment.getApplication());
    }

    private void guardarNivel(int nivel, int movimientos) {
        // Writes the same move count into both move slots and zero elsewhere;
        // tamanoYMovimientosBaseSegunNivel shows the shown moves come from this row, while
        // movimientos_base_nivel depends on the level number.
        bd.insertarnivelalcanzado(String.valueOf(nivel), "0", "0", String.valueOf(movimientos), String.valueOf(movimientos), "0", "0");
    }

    private ActivityController<PantallaNivelDeMovimientos> abrir(int nivel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PantallaNivelDeMovimientos.class).putExtra("nivel", nivel);
        // setup() runs create, start, resume and visible, so the intro dialog and the board
        // already exist when this returns.
        return Robolectric.buildActivity(PantallaNivelDeMovimientos.class, intent).setup();
    }

    private List<BotonConValor> cartas(PantallaNivelDeMovimientos nivel) {
        List<BotonConValor> cartas = new ArrayList<>();
        // The board is rows of cells, and each cell is a LinearLayout whose first child is the
        // card.
        LinearLayout tablero = nivel.findViewById(R.id.LayoutPantallaJuegoNivelMovimientos);
        for (int i = 0; i < tablero.getChildCount(); i++) {
            LinearLayout fila = (LinearLayout) tablero.getChildAt(i);
            for (int j = 0; j < fila.getChildCount(); j++) {
                cartas.add((BotonConValor) ((LinearLayout) fila.getChildAt(j)).getChildAt(0));
            }
        }
        return cartas;
    }

    private List<List<BotonConValor>> parejas(PantallaNivelDeMovimientos nivel) {
        Map<Integer, List<BotonConValor>> parejas = new HashMap<>();
        for (BotonConValor carta : cartas(nivel)) {
            // Groups cards by hidden value; since every value on a board occurs exactly twice,
            // each list is one pair.
            parejas.computeIfAbsent(carta.getValor(), v -> new ArrayList<>()).add(carta);
        }
        return new ArrayList<>(parejas.values());
    }

    /** Misses the given number of times on two different cards, then finds every pair. */
    private void jugar(PantallaNivelDeMovimientos nivel, int fallos) {
        // Each miss clicks the first card of pair 0 and then the first card of pair 1, two
        // different values, so the board needs at least two pairs.
        List<List<BotonConValor>> lista = parejas(nivel);
        for (int i = 0; i < fallos; i++) {
            lista.get(0).get(0).performClick();
            lista.get(1).get(0).performClick();
        }
        // Clicking both cards of every pair wins the level; each pair's second click costs one
        // move, just like a miss.
        for (List<BotonConValor> pareja : lista) {
            pareja.get(0).performClick();
            pareja.get(1).performClick();
        }
    }

    private String texto(View raiz, int id) {
        return ((TextView) raiz.findViewById(id)).getText().toString();
    }

    private Intent siguienteTras(PantallaNivelDeMovimientos nivel, long milisegundos) throws InterruptedException {
        // The real sleep, with 300 ms of margin, covers delays measured on the wall clock; idleFor
        // then advances Robolectric's looper clock by the delay and runs what came due.
        Thread.sleep(milisegundos + 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milisegundos));
        return shadowOf(nivel).getNextStartedActivity();
    }

    @Test
    public void ganarNivelGuardaProgresoYPasaAlSiguiente() {
        guardarNivel(0, 25);
        PantallaNivelDeMovimientos nivel = abrir(0).get();
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals("Nivel 0", texto(intro.getWindow().getDecorView(), R.id.LabelDialogoEmpezamosInicioNivel));
        jugar(nivel, 0);
        for (BotonConValor carta : cartas(nivel)) assertFalse(carta.isClickable());
        assertEquals(100, nivel.BarraEstrellas.getProgress());

        // 8 pairs cost 8 of the 25 moves, leaving 17, and the win is worth 22600 points.
        assertEquals("22600", texto(nivel.getWindow().getDecorView(), R.id.DatoPuntosLayoutPuntuacion));
        assertEquals("8", texto(nivel.getWindow().getDecorView(), R.id.DatoParejasLayoutPuntuacion));
        assertEquals("17", texto(nivel.getWindow().getDecorView(), R.id.DatoMovimientosLayoutPuntuacion));
        assertEquals(3, bd.getestrellas_nivel("0"));
        assertEquals(22600, bd.getpuntos_nivelrecord("0"));
        assertEquals(22600, bd.getpuntos_nivel("0"));
        // Level 1 unlocks with base 25 plus the moves won, which are half the 17 moves left
        // rounded down: 25 + 8 = 33. The other tests' numbers fit the same rule (12 left gives 6,
        // 6 left gives 3).
        assertEquals(33, bd.getmovimientos_nivel("1"));
        assertEquals(25, bd.getmovimientos_BASE_nivel("1"));
        assertEquals(8, bd.getmovimientos_ganados_para_nivel("1"));

        Dialog exito = ShadowDialog.getLatestDialog();
        View vista = exito.getWindow().getDecorView();
        assertEquals("0", texto(vista, R.id.NumeroNivelDialogoSalidaNivelConseguido));
        assertEquals("22600", texto(vista, R.id.LabelNumeroPuntosDialogoSalidaNivelConseguido));
        // The label ends with the count of moves won, so only its tail is compared.
        assertTrue(texto(vista, R.id.LabelMovimientosExtrasSalidaNivelConseguido).endsWith("= 8"));
        vista.findViewById(R.id.BotonSalirNivelConseguido).performClick();
        // Here Robolectric's network is left connected;
        // elUltimoMovimientoGanaConUnaEstrellaYSinoSeFalla disconnects it, and there the next
        // screen appears only after a 1000 ms wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent siguiente = shadowOf(nivel).getNextStartedActivity();
        assertEquals(PantallaTransicionNiveles.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(1, siguiente.getIntExtra("nivel", -1));
    }

    @Test
    public void clicarYCerrarElAnuncioAbreElSiguienteNivelUnaVez() throws Exception {
        guardarNivel(0, 25);
        PantallaNivelDeMovimientos nivel = abrir(0).get();
        // adListener is private in the stub InterstitialAd, so reflection reads the listener the
        // activity set on its interstitial field.
        Field campo = InterstitialAd.class.getDeclaredField("adListener");
        campo.setAccessible(true);
        AdListener anuncio = (AdListener) campo.get(nivel.interstitial);
        // A click followed by a close must start the next level exactly once;
        // getNextStartedActivity removes what it returns, so the second call must find nothing.
        anuncio.onAdClicked();
        anuncio.onAdClosed();
        assertEquals(1, shadowOf(nivel).getNextStartedActivity().getIntExtra("nivel", -1));
        assertNull(shadowOf(nivel).getNextStartedActivity());
    }

    @Test
    public void tamanoYMovimientosBaseSegunNivel() {
        // Each case is {level, cards, base moves}; for example, level 7 gives 16 cards and base
        // 25, while level 8 gives 20 and 30. The pairs 7/8, 23/24 and 39/40 are where board size
        // and base step up.
        int[][] casos = {{7, 16, 25}, {8, 20, 30}, {23, 24, 35}, {24, 30, 40}, {39, 36, 45}, {40, 42, 50}};
        for (int[] caso : casos) {
            // The same 31 stored moves go in for every level, so the shown count comes from the
            // row while the base changes with the level.
            guardarNivel(caso[0], 31);
            PantallaNivelDeMovimientos nivel = abrir(caso[0]).get();
            List<BotonConValor> cartas = cartas(nivel);
            assertEquals(caso[1], cartas.size());
            assertEquals(caso[2], nivel.movimientos_base_nivel);
            assertEquals("31", texto(nivel.getWindow().getDecorView(), R.id.DatoMovimientosLayoutPuntuacion));
            // Card values run 0 to 35, one counter each; every value must appear exactly twice or
            // not at all.
            int[] veces = new int[36];
            for (BotonConValor carta : cartas) veces[carta.getValor()]++;
            for (int v : veces) assertTrue(v == 0 || v == 2);
        }
    }

    @Test
    public void laMismaCartaNoEsMovimientoYUnFalloNoPuntua() {
        guardarNivel(0, 25);
        PantallaNivelDeMovimientos nivel = abrir(0).get();
        List<BotonConValor> cartas = cartas(nivel);
        BotonConValor primera = cartas.get(0);
        BotonConValor otra = null;
        // otra ends up as the last card whose value differs from the first card's, so clicking
        // both makes a miss.
        for (BotonConValor carta : cartas) if (carta.getValor() != primera.getValor()) otra = carta;
        View raiz = nivel.getWindow().getDecorView();

        // Clicking the same card twice is not a move, so the count must stay at 25.
        primera.performClick();
        primera.performClick();
        assertEquals("25", texto(raiz, R.id.DatoMovimientosLayoutPuntuacion));
        otra.performClick();
        assertEquals("24", texto(raiz, R.id.DatoMovimientosLayoutPuntuacion));
        assertEquals("0", texto(raiz, R.id.DatoParejasLayoutPuntuacion));
        assertEquals("0", texto(raiz, R.id.DatoPuntosLayoutPuntuacion));
        // After a miss both cards stay clickable, so they can be tried again.
        assertTrue(primera.isClickable() && otra.isClickable());
    }

    @Test
    public void estrellasMovimientosExtraYRecordSoloMejoran() {
        guardarNivel(0, 25);
        PantallaNivelDeMovimientos nivel = abrir(0).get();
        // 11 misses and 8 pairs leave 6 of 25 moves: 1 star, bar at 33, 3 moves won (level 1 gets
        // 28) and 18200 points.
        jugar(nivel, 11);
        assertEquals(33, nivel.BarraEstrellas.getProgress());
        assertEquals(1, bd.getestrellas_nivel("0"));
        assertEquals(3, bd.getmovimientos_ganados_para_nivel("1"));
        assertEquals(28, bd.getmovimientos_nivel("1"));
        assertEquals(18200, bd.getpuntos_nivelrecord("0"));

        nivel = abrir(0).get();
        // 5 misses leave 12 moves: 2 stars, bar at 66, 6 moves won (level 1 gets 31) and 20600
        // points. Compared with 6 moves left, that is 400 points per extra move, the same rate as
        // 17 left against 12.
        jugar(nivel, 5);
        assertEquals(66, nivel.BarraEstrellas.getProgress());
        assertEquals(2, bd.getestrellas_nivel("0"));
        assertEquals(6, bd.getmovimientos_ganados_para_nivel("1"));
        assertEquals(31, bd.getmovimientos_nivel("1"));
        assertEquals(20600, bd.getpuntos_nivelrecord("0"));

        // A worse replay (6 moves left again) must not lower stars, moves won, level 1's moves or
        // the record, but getpuntos_nivel takes this latest score, 18200.
        jugar(abrir(0).get(), 11);
        assertEquals(2, bd.getestrellas_nivel("0"));
        assertEquals(6, bd.getmovimientos_ganados_para_nivel("1"));
        assertEquals(31, bd.getmovimientos_nivel("1"));
        assertEquals(20600, bd.getpuntos_nivelrecord("0"));
        assertEquals(18200, bd.getpuntos_nivel("0"));
    }

    @Test
    public void elUltimoMovimientoGanaConUnaEstrellaYSinoSeFalla() throws Exception {
        // Marks every network disconnected; the win below is then expected to reach the next
        // screen only after the timed wait, with no toast shown.
        for (NetworkInfo red : ((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(red).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // 8 moves for 8 pairs: the last pair uses the last move and still wins, with 1 star and 0
        // moves won, so level 1 gets just its base 25.
        guardarNivel(0, 8);
        PantallaNivelDeMovimientos ganado = abrir(0).get();
        jugar(ganado, 0);
        assertEquals(1, bd.getestrellas_nivel("0"));
        assertEquals(25, bd.getmovimientos_nivel("1"));
        assertEquals(0, bd.getmovimientos_ganados_para_nivel("1"));
        ShadowDialog.getLatestDialog().findViewById(R.id.BotonSalirNivelConseguido).performClick();
        // Nothing starts straight after the click; the next screen appears only after the timed
        // wait.
        assertEquals(null, shadowOf(ganado).getNextStartedActivity());
        Intent siguiente = siguienteTras(ganado, 1000);
        assertEquals(PantallaTransicionNiveles.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(1, siguiente.getIntExtra("nivel", -1));
        assertNull(ShadowToast.getTextOfLatestToast());

        // Level 1 gets a single move, so the first miss uses it up and the level is lost: no stars
        // are saved and level 2 is not unlocked.
        bd.actualizarmovimientosnivel("1", "1");
        PantallaNivelDeMovimientos fallado = abrir(1).get();
        List<List<BotonConValor>> lista = parejas(fallado);
        lista.get(0).get(0).performClick();
        lista.get(1).get(0).performClick();
        assertEquals(0, bd.getestrellas_nivel("1"));
        assertFalse(bd.nivel_ya_alcanzado("2"));
        assertEquals(0, ((android.widget.ProgressBar) fallado.findViewById(R.id.BarraProgresoEstrellas)).getProgress());
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertEquals("1", texto(dialogo.getWindow().getDecorView(), R.id.NumeroNivelDialogoSalidaNivelFallado));
        // Leaving a failed level also goes through PantallaTransicionNiveles, with the same level
        // again.
        dialogo.findViewById(R.id.BotonSalirNivelFallado).performClick();
        Intent reintento = siguienteTras(fallado, 1000);
        assertEquals(PantallaTransicionNiveles.class.getName(), reintento.getComponent().getClassName());
        assertEquals(1, reintento.getIntExtra("nivel", -1));
    }

    @Test
    public void atrasPreguntaSiSalirYElDialogoInicialSeCierra() throws Exception {
        guardarNivel(0, 25);
        PantallaNivelDeMovimientos nivel = abrir(0).get();
        Dialog intro = ShadowDialog.getLatestDialog();
        // The intro dialog closes on a timer; a 2300 ms real sleep and a looper idle let that
        // timer run.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(intro.isShowing());
        // Back opens a confirm dialog, and its "no" button closes it and lets play go on.
        nivel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog seguir = ShadowDialog.getLatestDialog();
        seguir.findViewById(R.id.BotonNoCancelarPartida).performClick();
        assertFalse(seguir.isShowing());

        nivel.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog salir = ShadowDialog.getLatestDialog();
        // A second back press builds a new dialog rather than reusing the first one.
        assertNotSame(seguir, salir);
        salir.findViewById(R.id.BotonSalirCancelarPartida).performClick();
        // Confirming the exit leads to PantallaMenuNiveles after a 300 ms delay.
        assertEquals(PantallaMenuNiveles.class.getName(), siguienteTras(nivel, 300).getComponent().getClassName());
    }

    @Test
    public void musicaYSonidoSeApaganYEnciendenYSalirPausaLaMusica() {
        guardarNivel(0, 25);
        ActivityController<PantallaNivelDeMovimientos> controlador = abrir(0);
        PantallaNivelDeMovimientos nivel = controlador.get();
        // mp is the activity's MediaPlayer; it plays only because preparar registered media info.
        assertTrue(nivel.mp.isPlaying());
        nivel.findViewById(R.id.ImageBotonMusicaNivelMovimientos).performClick();
        assertFalse(nivel.mp.isPlaying());
        assertEquals(R.drawable.efectobotonmusicanoactiva, shadowOf(nivel.botonmusica.getBackground()).getCreatedFromResId());
        nivel.findViewById(R.id.ImageBotonMusicaNivelMovimientos).performClick();
        assertTrue(nivel.mp.isPlaying());

        // The first SoundPool is kept so the test can check that turning sound back on creates a
        // new one.
        Object pool = nivel.soundPool;
        nivel.findViewById(R.id.ImageBotonSonidoNivelMovimientos).performClick();
        assertEquals(R.drawable.efectobotonsonidoquitado, shadowOf(nivel.botonsonido.getBackground()).getCreatedFromResId());
        assertFalse(nivel.botonsonidoactivo);
        nivel.findViewById(R.id.ImageBotonSonidoNivelMovimientos).performClick();
        assertTrue(nivel.botonsonidoactivo);
        assertNotSame(pool, nivel.soundPool);

        // After a pause and resume the music must be stopped and the music-off icon shown, even
        // though music was on before the pause.
        controlador.pause().resume();
        assertFalse(nivel.mp.isPlaying());
        assertEquals(R.drawable.efectobotonmusicanoactiva, shadowOf(nivel.botonmusica.getBackground()).getCreatedFromResId());
    }
}
