/*
 * Gives typed access to the search form's nine views: the aO and numero fields, the dependencia
 * spinner, the desde and hasta date filters, the texto and tipo autocomplete fields, the pie text
 * and the buscar button. inflate builds the busqueda layout detached, optionally adds it to
 * parent, then calls bind. bind resolves the children in a fixed order and returns a binding only
 * when every one is found. A missing child stops the lookups and raises NullPointerException with
 * that child's resource name.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.DateFilterView;
import ar.com.tellavia.leyes.R;
import ar.com.tellavia.leyes.TextInputAutoCompleteTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the search form, on a ScrollView root.
 */
public final class BusquedaBinding implements ViewBinding {
    public final ScrollView rootView;
    /**
     * Bound to the view with id año.
     */
    public final TextInputEditText aO;
    public final MaterialButton buscar;
    public final Spinner dependencia;
    /**
     * desde and hasta are separate DateFilterView children, each resolved by its own id.
     */
    public final DateFilterView desde;
    public final DateFilterView hasta;
    public final TextInputEditText numero;
    public final TextView pie;
    public final TextInputAutoCompleteTextView texto;
    public final TextInputAutoCompleteTextView tipo;

    public BusquedaBinding(ScrollView root, TextInputEditText aO, MaterialButton buscar, Spinner dependencia, DateFilterView desde, DateFilterView hasta, TextInputEditText numero, TextView pie, TextInputAutoCompleteTextView texto, TextInputAutoCompleteTextView tipo) {
        this.rootView = root;
        this.aO = aO;
        this.buscar = buscar;
        this.dependencia = dependencia;
        this.desde = desde;
        this.hasta = hasta;
        this.numero = numero;
        this.pie = pie;
        this.texto = texto;
        this.tipo = tipo;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static BusquedaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so that bind receives the layout's own root. A true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.busqueda, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BusquedaBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so at a break it names the first absent view.
        // Example: if aO and buscar exist but dependencia does not, the block exits with id equal
        // to R.id.dependencia, and the message names dependencia.
        missingId: {
            id = R.id.año;
            TextInputEditText aO = ViewBindings.findChildViewById(rootView, id);
            if (aO == null) {
                break missingId;
            }

            id = R.id.buscar;
            MaterialButton buscar = ViewBindings.findChildViewById(rootView, id);
            if (buscar == null) {
                break missingId;
            }

            id = R.id.dependencia;
            Spinner dependencia = ViewBindings.findChildViewById(rootView, id);
            if (dependencia == null) {
                break missingId;
            }

            id = R.id.desde;
            DateFilterView desde = ViewBindings.findChildViewById(rootView, id);
            if (desde == null) {
                break missingId;
            }

            id = R.id.hasta;
            DateFilterView hasta = ViewBindings.findChildViewById(rootView, id);
            if (hasta == null) {
                break missingId;
            }

            id = R.id.numero;
            TextInputEditText numero = ViewBindings.findChildViewById(rootView, id);
            if (numero == null) {
                break missingId;
            }

            id = R.id.pie;
            TextView pie = ViewBindings.findChildViewById(rootView, id);
            if (pie == null) {
                break missingId;
            }

            id = R.id.texto;
            TextInputAutoCompleteTextView texto = ViewBindings.findChildViewById(rootView, id);
            if (texto == null) {
                break missingId;
            }

            id = R.id.tipo;
            TextInputAutoCompleteTextView tipo = ViewBindings.findChildViewById(rootView, id);
            if (tipo == null) {
                break missingId;
            }

            // All nine views are present here. The root has to be a ScrollView for the cast.
            return new BusquedaBinding((ScrollView) rootView, aO, buscar, dependencia, desde, hasta, numero,
                    pie, texto, tipo);
        }
        // getResourceName turns the failed id into its package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
