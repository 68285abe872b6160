/*
 * Returns the activity's default view-model factory each time it is invoked, for use as a lazy
 * factory producer.
 */
package ar.com.tellavia.leyes

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

@Suppress("DEPRECATION")
class VerNormaActivityFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory{
  override fun invoke(): ViewModelProvider.Factory {
    return activity.defaultViewModelProviderFactory
  }
}
