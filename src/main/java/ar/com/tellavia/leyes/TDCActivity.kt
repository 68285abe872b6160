/*
 * Lists a norma's parts by title, taken from a Parcelable list in the intent, and returns the
 * tapped part's id as the result, finishing on the first tap.
 */
package ar.com.tellavia.leyes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import com.google.android.material.appbar.MaterialToolbar

/**
 * Tabla de contenidos de una norma: lista sus partes y devuelve el id de la elegida.
 */
class TDCActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tdc)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Without the extra, the list is simply empty.
        val partes = IntentCompat.getParcelableArrayListExtra(
            intent, "ar.com.tellavia.leyes.tdc", ContenidoNorma.Parte::class.java
        ) ?: arrayListOf()
        val lista = findViewById<ListView>(R.id.lista)!!
        lista.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, partes.map { it.título })
        lista.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("ar.com.leyes.idparte", partes[position].id))
            finish()
        }
    }

    /**
     * Going up finishes with no result set, so the caller gets RESULT_CANCELED.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
