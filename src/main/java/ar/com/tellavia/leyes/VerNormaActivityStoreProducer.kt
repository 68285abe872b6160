/*
 * Returns the activity's view-model store each time it is invoked, for use as a store producer.
 */
package ar.com.tellavia.leyes

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

@Suppress("DEPRECATION")
class VerNormaActivityStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore{
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }
}
