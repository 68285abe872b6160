package ar.com.tellavia.leyes

/**
 * Busca la norma indicada y devuelve los resultados encontrados.
 */
suspend fun verRes(tipo: TipoNorma, nro: Int, a: Int, activity: VerNormaActivity): List<Resultado> {
    // Only type, number and a are set; the other four criteria stay null.
    val búsqueda = BúsquedaConParámetros(tipo, nro, a, null, null, null, null)
    return búsqueda.buscar(1, activity).resultados
}
