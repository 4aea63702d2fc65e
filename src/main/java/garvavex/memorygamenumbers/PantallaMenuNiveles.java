/*
 * Builds a level-select screen: a scrollable grid of 12 rows by 4 columns, with 48 level buttons
 * numbered 0 to 47, each topped by up to three stars read from BaseDatosJuego. onCreate reads the
 * highest level reached and sizes every layout from the display dimensions. It then builds the
 * grid in code, scrolls toward the reached level's row and starts a vibration animation on the
 * last unlocked button. Tapping an unlocked button goes through handleOnClick to
 * sacardialogonivelmovimientos, which shows that level's stars and record points and, on Play,
 * starts PantallaNivelDeMovimientos with the level number. The SoundPool and the database helper
 * are opened in onCreate and released in onDestroy, and the grid and the dialog both read through
 * the same BD instance.
 */
package garvavex.memorygamenumbers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import utilidades.Utilidades;

public class	PantallaMenuNiveles extends Activity 
{

	/**
	 * Holds both dialog sounds, so it must stay alive until onDestroy releases it.
	 */
	SoundPool soundPool;
	
	/**
	 * Sample ids returned by soundPool.load; soundPool.play needs them to play the dialog sounds.
	 */
	int sonidosalidadialogonivel;
	int sonidorebotedialogo;
	
	/**
	 * Count of unlocked levels: buttons with index below it are playable. The initial 1 is
	 * overwritten in onCreate.
	 */
	int nivel_alcanzado=1;
	
	/**
	 * Raw display size in pixels, read once in onCreate; every layout size below is a fraction of
	 * these.
	 */
	int alto_pantalla;
	int ancho_pantalla;
	
	
	
	Utilidades utilidades;
	
	Intent myIntent;
	
	/**
	 * Opened in onCreate and closed in onDestroy; used for the reached level, star counts and
	 * record points.
	 */
	BaseDatosJuego BD;
	Typeface tipoletra;
	
	Button[] BotonesMenu;
		
	/**
	 * The grid shape; filas*columnas = 48 must match the button arrays and the 0 to 47 case lists
	 * in both switch statements.
	 */
	int filas=12;
	int columnas=4;
	
	LinearLayout LayoutScrollCentralNiveles;
	
	ScrollView ScrollCentralNiveles;
	
	int alto_ScrollView;
	int ancho_ScrollView;
	
