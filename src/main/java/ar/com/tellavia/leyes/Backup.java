/*
 * Backup agent that registers the preferences file, the favourites files, the dependencias file
 * and three databases for Android backup under fixed keys.
 */
package ar.com.tellavia.leyes;

import android.app.backup.BackupAgentHelper;
import android.app.backup.FileBackupHelper;
import android.app.backup.SharedPreferencesBackupHelper;

public final class Backup extends BackupAgentHelper {
    @Override
    public final void onCreate() {
        addHelper("preferencias", new SharedPreferencesBackupHelper(this, "ar.com.tellavia.leyes_preferences"));
        addHelper("favs", new FileBackupHelper(this, "favs.ser"));
        addHelper("favs-xml", new FileBackupHelper(this, "favs.xml"));
        addHelper("dependencias", new FileBackupHelper(this, "dependencias"));
        // FileBackupHelper resolves names inside the files directory, so the ../databases/ prefix
        // reaches the app's databases directory.
        addHelper("ultimos-accesos", new FileBackupHelper(this, "../databases/ultimo-acceso-normas.db"));
        addHelper("base-personalizacion", new FileBackupHelper(this, "../databases/base.db"));
        addHelper("historial-de-autocompletado", new FileBackupHelper(this, "../databases/completion-history.db"));
    }
}
