/*
 * Checks the backup agent against the data the app really writes. Starring law 638 must mark
 * backup data as changed. The helpers the Backup agent registers, read out by reflection, must
 * name the default preferences, the favourites file, base.db and the dependency history file. The
 * class extends DatosPersonales for its fresh singletons and its verNorma and esperarQue helpers.
 */
package ar.com.tellavia.leyes

import android.app.backup.BackupAgentHelper
import android.app.backup.BackupManager
import android.app.backup.FileBackupHelper
import android.app.backup.SharedPreferencesBackupHelper
import android.widget.CheckBox
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.BackupAgentController
import java.io.File

/**
 * Robolectric can't run a backup through the agent: its helpers write through native code that does nothing
 * there (onBackup gives no entity). This checks what the agent names against the files the app really uses.
 */
@RunWith(RobolectricTestRunner::class)
class BackupTest : DatosPersonales() {
    /**
     * Looks the field up on clase, not on the object's runtime class, so private fields of a
     * superclass such as BackupAgentHelper can be read from a Backup. The cast is unchecked, so a
     * wrong T only fails where the value is used.
     */
    private fun <T> campo(objeto: Any, clase: Class<*>, nombre: String): T =
        @Suppress("UNCHECKED_CAST") (clase.getDeclaredField(nombre).apply { isAccessible = true }.get(objeto) as T)

    @Test
    fun elAgenteNombraLosArchivosDeLaAppYSeLeAvisaAlCambiarLosFavoritos() {
        verNorma(638).window.decorView.findViewById<CheckBox>(R.id.checkbox)!!.performClick()
        esperarQue { Favs.dameInstancia(contexto).favs.value.isNotEmpty() }
        assertTrue(shadowOf(BackupManager(contexto)).isDataChanged)

        // create() runs the agent's onCreate, where its helpers get registered. Only the helper
        // values of the map are checked, never its keys.
        val agente = BackupAgentController.of(Backup()).create().get()
        val ayudantes: Map<String, Any> = campo(campo(agente, BackupAgentHelper::class.java, "mDispatcher"),
            android.app.backup.BackupHelperDispatcher::class.java, "mHelpers")
        val preferencias = ayudantes.values.filterIsInstance<SharedPreferencesBackupHelper>()
            .flatMap { campo<Array<String>>(it, SharedPreferencesBackupHelper::class.java, "mPrefGroups").toList() }
        @Suppress("DEPRECATION")
        assertEquals(listOf(PreferenceManager.getDefaultSharedPreferencesName(contexto)), preferencias)
        // FileBackupHelper names are taken relative to filesDir. Both sides are made canonical so
        // that a relative name reaching outside filesDir, into the databases directory for
        // example, still compares equal to the real file.
        val archivos = ayudantes.values.filterIsInstance<FileBackupHelper>()
            .flatMap { campo<Array<String>>(it, FileBackupHelper::class.java, "mFiles").toList() }
            .map { File(contexto.filesDir, it).canonicalFile }
        for (archivo in listOf(Favs.getAtomicFile(contexto).baseFile, contexto.getDatabasePath("base.db"),
                PortadaViewModel(contexto).historialDependencias.file.baseFile))
            assertTrue("$archivo", archivo.canonicalFile in archivos)
    }
}
