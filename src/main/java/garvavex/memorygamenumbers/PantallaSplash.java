/*
 * Shows a timed splash screen that opens the game's start screen. onCreate loads eight star
 * drawables and fires one particle burst per drawable from the screen centre. It then runs the
 * logo animation that Utilidades picks and schedules a Timer task that opens PantallaInicial after
 * 3000 ms and finishes this activity. onDestroy cancels that timer, so leaving early never opens
 * the start screen. devolverestrella separately returns one of the same eight stars at random.
 */
package garvavex.memorygamenumbers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import utilidades.Utilidades;

public class PantallaSplash extends Activity {
    Utilidades utilidades;

    protected Intent myIntent;
    /**
     * The list order sets the order in which the particle bursts start; each entry gets its own
     * ParticleSystem in onCreate.
     */
    private ArrayList<Drawable> Estrellas = new ArrayList<Drawable>();
    int alto_pantalla,ancho_pantalla;
    Timer opentimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_splash);

        Estrellas.add(getResources().getDrawable(R.drawable.start_blue)); // Cargamos  estrellas azules
        Estrellas.add(getResources().getDrawable(R.drawable.start_red)); // Cargamo  estrellas rojas
        Estrellas.add(getResources().getDrawable(R.drawable.start_green3)); // Cargamos estrellas verde
        Estrellas.add(getResources().getDrawable(R.drawable.start_yellow)); // Cargamos estrellas amarilla
        Estrellas.add(getResources().getDrawable(R.drawable.start_purple)); // Cargamos estrellas purpura
        Estrellas.add(getResources().getDrawable(R.drawable.start_yellow2)); // Cargamos estrellas amarilla 2
        Estrellas.add(getResources().getDrawable(R.drawable.start_violet)); // Cargamos estrellas violeta
        Estrellas.add(getResources().getDrawable(R.drawable.start_green2)); // Cargamos estrellas verde 2


        // The animation is started on this logo only after the particle bursts are set up below.
        ImageView img = (ImageView) findViewById(R.id.LogoPantallaSplash);
        utilidades = new Utilidades();

        Animation animation = AnimationUtils.loadAnimation(this,utilidades.getAnimation());

        // widthPixels and heightPixels are read from the resources' display metrics and used only
        // to find the centre of the bursts.
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        ancho_pantalla = metrics.widthPixels;
        alto_pantalla =metrics.heightPixels;



        // Each of the eight drawables gets its own system of at most 100 particles living 1500 ms,
        // so eight coloured bursts overlap at the centre.
        for (int zz = 0; zz <Estrellas.size(); zz++) {


                ParticleSystem ps = new ParticleSystem(this, 100, Estrellas.get(zz), 1500);
                ps.setScaleRange(0.7f, 1.3f);
                ps.setSpeedRange(0.1f, 0.25f);
                ps.setRotationSpeedRange(90, 180);
                ps.setFadeOut(200, new AccelerateInterpolator());
                // Integer halves give the centre, e.g. 1080 x 1920 gives (540, 960); Leonids emits
                // 50 particles per second for 500 ms, about 25 per colour.
                ps.emit(ancho_pantalla/2,alto_pantalla/2, 50,500);


        }




        img.startAnimation(animation);
        // The task runs on the Timer's own background thread, not the UI thread, when it calls
        // startActivity and finish.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {

                myIntent = new Intent(PantallaSplash.this, PantallaInicial.class);
               PantallaSplash.this.startActivity(myIntent);
                PantallaSplash.this.finish();


            }
        };

        opentimer = new Timer();
        // The 3000 ms delay is how long the splash stays up; onDestroy cancels this same Timer
        // instance.
        opentimer.schedule(task, 3000);


    }
    /**
     * Picks one of the eight star drawables with equal chance and loads a fresh Drawable from
     * resources on each call.
     */
    public Drawable devolverestrella(){
        int randn;
        // Math.random() is in [0, 1), so 8.0 * r + 1 is in [1, 9) and the cast truncates to 1..8,
        // e.g. r = 0.99 gives 8.92, which becomes 8 (start_red).
        randn = (int)(8.0 * Math.random() + 1);
        Drawable estrella;

        switch (randn) {
            case 1:

                estrella = getResources().getDrawable(R.drawable.start_blue);
                break;

            case 2:

                estrella = getResources().getDrawable(R.drawable.start_violet);

                break;

            case 3:

                estrella = getResources().getDrawable(R.drawable.start_yellow);

                break;
            case 4:

                estrella = getResources().getDrawable(R.drawable.start_green2);
                break;

            case 5:

                estrella = getResources().getDrawable(R.drawable.start_yellow2);
                break;
            case 6:

                estrella = getResources().getDrawable(R.drawable.start_green3);
                break;
            case 7:

                estrella = getResources().getDrawable(R.drawable.start_purple);
                break;
            case 8:

                estrella = getResources().getDrawable(R.drawable.start_red);
                break;

            default:
                // This should -NEVER- happen, but as a precaution, yield a star.
                estrella = getResources().getDrawable(R.drawable.start_yellow);
        }
        return estrella;
    }
    @Override
    public void onDestroy(){
        // Leaving the splash before the 3000 ms, e.g. with Back, cancels the pending opening.
        opentimer.cancel();
        super.onDestroy();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
