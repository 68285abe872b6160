/*
 * Binds one result row: seven text views (comienzo, dep, fechaPub, norma, tema, titulo,
 * ultimoAcceso) under a ConstraintLayout root. inflate builds the resultado layout detached,
 * optionally adds it to parent, then calls bind. bind checks the seven ids in that fixed order and
 * builds the binding only when each one is found. A missing view stops the checks, and its id,
 * still held in id, goes into the NullPointerException message.
 */
package ar.com.tellavia.leyes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ar.com.tellavia.leyes.R;

/**
 * All fields are public and final, so holders read the views directly and cannot replace them.
 */
public final class ResultadoBinding implements ViewBinding {
    public final TextView comienzo;
    public final TextView dep;
    public final TextView fechaPub;
    public final TextView norma;
    public final ConstraintLayout rootView;
    public final TextView tema;
    public final TextView titulo;
    public final TextView ultimoAcceso;

    public ResultadoBinding(ConstraintLayout rootView, TextView comienzo, TextView dep, TextView fechaPub, TextView norma, TextView tema, TextView titulo, TextView ultimoAcceso) {
        this.rootView = rootView;
        this.comienzo = comienzo;
        this.dep = dep;
        this.fechaPub = fechaPub;
        this.norma = norma;
        this.tema = tema;
        this.titulo = titulo;
        this.ultimoAcceso = ultimoAcceso;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultadoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Detached inflation hands bind the row's own root. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.resultado, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ResultadoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow field order, and id always holds the id being tried. Example: if
            // comienzo, dep and fechaPub exist but norma does not, the block exits with id equal
            // to R.id.norma, and the message names norma.
            id = R.id.comienzo;
            TextView comienzo = ViewBindings.findChildViewById(rootView, id);
            if (comienzo == null) {
                break missingId;
            }

            id = R.id.dep;
            TextView dep = ViewBindings.findChildViewById(rootView, id);
            if (dep == null) {
                break missingId;
            }

            id = R.id.fechaPub;
            TextView fechaPub = ViewBindings.findChildViewById(rootView, id);
            if (fechaPub == null) {
                break missingId;
            }

            id = R.id.norma;
            TextView norma = ViewBindings.findChildViewById(rootView, id);
            if (norma == null) {
                break missingId;
            }

            id = R.id.tema;
            TextView tema = ViewBindings.findChildViewById(rootView, id);
            if (tema == null) {
                break missingId;
            }

            id = R.id.titulo;
            TextView titulo = ViewBindings.findChildViewById(rootView, id);
            if (titulo == null) {
                break missingId;
            }

            id = R.id.ultimoAcceso;
            TextView ultimoAcceso = ViewBindings.findChildViewById(rootView, id);
            if (ultimoAcceso == null) {
                break missingId;
            }

            // All seven views exist. The root must be a ConstraintLayout for the cast.
            return new ResultadoBinding((ConstraintLayout) rootView, comienzo, dep, fechaPub, norma, tema, titulo,
                    ultimoAcceso);
        }
        // Reached only through a break. getResourceName gives the package:id/name form used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
