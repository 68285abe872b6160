package ar.com.tellavia.leyes;

import java.util.Date;
import java.util.Objects;

/**
 * One record of opening a norm; tipo and ultUso must be non-null (the ultUso column is NOT NULL),
 * while dependencia may be null.
 */
public final class Acceso {
    public final Dependencia dependencia;
    public final int idNorma;
    public final int nro;
    public final TipoNorma tipo;
    public final Date ultUso;
    public final int a;

    public Acceso(int idNorma, Date ultUso, TipoNorma tipo, int nro, int a, Dependencia dependencia) {
        Objects.requireNonNull(tipo, "tipo");
        this.idNorma = idNorma;
        this.ultUso = ultUso;
        this.tipo = tipo;
        this.nro = nro;
        this.a = a;
        this.dependencia = dependencia;
    }
}
