/*
 * Each of the three classes implements one java.lang.reflect generic type interface and
 * canonicalizes every part it is given at construction, so the stored component, owner, raw,
 * argument and bound types are all canonical. Equality goes through equalsTypes, hashing mixes the
 * stored parts, and text comes from p_2.typeToString.
 */
package com.google.gson.internal

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.WildcardType

// The canonical type classes that canonicalize and p_2.resolve build; equal to any type of the same kind
// that equalsTypes matches.

class GenericArrayTypeImpl(componentType: Type) : GenericArrayType {
    private val componentType: Type = canonicalize(componentType)

    override fun getGenericComponentType(): Type = componentType

    override fun equals(other: Any?): Boolean = other is GenericArrayType && equalsTypes(this, other)

    override fun hashCode(): Int = componentType.hashCode()

    override fun toString(): String = p_2.typeToString(componentType) + "[]"
}

class ParameterizedTypeImpl(ownerType: Type?, rawType: Type, typeArguments: Array<Type>) : ParameterizedType {
    private val ownerType: Type?
    private val rawType: Type
    private val typeArguments: Array<Type>

    init {
        // A member class needs its owner unless it is static.
        if (rawType is Class<*>) {
            // A top-level class passes with a null owner because its enclosingClass is null. A
            // non-static inner class given no owner fails with IllegalArgumentException.
            require(ownerType != null || Modifier.isStatic(rawType.modifiers) || rawType.enclosingClass == null)
        }
        this.ownerType = ownerType?.let { canonicalize(it) }
        this.rawType = canonicalize(rawType)
        this.typeArguments = Array(typeArguments.size) { t ->
            checkNotPrimitive(typeArguments[t])
            canonicalize(typeArguments[t])
        }
    }

    /**
     * A copy is returned so that callers cannot change the stored arguments.
     */
    override fun getActualTypeArguments(): Array<Type> = typeArguments.clone()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun equals(other: Any?): Boolean = other is ParameterizedType && equalsTypes(this, other)

    /**
     * A null owner contributes 0 to the xor.
     */
    override fun hashCode(): Int = typeArguments.contentHashCode() xor rawType.hashCode() xor (ownerType?.hashCode() ?: 0)

    override fun toString(): String =
        if (typeArguments.isEmpty()) p_2.typeToString(rawType)
        else typeArguments.joinToString(", ", p_2.typeToString(rawType) + "<", ">") { p_2.typeToString(it) }
}

class WildcardTypeImpl(upperBounds: Array<Type>, lowerBounds: Array<Type>) : WildcardType {
    private val upperBound: Type
    private val lowerBound: Type?

    init {
        // Exactly one upper bound and at most one lower bound are accepted. A lower bound requires
        // the upper bound to be Object, as in ? super T.
        require(lowerBounds.size <= 1)
        require(upperBounds.size == 1)
        if (lowerBounds.size == 1) {
            checkNotPrimitive(lowerBounds[0])
            require(upperBounds[0] == Any::class.java)
            lowerBound = canonicalize(lowerBounds[0])
            upperBound = Any::class.java
        } else {
            checkNotPrimitive(upperBounds[0])
            lowerBound = null
            upperBound = canonicalize(upperBounds[0])
        }
    }

    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound)

    override fun getLowerBounds(): Array<Type> = if (lowerBound != null) arrayOf(lowerBound) else EMPTY_TYPES

    override fun equals(other: Any?): Boolean = other is WildcardType && equalsTypes(this, other)

    /**
     * Without a lower bound the left side is 1, so the hash is 1 xor (31 + upper hash).
     */
    override fun hashCode(): Int = (if (lowerBound != null) 31 + lowerBound.hashCode() else 1) xor (31 + upperBound.hashCode())

    /**
     * Traced: upper [Object] with lower [X] prints "? super X", upper [Number] alone prints "?
     * extends Number", and upper [Object] alone prints "?".
     */
    override fun toString(): String = when {
        lowerBound != null -> "? super " + p_2.typeToString(lowerBound)
        upperBound == Any::class.java -> "?"
        else -> "? extends " + p_2.typeToString(upperBound)
    }
}
