/*
 * Holds the info layout's views for VerInfoFragment. It has no inflate or bind of its own, so
 * VerInfoFragment.onCreateView looks up each view, checks it is non-null, and passes them all to
 * the constructor.
 */
package ar.com.tellavia.leyes.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Views of the info layout used by VerInfoFragment, on a NestedScrollView root.
 */
public final class InfoBinding implements ViewBinding {
    public final NestedScrollView rootView;
    public final MaterialButton botNLaModifican;
    public final MaterialButton botNModificadas;
    public final TextView infoNombre;
    public final TextView infoResumen;
    public final TextView infoTema;
    public final TextView noHayTexto;
    /**
     * The block that VerInfoFragment sets INVISIBLE in onViewCreated and VISIBLE in setInfoNorma.
     */
    public final ConstraintLayout rl;

    /**
     * Stores the arguments as given. Any checks for missing views happen in the caller before
     * construction.
     */
    public InfoBinding(NestedScrollView root, MaterialButton botNLaModifican, MaterialButton botNModificadas, TextView infoNombre, TextView infoResumen, TextView infoTema, TextView noHayTexto, ConstraintLayout rl) {
        this.rootView = root;
        this.botNLaModifican = botNLaModifican;
        this.botNModificadas = botNModificadas;
        this.infoNombre = infoNombre;
        this.infoResumen = infoResumen;
        this.infoTema = infoTema;
        this.noHayTexto = noHayTexto;
        this.rl = rl;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }
}
