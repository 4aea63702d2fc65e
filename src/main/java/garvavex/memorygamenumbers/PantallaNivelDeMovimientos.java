/*
 * Runs one level of a number-pair memory game with a move limit. onCreate picks the grid size and
 * base moves from the level number, reads the limit from BD, sizes the panels from the screen and
 * fills the grid with shuffled pairs of card values. Each card's listener turns two distinct taps
 * into one move, scores it and updates the counters and star bar. On the final move, or the move
 * that clears the board, it writes stars, points and next-level data through BD and opens a result
 * dialog. Result dialogs lead to the transition or menu screen, sometimes after an interstitial
 * ad, while music and effects play throughout.
 */
package garvavex.memorygamenumbers;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import utilidades.Utilidades;

/**
 * Game state lives in fields shared by onCreate, the per-card listeners and the end-of-level
 * dialogs, so the counters below are only meaningful for the level chosen in onCreate.
 */
public class PantallaNivelDeMovimientos extends Activity {
    /**
     * myIntent is reused by every delayed navigation task and ad callback, each of which builds a
     * fresh Intent into it before starting it.
     */
    Intent myIntent,myIntent2;
    //BBDD
    BaseDatosJuego BD;
    /**
     * Pixel heights of the four stacked panels, each a fixed fraction of alto_pantalla set in
     * onCreate.
     */
    int alto_layout_botones_sonido,alto_layout_juego,alto_layout_puntuacion,alto_layout_publicidad;
    Utilidades utilidades;
    /**
     * Screen size in pixels, read once in onCreate; panel sizes, cell sizes and the particle
     * origin all derive from it.
     */
    int alto_pantalla,ancho_pantalla;
    //SOUNDPOOL Y MUSICA
    MediaPlayer mp;
    /**
     * Playback offset in milliseconds saved by pausar and used by continuar to resume from the
     * same point; detener resets it to 0.
     */
    int  posicion_musica;
    SoundPool soundPool;
    /**
     * Sample ids returned by soundPool.load belong to the pool that loaded them, so
     * regenerarsoundpool reassigns every one of these after it builds a new pool.
     */
    int IdSonidoParejaCorrecta,IdSonidoParejaNOCorrecta;
    int IdSonidoPantallaNoSuperada;
    int IdSonidoEntradaDialogos,IdSonidoSalidaDialogos;
    /**
     * Music and sound toggle states; the click listeners flip them, and onPause forces the music
     * flag to false so the next onResume shows the inactive music icon.
     */
    Boolean botonmusicaactivo = true;
    Boolean botonsonidoactivo = true;
    //ENTEROS
    int nivelactual;int numero_elementos;int columnas = 4;int filas = 4;
    int parejas_combo= 0;
    /**
     * Set from the move count when the board is cleared before the limit, then overwritten with
     * the stored count when the success dialog opens.
     */
    int numeroestrellasconseguidasnivel= 0;//Numero de estrellas del nivel que estamos jugando
    /**
     * Move limit for this level, read from BD; the level ends when movimientos_realizados reaches
     * it.
     */
    int movimientos_maximos = 0;
    int parejas_maximas = 0;
    /**
     * Incremented once per matched pair; the board is complete when it reaches filas*columnas/2.
     */
    int parejas_conseguidas = 0;
    /**
     * Counts evaluated pairs of taps, matched or not; it still holds the previous count while
     * points for a match are computed.
     */
    int movimientos_realizados = 0;
    /**
     * Running score; each match adds 3000 minus 50 for every move made before it.
     */
    int puntos=0;
    BotonConValor [] Botones;
    int [] idimagenesbotones = new int[36];
    /**
     * Card face images indexed by card value 0 to 35, which is the full range
     * devolverarrayenterosinicial can produce.
     */
    int [] idimagenesbotonesidioma = new int[36];
    /**
     * Distinct cards tapped since the last evaluation; it holds at most two and is cleared after
     * each move.
     */
    ArrayList<BotonConValor> botonespulsados;
    /**
     * Shuffled card values, one per grid cell in row-major order, built before the grid loop reads
     * them.
     */
    ArrayList<Integer> ArrayNumerosBotonesFinal;
    int movimientos_sobrantes = 0;
    /**
     * Base move count of the current level's range, used as the starting point for the next
     * level's move limit.
     */
    int movimientos_base_nivel = 0;
    int movimientos_ganados_para_siguiente_nivel = 0;
    //FIN ENTEROS
    //DIALOGOS
    Dialog dialogoprevionivel;int sonidosalidadialogoprevionivel;
    //ETIQUETAS
    TextView DatoMovimientosRealizados,DatoParejasConseguidas,DatoPuntosConseguidos;
    //PROGRESS BAR
    ProgressBar BarraEstrellas;
    //EFECTOS ESTRELLAS
    private ArrayList<Drawable> Estrellas = new ArrayList<Drawable>();
    //LAYOUTS
    LinearLayout LayoutJuegoNivel0,LayoutPublicidadNivel0,LayoutBotonesSonido,LayoutBotonSonido,LayoutBotonMusica,LayoutBarraEstrellas,LayoutPuntuacion;
    //BOTONES
    ImageButton botonmusica,botonsonido;
    //FIN DECLARACIONES BOTONES, LAYOUTS ETC
    //PUBLICIDAD
    InterstitialAd interstitial;
    //HANDLERS
    private Handler mHandler = new Handler();

