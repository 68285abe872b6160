package ar.com.tellavia.leyes.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the info layout used by VerInfoFragment. The NestedScrollView root is not kept, so
 * callers keep the root themselves.
 */
public final class InfoBinding {
    public final MaterialButton botNLaModifican;
    public final MaterialButton botNModificadas;
    public final TextView infoNombre;
    public final TextView infoResumen;
    public final TextView infoTema;
    public final TextView noHayTexto;
    public final ConstraintLayout rl;

    /**
     * The argument order must match the call in VerInfoFragment.onCreateView, since both buttons
     * share one type and five views are TextViews.
     */
    public InfoBinding(NestedScrollView root, MaterialButton botNLaModifican, MaterialButton botNModificadas, TextView infoNombre, TextView infoResumen, TextView infoTema, TextView noHayTexto, ConstraintLayout rl) {
        this.botNLaModifican = botNLaModifican;
        this.botNModificadas = botNModificadas;
        this.infoNombre = infoNombre;
        this.infoResumen = infoResumen;
        this.infoTema = infoTema;
        this.noHayTexto = noHayTexto;
        this.rl = rl;
    }
}
