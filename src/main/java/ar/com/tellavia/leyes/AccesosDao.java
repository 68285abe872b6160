package ar.com.tellavia.leyes;

import java.util.ArrayList;
import java.util.Date;

import kotlin.coroutines.Continuation;

/**
 * The list and registration calls are suspending and take a Continuation; dameÚltimoUso returns
 * directly.
 */
public abstract class AccesosDao {
    public abstract Date dameÚltimoUso(int i);

    public abstract Object dameÚltimosUsos(ArrayList arrayList, Continuation continuation);

    public abstract Object registrarUso(Acceso acceso, Continuation continuation);
}
