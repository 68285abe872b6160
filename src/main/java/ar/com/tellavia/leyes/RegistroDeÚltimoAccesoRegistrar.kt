/*
 * Stores the given Acceso through the supplied AccesosDao.
 */
package ar.com.tellavia.leyes

suspend fun RegistroDeÚltimoAcceso.registrarUsoEnDao(dao: AccesosDao, acceso: Acceso) {
    dao.registrarUso(acceso)
}
