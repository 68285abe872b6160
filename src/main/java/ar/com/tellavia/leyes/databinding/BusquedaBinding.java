package ar.com.tellavia.leyes.databinding;

import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import ar.com.tellavia.leyes.DateFilterView;
import ar.com.tellavia.leyes.TextInputAutoCompleteTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Views of the search form. The ScrollView root is taken as an argument but not kept.
 */
public final class BusquedaBinding {
    public final TextInputEditText aO;
    public final MaterialButton buscar;
    public final Spinner dependencia;
    public final DateFilterView desde;
    public final DateFilterView hasta;
    public final TextInputEditText numero;
    public final TextView pie;
    public final TextInputAutoCompleteTextView texto;
    public final TextInputAutoCompleteTextView tipo;

    /**
     * The field names match the ids of the form's views; the date filters desde and hasta are two
     * separate views.
     */
    public BusquedaBinding(ScrollView root, TextInputEditText aO, MaterialButton buscar, Spinner dependencia, DateFilterView desde, DateFilterView hasta, TextInputEditText numero, TextView pie, TextInputAutoCompleteTextView texto, TextInputAutoCompleteTextView tipo) {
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
}
