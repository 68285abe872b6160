/*
 * Implements a Room database at schema version 2 with two tables, Acceso and Autocompletado.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates, drops, validates and opens the
 * tables, and hands it to the configured SQLite open helper factory as its callback. Callbacks
 * registered in mCallbacks are told about create, open and destructive migration. The two DAO
 * getters build their implementations lazily on first use and pass this database to them, and
 * clearAllTables empties both tables in one transaction.
 */
package ar.com.tellavia.leyes;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ar.com.tellavia.util.AutocompletadosDao;
import ar.com.tellavia.util.AutocompletadosDao_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PersonalizacionDatabase_Impl extends PersonalizacionDatabase {
   /**
    * Both DAO fields are volatile so that the unlocked null check in the getters sees an instance
    * that was fully built inside the synchronized block.
    */
   public volatile AutocompletadosDao_Impl _autocompletadosDao;
   public volatile AccesosDao_Impl _accesosDao;

   @Override
   protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
      // Delegate(2) declares schema version 2; the first hash string passed after the delegate is
      // the same one createAllTables writes into room_master_table.
      RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
         @Override
         public final void createAllTables(SupportSQLiteDatabase database) {
            // Acceso is keyed by idNorma alone, so each norma has at most one row; dependencia is
            // its only nullable column.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Acceso` (`idNorma` INTEGER NOT NULL, `ultUso` INTEGER NOT NULL, `tipo` INTEGER NOT NULL, `nro` INTEGER NOT NULL, `a` INTEGER NOT NULL, `dependencia` INTEGER, PRIMARY KEY(`idNorma`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `Autocompletado` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item` TEXT NOT NULL, `key` TEXT NOT NULL, `fecha` INTEGER NOT NULL, `tag` TEXT NOT NULL)");
            // The unique index on key rejects a second Autocompletado row with the same key, while
            // tag gets a plain, non-unique index.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Autocompletado_key` ON `Autocompletado` (`key`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Autocompletado_tag` ON `Autocompletado` (`tag`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // INSERT OR REPLACE on the fixed id 42 keeps a single row, so running creation again
            // overwrites the stored hash instead of adding a second row.
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7ec61d6dd405c2f3c7f774d8bb0ea087')");
         }

         @Override
         public final void dropAllTables(SupportSQLiteDatabase database) {
            // Dropping both tables loses all saved accesses and autocompletions.
            database.execSQL("DROP TABLE IF EXISTS `Acceso`");
            database.execSQL("DROP TABLE IF EXISTS `Autocompletado`");
            // mCallbacks can be null when no callbacks were added, so each notification loop is
            // guarded.
            if (PersonalizacionDatabase_Impl.this.mCallbacks != null) {
               int size = PersonalizacionDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  PersonalizacionDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(database);
               }
            }

         }

         @Override
         public final void onCreate(SupportSQLiteDatabase database) {
            if (PersonalizacionDatabase_Impl.this.mCallbacks != null) {
               int size = PersonalizacionDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  PersonalizacionDatabase_Impl.this.mCallbacks.get(i).onCreate(database);
               }
            }

         }

         @Override
         public final void onOpen(SupportSQLiteDatabase database) {
            // The open database is stored and the invalidation tracker is set up before user
            // callbacks run, so those callbacks already see a usable instance.
            PersonalizacionDatabase_Impl.this.mDatabase = database;
            PersonalizacionDatabase_Impl.this.internalInitInvalidationTracker(database);
            if (PersonalizacionDatabase_Impl.this.mCallbacks != null) {
               int size = PersonalizacionDatabase_Impl.this.mCallbacks.size();

               for(int i = 0; i < size; ++i) {
                  PersonalizacionDatabase_Impl.this.mCallbacks.get(i).onOpen(database);
               }
            }

         }

         @Override
         public final void onPreMigrate(SupportSQLiteDatabase database) {
            // FTS sync triggers are dropped before any migration runs, and onPostMigrate below
            // adds nothing back.
            DBUtil.dropFtsSyncTriggers(database);
         }

         @Override
         public final void onPostMigrate(SupportSQLiteDatabase database) {
         }

         @Override
         public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
            // Each expected column gives name, SQL type, not-null flag, primary-key position (1
            // for the key, 0 otherwise) and no default; all of them must equal what TableInfo.read
            // finds on disk.
            HashMap<String, TableInfo.Column> accesoColumns = new HashMap(6);
            accesoColumns.put("idNorma", new TableInfo.Column("idNorma", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
            accesoColumns.put("ultUso", new TableInfo.Column("ultUso", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            accesoColumns.put("tipo", new TableInfo.Column("tipo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            accesoColumns.put("nro", new TableInfo.Column("nro", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            accesoColumns.put("a", new TableInfo.Column("a", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
            accesoColumns.put("dependencia", new TableInfo.Column("dependencia", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
            HashSet<TableInfo.ForeignKey> accesoForeignKeys = new HashSet(0);
            HashSet<TableInfo.Index> accesoIndices = new HashSet(0);
            TableInfo accesoExpected = new TableInfo("Acceso", accesoColumns, accesoForeignKeys, accesoIndices);
            TableInfo accesoFound = TableInfo.read(database, "Acceso");
            // Validation stops at the first mismatch, so an Autocompletado problem is only
            // reported once Acceso matches.
            if (!accesoExpected.equals(accesoFound)) {
               return new RoomOpenHelper.ValidationResult(false, "Acceso(ar.com.tellavia.leyes.Acceso).\n Expected:\n" + accesoExpected + "\n Found:\n" + accesoFound);
            } else {
               HashMap<String, TableInfo.Column> autocompletadoColumns = new HashMap(5);
               autocompletadoColumns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
               autocompletadoColumns.put("item", new TableInfo.Column("item", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               autocompletadoColumns.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               autocompletadoColumns.put("fecha", new TableInfo.Column("fecha", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               autocompletadoColumns.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
               HashSet<TableInfo.ForeignKey> autocompletadoForeignKeys = new HashSet(0);
               HashSet<TableInfo.Index> autocompletadoIndices = new HashSet(2);
               // These entries must mirror createAllTables: key is unique, tag is not, and both
               // are single-column ascending indexes.
               autocompletadoIndices.add(new TableInfo.Index("index_Autocompletado_key", true, Arrays.asList("key"), Arrays.asList("ASC")));
               autocompletadoIndices.add(new TableInfo.Index("index_Autocompletado_tag", false, Arrays.asList("tag"), Arrays.asList("ASC")));
               TableInfo autocompletadoExpected = new TableInfo("Autocompletado", autocompletadoColumns, autocompletadoForeignKeys, autocompletadoIndices);
               TableInfo autocompletadoFound = TableInfo.read(database, "Autocompletado");
               if (!autocompletadoExpected.equals(autocompletadoFound)) {
                  return new RoomOpenHelper.ValidationResult(false, "Autocompletado(ar.com.tellavia.util.Autocompletado).\n Expected:\n" + autocompletadoExpected + "\n Found:\n" + autocompletadoFound);
               } else {
                  return new RoomOpenHelper.ValidationResult(true, null);
               }
            }
         }
      }, "7ec61d6dd405c2f3c7f774d8bb0ea087", "127f8645ce571eafc057a3243cc8bff6");
      Context context = configuration.context;
      String name = configuration.name;
      // The RoomOpenHelper is set as the callback, so the helper built by the factory drives the
      // create, open and migrate steps above.
      SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(helper).build();
      return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
   }

   @Override
   public final void clearAllTables() {
      // Running on the main thread is refused because the deletes, checkpoint and VACUUM below
      // block.
      super.assertNotMainThread();
      SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
      try {
         // Both DELETEs share one transaction, so either both tables are emptied or, if one fails,
         // neither is.
         super.beginTransaction();
         db.execSQL("DELETE FROM `Acceso`");
         db.execSQL("DELETE FROM `Autocompletado`");
         super.setTransactionSuccessful();
      } finally {
         super.endTransaction();
         // After the transaction ends, a full WAL checkpoint runs and its cursor is closed; VACUUM
         // then compacts the file, but only when no outer transaction is still open, since SQLite
         // cannot vacuum inside one.
         db.query("PRAGMA wal_checkpoint(FULL)").close();
         if (!db.inTransaction()) {
            db.execSQL("VACUUM");
         }
      }
   }

   @Override
   protected final InvalidationTracker createInvalidationTracker() {
      HashMap<String, String> shadowTables = new HashMap<>(0);
      HashMap<String, Set<String>> viewTables = new HashMap<>(0);
      // Only Acceso and Autocompletado are observed; no FTS shadow tables or views need mapping.
      return new InvalidationTracker(this, shadowTables, viewTables, new String[]{"Acceso", "Autocompletado"});
   }

   @Override
   protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
      HashMap<Class<?>, List<Class<?>>> converters = new HashMap<>();
      // Neither DAO needs type converters, so each maps to an empty list.
      converters.put(AccesosDao.class, Collections.emptyList());
      converters.put(AutocompletadosDao.class, Collections.emptyList());
      return converters;
   }

   @Override
   public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // No auto-migrations are declared, so no specs are required and getAutoMigrations returns an
      // empty list.
      return new HashSet<>();
   }

   @Override
   public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      return Arrays.asList(new Migration[0]);
   }

   @Override
   public final AccesosDao dameAccesosDao() {
      // Double-checked locking: once the DAO exists the fast path skips the lock, and the second
      // check inside the lock keeps two threads from building two instances.
      if (this._accesosDao != null) {
         return this._accesosDao;
      } else {
         synchronized(this) {
            if (this._accesosDao == null) {
               this._accesosDao = new AccesosDao_Impl(this);
            }

            return this._accesosDao;
         }
      }
   }

   @Override
   public final AutocompletadosDao dameAutocompletadosDao() {
      // Same lazy, double-checked creation as dameAccesosDao, locking on this database object.
      if (this._autocompletadosDao != null) {
         return this._autocompletadosDao;
      } else {
         synchronized(this) {
            if (this._autocompletadosDao == null) {
               this._autocompletadosDao = new AutocompletadosDao_Impl(this);
            }

            return this._autocompletadosDao;
         }
      }
   }
}
