/*
 * Keeps a newest-first history of strings, read from a file through AtomicFile when the object is
 * built. Entries are stored oldest-first in cosas. get, set and ReverseIterator count indices from
 * the newest end, while start hides the oldest entries from size and iteration.
 */
package ar.com.tellavia.util

import androidx.core.util.AtomicFile
import java.io.BufferedReader
import java.io.File
import java.util.RandomAccess

class Historial(file: File) : AbstractMutableList<String>(), RandomAccess {
    private val max = 5
    val cosas = ArrayList<String>()
    /**
     * Number of oldest entries in cosas hidden from view; it only grows, and cosas is never
     * shrunk.
     */
    var start = 0
    val file = AtomicFile(file)

    init {
        if (file.exists()) {
            val fr = this.file.openRead()
            // Lines are added in file order, so the file's last line becomes index 0; useLines
            // closes the reader afterwards.
            BufferedReader(fr.reader(), DEFAULT_BUFFER_SIZE).useLines { lines ->
                lines.constrainOnce().forEach { cosas.add(it) }
            }
        }
    }

    override fun get(index: Int): String {
        // Como queremos que el último agregado sea el primero
        val ridx = cosas.size - (index + 1)
        // With cosas = [a, b, c], get(0) reads cosas[2] = c.
        return cosas[ridx]
    }
    override fun add(element: String): Boolean {
        // Ignoramos si el último es igual
        if (cosas.isNotEmpty() && cosas[cosas.size - 1] == element) return false
        // Lo agregamos
        cosas.remove(element)
        cosas.add(element)
        // size already counts the new entry, so each add beyond five hides one more old entry.
        if (size > max) start++
        dirty = true
        return true
    }
    var dirty = false
    override val size: Int
        get() = cosas.size - start

    override fun iterator(): MutableIterator<String> =
        ReverseIterator(this, 0)

    override fun listIterator(index: Int): MutableListIterator<String> {
        return ReverseIterator(this, index)
    }

    class ReverseIterator(private val historial: Historial, index: Int): MutableListIterator<String> {
        /**
         * Starting at position size - index and walking backwards yields newest first: with size
         * 3, index 0 starts at 3 and next() returns the last entry.
         */
        private val listIterator = historial.cosas.subList(historial.start,
            historial.cosas.size).listIterator(historial.size - index)

        override fun hasNext(): Boolean = listIterator.hasPrevious()

        override fun next(): String = listIterator.previous()

        override fun hasPrevious(): Boolean = listIterator.hasNext()

        override fun previous(): String = listIterator.next()

        // Indices count from the newest entry, as get does.
        override fun nextIndex(): Int =
            historial.size - 1 - listIterator.previousIndex()
        override fun previousIndex(): Int =
            historial.size - 1 - listIterator.nextIndex()

        override fun remove() = throw UnsupportedOperationException()
        override fun add(element: String) = throw UnsupportedOperationException()
        override fun set(element: String) = throw UnsupportedOperationException()
    }

    override fun removeAt(index: Int): String {
        throw UnsupportedOperationException()
    }

    override fun set(index: Int, element: String): String {
        // Uses the same reversed index as get, but does not set dirty.
        return cosas.set(cosas.size - (index + 1), element)
    }

    override fun add(index: Int, element: String) {
        throw UnsupportedOperationException()
    }
}
