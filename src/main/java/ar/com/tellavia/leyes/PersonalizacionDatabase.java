/*
 * The Room database for personal data, obtained through dameInstancia. That method builds base.db
 * on the first call and caches it in a static field. It is synchronized, so concurrent first calls
 * build only one database. Room implements the abstract DAO getters.
 */
package ar.com.tellavia.leyes;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ar.com.tellavia.util.AutocompletadosDao;

public abstract class PersonalizacionDatabase extends RoomDatabase {
    /**
     * Null until dameInstancia first builds the database.
     */
    public static PersonalizacionDatabase instancia;

    public abstract AccesosDao dameAccesosDao();

    public abstract AutocompletadosDao dameAutocompletadosDao();

    @NonNull
    public static synchronized PersonalizacionDatabase dameInstancia(@NonNull Context context) {
        PersonalizacionDatabase db = PersonalizacionDatabase.instancia;
        if (db == null) {
            RoomDatabase.Builder<PersonalizacionDatabase> builder = Room.databaseBuilder(context, PersonalizacionDatabase.class, "base.db");
            // Queries may run on the main thread, so the DAOs can be called from UI code.
            builder.allowMainThreadQueries();
            // Moving from version 1 to 2 adds the Autocompletado table, a unique index on key and
            // an index on tag. IF NOT EXISTS makes each statement harmless when the object already
            // exists.
            builder.addMigrations(new Migration(1, 2) {
                        @Override
                        public void migrate(@NonNull SupportSQLiteDatabase database) {
                            database.execSQL("CREATE TABLE IF NOT EXISTS `Autocompletado` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item` TEXT NOT NULL, `key` TEXT NOT NULL, `fecha` INTEGER NOT NULL, `tag` TEXT NOT NULL)");
                            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Autocompletado_key` ON `Autocompletado` (`key`)");
                            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Autocompletado_tag` ON `Autocompletado` (`tag`)");
                        }
                    });
            db = builder.build();
            PersonalizacionDatabase.instancia = db;
        }
        return db;
    }
}
