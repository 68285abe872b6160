/*
 * A singleton result meaning there is no norm, carrying no info. Equality goes by type and the
 * hash is a fixed constant.
 */
package ar.com.tellavia.leyes;

public final class NingunaNorma extends ResultadoLecturaNorma {
    public static final NingunaNorma INSTANCE = new NingunaNorma();
    private NingunaNorma() {
        super(null);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        return o instanceof NingunaNorma;
    }

    @Override
    public final int hashCode() {
        return 1260012197;
    }

    @Override
    public final String toString() {
        return "NingunaNorma";
    }
}
