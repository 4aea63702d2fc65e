/*
 * Start screen: on creation it loads the top banner through Utilidades, gives the play button a
 * random background and an animation, and makes sure the database holds a row for level 0. Tapping
 * the button plays a bell sound from a SoundPool and opens PantallaMenuNiveles; the pool is
 * released in onDestroy. Helper methods return a random button background, shape or star drawable.
 */
package garvavex.memorygamenumbers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import utilidades.Utilidades;

public class PantallaInicial extends Activity {
	Button BotonJugar;
	int alto_pantalla;
	int ancho_pantalla;
	SoundPool soundPool;
	int IdSonidoBells;
	private InterstitialAd interstitial;
	Intent myIntent;
	int click=0;
	Utilidades	utilidades;
	private ArrayList<Drawable> Estrellas= new ArrayList<Drawable>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pantalla_inicial);
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		ancho_pantalla = metrics.widthPixels;
		alto_pantalla = metrics.heightPixels;
		utilidades=new Utilidades();
		//CARGAMOS EL BANNER
		AdView adView = (AdView) this.findViewById(R.id.AdViewSuperior_PantallaInicial);
		utilidades.cargarbannersuperior(adView);
		
		
		//Rellenamos array con estrellas creadas
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_blue));
		// Estrellas gets the eight star drawables in a fixed order, the same set devolverestrella
		// picks from at random.
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_red));
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_green3));
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_yellow));
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_purple));
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_yellow2));
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_violet));
		this.Estrellas.add(getResources().getDrawable(R.drawable.start_green2));

		// Hardware volume keys now adjust the music stream, the stream the SoundPool below plays
		// on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.soundPool=new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		// load works asynchronously and returns an id at once, so a tap before loading finishes
		// may play no sound.
		IdSonidoBells = soundPool.load(getApplicationContext(), R.raw.inicio, 0); 
		Animation AnimacionBotonMenuNiveles = AnimationUtils.loadAnimation(this, R.anim.animacionbotonmenu);
		LinearLayout Contenedor=(LinearLayout)findViewById(R.id.LayoutCentralPantallaInicial);
		Button BotonJugar=(Button) findViewById(R.id.BotonJugarPantallaInicial);
		BotonJugar.setBackgroundResource(tipobotonaleatorio());//SETEO BACKGROUND DE BOTON PANTALLA INICIAL
		BotonJugar.startAnimation(AnimacionBotonMenuNiveles);	
		BaseDatosJuego BaseDatos =new BaseDatosJuego(this);
		// Opening a writable database creates the file and runs BaseDatosJuego.onCreate on first
		// launch, so the tables exist before the query below.
		BaseDatos.getWritableDatabase();
		// Checked first because insertarnivelalcanzado adds duplicates; level 0 is seeded with
		// record 0, stars 0, 25 moves, 25 base moves, 0 moves won and last score 0.
		if (BaseDatos.nivel_ya_alcanzado("0")==false){
			BaseDatos.insertarnivelalcanzado("0", "0", "0", "25", "25", "0", "0");
		}
		BaseDatos.close();
		BotonJugar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Full volume on both channels, priority 1, no loop, and rate 2f, the highest
				// SoundPool accepts, so the sound plays at double speed.
				soundPool.play(IdSonidoBells, 1, 1, 1, 0, 2f); 
				myIntent = new Intent(PantallaInicial.this,PantallaMenuNiveles.class);
				startActivity(myIntent);	
			}//del onClick
				});//fin del setOnClickListener	
		
	}//FIN ONCREATE
	
	//SETEAR ALEATORIAMENTE EL FORMATO DEL BOTON***********************************************************************************************//
		
		
		
		public int tipobotonaleatorio (){
			//Generamos un número aleatorio
			int aleatorio= (int)(Math.random()*15);
			
		    int variedadbotones[]= new int[ ] {R.drawable.efectobotonrojo, R.drawable.efectobotonamarillo, R.drawable.efectobotonazul,R.drawable.efectobotonnaranja,R.drawable.efectobotonverde,R.drawable.efectobotonchicle,R.drawable.efectobotonmorado,R.drawable.efectobotonmoca,R.drawable.efectobotonsalmon,R.drawable.efectobotonazulclaro,R.drawable.efectobotonpimenton,R.drawable.efectobotonverdeclaro,R.drawable.efectobotonvioleta,R.drawable.efectobotonfresa,R.drawable.efectobotonnaranjaclaro,R.drawable.efectobotonnegro};
			
			// Math.random() is in [0,1), so the truncated index runs from 0 to 14; for example
			// 0.99 * 15 = 14.85 becomes 14 and selects efectobotonnaranjaclaro.
			return variedadbotones[aleatorio];
			
			
			
		}
		
		public int tipoformaaleatoria (){
			//Generamos un número aleatorio
			int aleatorio= (int)(Math.random()*11);
			
		    int variedadformas[]= new int[ ] {R.drawable.formaazul, R.drawable.formaazul2, R.drawable.formaazul3,R.drawable.formaazul4,R.drawable.formachicle,R.drawable.formamorada, R.drawable.formanaranja,R.drawable.formanaranja1,R.drawable.forma66,R.drawable.formaroja, R.drawable.formaverde,R.drawable.formaverdeclaro,};
			
			// The truncated index runs from 0 to 10; for example 0.5 * 11 = 5.5 becomes 5 and
			// selects formamorada.
			return variedadformas[aleatorio];
			
			
			
		}
		
		/**Mostrar el intersticial si ya está cargado**/
		public void displayInterstitial() {
			  if (interstitial.isLoaded()) {
			    interstitial.show();
			  }
			}
		
		
		public Drawable devolverestrella(){
			Drawable estrella;
    		// Math.random() * 8 + 1 lies in [1,9), so truncation gives 1 to 8; for example 0.5
    		// gives 5.0 and returns start_yellow2.
    		switch ((int) (Math.random() * 8 + 1)) {
	        	case 1: estrella= getResources().getDrawable(R.drawable.start_blue);break;
	        	case 2: estrella= getResources().getDrawable(R.drawable.start_violet);break;
	        	case 3: estrella= getResources().getDrawable(R.drawable.start_yellow);break;
	        	case 4: estrella= getResources().getDrawable(R.drawable.start_green2);break;
	        	case 5: estrella= getResources().getDrawable(R.drawable.start_yellow2);break;
	        	case 6: estrella= getResources().getDrawable(R.drawable.start_green3);break;
	        	case 7: estrella= getResources().getDrawable(R.drawable.start_purple);break;
	        	case 8: estrella= getResources().getDrawable(R.drawable.start_red);break;
	        	default: estrella= getResources().getDrawable(R.drawable.start_yellow);break;
    		}
    		return estrella;
				
		}
		@Override
		public void onConfigurationChanged(Configuration newConfig) {
		    super.onConfigurationChanged(newConfig);
		   
		    
		}
		@Override
		protected void onDestroy() {
			// Frees the pool created in onCreate, after which the sound id loaded there can no
			// longer be played.
			soundPool.release();
			super.onDestroy();
		}
	
	
}
