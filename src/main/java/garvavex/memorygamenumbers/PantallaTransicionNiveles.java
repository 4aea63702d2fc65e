/*
 * Shows the dialog between levels for the int extra "nivel". For levels up to 47 it builds a
 * dialog that cannot be cancelled, showing the level, its record points and 0 to 3 stars read from
 * BaseDatosJuego. From that dialog, Play reopens the same level in PantallaNivelDeMovimientos and
 * Cancel opens PantallaMenuNiveles with the next level. Both buttons play a sound and switch
 * screens after 500 ms. Above 47 an end-of-game dialog returns straight to PantallaInicial. The
 * SoundPool and database opened in onCreate are released in onDestroy.
 */
package garvavex.memorygamenumbers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import utilidades.Utilidades;

public class PantallaTransicionNiveles extends Activity {
    Dialog dialogotransicionnivel;
    SoundPool soundPool;
    Intent myIntent;
    int nivelactual;
    /**
     * These hold the sample IDs returned by SoundPool.load, which play later refers to.
     */
    int IdSonidoSalidaDialogo, IdSonidoEntradaDialogo, IdSonidoBells;
    BaseDatosJuego BD;
    Utilidades utilidades;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pantalla_transicion_niveles);
        // The launching Intent must carry extras, since a null Bundle fails on getInt; a missing
        // "nivel" key reads as 0.
        Bundle parametros = this.getIntent().getExtras();
        BD = new BaseDatosJuego(this);
        // The database is opened here so the record and star queries in the dialog can use BD.
        BD.getWritableDatabase();
        nivelactual = parametros.getInt("nivel");


        // The volume keys then control the music stream, which is the stream every sound here
        // plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // The pool allows up to 10 sounds playing at once on the music stream.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        // Cargamos los sonidos

        IdSonidoSalidaDialogo = soundPool.load(getApplicationContext(), R.raw.sonidosalidadialogo, 0);
        IdSonidoEntradaDialogo = soundPool.load(getApplicationContext(), R.raw.acierto, 0);
        IdSonidoBells = soundPool.load(getApplicationContext(), R.raw.inicio, 0);
        utilidades = new Utilidades();


        // Level 47 still gets the normal dialog, while 48 and above count as the game finished,
        // e.g. nivel 47 shows level 47 and nivel 48 shows the ending dialog.
        if (nivelactual <=47) {
            sacardialogotransicionnivel(nivelactual);

        }
        else
        {
            sacardialogoacabarjuego();
        }


    }

    public void sacardialogotransicionnivel(final int nivel) {

        // le ponemos el sonido de logro
        soundPool.play(IdSonidoEntradaDialogo, 1f, 1f, 1, 0, 2f);

        final Dialog dialogotransicionniveles = new Dialog(this);
        // With cancel disabled, Back and outside taps do nothing, so the two buttons are the only
        // way out.
        dialogotransicionniveles.setCancelable(false);
        // A Dialog needs requestWindowFeature before setContentView, so this order must be kept.
        dialogotransicionniveles.requestWindowFeature(Window.FEATURE_NO_TITLE);  // para quitarle el titulo a la ventan
        dialogotransicionniveles.setContentView(R.layout.dialogotransicionniveles); // le cargo el dialogo que quiero fichero xml
        dialogotransicionniveles.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPrevioNivel; // le pongo la animacion al dialogo
        ColorDrawable tranparente = new ColorDrawable(Color.TRANSPARENT);  // le ponemos el color transparente en el fondo del dialogo
        dialogotransicionniveles.getWindow().setBackgroundDrawable(tranparente);


        TextView NumerodeNivel = (TextView) dialogotransicionniveles.getWindow().findViewById(R.id.NumeroNivelDialogoTransicionNivel);
        TextView RecordPuntado = (TextView) dialogotransicionniveles.getWindow().findViewById(R.id.LabelRecordPuntosDialogoTransicionNivel);


        // Record points and stars are looked up with the level number as a String key.
        int puntos = BD.getpuntos_nivelrecord(String.valueOf(nivel));

        NumerodeNivel.setText(String.valueOf(nivel));    // pongo el nivel en el texview

        RecordPuntado.setText(String.valueOf(puntos));


        Button jugar = (Button) dialogotransicionniveles.getWindow().findViewById(R.id.BotonJugarNivelTransicionNivel);
        Button cancelar = (Button) dialogotransicionniveles.getWindow().findViewById(R.id.BotonCancelarDialogoTransicionNivel);


        ImageView estrella1 = (ImageView) dialogotransicionniveles.getWindow().findViewById(R.id.imageViewstrella1DialogoTransicionNivel);
        ImageView estrella2 = (ImageView) dialogotransicionniveles.getWindow().findViewById(R.id.imageViewstrella2DialogoTransicionNivel);
        ImageView estrella3 = (ImageView) dialogotransicionniveles.getWindow().findViewById(R.id.imageViewstrella3DialogoTransicionNivel);
        // Stars fill from left to right: 1 colours the first, 2 the first two and 3 all three; any
        // other value such as 0 leaves the layout's default images.
        int estrellas = BD.getestrellas_nivel(String.valueOf(nivel));



        if(estrellas == 1)
        {
            estrella1.setBackgroundResource(R.drawable.estrellaazul1);


        }
        if(estrellas == 2)
        {
            estrella1.setBackgroundResource(R.drawable.estrellaazul1);
            estrella2.setBackgroundResource(R.drawable.estrellaamarilla1);
        }
        if(estrellas == 3)
        {
            estrella1.setBackgroundResource(R.drawable.estrellaazul1);
            estrella2.setBackgroundResource(R.drawable.estrellaamarilla1);
            estrella3.setBackgroundResource(R.drawable.estrellaroja1);
        }


        jugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogo, 1f, 1f, 1, 0, 2f);
                // Dismissing first and delaying 500 ms lets the exit sound and the dialog's exit
                // animation play before the screen changes.
                dialogotransicionniveles.dismiss();

                // The Timer runs this task on a background thread, not the UI thread.
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {

                        myIntent = new Intent(PantallaTransicionNiveles.this, PantallaNivelDeMovimientos.class);
                        // The same level is passed on, so Play starts the level just shown.
                        myIntent.putExtra("nivel", nivel );
                        myIntent.setAction(Intent.ACTION_VIEW);
                        // With CLEAR_TOP, if the target activity is already in the task, the
                        // activities above it are removed instead of stacking a new copy.
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PantallaTransicionNiveles.this.startActivity(myIntent);
                        PantallaTransicionNiveles.this.finish();


                    }
                };

                Timer opentimer = new Timer();
                opentimer.schedule(task,500);



            }
        });

        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogo, 1f, 1f, 1, 0, 2f);
                dialogotransicionniveles.dismiss();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {

                        myIntent = new Intent(PantallaTransicionNiveles.this, PantallaMenuNiveles.class);
                        // Cancel hands the menu the next level number, e.g. nivelactual 5 sends 6.
                        myIntent.putExtra("nivel", nivelactual+1 );
                        myIntent.setAction(Intent.ACTION_VIEW);
                        myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PantallaTransicionNiveles.this.startActivity(myIntent);
                        PantallaTransicionNiveles.this.finish();


                    }
                };

                Timer opentimer = new Timer();
                opentimer.schedule(task,500);






            }

        });
        dialogotransicionniveles.show(); // sacamos el dialog

    }
    /**
     * Unlike the level dialog, this button switches screens at once, with no 500 ms delay.
     */
    public void sacardialogoacabarjuego() {


        final Dialog dialogacabarjuego = new Dialog(this);
        dialogacabarjuego.setCancelable(false);
        dialogacabarjuego.requestWindowFeature(Window.FEATURE_NO_TITLE);  // para quitarle el titulo a la ventan
        dialogacabarjuego.setContentView(R.layout.dialogotransicionnivelesacabarjuego); // le cargo el dialogo que quiero fichero xml
        dialogacabarjuego.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationPrevioNivel; // le pongo la animacion al dialogo
        ColorDrawable tranparente = new ColorDrawable(Color.TRANSPARENT);  // le ponemos el color transparente en el fondo del dialogo
        dialogacabarjuego.getWindow().setBackgroundDrawable(tranparente);


        Button jugar = (Button) dialogacabarjuego.getWindow().findViewById(R.id.BotonTerminarJuego);



        jugar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                soundPool.play(IdSonidoSalidaDialogo, 1f, 1f, 1, 0, 2f);
                dialogacabarjuego.dismiss();
                myIntent = new Intent(PantallaTransicionNiveles.this, PantallaInicial.class);

                myIntent.setAction(Intent.ACTION_VIEW);
                myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PantallaTransicionNiveles.this.startActivity(myIntent);
                PantallaTransicionNiveles.this.finish();
            }
        });

        dialogacabarjuego.show(); // sacamos el dialog

    }

    @Override
    protected void onDestroy() {
        // After this point no sound may be played and no query run, since the pool and database
        // are both released.
        soundPool.release();
        BD.close();
        super.onDestroy();
    }


}
