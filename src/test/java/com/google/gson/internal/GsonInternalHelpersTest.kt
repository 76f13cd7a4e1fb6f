/*
 * Tests the package's reflection type helpers and small range and collection helpers. canonicalize
 * and equalsTypes must treat a canonical copy and the JDK's type as equal in both directions.
 * resolve must replace Base's T with Sub's String. The range, binary search and arity helpers must
 * give the same results and messages as their standard counterparts.
 */
package com.google.gson.internal

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class GsonInternalHelpersTest {
    open class Base<T> { @JvmField var items: MutableList<T>? = null }
    /**
     * Sub fixes T to String in its generic superclass, which resolve reads.
     */
    class Sub : Base<String>()
    class Holder {
        @JvmField var map: Map<String, List<Int>>? = null
        /**
         * An array whose element type is generic reflects as a GenericArrayType, whereas
         * Array<Array<String>> is a plain Class.
         */
        @JvmField var lists: Array<Array<List<String>>>? = null
    }

    @Test
    fun canonicalizeKeepsTypesEqual() {
        val lists = Holder::class.java.getField("lists").genericType
        assertTrue(lists is GenericArrayType && equalsTypes(canonicalize(lists), lists))
        val array = canonicalize(Array<Array<String>>::class.java)
        // Canonicalizing even a plain array class gives a GenericArrayType, which must still equal
        // the Class, differ from the Int array and map back to the same raw class.
        assertTrue(array is GenericArrayType)
        assertTrue(equalsTypes(array, Array<Array<String>>::class.java))
        assertTrue(equalsTypes(Array<Array<String>>::class.java, array))
        assertFalse(equalsTypes(array, Array<Array<Int>>::class.java))
        assertEquals(Array<Array<String>>::class.java, getRawType(array))

        val original = Holder::class.java.getField("map").genericType
        val canonical = canonicalize(original)
        assertTrue(canonical is ParameterizedTypeImpl)
        assertTrue(equalsTypes(canonical, original))
        // The JDK's own ParameterizedType equals must also accept the canonical copy.
        assertEquals(original, canonical)
    }

    @Test
    fun resolvesTypeVariableThroughGenericSuperclass() {
        val t: TypeVariable<*> = Base::class.java.typeParameters[0]
        // An empty map is passed for resolve's working state on each call.
        assertEquals(String::class.java, p_2.resolve(Sub::class.java, Sub::class.java, t, HashMap()))
        val items: Type = Base::class.java.getField("items").genericType
        val resolved = p_2.resolve(Sub::class.java, Sub::class.java, items, HashMap()) as ParameterizedType
        assertEquals(List::class.java, resolved.rawType)
        assertEquals(String::class.java, resolved.actualTypeArguments[0])
    }

    @Test
    fun rangeHelpers() {
        val e = assertThrows(IllegalArgumentException::class.java) { 5.coerceIn(3, 1) }
        // Standard coerceIn refuses a minimum above the maximum with this message.
        assertEquals("Cannot coerce value to an empty range: maximum 1 is less than minimum 3.", e.message)
        // until excludes the end, so 0 until 5 is 0..4.
        assertEquals(0..4, p_2.until(0, 5))
        // Step 3 down from 10 gives 10, 7, 4, 1; up from 1 it gives 1, 4, 7, 10.
        assertEquals(listOf(10, 7, 4, 1), p_2.step(10 downTo 1, 3).toList())
        assertEquals(listOf(1, 4, 7, 10), p_2.step(1..10, 3).toList())
    }

    @Test
    fun binarySearchAndArityCheck() {
        val list = arrayListOf(1, 3, 7)
        assertEquals(1, p_2.binarySearch(list, 3))
        // A miss returns minus the insertion point minus one: 5 belongs at index 2, giving -3.
        assertEquals(-3, p_2.binarySearch(list, 5))
        p_2.checkFunctionArity(2, { _: Any?, _: Any? -> Unit })
        val e = assertThrows(ClassCastException::class.java) { p_2.checkFunctionArity(2, { _: Any? -> Unit }) }
        // A one-argument lambda is not a Function2, so the arity check throws a ClassCastException
        // naming that interface.
        assertTrue(e.message!!.endsWith("cannot be cast to kotlin.jvm.functions.Function2"))
    }
}
