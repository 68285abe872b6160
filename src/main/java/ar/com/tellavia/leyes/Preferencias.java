package ar.com.tellavia.leyes;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Settings screen that hosts PreferenciasFragment under a toolbar with an up button.
 */
public final class Preferencias extends AppCompatActivity {
   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492893);
      this.setSupportActionBar((Toolbar) this.findViewById(2131296807));
      ActionBar actionBar = this.getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      // The fragment is added only on first creation; after a recreation the fragment manager
      // restores the existing one, so adding again would stack a duplicate.
      if (savedInstanceState == null) {
         FragmentManager fragmentManager = this.getSupportFragmentManager();
         Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
         FragmentTransaction transaction = fragmentManager.beginTransaction();
         transaction.replace(2131296408, new PreferenciasFragment(), null);
         // commitNow makes the fragment present before onCreate returns.
         transaction.commitNow();
      }

   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      // 16908332 is the platform id of the home/up button; it closes the screen instead of
      // navigating.
      if (item.getItemId() == 16908332) {
         this.finish();
         return true;
      } else {
         return super.onOptionsItemSelected(item);
      }
   }
}
