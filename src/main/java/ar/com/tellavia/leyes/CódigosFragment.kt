/*
 * Fills the fragment's RecyclerView with every entry of `Código.códigos`, passing each entry's
 * título as its text. A tapped entry opens its code, animated from the tapped view. When the host
 * is `LeyesArgentinasActivity`, the code opens only through the callback given to
 * `mostrarIntersticial`.
 */
package ar.com.tellavia.leyes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

class CódigosFragment : Fragment(R.layout.codigos) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.lista)!!.adapter = ListaAdapter(
                requireContext(),
                Código.códigos,
                { it.título },
                { código, view -> requireActivity().let { activity ->
                    if (activity is LeyesArgentinasActivity) {
                        activity.mostrarIntersticial {
                            // `requireActivity` is called again inside the callback, because the
                            // callback may run after the first lookup.
                            código.mostrar(requireActivity(), view)
                        }
                    } else {
                        código.mostrar(activity, view)
                    }
                } })
    }
}
