/*
 * Loads the calculator catalog from a per-language SQLite file into static, app-wide collections,
 * and holds a few shared settings. loadContent reads group rows first, then item rows, attaching
 * each item to its parent group and indexing it by name. iconForType supplies each item's drawable
 * during that pass. Callers must set languageCode before calling loadContent, and readers of
 * groups or itemsByName see only what the last load produced. setNightMode applies a theme choice
 * through AppCompatDelegate and shares no state with the loader.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.algosoftware.calculators.R;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.Objects;

import model.CircuitInfo;
import model.Group;

import db.DbHelper;

public final class DbManager {
	
	/**
	 * Filled by loadContent in the row order of table g, and each Group's circuits list receives
	 * the items that point to it.
	 */
	public final static ArrayList<Group> groups = new ArrayList<>();
	/**
	 * Keyed by item name; if two rows share a name, the later row replaces the earlier one here,
	 * though both stay in their group's circuits list.
	 */
	public final static HashMap<String, CircuitInfo> itemsByName = new HashMap<>();
	public final static HashMap<String, String> images = new HashMap<>();
	
	/**
	 * Chooses which database file loadContent opens, so it has to be changed before a reload for
	 * the new language to take effect.
	 */
	public static String languageCode = "en";
	
	public static Group selectedGroup;
	
	/**
	 * Passed to DbHelper as the database version every time the content file is opened.
	 */
	public static final int dbVersion = 1;
	
	//setting unit
	public static boolean confirmExit = true;
	public static boolean keepScreenOn = true;
	
	@SuppressLint("Range")
	public static void loadContent(Context context)
	{
		// Both maps are rebuilt from scratch on every load; images is not touched here.
		groups.clear();
		itemsByName.clear();
		DbHelper dbHelper = null;
		SQLiteDatabase dbContent = null;
		Cursor cursor = null;
		// With the default "en" this gives "een.db"; a null or empty code falls back to "e.db".
		String dbName = (languageCode == null || languageCode.length() == 0)
			? "e.db"
			: "e" + languageCode + ".db";
		
		try
		{
			dbHelper = new DbHelper(dbVersion, context, dbName);
			dbContent = dbHelper.getReadableDatabase();
		}
		catch (Exception e)
		{
			// If opening fails, dbContent stays null, both queries are skipped, and groups and
			// itemsByName end up empty.
			String msg = String.valueOf(e.getMessage());
			Objects.requireNonNull(msg);
			Log.e("DbManager.openContentDB", msg);
		}
		
		try
		{
			// Groups must be loaded before items, because each item row looks up its parent among
			// the groups already read.
			if(dbContent != null) cursor = dbContent.rawQuery("SELECT * FROM g", null);
			if(cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
					int iconCode = cursor.getInt(cursor.getColumnIndex("i"));
					
					// Codes 101 through 108 each select their own drawable; any other code falls
					// back to gr_logic.
					int icon = switch(iconCode)
					{
						case 101 -> R.drawable.gr_basic;
						case 102 -> R.drawable.gr_codes;
						case 103 -> R.drawable.gr_power;
						case 104 -> R.drawable.gr_leds;
						case 105 -> R.drawable.gr_radio;
						case 106 -> R.drawable.gr_filters;
						case 107 -> R.drawable.gr_op;
						case 108 -> R.drawable.gr_timers;
						default -> R.drawable.gr_logic;
					};
					
					String title =
						ContentText.read(cursor.getString(cursor.getColumnIndex("t")));
					// The raw code from column i is passed as the first argument, and the resolved
					// drawable as the second.
					groups.add(new Group(iconCode, icon, title));
				}
				while(cursor.moveToNext());
			}
			if(cursor != null) cursor.close();
			
			// Reuses the cursor variable; the group cursor was closed just above, and this one is
			// closed in the finally block.
			if(dbContent != null) cursor = dbContent.rawQuery("SELECT * FROM i", null);
			if(cursor != null && cursor.getCount() > 0)
			{
				cursor.moveToFirst();
				do
				{
					int isFavorite = cursor.getInt(cursor.getColumnIndex("p"));
					int hint = cursor.getInt(cursor.getColumnIndex("i"));
					int groupId = cursor.getInt(cursor.getColumnIndex("g"));
					// An item whose g column matches no loaded group throws here. The catch below
					// logs it and ends the loop, so items read before it stay loaded and the
					// remaining rows are skipped.
					Group parentGroup = groups
						.stream()
						.filter(g -> g.id == groupId)
						.findFirst()
						.orElseThrow(() -> new NoSuchElementException("Collection contains no element matching the predicate."));
					
					String name =
						ContentText.read(cursor.getString(cursor.getColumnIndex("n")));
					String title =
						ContentText.read(cursor.getString(cursor.getColumnIndex("t")));
					String content =
						ContentText.read(cursor.getString(cursor.getColumnIndex("c")));
					// The icon follows the name returned by ContentText.read, so a name of
					// "NE555Astable" gives item_ne555.
					int icon = iconForType(name);
          
					// The p column counts as favorite only when it equals 1; any other value
					// becomes false.
					CircuitInfo circuit = new CircuitInfo(
						hint,
						name,
						title,
						content,
						parentGroup,
						icon,
						isFavorite == 1
					);
					
					parentGroup.circuits.add(circuit);
					itemsByName.put(circuit.name, circuit);
				}
				while(cursor.moveToNext());
			}
		}
		catch (Exception e)
		{
			String msg = String.valueOf(e.getMessage());
			Objects.requireNonNull(msg);
			Log.e("$TAG-getContent", msg);
		}
		finally
		{
			// Runs on success and failure alike, so the cursor and database handle are released
			// even when a row lookup throws.
			if(cursor != null) cursor.close();
			if(dbContent != null) dbContent.close();
		}
	}
	
	//set dark mode: dark, light, or as the system is
	public static void setNightMode(String darkLight)
	{
		int mode;
		// Comparing from the literal side means a null argument reaches the else branch instead of
		// throwing.
		if("dark".equals(darkLight))
		{
			mode = AppCompatDelegate.MODE_NIGHT_YES;
		}
		else if("light".equals(darkLight))
		{
			mode = AppCompatDelegate.MODE_NIGHT_NO;
		}
		else
		{
			// Any value other than "dark" or "light", including null, follows the system setting.
			mode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
		}
		
		// store the new mode and re-apply it to every live delegate
		AppCompatDelegate.setDefaultNightMode(mode);
	}
  
  /**
   * Maps an item name to its list icon. Several names share one drawable, as the three low-pass
   * filters do, and any unlisted name gets item_omn. Because it switches on a String, a null type
   * throws NullPointerException.
   */
  public static int iconForType(String type) {
    return switch (type) {
      case "ESeries" -> R.drawable.item_eseries;
      case "BatteryLife" -> R.drawable.item_batterylife;
      case "FrequencyWavelengthPeriod", "ACParams" -> R.drawable.item_acparams;
      case "IndSmd" -> R.drawable.item_inductorsmd;
      case "SeriesC" -> R.drawable.item_capacitorseries;
      case "CapFilm" -> R.drawable.item_capacitorfilm;
      case "NE555Astable", "NE555Stable" -> R.drawable.item_ne555;
      case "TimeConstant" -> R.drawable.item_timeconstcapacitor;
      case "AttenuatorT" -> R.drawable.item_attenuator_t;
      case "AttenuatorP" -> R.drawable.item_attenuator_p;
      case "AttenuatorL" -> R.drawable.item_attenuator_l;
      case "AttenuatorBridge" -> R.drawable.item_attenuator_bridge;
      case "CapCeramic" -> R.drawable.item_capacitorceramic;
      case "VoltmeterResistor" -> R.drawable.item_ledsingle;
      case "CapFilmColor" -> R.drawable.item_capacitorfilmcolor;
      case "ReactC" -> R.drawable.item_reactancecapacitor;
      case "ReactL" -> R.drawable.item_reactanceinductor;
      case "LedParallel" -> R.drawable.item_ledparallel;
      case "DividerC" -> R.drawable.item_dividerc;
      case "DividerL" -> R.drawable.item_dividerl;
      case "DividerR" -> R.drawable.item_dividerr;
      case "FilterLCLowPass", "FilterRLLowPass", "FilterRCLowPass" -> R.drawable.item_filterlowpass;
      case "FilterLCHighPass", "FilterRLHighPass", "FilterRCHighPass" ->
        R.drawable.item_filterhighpass;
      case "FilterRCBandPass" -> R.drawable.item_filterbandpass;
      case "SeriesL" -> R.drawable.item_inductorseries;
      case "LedSingle", "AmpermeterResistor" -> R.drawable.item_ledsingle;
      case "SeriesR" -> R.drawable.item_resistorseries;
      case "ResColor" -> R.drawable.item_resistorcolor;
      case "OPNoInv" -> R.drawable.item_ou;
      case "OPInvTBridge" -> R.drawable.item_outbridge;
      case "LedSeries" -> R.drawable.item_ledseries;
      case "OPDiffTwo" -> R.drawable.item_oudiff;
      case "Power" -> R.drawable.item_power;
      case "ParallelC" -> R.drawable.item_capacitorparallel;
      case "ParallelL" -> R.drawable.item_inductorparallel;
      case "ParallelR" -> R.drawable.item_resistorparallel;
      case "PowerInternalResistance" -> R.drawable.item_powerinternalresistance;
      case "ResSmd" -> R.drawable.item_resistorsmd;
      case "TL431" -> R.drawable.item_stabilitronsym;
      case "NOT" -> R.drawable.item_not;
      case "AND" -> R.drawable.item_and;
      case "OR" -> R.drawable.item_or;
      case "NAND" -> R.drawable.item_nand;
      case "NOR" -> R.drawable.item_nor;
      case "XOR" -> R.drawable.item_xor;
      case "XNOR" -> R.drawable.item_xnor;
      case "DBmWatt" -> R.drawable.item_dbmwatt;
      case "CapTantalSmd" -> R.drawable.item_capactortantalumsmd;
      case "ReferenceVoltageSource" -> R.drawable.item_stabilitron;
      case "Decibel" -> R.drawable.item_decibel;
      case "OPInv" -> R.drawable.item_ouinv;
      case "ResistorNominal" -> R.drawable.item_resistornominals;
      case "LM317Current", "LM317Voltage" -> R.drawable.item_lm317;
      case "CapacitivePower" -> R.drawable.item_quenchingcapacitor;
      case "OPInvSum" -> R.drawable.item_ousum;
      case "IndColor" -> R.drawable.item_resistorcolor;
      case "OmnLaw" -> R.drawable.item_omn;
      default -> R.drawable.item_omn;
    };
  }
  
}
