package ar.com.tellavia.leyes

import java.text.Normalizer
import java.util.Locale

/**
 * Tipo de una norma. [id] es el código del tipo en el formulario de InfoLEG (0 = ninguno).
 */
enum class TipoNorma(val id: Int, val abrev: String, val desc: String) {
    /**
     * Ids skip 4 and must match InfoLEG's form codes, so never use ordinals instead.
     */
    CUALQUIER_TIPO(0, "", "Cualquier tipo"),
    LEY(1, "Ley", "Ley"),
    DECRETO(2, "Decreto", "Decreto"),
    DECRETO_LEY(3, "Decreto/Ley", "Decreto/Ley"),
    RES(5, "Res.", "Resolución"),
    DISP(6, "Disp.", "Disposición"),
    PROVIDENCIA(7, "Providencia", "Providencia");

    /**
     * Lists and adapters that show the enum display desc.
     */
    override fun toString() = desc

    companion object {
        @JvmField
        val idATipo: Map<Int, TipoNorma> = values().associateBy { it.id }

        @JvmField
        val TODOS: List<TipoNorma> = values().toList()

        /**
         * Trims, strips accents, turns runs of spaces, slashes, underscores and hyphens into one
         * space, and lowercases. "DECRETO_LEY" and "Decreto/Ley" both become "decreto ley".
         */
        private fun normalizar(s: String) =
            Normalizer.normalize(s.trim(), Normalizer.Form.NFD)
                .replace("\\p{M}".toRegex(), "")
                .replace("[\\s/_-]+".toRegex(), " ")
                .lowercase(Locale.ROOT)

        /** El tipo cuyo nombre, descripción o abreviatura es [s], o null. */
        @JvmStatic
        fun dameONo(s: String): TipoNorma? {
            val n = normalizar(s)
            return values().firstOrNull {
                // Without the isNotEmpty check, a blank s would match CUALQUIER_TIPO through its
                // empty abrev.
                n == normalizar(it.desc) || n == normalizar(it.name) ||
                    (it.abrev.isNotEmpty() && n == normalizar(it.abrev))
            }
        }
    }
}
