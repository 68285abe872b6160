/*
 * Cookie jar for OkHttp that keeps cookies in a list in memory; both of its methods are
 * synchronized on the jar.
 */
package ar.com.tellavia.util

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** Guarda las cookies (la sesión de InfoLEG) sólo mientras vive el proceso. */
class InMemoryCookieJar : CookieJar {
    private val cookies = ArrayList<Cookie>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        for (cookie in cookies) {
            // A new cookie replaces the stored one with the same name, domain and path.
            this.cookies.removeAll { it.name == cookie.name && it.domain == cookie.domain && it.path == cookie.path }
            this.cookies.add(cookie)
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val ahora = System.currentTimeMillis()
        // Expired cookies are dropped when a request asks for cookies, and the rest are sent only
        // if they match the URL.
        cookies.removeAll { it.expiresAt < ahora }
        return cookies.filter { it.matches(url) }
    }
}
