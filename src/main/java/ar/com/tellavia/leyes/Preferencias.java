/*
 * Activity that shows the preference screen below a toolbar with an up arrow, puts a
 * PreferenciasFragment into the contenedor view, and closes when that arrow is pressed.
 */
package ar.com.tellavia.leyes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public final class Preferencias extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_preferencias);
      this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
      ActionBar actionBar = this.getSupportActionBar();
      // getSupportActionBar can return null, so the up arrow is only enabled when the toolbar was
      // installed.
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // The fragment is added only on first creation: after recreation the fragment manager
      // restores the existing one, and adding another would stack a duplicate; commitNow attaches
      // it synchronously.
      if (savedInstanceState == null) {
         this.getSupportFragmentManager().beginTransaction()
               .replace(R.id.contenedor, new PreferenciasFragment(), null)
               .commitNow();
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      // The home/up button closes the screen instead of navigating.
      if (item.getItemId() == android.R.id.home) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
