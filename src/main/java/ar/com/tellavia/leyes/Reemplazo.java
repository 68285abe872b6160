/*
 * Pairs a regular expression, compiled once into a Kotlin Regex, with the text that replaces its
 * matches.
 */
package ar.com.tellavia.leyes;

import kotlin.text.Regex;

public final class Reemplazo {
   public final String textoReemplazo;
   public final Regex pattern;

   public Reemplazo(String expresion, String textoReemplazo) {
      this.textoReemplazo = textoReemplazo;
      // An invalid expression fails here in the constructor, not later when the pattern is used.
      this.pattern = new Regex(expresion);
   }
}
