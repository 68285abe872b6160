package ar.com.tellavia.leyes

/**
 * Holds only compile-time constants.
 */
object Credentials {
    /** Name of the favourites' file in the app's Google Drive folder. */
    const val FAVS_FILENAME = "favs.xml"
}
