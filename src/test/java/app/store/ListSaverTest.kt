/*
 * Checks ListSaver against a SaveableStateRegistry that accepts only strings. A string and a null
 * are saved as the list itself, an empty list saves as null, and an item the registry refuses
 * throws IllegalArgumentException with a fixed message.
 */
package app.store

import androidx.compose.runtime.saveable.SaveableStateRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

class ListSaverTest {
    private val registry = SaveableStateRegistry(null) { it is String }
    /**
     * The serializer returns each value unchanged, so only the registry's check decides what
     * saves.
     */
    private fun scope() = SaverScope(Serializer { _, v -> v }, registry, "k", null, arrayOf())

    @Test
    fun rejectsAnItemTheRegistryCannotSave() {
        val saver = ListSaver { _, value -> value as List<*> }
        assertEquals(listOf("a", null), saver(scope(), listOf("a", null)))
        assertNull(saver(scope(), emptyList<Any>()))
        val e = assertThrows(IllegalArgumentException::class.java) { saver(scope(), listOf("a", Any())) }
        assertEquals("item can't be saved", e.message)
    }
}