    /**
     * The order matters: the SoundPool and its sample ids exist before the entry dialog plays a
     * sound, the shuffled values exist before the grid loop reads them, and mp exists before the
     * music button can pause or resume it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_nivel_de_movimientos);
        setVolumeControlStream(AudioManager. STREAM_MUSIC);//Para que responda con el musicvolume
        Bundle extras = getIntent().getExtras();
        Display display = getWindowManager().getDefaultDisplay();
        BD = new BaseDatosJuego(this);
        BD.getWritableDatabase();
        // Raw pixel size of the default display; every panel and cell size below is a fraction of
        // these two values.
        ancho_pantalla = display.getWidth();
        alto_pantalla = display.getHeight();
        // Eight star drawables, each used for one particle burst in efectoestrellas when a pair is
        // matched.
        Estrellas.add(getResources().getDrawable(R.drawable.start_blue));
        Estrellas.add(getResources().getDrawable(R.drawable.start_red));
        Estrellas.add(getResources().getDrawable(R.drawable.start_green3));
        Estrellas.add(getResources().getDrawable(R.drawable.start_yellow));
        Estrellas.add(getResources().getDrawable(R.drawable.start_purple));
        Estrellas.add(getResources().getDrawable(R.drawable.start_yellow2));
        Estrellas.add(getResources().getDrawable(R.drawable.start_violet));
        Estrellas.add(getResources().getDrawable(R.drawable.start_green2));
        // Up to 10 simultaneous streams on the music stream, so the volume keys set above also
        // control the effects.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        utilidades = new Utilidades();
        AdView adsuperior = (AdView) this.findViewById(R.id.AdViewSuperior_PantallaNivelDeMovimientos);
        utilidades.cargarbannersuperior(adsuperior);
        solocargarbannerinstersticial(this);
        // load returns an id at once while the sample is decoded in the background; the entry
        // sound reuses the match sample as a separate load with its own id.
        IdSonidoParejaCorrecta = soundPool.load(getApplicationContext(), R.raw.acierto, 0);
        IdSonidoParejaNOCorrecta = soundPool.load(getApplicationContext(), R.raw.error4, 0);
        IdSonidoPantallaNoSuperada = soundPool.load(getApplicationContext(),R.raw.pantallanosuperada, 0);
        IdSonidoEntradaDialogos = soundPool.load(getApplicationContext(), R.raw.acierto, 0);
        IdSonidoSalidaDialogos = soundPool.load(getApplicationContext(),R.raw.sonidosalidadialogo, 0);
        // Bundle.getInt returns 0 when the key is absent, which selects the first level range.
        nivelactual = extras.getInt("nivel");
        //INICIALIZACION  ALTO,ANCHO COL FILAS Y PARAMS SEGUN EL NIVEL
        if(nivelactual >=0 && nivelactual <=7){
            columnas= 4;
            filas=4;
            movimientos_base_nivel = 25;
        }else {
            if(nivelactual >7 && nivelactual <=15){
                columnas= 4;
                filas=5;
                movimientos_base_nivel = 30;
            }else{
                if(nivelactual >15 && nivelactual <=23){
                    columnas= 4;
                    filas=6;
                    movimientos_base_nivel = 35;
                }else{
                    if(nivelactual >23 && nivelactual <=31){
                        columnas= 5;
                        filas=6;
                        movimientos_base_nivel = 40;
                    }else{
                        if(nivelactual >31 && nivelactual <=39){
                            columnas= 6;
                            filas=6;
                            movimientos_base_nivel = 45;
                        }else{
                            // Every level from 40 upward uses 6 by 7 cells, 21 pairs, which still
                            // fits within the 36 distinct card values.
                            if(nivelactual >39){
                                columnas= 6;
                                filas=7;
                                movimientos_base_nivel = 50;
                            }
                        }
                    }
                }
            }
        }
        //FIN INICIALIZACION DE ALTO COL...
        movimientos_maximos = BD.getmovimientos_nivel(String.valueOf(nivelactual)) ;
        //RESOURCES BOTONES
        idimagenesbotonesidioma[0] = R.mipmap.ic_numero0;idimagenesbotonesidioma[1] = R.mipmap.ic_numero1;idimagenesbotonesidioma[2] = R.mipmap.ic_numero2;idimagenesbotonesidioma[3] = R.mipmap.ic_numero3;idimagenesbotonesidioma[4] = R.mipmap.ic_numero4;
        // Together with the line above, entry i is the face image for card value i, and
        // handleOnClick indexes this array with the tapped button's value.
        idimagenesbotonesidioma[5] = R.mipmap.ic_numero5;idimagenesbotonesidioma[6] = R.mipmap.ic_numero6;idimagenesbotonesidioma[7] = R.mipmap.ic_numero7;idimagenesbotonesidioma[8] = R.mipmap.ic_numero8;
        idimagenesbotonesidioma[9] = R.mipmap.ic_numero9;idimagenesbotonesidioma[10] = R.mipmap.ic_numero10;idimagenesbotonesidioma[11] = R.mipmap.ic_numero11;
        idimagenesbotonesidioma[12] = R.mipmap.ic_numero12;idimagenesbotonesidioma[13] = R.mipmap.ic_numero13;idimagenesbotonesidioma[14] = R.mipmap.ic_numero14;
        idimagenesbotonesidioma[15] = R.mipmap.ic_numero15;idimagenesbotonesidioma[16] = R.mipmap.ic_numero16;idimagenesbotonesidioma[17] = R.mipmap.ic_numero17;
        idimagenesbotonesidioma[18] = R.mipmap.ic_numero18;idimagenesbotonesidioma[19] = R.mipmap.ic_numero19;idimagenesbotonesidioma[20] = R.mipmap.ic_numero20;
        idimagenesbotonesidioma[21] = R.mipmap.ic_numero21;idimagenesbotonesidioma[22] = R.mipmap.ic_numero22;idimagenesbotonesidioma[23] = R.mipmap.ic_numero23;
        idimagenesbotonesidioma[24] = R.mipmap.ic_numero24;idimagenesbotonesidioma[25] = R.mipmap.ic_numero25;idimagenesbotonesidioma[26] = R.mipmap.ic_numero26;
        idimagenesbotonesidioma[27] = R.mipmap.ic_numero27;idimagenesbotonesidioma[28] = R.mipmap.ic_numero28;idimagenesbotonesidioma[29] = R.mipmap.ic_numero29;
        idimagenesbotonesidioma[30] = R.mipmap.ic_numero30;idimagenesbotonesidioma[31] = R.mipmap.ic_numero31;idimagenesbotonesidioma[32] = R.mipmap.ic_numero32;
        idimagenesbotonesidioma[33] = R.mipmap.ic_numero33;idimagenesbotonesidioma[34] = R.mipmap.ic_numero34;idimagenesbotonesidioma[35] = R.mipmap.ic_numero35;
        //FIN RESOURCES BOTONES
        DatoMovimientosRealizados = (TextView) findViewById(R.id.DatoMovimientosLayoutPuntuacion);
        DatoParejasConseguidas = (TextView) findViewById(R.id.DatoParejasLayoutPuntuacion);
        // The moves label counts down: it starts at the limit, and handleOnClick later shows the
        // limit minus the moves made.
        DatoMovimientosRealizados.setText(String.valueOf(movimientos_maximos));
        DatoPuntosConseguidos = (TextView) findViewById(R.id.DatoPuntosLayoutPuntuacion);
        BarraEstrellas = (ProgressBar) findViewById(R.id.BarraProgresoEstrellas);
        ImageButton botonmusicanivel = (ImageButton) findViewById(R.id.ImageBotonMusicaNivelMovimientos);
        ImageButton botonsonidonivel = (ImageButton) findViewById(R.id.ImageBotonSonidoNivelMovimientos);
        // botonmusicaactivo is still true here, so the active icon is set; onResume repeats this
        // check after every pause.
        if (botonmusicaactivo){
            botonmusicanivel.setBackgroundResource(R.drawable.efectobotonmusicaactiva);
        }else{
            botonmusicanivel.setBackgroundResource(R.drawable.efectobotonmusicanoactiva);
        }
        LinearLayout LayoutpublicidadNivelMovimientos = (LinearLayout) findViewById(R.id.LayoutPublicidadNivelMovimientos);
        LinearLayout LayoutPuntuacion = (LinearLayout) findViewById(R.id.LayoutPuntuacion);
        LinearLayout LayoutTablero = (LinearLayout) findViewById(R.id.LayoutPantallaJuegoNivelMovimientos);
        LinearLayout LayoutBotonesSonido = (LinearLayout) findViewById(R.id.LayoutBotonesSonidoNivelMovimientos);
        LinearLayout LayoutBotonSonido = (LinearLayout) findViewById(R.id.LayoutBotonSonidoNivelMovimientos);
        LinearLayout LayoutBotonMusica = (LinearLayout) findViewById(R.id.LayoutBotonMusicaNivelMovimientos);
        LinearLayout LayoutBarraEstrellas = (LinearLayout) findViewById(R.id.LayoutBarraEstrellasNivelMovimientos);
        //Inicializo layout filas columnas y botones
        LinearLayout myLayoutfila[] = new LinearLayout[filas];
        LinearLayout myLayoutColumnas[] = new LinearLayout[filas*columnas];
        BotonConValor myBoton[] = new BotonConValor[filas*columnas]; //Creo array de botones con valor
        botonespulsados = new ArrayList<BotonConValor>();
        //fin inicializacion
        alto_layout_juego = (int)(alto_pantalla*0.59);
        alto_layout_puntuacion = (int)(alto_pantalla*0.12);
        alto_layout_publicidad = (int)(alto_pantalla*0.14);
        alto_layout_botones_sonido = (int)(alto_pantalla*0.1);
        LinearLayout.LayoutParams params_publicidad = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_publicidad.width = ancho_pantalla;
        params_publicidad.height = alto_layout_publicidad;
        params_publicidad.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams params_juego = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_juego.width = ancho_pantalla;
        params_juego.height = alto_layout_juego;
        params_juego.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams params_puntuacion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_puntuacion.width = ancho_pantalla;
        params_puntuacion.height = alto_layout_puntuacion;
        params_puntuacion.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams params_botones_sonido = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        params_botones_sonido.width = ancho_pantalla;
        params_botones_sonido.height = alto_layout_botones_sonido;
        params_botones_sonido.gravity = Gravity.CENTER_VERTICAL;
        LinearLayout.LayoutParams params_boton_sonido = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inside the sound bar each icon takes 15 percent of the width and 80 percent of the bar
        // height; on a 1080-pixel-wide screen that is 162 pixels wide.
        params_boton_sonido.width = (int)(params_botones_sonido.width*0.15);
        params_boton_sonido.height = (int)(alto_layout_botones_sonido*0.8);
        params_boton_sonido.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams params_boton_musica = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_boton_musica.width = (int)(params_botones_sonido.width*0.15);
        params_boton_musica.height = (int)(alto_layout_botones_sonido*0.8);
        // The music icon is offset by 5 percent of the full width, 54 pixels at 1080.
        params_boton_musica.leftMargin = (int)(params_botones_sonido.width*0.05);
        params_boton_musica.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams params_barra_estrellas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The star bar takes 60 percent of the width, 648 pixels at 1080, and its margin is 5
        // percent of its own width, so 32 pixels after truncation.
        params_barra_estrellas.width = (int)(params_botones_sonido.width*0.60);
        params_barra_estrellas.height = (int)(alto_layout_botones_sonido*0.8);
        params_barra_estrellas.leftMargin = (int)(params_barra_estrellas.width*0.05);
        params_barra_estrellas.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams lparamsfila2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparamsfila2.width = ancho_pantalla;
        lparamsfila2.height = alto_layout_juego/filas;
        lparamsfila2.gravity = Gravity.CENTER;
        // Each row spans the full width and one filas-th of the game panel height.
        LinearLayout.LayoutParams lparamsfila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparamsfila.width = ancho_pantalla;
        lparamsfila.height = alto_layout_juego/filas;
        lparamsfila.gravity = Gravity.CENTER;
        // Cells divide the game panel evenly; with a 1080 by 1920 screen and a 4 by 5 board each
        // cell is 270 by 226 pixels.
        LinearLayout.LayoutParams lparamscolumna = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparamscolumna.width = ancho_pantalla / columnas;
        lparamscolumna.height = alto_layout_juego / filas;
        lparamscolumna.gravity = Gravity.CENTER;
        LayoutpublicidadNivelMovimientos.setLayoutParams(params_publicidad);
        LayoutPuntuacion.setLayoutParams(params_puntuacion);
        LayoutTablero.setLayoutParams(params_juego);
        LayoutBotonesSonido.setLayoutParams(params_botones_sonido);
        LayoutBotonSonido.setLayoutParams(params_boton_sonido);
        LayoutBotonMusica.setLayoutParams(params_boton_musica);
        LayoutBarraEstrellas.setLayoutParams(params_barra_estrellas);
        // Must run before the grid loop, which reads one value per cell at index i*columnas+j.
        ArrayNumerosBotonesFinal = devolverarrayenterosinicial(filas,columnas);
        // The entry dialog appears while the board is still being built and dismisses itself after
        // 2 seconds.
        sacardialogoentradanivel(nivelactual);
        // mp is still null on this first call, so destruir releases nothing here.
        destruir();
        // Music is created looping here but only started after both toggle listeners are attached.
        mp = MediaPlayer.create(this, R.raw.ambiente1_321k);
        mp.setLooping(true);
        //Calculo de botones y layouts segun numero filas y numero columnas
        for (int i=0;i<filas;i++) {
            myLayoutfila[i] = new LinearLayout(this);
            myLayoutfila[i].setId(i);
            myLayoutfila[i].setOrientation(LinearLayout.HORIZONTAL);
            myLayoutfila[i].setLayoutParams(lparamsfila);
            LayoutTablero.addView(myLayoutfila[i]);
            for (int j=0;j<columnas;j++){
                myLayoutColumnas[i*columnas+j] = new LinearLayout(this);
                myLayoutColumnas[i*columnas+j].setOrientation(LinearLayout.VERTICAL);
                myLayoutColumnas[i*columnas+j].setId(i*columnas+j);
                myLayoutColumnas[i*columnas+j].setLayoutParams(lparamscolumna);
                // Each cell container shows a fixed background, and its button shows a random
                // colored back from tipoefectobotonjuego until it is tapped.
                myLayoutColumnas[i*columnas+j].setBackgroundResource(R.drawable.formaazul);
                myBoton[i*columnas+j] = new BotonConValor(getApplicationContext(),ArrayNumerosBotonesFinal.get(i*columnas+j).intValue());
                myBoton[i*columnas+j].setId(i*columnas+j);
                myBoton[i*columnas+j].setLayoutParams(lparamscolumna);
                myBoton[i*columnas+j].setBackgroundResource(tipoefectobotonjuego());
                myLayoutColumnas[i*columnas+j].addView(myBoton[i*columnas+j]);
                myLayoutfila[i].addView(myLayoutColumnas[i*columnas+j]);
                // The listener captures this exact button, so a tap always evaluates the button it
                // was attached to rather than the view argument.
                myBoton[i*columnas+j].setOnClickListener(handleOnClick(myBoton[i*columnas+j]));
            }
        }
        botonmusica = botonmusicanivel;
        // Pausing stores the playback position and resuming seeks back to it, so toggling off and
        // on continues the track instead of restarting it.
        botonmusica.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (botonmusicaactivo) {
                    botonmusica.setBackgroundResource(R.drawable.efectobotonmusicanoactiva);
                    pausar(view);
                    botonmusicaactivo = false;
                } else {
                    botonmusica.setBackgroundResource(R.drawable.efectobotonmusicaactiva);
                    continuar(view);
                    botonmusicaactivo = true;
                }
            }
        });
        botonsonido = botonsonidonivel;
        // Muting releases the whole SoundPool and unmuting rebuilds it, so no sample stays loaded
        // while sound is off.
        botonsonido.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (botonsonidoactivo) {
                    botonsonido.setBackgroundResource(R.drawable.efectobotonsonidoquitado);
                    destruirsoundpool();
                    botonsonidoactivo = false;
                } else {
                    botonsonido.setBackgroundResource(R.drawable.efectobotonsonidoactivo);
                    regenerarsoundpool();
                    botonsonidoactivo = true;
                }
            }
        });
        //PLAY MUSICA INSTANCIA A MEDIAPLAYER
        mp.start();
    }
    //ONCREATE
    /****** INICIO FUNCION HANDLE BOTONCLICK ********/
    View.OnClickListener handleOnClick(final BotonConValor button) {
        // A tap reveals the card face with a 400 ms fade-in and records the card; the second
        // distinct card makes one move, which either locks a matched pair and scores it or fades
        // both cards out, then updates the remaining-moves label and star bar. The move that
        // reaches the limit or clears the board decides the outcome and writes progress through BD
        // before opening a result dialog.
        return new View.OnClickListener() {
            public void onClick(View v) {
                // The face is chosen by the card's value; after a miss the face stays set but the
                // card is faded to transparent, and the next tap sets it again and fades it back
                // in.
                button.setBackgroundResource(idimagenesbotonesidioma[button.getValor()]);
                ObjectAnimator fadeInAnimation = ObjectAnimator.ofFloat(button, "alpha", 0f, 1f);
                AnimatorSet mAnimationSet = new AnimatorSet();
                mAnimationSet.play(fadeInAnimation);
                mAnimationSet.setDuration(400);
                mAnimationSet.start();
                // Tapping the same card twice does not add it again, so a card cannot pair with
                // itself or count as a move on its own.
                if(!botonespulsados.contains(button))botonespulsados.add(button);
                // The list is cleared after every evaluation, so this branch always sees exactly
                // two cards.
                if (botonespulsados.size()>=2){
                    if (encontradapareja(botonespulsados)){
                        soundPool.play(IdSonidoParejaCorrecta, 1, 1, 1, 0, 1f);
                        parejas_conseguidas++;
                        // Matched cards stop receiving clicks, so they can never be collected
                        // again.
                        botonespulsados.get(0).setClickable(false);
                        botonespulsados.get(1).setClickable(false);
                        animacionparejaencontrada(botonespulsados);
                        DatoParejasConseguidas.setText(String.valueOf(parejas_conseguidas));
                        animaciontextoslideizquierda(DatoParejasConseguidas);
                        // Points use the move count before this move is added: a match found with
                        // 2 moves already made adds 3000 - 100 = 2900, and the gain turns negative
                        // once 61 or more moves precede a match.
                        puntos = (puntos + 3000)-(movimientos_realizados*50);
                        DatoPuntosConseguidos.setText(String.valueOf(puntos));
                        efectoestrellas();
                    }else{
                        soundPool.play(IdSonidoParejaNOCorrecta, 1, 1, 1, 0, 1f);
                        animacionparejanoencontrada(botonespulsados);
                    }
                    // Each pair of taps costs one move whether or not it matched.
                    movimientos_realizados++;
                    animaciontexto(DatoMovimientosRealizados);
                    DatoMovimientosRealizados.setText(String.valueOf(movimientos_maximos-movimientos_realizados));
                    // The bar follows the same thresholds as the star count: with a limit of 25,
                    // moves 1 to 12 show 100, 13 to 18 show 66 and 19 or more show 33, because
                    // 25*0.5 is 12.5 and 25*0.75 truncates to 18.
                    if (movimientos_realizados <=  Math.abs(movimientos_maximos*0.5))BarraEstrellas.setProgress(100);
                    if (movimientos_realizados >  Math.abs(movimientos_maximos*0.5) && movimientos_realizados <= Math.abs(movimientos_maximos*0.75)) BarraEstrellas.setProgress(66);
                    if (movimientos_realizados > (int)Math.abs(movimientos_maximos*0.75)) BarraEstrellas.setProgress(33);
                    // Clearing here lets the next tap start a new pair.
                    botonespulsados.clear();
                    // The limit is checked for exact equality on the move just counted; a board
                    // cleared on that final move still passes, but only earns the minimum of one
                    // star.
                    if (movimientos_realizados == movimientos_maximos){
                        if (parejas_conseguidas == (filas*columnas/2)){
                            // Stars are only raised, never lowered, and the next level is added
                            // only when BD reports it as not yet reached, with the base move count
                            // and no bonus.
                            if (BD.getestrellas_nivel(String.valueOf(nivelactual))<1) BD.actualizarestrellasnivel(String.valueOf(nivelactual),"1");
                            if (BD.nivel_ya_alcanzado(String.valueOf(nivelactual+1))== false)BD.insertarnivelalcanzado(String.valueOf(nivelactual+1),"0","0",String.valueOf(movimientos_base_nivel),String.valueOf(movimientos_base_nivel),"0","0");
                            sacardialogosalidanivelconseguido(nivelactual);
                        }
                        else{
                            // A failure empties the bar before the failure dialog opens.
                            BarraEstrellas.setProgress(0);
                            sacardialogosalidanivelfallado(nivelactual);
                        }
                    }else{
                        // Clearing the board before the limit earns stars by speed and bonus moves
                        // for the next level.
                        if (movimientos_realizados< movimientos_maximos && parejas_conseguidas == (filas*columnas/2)){
                            int numeroestrellasgeneradas = 0;
                            // With a limit of 30, finishing in up to 15 moves gives 3 stars, 16 to
                            // 22 gives 2 and 23 to 29 gives 1, since 30*0.5 is 15 and 30*0.75 is
                            // 22.5.
                            if (movimientos_realizados <=  Math.abs(movimientos_maximos*0.5))  numeroestrellasgeneradas = 3;
                            if (movimientos_realizados >  Math.abs(movimientos_maximos*0.5) && movimientos_realizados <= Math.abs(movimientos_maximos*0.75)) numeroestrellasgeneradas = 2;
                            if (movimientos_realizados > (int)Math.abs(movimientos_maximos*0.75)) numeroestrellasgeneradas = 1;
                            numeroestrellasconseguidasnivel = numeroestrellasgeneradas;
                            if (BD.getestrellas_nivel(String.valueOf(nivelactual))<numeroestrellasconseguidasnivel) BD.actualizarestrellasnivel(String.valueOf(nivelactual), String.valueOf(numeroestrellasgeneradas));
                            // The bonus is half the unused moves, truncated: with limit 30 and 21
                            // moves used, 9 remain, so the bonus is 4 and the next level is stored
                            // with this level's base plus 4.
                            if (BD.nivel_ya_alcanzado(String.valueOf(nivelactual+1))== false)BD.insertarnivelalcanzado(String.valueOf(nivelactual+1),"0","0",String.valueOf(movimientos_base_nivel+ (int)Math.abs((movimientos_maximos-movimientos_realizados)*0.5)),String.valueOf(movimientos_base_nivel),String.valueOf((int)Math.abs((movimientos_maximos-movimientos_realizados)*0.5)),"0");
                            else{//Ya se han alcanzado el nivel siguiente a este asi que actualizo solo sus movimientos
                                //Si Los movimientos conseguidos para el siguiente nivel son menores que los movimientos actuales
                                if (BD.getmovimientos_ganados_para_nivel(String.valueOf(nivelactual+1))<= (int)Math.abs((movimientos_maximos-movimientos_realizados)*0.5)){
                                    BD.actualizarmovimientosganadosparanivel(String.valueOf(nivelactual+1),String.valueOf((int)Math.abs((movimientos_maximos-movimientos_realizados)*0.5)));
                                    BD.actualizarmovimientosnivel(String.valueOf(nivelactual+1), String.valueOf(movimientos_base_nivel+ (int)Math.abs((movimientos_maximos-movimientos_realizados)*0.5)));
                                }
                            }
                            // The success dialog reads stars and bonus back from BD, so it must
                            // run after these writes.
                            sacardialogosalidanivelconseguido(nivelactual);
                        }
                    }
                }
            }
        };
    }
    /****** FIN FUNCION HANDLE BOTONCLICK  ********/
    @Override
    public void onDestroy(){
        // Frees the media player, the sound pool and the database helper when the activity is
        // destroyed.
        if (mp != null) {
            mp.release();
        }
        destruirsoundpool();
        BD.close();
        super.onDestroy();
    }
    @Override
    public void onPause(){
        // Leaving the screen pauses the music and marks it off, so returning shows the inactive
        // icon and the player must tap to resume.
        pausar();
        botonmusicaactivo = false;
        super.onPause();
    }
    @Override
    public void onRestart(){
        super.onRestart();
    }
    @Override
    public void onResume() {
        // Refreshes the music icon from botonmusicaactivo, which onPause sets to false.
        botonmusica= (ImageButton) findViewById(R.id.ImageBotonMusicaNivelMovimientos);
        if (botonmusicaactivo){
            botonmusica.setBackgroundResource(R.drawable.efectobotonmusicaactiva);
        }else{
            botonmusica.setBackgroundResource(R.drawable.efectobotonmusicanoactiva);
        }
        super.onResume();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * Releases the current player without clearing the field; each caller assigns a new player
     * right after.
     */
    public void destruir(){
        if (mp != null) {
            mp.release();
        }
    }
    /**
     * Replaces the player with a fresh looping one started from the beginning.
     */
    public void iniciar(View view){
        destruir();
        mp = MediaPlayer.create(this, R.raw.ambiente1_321k);
        mp.setLooping(true);
        mp.start();
    }
    /**
     * Same as the View overload except that looping is not enabled, so the track plays once.
     */
    public void iniciar(){
        destruir();
        mp = MediaPlayer.create(this, R.raw.ambiente1_321k);
    mp.start();
    }
    /**
     * Resumes only a player that is not playing, from the offset stored by pausar.
     */
    public void continuar(){
        if (mp != null) {
            if(!mp.isPlaying()){
                mp.seekTo(posicion_musica);
                mp.start();
            }
        }
    }
    /**
     * Saves the position before pausing; a player that is not playing leaves the stored offset
     * unchanged.
     */
    public void pausar(View view){
        if (mp != null) {
            if(mp.isPlaying()){
                posicion_musica = mp.getCurrentPosition();
                mp.pause();
            }
        }
    }
    public void pausar(){
        if (mp != null) {
            if(mp.isPlaying()){
                posicion_musica = mp.getCurrentPosition();
                mp.pause();
            }
        }
    }
    public void continuar(View view){
        if (mp != null) {
            if(!mp.isPlaying()){
                mp.seekTo(posicion_musica);
                mp.start();
            }
        }
    }
    /**
     * Stops playback and resets the stored offset to the start.
     */
    public void detener(View view){
        if (mp != null) {
            mp.stop();
            posicion_musica = 0;
        }
    }
    /**
     * onDestroy and the sound toggle both call this; the field keeps its value, and
     * regenerarsoundpool assigns a new pool when sound is turned back on.
     */
    public void destruirsoundpool(){
        if (soundPool != null){
            soundPool.release();
        }
    }
    /**
     * Builds a new pool with the same settings as onCreate and reloads the five samples, since ids
     * from the old pool do not apply to the new one.
     */
    public void regenerarsoundpool(){
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC,0);
        IdSonidoParejaCorrecta = soundPool.load(getApplicationContext(), R.raw.acierto, 0);
        IdSonidoParejaNOCorrecta = soundPool.load(getApplicationContext(), R.raw.error4, 0);
        IdSonidoPantallaNoSuperada = soundPool.load(getApplicationContext(),R.raw.pantallanosuperada, 0);
        IdSonidoEntradaDialogos = soundPool.load(getApplicationContext(), R.raw.acierto, 0);
        IdSonidoSalidaDialogos = soundPool.load(getApplicationContext(),R.raw.sonidosalidadialogo, 0);
    }
    /**
     * Shows a non-cancelable dialog naming the level, plays the exit sample at double speed once
     * it finishes loading, and after 2000 ms dismisses the dialog and plays the sample again.
     */
    public void sacardialogoentradanivel(int nivel){
        //CARGO DIALOGO PREVIO NIVEL
        final Dialog dialogoprevionivel = new Dialog(this);
        dialogoprevionivel.setCancelable(false);//HAGO QUE NO SE PUEDA CANCELAR AL PRESIONAR EN OTRO SITIO
        dialogoprevionivel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoprevionivel.setContentView(R.layout.dialogoprevionivel);
        dialogoprevionivel.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPrevioNivel;
        dialogoprevionivel.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView labelinicionivel = (TextView) dialogoprevionivel.getWindow().findViewById(R.id.LabelDialogoInicioNivel);
        TextView labelempezamosnivel = (TextView) dialogoprevionivel.getWindow().findViewById(R.id.LabelDialogoEmpezamosInicioNivel);
        // Shows the resource text followed by a space and the level number.
        labelempezamosnivel.setText(getResources().getText(R.string.LabelNivel_DialogoPrevioNivel) + " " + String.valueOf(nivel)) ;
        labelinicionivel.setText(getResources().getText(R.string.LabelEmpezamos_DialogoPrevioNivel));
        // The sample loads asynchronously, so it is played when its load completes. In play(), the
        // arguments are left and right volume, priority, loop 0 (play once) and rate. A rate of
        // 2.0 plays at double speed.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            public void onLoadComplete(SoundPool sp, int idsonido, int estado) {
                // The listener receives every load completed on this pool, so it plays only the
                // sample whose id matches the one loaded below.
                if (idsonido == sonidosalidadialogoprevionivel) sp.play(idsonido, 1, 1, 1, 0, 2.0f);
            }
        });
        sonidosalidadialogoprevionivel = soundPool.load(getApplicationContext(), R.raw.sonidosalidadialogo, 0);
        dialogoprevionivel.show();
        // The task runs on the Timer's own background thread after the 2000 ms delay.
        TimerTask schedulecargarnivel= new TimerTask(){
            public void run(){
                dialogoprevionivel.dismiss();
                soundPool.play(sonidosalidadialogoprevionivel, 1, 1, 1, 0, 2.0f);
            }
        };
        Timer temporizarNivel = new Timer();
        temporizarNivel.schedule(schedulecargarnivel,2000);
    }
    /**
     * Picks one of nine button back drawables with equal chance; Math.random is below 1, so the
     * index stays within 0 to 8.
     */
    public int tipoefectobotonjuego(){
        int [] probabilidades = {R.drawable.efectobotonjuegonaranja,R.drawable.efectobotonjuegoazul,R.drawable.efectobotonjuegochicle, R.drawable.efectobotonjuegoverde,R.drawable.efectobotonjuegorojo, R.drawable.efectobotonjuegoverdeclaro,R.drawable.efectobotonjuegonaranja1, R.drawable.efectobotonjuegoazul1,R.drawable.efectobotonjuegomorado};
        return probabilidades[(int)(Math.random() * 9)];
    }
    /**
     * Launches one particle burst per drawable in Estrellas, eight as filled in onCreate, from the
     * screen center: each allows up to 100 particles living 1500 ms, emits 50 per second for 500
     * ms and fades over the last 200 ms.
     */
    public void efectoestrellas(){
        for (int i = 0; i < Estrellas.size(); i++) {//GENERO EFECTO
            ParticleSystem ps = new ParticleSystem(this, 100, Estrellas.get(i), 1500);
            ps.setScaleRange(0.7f, 1.3f);
            ps.setSpeedRange(0.10f, 0.25f);
            ps.setRotationSpeedRange(90, 180);
            ps.setFadeOut(200, new AccelerateInterpolator());
            ps.emit(ancho_pantalla / 2, alto_pantalla / 2, 50, 500);
        }
    }
    /**
     * Draws (filas*columnas)/2 distinct values from 0 to 35 without replacement, adds each twice,
     * then shuffles the pairs by repeatedly removing a random element. A 4 by 4 board gives 8
     * distinct values, each appearing exactly twice among 16 entries.
     */
    public  ArrayList<Integer> devolverarrayenterosinicial(int filas, int columnas) {
        Integer[] myInts = { 0,1,2,3,4,5,6,7,8,9,
                10,11,12,13,14,15,16,17,18,19,
                20, 21, 22, 23, 24, 25, 26, 27, 28, 29,
                30, 31, 32, 33, 34, 35
        };
        List<Integer> myIntsList = Arrays.asList(myInts);
        ArrayList<Integer> myIntsListiteraciones = new ArrayList<Integer>(myIntsList);//Ahora mi lista Integers SI tiene metodo remove
        ArrayList<Integer> myIntsListiteraciones2 = new ArrayList<Integer>();
        ArrayList<Integer> myIntsListrest = new ArrayList<Integer>();
        // At most 21 pairs are drawn on the largest 6 by 7 board, so the 36-value pool never runs
        // empty.
        for (int i=0;i<(filas*columnas)/2;i++) {
            int index = (int) (Math.random() * (myIntsListiteraciones.size()));//Obtengo un indice aleatorio entre 0 y tamaño de array -1
            myIntsListiteraciones2.add(myIntsListiteraciones.get(index));// Añado a un array el aleatorio obtenido justamente de la posicion index
            myIntsListiteraciones2.add(myIntsListiteraciones.get(index));// Añado a un array OTRA VEZ el aleatorio obtenido justamente de la posicion index
            myIntsListiteraciones.remove(index);// ELIMINO el valor que se ha añadido al nuevo array, y repito todo el bucle
        }
        // Removing a uniformly random index on each pass yields a random ordering of all
        // filas*columnas values.
        for (int j=0;j<(filas*columnas);j++) {
            int index2 = (int) (Math.random() * myIntsListiteraciones2.size());
            myIntsListrest.add(myIntsListiteraciones2.get(index2));// Añado a un array el aleatorio obtenido justamente de la posicion index
            myIntsListiteraciones2.remove(index2);
        }
        return myIntsListrest;
    }
    /**
     * Fades each given card from opaque to transparent over 700 ms.
     */
    public void animacionparejanoencontrada(ArrayList<BotonConValor> botones){
        for (int i = 0; i < botones.size(); i++){
            ObjectAnimator fadeOutAnimation = ObjectAnimator.ofFloat(botones.get(i), "alpha", 1f, 0f);
            AnimatorSet mAnimationSet = new AnimatorSet();
            mAnimationSet.play(fadeOutAnimation);
            mAnimationSet.setDuration(700);
            mAnimationSet.start();
        }
    }
    /**
     * All four scale animations start together and run for 800 ms on each matched card.
     */
    public void animacionparejaencontrada(ArrayList<BotonConValor> botones){
        for (int i = 0; i < botones.size(); i++){
            ObjectAnimator animationX1 = ObjectAnimator.ofFloat(botones.get(i), "scaleX", 0.3f, 1f);
            ObjectAnimator animationX2 = ObjectAnimator.ofFloat(botones.get(i), "scaleX", 1f, 0.3f);
            ObjectAnimator animationY1 = ObjectAnimator.ofFloat(botones.get(i), "scaleY", 0.3f, 1f);
            ObjectAnimator animationY2 = ObjectAnimator.ofFloat(botones.get(i), "scaleY", 1f, 0.3f);
            AnimatorSet mAnimationSet = new AnimatorSet();
            mAnimationSet.play(animationX2).with(animationY2).with(animationX1).with(animationY1);
            mAnimationSet.setDuration(800);
            mAnimationSet.start();
        }
    }
    /**
     * Compares only the first two entries by value; the caller passes exactly two.
     */
    public boolean encontradapareja(ArrayList<BotonConValor> botones){
        int numero1 = botones.get(0).getValor();
        int numero2 = botones.get(1).getValor();
        if (numero1==numero2) return  true;
        else return false;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {
        // Only the first back-key event is taken, ignoring auto-repeat, and it opens the cancel
        // dialog instead of closing the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&& event.getRepeatCount() == 0) {
            sacardialogocancelarnivel(this.nivelactual);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /****** INICIO FUNCION SACAR DIALOGO SALIDA NIVEL ********/
    public void sacardialogosalidanivelconseguido(int nivel){
        // Shows the success dialog with stars, points and bonus moves, records the points through
        // BD, and offers two buttons: go on to the next level or return to the level menu. Going
        // on shows the interstitial when a network is connected and the ad has loaded, leaving
        // navigation to the ad listener; otherwise the transition screen for nivel + 1 opens after
        // 1000 ms.
        final Dialog dialogsalidanivel = new Dialog(this);
        // The entry sample plays at half speed as the dialog is built.
        soundPool.play(IdSonidoEntradaDialogos, 1, 1, 1, 0, 0.50f);
        dialogsalidanivel.setCancelable(false);//HAGO QUE NO SE PUEDA CANCELAR AL PRESIONAR EN OTRO SITIO
        dialogsalidanivel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogsalidanivel.setContentView(R.layout.dialogosalidanivelconseguido);//Fondo donde pongo el dialogo a oscuras
        dialogsalidanivel.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSalidaNivel;
        dialogsalidanivel.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final Button botonsalirsalidanivel = (Button) dialogsalidanivel.getWindow().findViewById(R.id.BotonSalirNivelConseguido);//El procedimiento es primero sacar el elemento,despues definir el botón, despues asignar textos
        Button botoncancelarsalirsalidanivel = (Button) dialogsalidanivel.getWindow().findViewById(R.id.BotonCancelarDialogoSalidaNivelConseguido);//El procedimiento es primero sacar el elemento,despues definir el botón, despues asignar textos
        ImageView estrella1 = (ImageView) dialogsalidanivel.getWindow().findViewById(R.id.imageViewstrella1DialogoSalidaNivelConseguido);
        ImageView estrella2 = (ImageView) dialogsalidanivel.getWindow().findViewById(R.id.imageViewstrella2DialogoSalidaNivelConseguido);
        ImageView estrella3 = (ImageView) dialogsalidanivel.getWindow().findViewById(R.id.imageViewstrella3DialogoSalidaNivelConseguido);
        TextView labelmovimientosextra = (TextView) dialogsalidanivel.getWindow().findViewById(R.id.LabelMovimientosExtrasSalidaNivelConseguido);
        // Shows the bonus stored for the next level, which can come from an earlier run rather
        // than this one.
        labelmovimientosextra.setText(getResources().getText(R.string.LabelMovimientosExtra_DialogoSalidaNivelFallado) + " = "+ String.valueOf(BD.getmovimientos_ganados_para_nivel(String.valueOf(nivelactual+1)))) ;
        // Stars are read back from BD, so the dialog shows the best stored result for the level; a
        // value outside 1 to 3 leaves all three images unchanged.
        numeroestrellasconseguidasnivel = BD.getestrellas_nivel(String.valueOf(nivel));
        if (numeroestrellasconseguidasnivel==1)estrella1.setBackgroundResource(R.drawable.estrellaazul1);
        if (numeroestrellasconseguidasnivel==2){estrella1.setBackgroundResource(R.drawable.estrellaazul1);estrella2.setBackgroundResource(R.drawable.estrellaamarilla1);}
        if (numeroestrellasconseguidasnivel==3){estrella1.setBackgroundResource(R.drawable.estrellaazul1);estrella2.setBackgroundResource(R.drawable.estrellaamarilla1);estrella3.setBackgroundResource(R.drawable.estrellaroja1);}
        TextView labelnumeronivel = (TextView) dialogsalidanivel.getWindow().findViewById(R.id.NumeroNivelDialogoSalidaNivelConseguido);
        labelnumeronivel.setText(String.valueOf(nivel));
        TextView labelpuntosobtenidos = (TextView) dialogsalidanivel.getWindow().findViewById(R.id.LabelNumeroPuntosDialogoSalidaNivelConseguido);
        labelpuntosobtenidos.setText(String.valueOf(puntos));
        // The record is replaced only by a higher score, while the latest score is written every
        // time.
        if (puntos > BD.getpuntos_nivelrecord(String.valueOf(nivel))) BD.actualizarrecordpuntosnivel(String.valueOf(nivel),String.valueOf(puntos));
        BD.actualizarpuntosnivel(String.valueOf(nivel),String.valueOf(puntos));
        botonsalirsalidanivel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
                dialogsalidanivel.dismiss();
                // Connectivity is checked first; when both hold, a toast appears and the ad is
                // shown 500 ms later.
                if (compruebaConexion(PantallaNivelDeMovimientos.this) && interstitial.isLoaded()){
                    Toast.makeText(getApplicationContext(),getString(R.string.SeCargaraBannerInstersticial),Toast.LENGTH_LONG).show();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            interstitial.show();
                        }
                    }, 500);
                }else{
                    // Without an ad, the next level's transition screen opens after 1000 ms and
                    // this activity finishes.
                    TimerTask schedulecargarnivel= new TimerTask(){
                        public void run(){
                            myIntent = new Intent(PantallaNivelDeMovimientos.this,PantallaTransicionNiveles.class);
                            myIntent.putExtra("nivel",nivel+1);
                            myIntent.setAction(Intent.ACTION_VIEW);
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(myIntent);
                            finish();
                        }
                    };
                    Timer temporizarNivel = new Timer();
                    temporizarNivel.schedule(schedulecargarnivel,1000);
                }
            }
        });
        // Returns to the level menu after 1000 ms and finishes this activity.
        botoncancelarsalirsalidanivel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
                dialogsalidanivel.dismiss();
                TimerTask schedulecargarniveles= new TimerTask(){
                    public void run(){
                        myIntent = new Intent(PantallaNivelDeMovimientos.this,PantallaMenuNiveles.class);
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        finish();
                    }
                };
                Timer temporizarNivel = new Timer();
                temporizarNivel.schedule(schedulecargarniveles,1000);
            }
        });
        dialogsalidanivel.show();
    }
    /**
     * Confirms leaving the level from the back key, showing the level and the current points. Exit
     * opens the level menu after 300 ms; the other button only dismisses the dialog, so play
     * continues.
     */
    public void sacardialogocancelarnivel(int nivel){
        // The exit sample plays at double speed as soon as the back key opens this dialog.
        soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
        final Dialog dialogcancelarnivel = new Dialog(this);
        dialogcancelarnivel.setCancelable(false);//HAGO QUE NO SE PUEDA CANCELAR AL PRESIONAR EN OTRO SITIO
        dialogcancelarnivel.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogcancelarnivel.setContentView(R.layout.dialogocancelarnivel);
        dialogcancelarnivel.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSalidaNivel;
        dialogcancelarnivel.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final Button botonsalir = (Button) dialogcancelarnivel.getWindow().findViewById(R.id.BotonSalirCancelarPartida);//El procedimiento es primero sacar el elemento,despues definir el botón, despues asignar textos
        final Button botonnosalir = (Button) dialogcancelarnivel.getWindow().findViewById(R.id.BotonNoCancelarPartida);//El procedimiento es primero sacar el elemento,despues definir el botón, despues asignar textos
        TextView labelnivel = (TextView) dialogcancelarnivel.getWindow().findViewById(R.id.NumeroNivelDialogoCancelarPartida);
        labelnivel.setText(String.valueOf(nivel));
        TextView labelpuntosobtenidos = (TextView) dialogcancelarnivel.getWindow().findViewById(R.id.LabelNumeroPuntosDialogoCancelarPartida);
        labelpuntosobtenidos.setText(String.valueOf(puntos));
        botonsalir.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
                dialogcancelarnivel.dismiss();
                TimerTask schedulecargarniveles= new TimerTask(){
                    public void run(){
                        myIntent = new Intent(PantallaNivelDeMovimientos.this,PantallaMenuNiveles.class);
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                    }
                };
                Timer temporizarNivel = new Timer();
                temporizarNivel.schedule(schedulecargarniveles,300);
            }
        });
        botonnosalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
                dialogcancelarnivel.dismiss();
            }
        });
        dialogcancelarnivel.show();
    }
    /****** FIN FUNCION SACAR DIALOGO CANCELAR NIVEL ********/
    /****** INICIO FUNCION SACAR DIALOGO SALIDA NIVEL FALLADO ********/
    public void sacardialogosalidanivelfallado(int nivel){
        // Shows the failure dialog with the level and points and plays the failure sample. One
        // button reopens the transition screen for the same level and the other returns to the
        // level menu; both act 1000 ms after the tap and finish this activity.
        final Dialog dialogsalidanivelfallado = new Dialog(this);
        dialogsalidanivelfallado.setCancelable(false);//HAGO QUE NO SE PUEDA CANCELAR AL PRESIONAR EN OTRO SITIO
        dialogsalidanivelfallado.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogsalidanivelfallado.setContentView(R.layout.dialogosalidanivelfallado);
        dialogsalidanivelfallado.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationSalidaNivel;
        dialogsalidanivelfallado.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView labelnivelnosuperado = (TextView) dialogsalidanivelfallado.getWindow().findViewById(R.id.NumeroNivelDialogoSalidaNivelFallado);
        TextView labelpuntosobtenidos = (TextView) dialogsalidanivelfallado.getWindow().findViewById(R.id.LabelNumeroPuntosDialogoSalidaNivelFallado);
        labelnivelnosuperado.setText(String.valueOf(nivel));
        labelpuntosobtenidos.setText(String.valueOf(puntos));
        final Button botonsalirfallado = (Button) dialogsalidanivelfallado.getWindow().findViewById(R.id.BotonSalirNivelFallado);
        final Button botoncancelarfallado = (Button) dialogsalidanivelfallado.getWindow().findViewById(R.id.BotonCancelarDialogoSalidaNivelFallado);
        // The failure sample plays while the dialog is built, before it is shown.
        soundPool.play(IdSonidoPantallaNoSuperada, 1, 1, 1, 0, 1.0f);
        botonsalirfallado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
                dialogsalidanivelfallado.dismiss();
                TimerTask schedulecargarniveles= new TimerTask(){
                    public void run(){
                        myIntent = new Intent(PantallaNivelDeMovimientos.this,PantallaTransicionNiveles.class);
                        // Passes nivelactual unchanged, unlike the success path, which passes the
                        // next level.
                        myIntent.putExtra("nivel",nivelactual);
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        finish();
                    }
                };
                Timer temporizarNivel = new Timer();
                temporizarNivel.schedule(schedulecargarniveles,1000);
            }
        });
        botoncancelarfallado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogos, 1, 1, 1, 0, 2.0f);
                dialogsalidanivelfallado.dismiss();
                TimerTask schedulecargarniveles= new TimerTask(){
                    public void run(){
                        myIntent = new Intent(PantallaNivelDeMovimientos.this,PantallaMenuNiveles.class);
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(myIntent);
                        finish();
                    }
                };
                Timer temporizarNivel = new Timer();
                temporizarNivel.schedule(schedulecargarniveles,1000);
            }
        });
        dialogsalidanivelfallado.show();
    }
    /****** FIN FUNCION SACAR DIALOGO SALIDA NIVEL FALLADO ********/
    /****** INICIO FUNCION ANIMACION TEXTO  ********/
    public void animaciontexto(View elemento){
        // Scales the view between 0.3, 3 and normal size over 500 ms, with all four animators
        // started together.
        ObjectAnimator animation1 = ObjectAnimator.ofFloat(elemento, "scaleX", 0.3f, 3f);
        ObjectAnimator animation2 = ObjectAnimator.ofFloat(elemento, "scaleX", 3f, 1f);
        ObjectAnimator animation3 = ObjectAnimator.ofFloat(elemento, "scaleY", 0.3f, 3f);
        ObjectAnimator animation4 = ObjectAnimator.ofFloat(elemento, "scaleY", 3f, 1f);
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(animation1).with(animation3).with(animation2).with(animation4);
        mAnimationSet.setDuration(500);
        mAnimationSet.start();
    }
    public void animaciontextoslideizquierda(View elemento){
        // Slides the view 50 pixels along X and back over 500 ms, with both animators started
        // together.
        ObjectAnimator animationivista1 = ObjectAnimator.ofFloat(elemento, "translationX", 0f, 50f);
        ObjectAnimator animationivista2 = ObjectAnimator.ofFloat(elemento, "translationX", 50f, 0f);
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(animationivista1).with(animationivista2);
        mAnimationSet.setDuration(500);
        mAnimationSet.start();
    }
    public void animaciontextoslideizquierda(View elemento, int valor){
        // Same as the overload above, with the slide distance given by valor.
        ObjectAnimator animationivista1 = ObjectAnimator.ofFloat(elemento, "translationX", 0f, valor);
        ObjectAnimator animationivista2 = ObjectAnimator.ofFloat(elemento, "translationX", valor, 0f);
        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(animationivista1).with(animationivista2);
        mAnimationSet.setDuration(500);
        mAnimationSet.start();
    }
    /****** FIN FUNCION ANIMACION TEXTO  ********/
    public void solocargarbannerinstersticial (final Context context){
        // Creates the interstitial once from onCreate and starts loading it; the listener decides
        // where to go after the ad.
        AdRequest adRequestinterstitial = new AdRequest.Builder().build();
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(adRequestinterstitial);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdClosed() {
                // The ad is shown only from the success dialog, so closing it continues to the
                // next level, unless a click on the ad has already done so.
                if (isFinishing()) return;
                myIntent = new Intent(PantallaNivelDeMovimientos.this, PantallaTransicionNiveles.class);//La primera variable es el contexto que utilizo, las siguientes la clase con la que quiero relacionarlo
                myIntent.putExtra("nivel",nivelactual +1);
                myIntent.setAction(Intent.ACTION_VIEW);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
            }
            @Override
            public void onAdClicked() {
                // A click on the ad thanks the player and opens the next level's transition screen
                // at once, finishing this activity.
                Toast.makeText(getApplicationContext(),getString(R.string.GraciasPorClick),Toast.LENGTH_LONG).show();
                myIntent = new Intent(PantallaNivelDeMovimientos.this, PantallaTransicionNiveles.class);//La primera variable es el contexto que utilizo, las siguientes la clase con la que quiero relacionarlo
                myIntent.putExtra("nivel",nivelactual +1);
                myIntent.setAction(Intent.ACTION_VIEW);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                finish();
            }
        });
    }
    /**
     * Shows the interstitial only if it has finished loading.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
    public static boolean compruebaConexion(Context context){
        // Returns true if any network reported by ConnectivityManager is in the CONNECTED state,
        // and false for an empty list.
        boolean conectado=false;
        ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = connectivity.getAllNetworkInfo();
        for (int i = 0; i < netInfo.length; i++)
            if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                conectado=true;
        return conectado;
    }
}
