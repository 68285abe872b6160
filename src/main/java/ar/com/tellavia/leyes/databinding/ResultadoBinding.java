package ar.com.tellavia.leyes.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * One search result row: norma, title, topic, agency, publication date, start of the text and last
 * access.
 */
public final class ResultadoBinding {
    public final TextView comienzo;
    public final TextView dep;
    public final TextView fechaPub;
    public final TextView norma;
    public final ConstraintLayout rootView;
    public final TextView tema;
    public final TextView titulo;
    public final TextView ultimoAcceso;

    /**
     * Several parameters are TextViews in a row, so the argument order alone decides which field
     * gets which view.
     */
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
}
