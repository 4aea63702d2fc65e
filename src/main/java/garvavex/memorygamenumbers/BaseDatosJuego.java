/*
 * Stores per-level game progress in a local SQLite database through SQLiteOpenHelper. onCreate
 * builds two tables whose columns are all typed text, so numbers are written as strings and parsed
 * back with Integer.parseInt by the getters. NIVELES rows are matched only by id_nivel, with no
 * unique constraint, so PantallaInicial checks nivel_ya_alcanzado before calling
 * insertarnivelalcanzado. The getters read the first matching row and the updaters change every
 * matching row. Each method opens the database through the helper itself, so the only ordering
 * need is that a level row exists before it is updated.
 */
package garvavex.memorygamenumbers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BaseDatosJuego extends SQLiteOpenHelper{
	public static final String NOMBREBASEDEDATOS = "BaseDatosMemoryGame";
	public static final String TABLA_PARTIDAS = "PARTIDAS";
	public static final String CAMPO_ID_PARTIDA = "id_partida";
	public static final String CAMPO_RECORD_PUNTOS_PARTIDA = "record_puntos_partida";
	public static final String CAMPO_NIVEL_ALCANZADO ="nivel_alcanzado";
	public static final String CAMPO_RECORD_MOVIMIENTOS_PARTIDA = "record_movimientos_partida";
	public static final String CAMPO_RECORD_PAREJAS_CONSEGUIDAS_PARTIDA = "record_parejas_conseguidas_partida";
	
	public static final String TABLA_NIVELES = "NIVELES";
	public static final String CAMPO_ID_PARTIDA_NIVEL = "id_partida_nivel";
	public static final String CAMPO_ID_NIVEL = "id_nivel";
	public static final String CAMPO_RECORD_PUNTOS_NIVEL = "record_puntos_nivel"; 
	public static final String CAMPO_ESTRELLAS_NIVEL ="estrellas_nivel";
	public static final String CAMPO_MOVIMIENTOS_NIVEL ="movimientos_nivel";
	public static final String CAMPO_MOVIMIENTOS_BASE_NIVEL ="movimientos_base_nivel";
	public static final String CAMPO_MOVIMIENTOS_GANADOS_PARA_NIVEL = "movimientos_ganados_para_nivel";
	public static final String CAMPO_ULTIMA_PUNTUACION ="ultima_puntuacion";
	/**
	 * Schema version handed to SQLiteOpenHelper; onUpgrade runs only when this number is higher
	 * than the version recorded in the existing database file.
	 */
	public static final int VERSION = 1;
	
	public BaseDatosJuego(Context context) {
		super(context, NOMBREBASEDEDATOS, null, VERSION);
	}
	/**
	 * Same helper with a caller-chosen file name, so a separate database with the identical schema
	 * can be opened alongside the default one.
	 */
	public BaseDatosJuego (Context context, String NombreBaseDeDatos){
		super(context, NombreBaseDeDatos, null, VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLA_PARTIDAS + "(" + CAMPO_ID_PARTIDA + " text, " + CAMPO_NIVEL_ALCANZADO + " text)");
		// NIVELES has no primary key or unique constraint, so the same id_nivel can be stored more
		// than once; id_partida_nivel is declared last and insertarnivelalcanzado never fills it,
		// so it stays NULL.
		db.execSQL("CREATE TABLE " + TABLA_NIVELES + "(" + CAMPO_ID_NIVEL + " text, " + CAMPO_RECORD_PUNTOS_NIVEL + " text, " +  CAMPO_ESTRELLAS_NIVEL +" text, " + CAMPO_MOVIMIENTOS_NIVEL +" text, " + CAMPO_MOVIMIENTOS_BASE_NIVEL +" text, " + CAMPO_MOVIMIENTOS_GANADOS_PARA_NIVEL + " text, " + CAMPO_ULTIMA_PUNTUACION + " text, " + CAMPO_ID_PARTIDA_NIVEL +" text )");
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 //CAMBIOS QUE SE HACEN EN LA BASE DE DATOS, ESQUEMA, ETC.
	}
	/*-----------------------------------------------------------------------------------------------------------*/
	/*-------------------------------------------------PARTIDA---------------------------------------------------*/
	/*-----------------------------------------------------------------------------------------------------------*/
	public int numero_nivel_alcanzado_partida (){
		// Counts the rows of NIVELES, not PARTIDAS, so the result is the number of level rows
		// stored, including the level 0 row PantallaInicial seeds; an empty table gives 0.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel FROM " + TABLA_NIVELES,null);
		int numero_niveles_alcanzados=c.getCount();
		c.close();
		return numero_niveles_alcanzados;
	}
	/*------------------------------------------------------------------------------------------------------------*/
	/*------------------------------------------------CAMPOS DE NIVELES-------------------------------------------*/
	/*------------------------------------------------------------------------------------------------------------*/
	public void insertarnivelalcanzado(String id_nivel, String record_puntos_nivel, String estrellas_nivel, String movimientos_nivel, String movimientos_base_nivel, String movimientos_ganados_para_nivel, String ultima_puntuacion){
		// Takes values already formatted as strings, in the order id, record points, stars, moves,
		// base moves, moves won, last score; nothing here checks whether a row with the same id
		// already exists.
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues datos_niveles = new ContentValues();
			datos_niveles.put(CAMPO_ID_NIVEL, id_nivel);
			datos_niveles.put(CAMPO_RECORD_PUNTOS_NIVEL, record_puntos_nivel);
			datos_niveles.put(CAMPO_ESTRELLAS_NIVEL, estrellas_nivel);
			datos_niveles.put(CAMPO_MOVIMIENTOS_NIVEL, movimientos_nivel);
			datos_niveles.put(CAMPO_MOVIMIENTOS_BASE_NIVEL, movimientos_base_nivel);
			datos_niveles.put(CAMPO_MOVIMIENTOS_GANADOS_PARA_NIVEL, movimientos_ganados_para_nivel);
			datos_niveles.put(CAMPO_ULTIMA_PUNTUACION, ultima_puntuacion);
		// SQLiteDatabase.insert reports a failure by returning -1 rather than throwing, and that
		// return value is not read here.
		db.insert(TABLA_NIVELES, null, datos_niveles);
	}
	/**
	 * True when at least one NIVELES row has this id; the id is bound as a ? argument and compared
	 * as text, matching the text column.
	 */
	public boolean nivel_ya_alcanzado(String id_nivel){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		int numero_niveles_alcanzados=c.getCount();
		c.close();
		if (numero_niveles_alcanzados!=0){return true;}
		else{return false;}
	}
	/**
	 * Returns the stored stars, or 0 when no row matches; with duplicate ids only the first row
	 * the query returns is read. A NULL or non-numeric stored value makes Integer.parseInt throw
	 * NumberFormatException. The getters below follow the same pattern for their own column.
	 */
	public int getestrellas_nivel(String id_nivel){
		int estrellas=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel,estrellas_nivel FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		// moveToFirst is false on an empty cursor, which leaves the default of 0 in place.
		if(c.moveToFirst()){
	    		estrellas=Integer.parseInt(c.getString(c.getColumnIndex(CAMPO_ESTRELLAS_NIVEL)));
	    }
		c.close();
		return estrellas;
	}
	/**
	 * For the level 0 row seeded by PantallaInicial this returns 25.
	 */
	public int getmovimientos_nivel(String id_nivel){
		int movimientos=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel,movimientos_nivel FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		if(c.moveToFirst()){
	    		movimientos=Integer.parseInt(c.getString(c.getColumnIndex(CAMPO_MOVIMIENTOS_NIVEL)));
	    }
		c.close();
		return movimientos;
	}
	/**
	 * Reads the base move count, which is also 25 for the seeded level 0 row.
	 */
	public int getmovimientos_BASE_nivel(String id_nivel){
		int movimientos=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel,movimientos_base_nivel FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		if(c.moveToFirst()){
	    		movimientos=Integer.parseInt(c.getString(c.getColumnIndex(CAMPO_MOVIMIENTOS_BASE_NIVEL)));
	    }
		c.close();
		return movimientos;
	}
	/**
	 * Reads the moves won for the level; the seeded level 0 row holds 0.
	 */
	public int  getmovimientos_ganados_para_nivel(String id_nivel){
		int movimientos=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel,movimientos_ganados_para_nivel FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		if(c.moveToFirst()){
	    		movimientos=Integer.parseInt(c.getString(c.getColumnIndex(CAMPO_MOVIMIENTOS_GANADOS_PARA_NIVEL)));
	    }
		c.close();
		return movimientos;
	}
	/**
	 * Reads ultima_puntuacion, the most recent score, not the record column; getpuntos_nivelrecord
	 * returns the best score instead.
	 */
	public int getpuntos_nivel(String id_nivel){
		int puntos=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel,ultima_puntuacion FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		if(c.moveToFirst()){
	    		puntos=Integer.parseInt(c.getString(c.getColumnIndex(CAMPO_ULTIMA_PUNTUACION)));
	    }
		c.close();
		return puntos;
	}
	/**
	 * Reads record_puntos_nivel, kept apart from the last score so one game cannot lower the
	 * stored best.
	 */
	public int getpuntos_nivelrecord(String id_nivel){
		int puntos=0;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT id_nivel,record_puntos_nivel FROM " + TABLA_NIVELES + " WHERE id_nivel = ?", new String[]{String.valueOf(id_nivel)});
		if(c.moveToFirst()){
	    		puntos=Integer.parseInt(c.getString(c.getColumnIndex(CAMPO_RECORD_PUNTOS_NIVEL)));
	    }
		c.close();
		return puntos;
	}
	/**
	 * Overwrites the stars on every row with this id_nivel; when no row matches, update changes
	 * nothing and creates no row, so the level must have been inserted first. The other actualizar
	 * methods work the same way on their own column.
	 */
	public void actualizarestrellasnivel(String id_nivel, String estrellas_nivel){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues datos_niveles = new ContentValues();
		datos_niveles.put(CAMPO_ESTRELLAS_NIVEL, estrellas_nivel);
		db.update(TABLA_NIVELES, datos_niveles, CAMPO_ID_NIVEL+"=?", new String[]{String.valueOf(id_nivel)});
	}
	public void actualizarmovimientosnivel(String id_nivel, String movimientos_nivel){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues datos_niveles = new ContentValues();
		datos_niveles.put(CAMPO_MOVIMIENTOS_NIVEL, movimientos_nivel);
		db.update(TABLA_NIVELES, datos_niveles, CAMPO_ID_NIVEL+"=?", new String[]{String.valueOf(id_nivel)});
	}
	public void actualizarmovimientosganadosparanivel(String id_nivel, String movimientos_ganados_para_nivel){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues datos_niveles = new ContentValues();
		datos_niveles.put(CAMPO_MOVIMIENTOS_GANADOS_PARA_NIVEL, movimientos_ganados_para_nivel);
		db.update(TABLA_NIVELES, datos_niveles, CAMPO_ID_NIVEL+"=?", new String[]{String.valueOf(id_nivel)});
	}
	/**
	 * Stores the most recent score whatever its value; the record column is left untouched.
	 */
	public void actualizarpuntosnivel(String id_nivel,String ultima_puntuacion ){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues datos_niveles = new ContentValues();
		datos_niveles.put(CAMPO_ULTIMA_PUNTUACION, ultima_puntuacion);
		db.update(TABLA_NIVELES, datos_niveles, CAMPO_ID_NIVEL+"=?", new String[]{String.valueOf(id_nivel)});
	}
	/**
	 * Writes the given value as the record without comparing it with the stored one, so the caller
	 * must decide that the new score beats it.
	 */
	public void actualizarrecordpuntosnivel(String id_nivel,String record_puntos_nivel ){
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues datos_niveles = new ContentValues();
		datos_niveles.put(CAMPO_RECORD_PUNTOS_NIVEL, record_puntos_nivel);
		db.update(TABLA_NIVELES, datos_niveles, CAMPO_ID_NIVEL+"=?", new String[]{String.valueOf(id_nivel)});
	}
}
