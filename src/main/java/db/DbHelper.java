package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Opens the content database of one language ("e" + code + ".db"). On creation it runs the SQL
 * script shipped in the assets under the same name with ".sql", one statement per line.
 */
public final class DbHelper extends SQLiteOpenHelper {

    private final Context context;
    private final String name;

    public DbHelper(int version, Context context, String name) {
        super(context, name, null, version);
        this.context = context;
        this.name = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String script = "db/" + name.replace(".db", ".sql");
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(context.getAssets().open(script), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) db.execSQL(line);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Missing content script " + script, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS i");
        db.execSQL("DROP TABLE IF EXISTS g");
        onCreate(db);
    }
}