	int alto_layouts_publicidad;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_pantalla_menu_niveles);
		    
	    BD = new BaseDatosJuego(this);
	    // Opening a writable database up front means the star and record queries in the grid loop
	    // run on an already open database.
	    BD.getWritableDatabase();
	    
	    // Number of levels unlocked so far. Button nivel_alcanzado-1 is animated at the end of
	    // onCreate, so it is capped at filas*columnas (48): winning level 47 stores a 49th row.
	    nivel_alcanzado=Math.min(BD.numero_nivel_alcanzado_partida(), filas*columnas);
	    
	    Display display = getWindowManager().getDefaultDisplay(); 

		ancho_pantalla = display.getWidth();  
		alto_pantalla = display.getHeight(); 
	    		
	   
	    // Up to 5 simultaneous streams on the music stream; the loads below are asynchronous, so a
	    // very early play may find the sample not yet ready.
	    soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0); 

	    sonidorebotedialogo= soundPool.load(getApplicationContext(), R.raw.sonidorebotedialogo2, 0); 
	    sonidosalidadialogonivel= soundPool.load(getApplicationContext(), R.raw.sonidosalidadialogo, 0); 
	 	    
		 
	    utilidades=new Utilidades();
						
		AdView adViewsuperior=(AdView )findViewById(R.id.AdViewSuperior_PantallaMenuNiveles);
	    
		utilidades.cargarbannersuperior(adViewsuperior);
		
		
		// Loaded once and applied only to the last unlocked button after the grid is built.
		final Animation animationbotonvibra = AnimationUtils.loadAnimation(PantallaMenuNiveles.this,R.anim.animacionbotonvibracion);
        
		// Final local so the scroll Runnable posted later can use it.
		final ScrollView ScrollCentralNiveles=(ScrollView)findViewById(R.id.ScrollViewCentralPantallaMenuNiveles);
		
		LinearLayout LayoutPublicidadSuperior=(LinearLayout)findViewById(R.id.LayoutPublicidadSuperiorPantallaMenuNiveles);

		
		LinearLayout  LayoutScrollPrincipal=(LinearLayout)findViewById(R.id.LayoutScrollViewPrincipalPantallaMenuNiveles);
		
	
		
		
		// Column and star layouts and buttons are flat arrays indexed columnas*i+j, so cell (row
		// 2, column 1) is index 9, which is also its level number.
		LinearLayout[] LayoutPrincipalFilas=new LinearLayout[filas];
		LinearLayout[] LayoutPrincipalColumnas=new LinearLayout[filas*columnas];
		
		LinearLayout[] LayoutPrincipalEstrellas=new LinearLayout[filas*columnas];
		
		Button[] BotonesMenu=new Button[filas*columnas];
		

				
		// Splits the screen 85/15 between the grid and the top ad strip. For example, with a
		// 720x1280 display the scroll area is 1088 high and the ad strip 192.
		alto_ScrollView=(int)(alto_pantalla*0.85);
		ancho_ScrollView=ancho_pantalla;
		
		alto_layouts_publicidad=(int)(alto_pantalla*0.15);
		
		LinearLayout.LayoutParams lpPublicidad=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		lpPublicidad.width=ancho_pantalla;
		lpPublicidad.height=alto_layouts_publicidad;
		lpPublicidad.gravity=Gravity.CENTER;
		
		LinearLayout.LayoutParams lpScrollViewCentral=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		lpScrollViewCentral.width=ancho_pantalla;
		lpScrollViewCentral.height=alto_ScrollView;
		lpScrollViewCentral.gravity=Gravity.CENTER;
		
		LinearLayout.LayoutParams lpScrollViewPrincipal=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		lpScrollViewPrincipal.width=ancho_pantalla;
		lpScrollViewPrincipal.height=alto_ScrollView;
		lpScrollViewPrincipal.gravity=Gravity.CENTER;
		
		LayoutPublicidadSuperior.setLayoutParams(lpPublicidad);
		
		
		ScrollCentralNiveles.setLayoutParams(lpScrollViewCentral);
		
		
	
		LinearLayout.LayoutParams lpLayoutPrincipalFilas=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLayoutPrincipalFilas.width=(int)(ancho_ScrollView*0.95);
		// Rows are square-celled: each row's height is its width divided by the column count. With
		// a 720-wide screen, 720*0.95 = 684 wide and 171 high, plus a top margin of 2.5% of the
		// scroll height (27 for 1088).
		lpLayoutPrincipalFilas.height=(int)((ancho_ScrollView *0.95)/columnas);  
		lpLayoutPrincipalFilas.topMargin=(int)(alto_ScrollView*0.025);
		lpLayoutPrincipalFilas.gravity=Gravity.CENTER;
		
		
	
		// Each cell is one quarter of the row width, split 80% for the button area and 20% for the
		// star strip. At 720 wide that gives 171x136 and 171x34.
		LinearLayout.LayoutParams lpLayoutPrincipalColumnas=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLayoutPrincipalColumnas.width=(int)(((ancho_ScrollView*0.95)/columnas));
		lpLayoutPrincipalColumnas.height=(int)(((ancho_ScrollView*0.95)/columnas)*0.80);
		lpLayoutPrincipalColumnas.gravity=Gravity.CENTER;
		
		
		LinearLayout.LayoutParams lpLayoutPrincipalEstrellas=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		lpLayoutPrincipalEstrellas.width=(int)(((ancho_ScrollView*0.95)/columnas));
		lpLayoutPrincipalEstrellas.height=(int)(((ancho_ScrollView*0.95)/columnas)*0.20);
		lpLayoutPrincipalEstrellas.gravity=Gravity.CENTER;
	
		
		

		LinearLayout.LayoutParams lpLayoutPrincipalEstrellasInternasestrella=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
		// Star width is a cell width over 3.5, so three stars fit with room to spare: 171/3.5
		// truncates to 48 at 720 wide.
		lpLayoutPrincipalEstrellasInternasestrella.width=(int)((((ancho_ScrollView*0.95)/columnas))/3.5);
		lpLayoutPrincipalEstrellasInternasestrella.height=(int)((((ancho_ScrollView*0.95)/columnas))*0.20);
		lpLayoutPrincipalEstrellasInternasestrella.gravity=Gravity.CENTER;
	
		
		
		
		LinearLayout.LayoutParams lpLayoutPrincipalBotones=new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
		// The button fills 65% by 60% of a cell's side, 111x102 at 720 wide.
		lpLayoutPrincipalBotones.width=(int)(((ancho_ScrollView*0.95)/columnas)*0.65);
		lpLayoutPrincipalBotones.height=(int)(((ancho_ScrollView*0.95)/columnas)*0.60);
		lpLayoutPrincipalBotones.gravity=Gravity.CENTER;
	
		
		
		// Loaded once and shared by every button instead of being created per cell.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/FUENTEROBER.ttf");

	
	    for(int i=0;i<filas;i++)
		{
			
			               
			LayoutPrincipalFilas[i]=new LinearLayout(this);
		    // Row ids 0 to 11 overlap the cell and button ids 0 to 47 set below; handleOnClick
		    // relies only on the button id.
		    LayoutPrincipalFilas[i].setId(i);
			LayoutPrincipalFilas[i].setOrientation(LinearLayout.HORIZONTAL);

			LayoutPrincipalFilas[i].setLayoutParams(lpLayoutPrincipalFilas);
			
			
			

			LayoutScrollPrincipal.addView(LayoutPrincipalFilas[i]);
			
			

		       for(int j=0;j<columnas;j++)
		       {

		   			// Builds one cell: a vertical layout holding the star strip above the button,
		   			// with the button id set to its level index.
		   			LayoutPrincipalColumnas[columnas*i+j]=new LinearLayout(this);
		   			LayoutPrincipalColumnas[(columnas*i)+j].setOrientation(LinearLayout.VERTICAL);
		   			LayoutPrincipalColumnas[(columnas*i)+j].setLayoutParams(lpLayoutPrincipalColumnas);
		   			LayoutPrincipalColumnas[(i*(columnas))+j].setId((columnas*i)+j);
		   			BotonesMenu[(columnas*i)+j]=new Button(getApplicationContext());
		   			BotonesMenu[(i*columnas)+j].setId((columnas*i)+j);
		   			BotonesMenu[(columnas*i)+j].setLayoutParams(lpLayoutPrincipalBotones);
		   			BotonesMenu[(columnas*i)+j].setTextColor(getResources().getColor(R.color.White));
		   		  
		   			LayoutPrincipalEstrellas[(columnas*i)+j]=new LinearLayout(this);
		   			LayoutPrincipalEstrellas[(columnas*i)+j].setOrientation(LinearLayout.HORIZONTAL);
		   			LayoutPrincipalEstrellas[(columnas*i)+j].setLayoutParams(lpLayoutPrincipalEstrellas);
		   			
		   			ImageView estrella1imageview=new ImageView(PantallaMenuNiveles.this);
		   			estrella1imageview.setBackgroundResource(R.drawable.estrella12);
		   			estrella1imageview.setLayoutParams(lpLayoutPrincipalEstrellasInternasestrella);
		   			
		   			ImageView estrella2imageview=new ImageView(PantallaMenuNiveles.this);
		   			estrella2imageview.setBackgroundResource(R.drawable.estrella11);
		   			estrella2imageview.setLayoutParams(lpLayoutPrincipalEstrellasInternasestrella);
		   			
		   			ImageView estrella3imageview=new ImageView(PantallaMenuNiveles.this);
		   			estrella3imageview.setBackgroundResource(R.drawable.estrella101);
		   			estrella3imageview.setLayoutParams(lpLayoutPrincipalEstrellasInternasestrella);
		   					   			
		   			// Star counts are looked up with the level index as a string. Values 1, 2 or 3
		   			// add that many images; any other value leaves the strip empty.
		   			int estrellas_nivel=BD.getestrellas_nivel(String.valueOf((i*columnas)+j));
		   			
		   			if(estrellas_nivel==1)LayoutPrincipalEstrellas[(columnas*i)+j].addView(estrella1imageview);
		   			if(estrellas_nivel==2)
		   			{
		   				LayoutPrincipalEstrellas[(columnas*i)+j].addView(estrella1imageview);
		   				LayoutPrincipalEstrellas[(columnas*i)+j].addView(estrella2imageview);
		   				
		   			}
		   			if(estrellas_nivel==3)
		   			{
		   				LayoutPrincipalEstrellas[(columnas*i)+j].addView(estrella1imageview);
		   				LayoutPrincipalEstrellas[(columnas*i)+j].addView(estrella2imageview);
		   				LayoutPrincipalEstrellas[(columnas*i)+j].addView(estrella3imageview);
		   				
		   			}
		   			
		   			
		   			// Text size in sp picked from raw pixel height: below 640 gives 14, 640 to 839
		   			// gives 17, and 840 or more gives 23. Locked buttons use 5 less.
		   			int tamanotextobotonnivel=14;
		   		  
		   			if(alto_pantalla>=640 && alto_pantalla<840)tamanotextobotonnivel=17;
		   			if(alto_pantalla>=840)tamanotextobotonnivel=23;
		   			
		   			// Unlocked levels get a random bright background and a click listener. Locked
		   			// ones get a random dimmed background and grey text, are not clickable and
		   			// never get a listener.
		   			if(((i*columnas)+j)< nivel_alcanzado)
		   			{
		   				LayoutPrincipalColumnas[(i*columnas)+j].addView(LayoutPrincipalEstrellas[(columnas*i)+j]);
		   				LayoutPrincipalColumnas[(i*columnas)+j].addView(BotonesMenu[(columnas*i)+j]);
		    			
		    			BotonesMenu[(columnas*i)+j].setBackgroundResource(tipobotonmenualeatorio2());
		    			BotonesMenu[(i*columnas)+j].setText(String.valueOf((columnas*i)+j));
		    			BotonesMenu[(columnas*i)+j].setTypeface(tf);
		    			BotonesMenu[(columnas*i)+j].setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanotextobotonnivel );

		    			BotonesMenu[(columnas*i)+j].setClickable(true);
		    			BotonesMenu[(i*columnas)+j].setOnClickListener(handleOnClick(BotonesMenu[(i*columnas)+j]));

		    					    			
		   			}
		   			else
		   			{	
		   				
		   				LayoutPrincipalColumnas[(i*columnas)+j].addView(LayoutPrincipalEstrellas[(columnas*i)+j]);
		   				LayoutPrincipalColumnas[(i*columnas)+j].addView(BotonesMenu[(columnas*i)+j]);
		   				BotonesMenu[(columnas*i)+j].setBackgroundResource(tipobotonmenualeatorioopaco());
		    			
		   				BotonesMenu[(columnas*i)+j].setTextColor(getResources().getColor(R.color.GrisOculto));
		    			BotonesMenu[(i*columnas)+j].setText(String.valueOf((columnas*i)+j));
		    			BotonesMenu[(columnas*i)+j].setTypeface(tf);
		    			BotonesMenu[(columnas*i)+j].setTextSize(TypedValue.COMPLEX_UNIT_SP, tamanotextobotonnivel-5 );
		    			BotonesMenu[(columnas*i)+j].setClickable(false);

		   			}
		   		
		   		   			
		   			// The cell is added to its row only after its contents are set, so rows fill
		   			// left to right in index order.
		   			LayoutPrincipalFilas[i].addView(LayoutPrincipalColumnas[(columnas*i)+j]);

					}

		}
				
		
	    // Desplaza el scroll hasta la fila del nivel alcanzado
	    ScrollCentralNiveles.post(new Runnable() {
	        @Override
	        public void run() {
	            
	        	
	        	// Posted so it runs after layout, when the ScrollView has a height to scroll. The
	        	// offset counts whole rows of height (ancho_ScrollView*0.95)/columnas and leaves
	        	// out the row margins. Example at 720 wide (row 171): nivel_alcanzado 5 gives
	        	// (5-1)%4 = 0, so it scrolls 5/4*171 = 171. nivel_alcanzado 7 gives (7-1)%4 = 2,
	        	// so the else branch scrolls (7/4-1)*170 = 0.
	        	if(((nivel_alcanzado-1)%columnas)!=2)
	        	{
	        		ScrollCentralNiveles.scrollTo(0, (((nivel_alcanzado/columnas))*(int)(((ancho_ScrollView*0.95)/columnas))));

	        	}
	        	else
	        	{
	        		// Here the cast applies to the row height minus one, so one row less is
	        		// scrolled, with a step of 170 instead of 171 at 720 wide.
	        		ScrollCentralNiveles.scrollTo(0, (((nivel_alcanzado/columnas)-1)*(int)(((ancho_ScrollView*0.95)/columnas)-1)));

	        	}

	        }
	    });
	    
	   
	    
	    (BotonesMenu[(nivel_alcanzado)-1]).startAnimation(animationbotonvibra);
	    

	    
	}

	
	
	
	/**
	 * Wraps each button in its own listener that captures the button, so onClick reads the id of
	 * that button rather than the clicked view v.
	 */
	View.OnClickListener handleOnClick( final Button boton) {
	    return new View.OnClickListener() {

	        public void onClick(View v) {
	     	
	        	// Every id from 0 to 47 opens the level dialog; any other id falls through the
	        	// switch and does nothing.
	        	switch(boton.getId())
	        	{
	        	
	        	case 0:
	        	case 1:
	        	case 2:
	        	case 3:
	        	case 4:
	        	case 5:
	        	case 6:
	        	case 7:
	        	case 8:
	        	case 9:
	        	case 10:
	        	case 11:
	        	case 12:
	        	case 13:
	        	case 14:
	        	case 15:
	        	case 16:
	        	case 17:
	        	case 18:
	        	case 19:
	        	case 20:
	        	case 21:
	        	case 22:
	        	case 23:
	        	case 24:
	        	case 25:
	        	case 26:
	        	case 27:
	        	case 28:
	        	case 29:
	        	case 30:
	        	case 31:
	        	case 32:
	        	case 33:
	        	case 34:
	        	case 35:
	        	case 36:
	        	case 37:
	        	case 38:
	        	case 39:
	        	case 40:
	        	case 41:
	        	case 42:
	        	case 43:
	        	case 44:
	        	case 45:
	        	case 46:
	        	case 47:
	        		
	        			
	        		
	        		
	        		sacardialogonivelmovimientos(boton.getId());
	        		
	        
	    		    		
	    		    		
	    		break;
	        		
	        		
	       
	        	}
	        	
	        }
	    };
	}		
	
	
	
	/**
	 * Builds and shows a fresh dialog on every call; nothing is kept between calls. The level
	 * number is captured by the Play listener.
	 */
	public void sacardialogonivelmovimientos(final int nivel)
	{
		
		final Dialog dialogensenarnivelmovimientos=new Dialog(PantallaMenuNiveles.this);
		// Not cancelable, so back or an outside tap won't close it; only the two buttons below
		// dismiss it.
		dialogensenarnivelmovimientos.setCancelable(false);
		dialogensenarnivelmovimientos.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogensenarnivelmovimientos.setContentView(R.layout.dialogoentradanivelmovimientos);
		dialogensenarnivelmovimientos.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		
		// ColorDrawable(0) is fully transparent, so only the dialog layout's own shapes show
		// around the content.
		dialogensenarnivelmovimientos.getWindow().setBackgroundDrawable(new ColorDrawable(0));	
		
		final TextView numeronivel=(TextView) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.NumeroNivelDialogoEntradaNivelMovimientos);
	
		final TextView recordpuntos=(TextView) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.LabelRecordPuntosDialogoNivelMovimientos);
		
		final ImageView estrella1imageview=(ImageView) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.imageViewstrella1DialogoEntradaNivelMovimientos);
		final ImageView estrella2imageview=(ImageView) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.imageViewstrella2DialogoEntradaNivelMovimientos);
		final ImageView estrella3imageview=(ImageView) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.imageViewstrella3DialogoEntradaNivelMovimientos);
		
		// Same star rule as the grid, but the images are colored per position: blue, then yellow,
		// then red. For counts other than 1 to 3 the layout's default images stay.
		int estrellas_nivel=BD.getestrellas_nivel(String.valueOf(nivel));
  			
		if(estrellas_nivel==1)
  		{
  			estrella1imageview.setBackgroundResource(R.drawable.estrellaazul1);
  		}
  		if(estrellas_nivel==2)
  		{
  			estrella1imageview.setBackgroundResource(R.drawable.estrellaazul1);
  			estrella2imageview.setBackgroundResource(R.drawable.estrellaamarilla1);
  			
  			
  		}
  		if(estrellas_nivel==3)
  		{
  			estrella1imageview.setBackgroundResource(R.drawable.estrellaazul1);
  			estrella2imageview.setBackgroundResource(R.drawable.estrellaamarilla1);
  			estrella3imageview.setBackgroundResource(R.drawable.estrellaroja1);
  			
  		}
	
  		 numeronivel.setText(String.valueOf(nivel));
		// Record points come from the same database, keyed by the level number as a string.
		recordpuntos.setText(String.valueOf(BD.getpuntos_nivelrecord(String.valueOf(nivel))));
		
		
		
		// Arguments are left and right volume, priority, loop count (0 means play once) and rate
		// (1 is normal speed).
		soundPool.play(sonidorebotedialogo,1,1,1,0,1);

	
		final Button botonsalirdialogo=(Button) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.BotonJugarNivelDialogoMovimientos);
		final Button botoncancel=(Button) dialogensenarnivelmovimientos.getWindow().findViewById(R.id.BotonCancelarDialogoEntrarNivelMovimientos);
		
		botonsalirdialogo.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				
				// Rate 2 plays the exit sound at double speed. The sound is started before dismiss
				// and the activity switch.
				soundPool.play(sonidosalidadialogonivel,1,1,1,0,2);

				dialogensenarnivelmovimientos.dismiss();
				
				
				
				   
				//Comprobar Qué nivel es para pasar a uno u otro.
				
				switch(nivel)
				{
				// Only levels 0 to 47 launch a game; any other number just closes the dialog.
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
					myIntent = new Intent(PantallaMenuNiveles.this,
							PantallaNivelDeMovimientos.class);
					   
					// The level travels as an int extra under the key "nivel", which the game
					// screen must read with that key.
					myIntent.putExtra("nivel", nivel);
					myIntent.setAction(Intent.ACTION_VIEW);
					// With CLEAR_TOP, if a PantallaNivelDeMovimientos is already in the back
					// stack, the activities above it are cleared.
					myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					
					break;
				
				
				}

				   
			}
		});
		
		// Cancel plays the same exit sound and just dismisses, leaving the menu as it was.
		botoncancel.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				
				soundPool.play(sonidosalidadialogonivel,1,1,1,0,2);

				dialogensenarnivelmovimientos.dismiss();
				
			}
		});
		
		
		
		dialogensenarnivelmovimientos.show();
	
	}
		
	
	
	/**
	 * Returns a random bright button background drawable for an unlocked level.
	 */
	public int tipobotonmenualeatorio2()
	{

		// Math.random()*15 truncated gives 0 to 14, so only the first fifteen of the sixteen
		// entries can be returned.
		int tipo= (int)(Math.random()*15);
		
		int[] id_botones = {R.drawable.efectobotonrojo,

				R.drawable.efectobotonamarillo,

				R.drawable.efectobotonazul,

				R.drawable.efectobotonnaranja,

				R.drawable.efectobotonverde,

				R.drawable.efectobotonchicle,

				R.drawable.efectobotonmorado,
				
				R.drawable.efectobotonmoca,
				
				R.drawable.efectobotonsalmon,

				R.drawable.efectobotonazulclaro,

				R.drawable.efectobotonpimenton,

				R.drawable.efectobotonverdeclaro,

				R.drawable.efectobotonvioleta,
				
				R.drawable.efectobotonfresa,
				
				R.drawable.efectobotonnaranjaclaro,
				
				R.drawable.efectobotonnegro
				



		};	
		
		
		
		return id_botones[tipo];
		
	
	}	
	
	
	/**
	 * Dimmed counterpart of tipobotonmenualeatorio2, used for locked levels. It is drawn
	 * independently, so a locked button's color is not tied to any other.
	 */
	public int tipobotonmenualeatorioopaco()
	{
		
		// Same range as above: index 0 to 14 of a sixteen-entry array.
		int tipo= (int)(Math.random()*15);
		int[] id_botones = {R.drawable.botonrojopulsado,

				R.drawable.botonamarillopulsado,

				R.drawable.botonazulpulsado,

				R.drawable.botonnaranjapulsado,

				R.drawable.botonverdepulsado,

				R.drawable.botonchiclepulsado,

				R.drawable.botonmoradopulsado,
				
				R.drawable.botonmocapulsado,
				
				R.drawable.botonsalmonpulsado,

				R.drawable.botonazulclaropulsado,

				R.drawable.botonpimentonpulsado,

				R.drawable.botonverdeclaropulsado,

				R.drawable.botonvioletapulsado,
				
				R.drawable.botonfresapulsado,
				
				R.drawable.botonnaranjaclaropulsado,
				
				R.drawable.botonnegropulsado
				



		};	
		
		
		
		   return id_botones[tipo];
		
		
	}
	
	
	@Override
	protected void onDestroy()
	{
		// Frees the sound samples and closes the helper opened in onCreate before the superclass
		// teardown.
		soundPool.release();
		BD.close();
		super.onDestroy();
	}
	/**
	 * Only defers to the superclass, so the grid sized in onCreate is not rebuilt here.
	 */
	@Override
    public void onConfigurationChanged(Configuration _newConfig)
	{
        super.onConfigurationChanged(_newConfig);    	   
    }

}
