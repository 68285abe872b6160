/*
 * Shows one norma's summary, topic, name and text status, plus two buttons that open the normas it
 * modifies and the normas that modify it. onCreateView looks up the layout's views into an
 * InfoBinding. onViewCreated wires the buttons and hides the content block. setInfoNorma then
 * fills the views, stores norma and idNorma, and reveals the block, so it has to run after
 * onCreateView. Under VerNormaActivity the fragment registers itself as the activity's content
 * loader listener in onAttach and reads no arguments. Under any other host it takes its InfoNorma
 * from the fragment arguments.
 */
package ar.com.tellavia.leyes;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.databinding.InfoBinding;

import com.google.android.material.button.MaterialButton;

public final class VerInfoFragment extends Fragment {
    /**
     * Set in onCreateView and read by onViewCreated and setInfoNorma. Both of those dereference
     * it, so they need onCreateView to have finished first.
     */
    public InfoBinding bindings;
    /**
     * Written by setInfoNorma from getNormaId. The button listeners read it when tapped, not when
     * they are created.
     */
    public int idNorma;
    /**
     * Set by setInfoNorma. buscar concatenates it into the start of the results title.
     */
    public Norma norma;

    /**
     * Opens ResultadosActivity for the given search. The title is the current norma plus
     * "Modifican" for a BúsquedaDeLasQueLaModifican and "Modificadas" for any other search, so
     * norma should be set first, or the title reads "null: ...".
     */
    public final void buscar(BúsquedaDeVinculadas b) {
        // The search and the title go to ResultadosActivity as two string-keyed extras, so the
        // receiver has to read the same two keys.
        Intent intent = new Intent(getActivity(), ResultadosActivity.class);
        intent.putExtra("ar.com.tellavia.b\u00fasqueda", b);
        StringBuilder title = new StringBuilder();
        // Example: if norma's string form is "X" and b is a BúsquedaDeModificadas, the title
        // becomes "X: Modificadas".
        title.append(norma + ": ");
        title.append(b instanceof BúsquedaDeLasQueLaModifican ? "Modifican" : "Modificadas");
        intent.putExtra("ar.com.tellavia.t\u00edtulo", title.toString());
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        // Only a VerNormaActivity host gets this fragment as its listener. onViewCreated applies
        // the same host check to decide whether to read arguments.
        super.onAttach(context);

        if (context instanceof VerNormaActivity) {
            VerNormaActivity act = (VerNormaActivity) context;
            act.setContentLoaderListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.info, parent, false);

        // Every view the layout is expected to contain must be present; the last id tried names the missing one
        int missingId = R.id.botNLaModifican;
        MaterialButton botNLaModifican = ViewBindings.findChildViewById(view, R.id.botNLaModifican);
        if (botNLaModifican != null) {
            missingId = R.id.botNModificadas;
            MaterialButton botNModificadas = ViewBindings.findChildViewById(view, R.id.botNModificadas);
            if (botNModificadas != null) {
                missingId = R.id.infoNombre;
                TextView infoNombre = ViewBindings.findChildViewById(view, R.id.infoNombre);
                if (infoNombre != null) {
                    missingId = R.id.infoResumen;
                    TextView infoResumen = ViewBindings.findChildViewById(view, R.id.infoResumen);
                    if (infoResumen != null) {
                        missingId = R.id.infoTema;
                        TextView infoTema = ViewBindings.findChildViewById(view, R.id.infoTema);
                        if (infoTema != null) {
                            missingId = R.id.labelResumen;
                            if (ViewBindings.findChildViewById(view, R.id.labelResumen) != null) {
                                missingId = R.id.noHayTexto;
                                TextView noHayTexto = ViewBindings.findChildViewById(view, R.id.noHayTexto);
                                if (noHayTexto != null) {
                                    missingId = R.id.rl;
                                    ConstraintLayout rl = ViewBindings.findChildViewById(view, R.id.rl);
                                    if (rl != null) {
                                        // The layout's root is cast directly, so a root of any
                                        // other type throws ClassCastException here.
                                        NestedScrollView root = (NestedScrollView) view;
                                        bindings = new InfoBinding(root, botNLaModifican, botNModificadas,
                                                infoNombre, infoResumen, infoTema, noHayTexto, rl);
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:id/name form of the first id that failed, for the
        // message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The lambdas read the idNorma field at click time, so a later setInfoNorma changes which
        // id a tap searches for.
        bindings.botNModificadas.setOnClickListener(v -> buscar(new BúsquedaDeModificadas(idNorma)));
        bindings.botNLaModifican.setOnClickListener(v -> buscar(new BúsquedaDeLasQueLaModifican(idNorma)));
        // The block stays hidden until setInfoNorma shows it, so empty fields are not displayed
        // before data is set.
        bindings.rl.setVisibility(View.INVISIBLE);

        // Under VerNormaActivity the arguments are ignored; onAttach has already registered this
        // fragment with that activity.
        if (getActivity() instanceof VerNormaActivity) return;

        // Outside VerNormaActivity the info comes in the fragment arguments
        Bundle arguments = getArguments();
        if (arguments != null) {
            InfoNorma infoNorma;
            // API 33 added the type-checked getParcelable overload. Older versions use the untyped
            // call plus instanceof, which yields null for a value of the wrong type.
            if (Build.VERSION.SDK_INT >= 33) {
                infoNorma = arguments.getParcelable("ar.com.tellavia.leyes.infoNorma", InfoNorma.class);
            } else {
                Parcelable parcelable = arguments.getParcelable("ar.com.tellavia.leyes.infoNorma");
                infoNorma = parcelable instanceof InfoNorma ? (InfoNorma) parcelable : null;
            }
            // An arguments bundle without a usable InfoNorma throws. No bundle at all just leaves
            // the content hidden.
            if (infoNorma == null) {
                throw new NullPointerException();
            }
            setInfoNorma(infoNorma);
        }
    }

    /**
     * Fills every view from infoNorma, stores norma and idNorma for the buttons, and makes rl
     * visible. It writes through bindings, so onCreateView must have run.
     */
    public void setInfoNorma(InfoNorma infoNorma) {
        bindings.infoResumen.setText(infoNorma.getResumen());

        String tema = infoNorma.getTema();
        // A null tema or nombre is shown as empty text.
        bindings.infoTema.setText(tema != null ? tema : "");

        String nombre = infoNorma.getNombre();
        bindings.infoNombre.setText(nombre != null ? nombre : "");
        norma = infoNorma.getNorma();


        int cantModificadas = infoNorma.getCantidadModificadas();
        // The button is enabled only for a positive count. With 0 it still shows its text but
        // stays disabled.
        bindings.botNModificadas.setEnabled(cantModificadas > 0);

        // -1 means the count is unknown: the button is hidden
        String textoModificadas = null;
        // Example: a count of 1 gives the singular sentence, and a count of 3 gives "Esta norma
        // modifica 3 normas."
        switch (cantModificadas) {
            case 0: {
                textoModificadas = "Esta norma no modifica ni complementa a ninguna norma.";
                break;
            }
            case 1: {
                textoModificadas = "Esta norma modifica una norma.";
                break;
            }
            case -1: {
                break;
            }
            default: {
                textoModificadas = "Esta norma modifica " + cantModificadas + " normas.";
                break;
            }
        }


        if (textoModificadas == null) {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            bindings.botNModificadas.setVisibility(View.INVISIBLE);
        } else {
            bindings.botNModificadas.setText(textoModificadas);
            bindings.botNModificadas.setVisibility(View.VISIBLE);
        }

        int cantLaModifican = infoNorma.getCantidadQueLaModifican();
        // Same scheme for the normas that modify this one. For example, a count of 5 gives "...
        // por 5 normas." and 0 leaves the button disabled with the "ninguna" sentence.
        bindings.botNLaModifican.setEnabled(cantLaModifican > 0);

        String textoLaModifican = null;
        switch (cantLaModifican) {
            case 0: {
                textoLaModifican = "Esta norma no es complementada ni modificada por ninguna norma.";
                break;
            }
            case 1: {
                textoLaModifican = "Esta norma es modificada o complementada por otra.";
                break;
            }
            case -1: {
                break;
            }
            default: {
                textoLaModifican = "Esta norma es modificada o complementada por " + cantLaModifican + " normas.";
                break;
            }
        }
        if (textoLaModifican == null) {
            bindings.botNLaModifican.setVisibility(View.INVISIBLE);
        } else {
            bindings.botNLaModifican.setText(textoLaModifican);
            bindings.botNLaModifican.setVisibility(View.VISIBLE);
        }
        // Shown only after both buttons are settled. This undoes the INVISIBLE set in
        // onViewCreated.
        bindings.rl.setVisibility(View.VISIBLE);

        idNorma = infoNorma.getNormaId();

        // The notice appears only when there is neither an updated nor a complete text. Otherwise
        // GONE removes it from the layout.
        bindings.noHayTexto.setVisibility((infoNorma.getHayTextoActualizado() || infoNorma.getHayTextoCompleto()) ? View.GONE
                : View.VISIBLE);
    }
}
