/*
 * Drives PantallaSplash through its lifecycle with real sleeps and a looper idle. It checks that
 * the logo is animated, that PantallaInicial starts after the 3000 ms delay and the splash
 * finishes, and that backing out and destroying the splash before then starts nothing.
 */
package garvavex.memorygamenumbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The app's start: the launcher screen opens PantallaInicial after 3000 ms and finishes. */
@RunWith(RobolectricTestRunner.class)
public class PantallaSplashTest {
    @Test
    public void abrePantallaInicialTrasTresSegundos() throws Exception {
        // Only create() runs first, so the logo's animation can be checked before the activity
        // starts; no next activity may start by the end of resume.
        ActivityController<PantallaSplash> controlador = Robolectric.buildActivity(PantallaSplash.class).create();
        PantallaSplash splash = controlador.get();
        assertNotNull(splash.findViewById(R.id.LogoPantallaSplash).getAnimation());
        controlador.start().resume().visible();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // 3300 ms of real time passes the 3000 ms delay with margin before the looper runs what is
        // due.
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        Intent siguiente = shadowOf(splash).getNextStartedActivity();
        assertEquals(PantallaInicial.class.getName(), siguiente.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void salirAntesDeTresSegundosNoAbrePantallaInicial() throws Exception {
        ActivityController<PantallaSplash> controlador = Robolectric.buildActivity(PantallaSplash.class).setup();
        PantallaSplash splash = controlador.get();
        // Back and a full teardown happen well before the delay ends, and nothing may start even
        // after the delay has passed.
        splash.onBackPressed();
        controlador.pause().stop().destroy();
        Thread.sleep(3300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
