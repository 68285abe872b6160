/*
 * Hosts VerInfoFragment for a norma, passing it the intent's extras, and titles itself with the
 * norma from the InfoNorma extra.
 */
package ar.com.tellavia.leyes

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import com.google.android.material.appbar.MaterialToolbar

/**
 * Muestra la información de una norma: aloja un VerInfoFragment con los extras del intent.
 */
class VerInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ver_info)
        setSupportActionBar(findViewById<MaterialToolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        IntentCompat.getParcelableExtra(intent, "ar.com.tellavia.leyes.infoNorma", InfoNorma::class.java)
            ?.let { title = it.norma.toString() }

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would put a second one in the container.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(R.id.contenedor, VerInfoFragment::class.java, intent.extras)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
