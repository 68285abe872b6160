/*
 * Supplies view-model creation extras, taken from the optional producer when one is set and
 * otherwise from the activity's default extras.
 */
package ar.com.tellavia.leyes

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("DEPRECATION")
class VerNormaActivityExtrasProducer(private val activity: ComponentActivity) : () -> CreationExtras{
  private val extrasProducer: (() -> CreationExtras)? = null
  
  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }
}
