/*
 * Abstract base for results of reading a norma; each result carries the InfoNorma it refers to.
 */
package ar.com.tellavia.leyes;

public abstract class ResultadoLecturaNorma {
   public final InfoNorma infoNorma;

   public ResultadoLecturaNorma(InfoNorma infoNorma) {
      this.infoNorma = infoNorma;
   }
}
