package com.google.gson.internal

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import kotlinx.coroutines.CopyableThreadContextElement
import theme.AppColors
import app.download2.FileTypeInfo
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@JvmField
val EMPTY_TYPES: Array<Type> = arrayOf()

fun canonicalize(type: java.lang.reflect.Type): java.lang.reflect.Type {
    return when {
        type is java.lang.Class<*> -> {
            val t = type as java.lang.Class<*>
            if (t.isArray) {
                // Array classes become GenericArrayTypeImpl with canonical components, so
                // String[][] nests twice. Other classes are returned unchanged.
                GenericArrayTypeImpl(canonicalize(t.componentType))
            } else {
                type
            }
        }
        type is java.lang.reflect.ParameterizedType -> {
            val p = type as java.lang.reflect.ParameterizedType
            ParameterizedTypeImpl(p.ownerType, p.rawType, p.actualTypeArguments)
        }
        type is java.lang.reflect.GenericArrayType -> {
            val g = type as java.lang.reflect.GenericArrayType
            GenericArrayTypeImpl(g.genericComponentType)
        }
        type is java.lang.reflect.WildcardType -> {
            val w = type as java.lang.reflect.WildcardType
            WildcardTypeImpl(w.upperBounds, w.lowerBounds)
        }
        else -> {
            type
        }
    }
}

fun checkNotPrimitive(type: java.lang.reflect.Type) {
    require(!(type is java.lang.Class<*> && type.isPrimitive))
}

fun checkRadix(radix: Int) {
    require(radix in 2..36) { "radix " + radix + " was not in valid range " + IntRange(2, 36) }
}

fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}

fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    // Written as not-greater so that NaN bounds pass. With a NaN bound both comparisons are false
    // and the value is returned as is.
    require(!(minimumValue > maximumValue)) {
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Float.coerceIn(minimumValue: Float, maximumValue: Float): Float {
    require(!(minimumValue > maximumValue)) {
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    require(minimumValue <= maximumValue) {
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Long.coerceIn(minimumValue: Long, maximumValue: Long): Long {
    require(minimumValue <= maximumValue) {
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

fun Float.coerceIn(range: kotlin.ranges.ClosedFloatingPointRange<Float>): Float {
    require(!range.isEmpty()) { "Cannot coerce value to an empty range: $range." }
    return when {
        // Together the two checks mean strictly below start. A NaN value fails every check and is
        // returned unchanged.
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }
}

/**
 * Null sorts before any non-null value, and two nulls compare equal.
 */
fun <T : kotlin.Comparable<T>> kotlin.Comparable<T>?.compareTo(other: kotlin.Comparable<T>?): Int {
    if (this === other) return 0
    if (this == null) return -1
    if (other == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (this as kotlin.Comparable<Any>).compareTo(other)
}

fun checkToIndex(toIndex: Int, size: Int) {
    // toIndex equal to size is allowed, since the end index is exclusive.
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

fun Char.regionMatchesChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    // The lowercase-of-uppercase check catches characters whose uppercase forms differ but whose
    // lowercase forms agree.
    return this.uppercaseChar() == other.uppercaseChar() ||
            this.uppercaseChar().lowercaseChar() == other.uppercaseChar().lowercaseChar()
}

fun equalsTypes(a: java.lang.reflect.Type?, b: java.lang.reflect.Type?): Boolean {
    // Identity also covers two nulls. A null against a non-null falls through to false.
    if (a === b) {
        return true
    } else if (a is java.lang.Class<*>) {
        return a == b
    } else if (a is java.lang.reflect.ParameterizedType) {
        if (b !is java.lang.reflect.ParameterizedType) return false
        val pA = a
        val pB = b
        return pA.ownerType == pB.ownerType &&
                pA.rawType == pB.rawType &&
                java.util.Arrays.equals(pA.actualTypeArguments, pB.actualTypeArguments)
    } else if (a is java.lang.reflect.GenericArrayType) {
        if (b !is java.lang.reflect.GenericArrayType) return false
        val gA = a
        val gB = b
        return equalsTypes(gA.genericComponentType, gB.genericComponentType)
    } else if (a is java.lang.reflect.WildcardType) {
        if (b !is java.lang.reflect.WildcardType) return false
        val wA = a
        val wB = b
        return java.util.Arrays.equals(wA.upperBounds, wB.upperBounds) &&
                java.util.Arrays.equals(wA.lowerBounds, wB.lowerBounds)
    } else if (a is java.lang.reflect.TypeVariable<*>) {
        if (b !is java.lang.reflect.TypeVariable<*>) return false
        val vA = a
        val vB = b
        // Type variables match only when they share a declaring element and a name.
        return vA.genericDeclaration === vB.genericDeclaration &&
                vA.name == vB.name
    } else {
        return false
    }
}

fun String.fileTypeFromName(): FileTypeInfo {
    // Lowercased so that extension matching ignores case. The label comes out uppercase, so
    // "clip.MKV" shows "MKV".
    val ext = lowercase(Locale.ROOT)
    return when {
        ext.endsWith(".apk") -> FileTypeInfo(
            AppColors.Apk.copy(alpha = 0.2f), AppColors.Apk, "APK"
        )
        ext.endsWith(".mp4") || ext.endsWith(".mkv") || ext.endsWith(".avi") -> FileTypeInfo(
            AppColors.Video.copy(alpha = 0.2f), AppColors.Video, ext.substringAfterLast('.', ext).uppercase(Locale.ROOT)
        )
        ext.endsWith(".zip") || ext.endsWith(".rar") || ext.endsWith(".7z") -> FileTypeInfo(
            AppColors.Archive.copy(alpha = 0.2f), AppColors.Archive, ext.substringAfterLast('.', ext).uppercase(Locale.ROOT)
        )
        ext.endsWith(".jpg") || ext.endsWith(".png") || ext.endsWith(".jpeg") -> FileTypeInfo(
            AppColors.Image.copy(alpha = 0.2f), AppColors.Image, ext.substringAfterLast('.', ext).uppercase(Locale.ROOT)
        )
        else -> FileTypeInfo(
            AppColors.OtherFile.copy(alpha = 0.15f), AppColors.OtherFile, ext.substringAfterLast('.', "FILE").uppercase(Locale.ROOT).take(4)
        )
    }
}

// Combines two contexts, copying or merging copyable thread context elements.
fun CoroutineContext.plus(context: CoroutineContext, isNewCoroutine: Boolean): CoroutineContext {
    // A scan for copyable elements on each side; when neither has one, the plain context sum below
    // is used and nothing is copied or merged.
    val leftIsInternal = this.fold(false) { acc, el -> acc || el is CopyableThreadContextElement<*> }
    val rightIsInternal = context.fold(false) { acc, el -> acc || el is CopyableThreadContextElement<*> }

    if (!leftIsInternal && !rightIsInternal) {
        return this.plus(context)
    }

    var right = context
    val left = this.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        if (element !is CopyableThreadContextElement<*>) {
            result.plus(element)
        } else {
            // A copyable element whose key is on both sides is merged with the right-hand one.
            // That key is then removed from the right, so the merged result is not overwritten by
            // the final sum.
            val existing = right[element.key]
            if (existing == null) {
                // An element found only on the left is copied just for a new coroutine and is
                // otherwise kept as is.
                result.plus(if (isNewCoroutine) element.copyForChild() else element)
            } else {
                right = right.minusKey(element.key)
                @Suppress("UNCHECKED_CAST")
                result.plus((element as CopyableThreadContextElement<Any?>).mergeForChild(existing))
            }
        }
    }

    // Copyable elements left on the right are always copied, whatever isNewCoroutine says.
    if (rightIsInternal) {
        right = right.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            if (element is CopyableThreadContextElement<*>) {
                result.plus(element.copyForChild())
            } else {
                result.plus(element)
            }
        }
    }

    // On a key clash the right-hand element wins, as in the plain context sum.
    return left.plus(right)
}

fun formatFileSize(bytes: Long): String {
    // Zero and negative sizes both show as "0 B".
    if (bytes <= 0) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB")
    var size = bytes.toDouble()
    var unitIndex = 0
    // Division stops at GB, so 2 TB shows as "2048.0 GB". Example: 1536 bytes gives "1.5 KB". The
    // decimal mark follows the default locale.
    while (size >= 1024 && unitIndex < units.size - 1) {
        size /= 1024
        unitIndex++
    }
    return "%.1f %s".format(size, units[unitIndex])
}

fun formatTimeAgo(timeMillis: Long): String {
    // A time in the future gives a negative diff, which falls under "Just now". Example: 90
    // minutes ago gives minutes 90 and hours 1, so "1h ago".
    val diff = System.currentTimeMillis() - timeMillis
    val minutes = diff / 60000
    val hours = diff / 3600000
    val days = diff / 86400000
    return when {
        minutes < 1 -> "Just now"
        minutes < 60 -> "${minutes}m ago"
        hours < 24 -> "${hours}h ago"
        days < 7 -> "${days}d ago"
        else -> {
            // A new formatter is made on each call because SimpleDateFormat instances are not safe
            // to share across threads.
            val sdf = java.text.SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            sdf.format(Date(timeMillis))
        }
    }
}

fun CoroutineContext.Element.elementIfKeyMatches(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (this.key != key) null else this
}

fun getGenericSupertype(
    supertype: java.lang.reflect.Type,
    context: Class<*>,
    contextRawType: Class<*>
): java.lang.reflect.Type {
    if (contextRawType == context) {
        return supertype
    }

    if (contextRawType.isInterface) {
        val interfaces = context.interfaces
        for (i in interfaces.indices) {
            if (interfaces[i] == contextRawType) {
                // genericInterfaces lines up index by index with interfaces.
                return context.genericInterfaces[i]
            } else if (contextRawType.isAssignableFrom(interfaces[i])) {
                return getGenericSupertype(
                    context.genericInterfaces[i],
                    interfaces[i], contextRawType
                )
            }
        }
    }

    if (!context.isInterface) {
        var c: Class<*> = context
        // Walks the superclass chain up to Any. If contextRawType is found in neither the
        // interfaces nor the chain, contextRawType itself is returned.
        while (c != Any::class.java) {
            val sup = c.superclass
            if (sup == contextRawType) {
                return c.genericSuperclass
            }
            if (contextRawType.isAssignableFrom(sup)) {
                return getGenericSupertype(c.genericSuperclass, sup, contextRawType)
            }
            c = sup
        }
    }

    return contextRawType
}

fun KClass<*>.toWrapperClass(): Class<*> {
    val jClass = this.java
    // Only primitive classes are mapped to their wrapper classes; all other classes are returned
    // unchanged.
    return if (jClass.isPrimitive) {
        when (jClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte" -> Byte::class.javaObjectType
            "char" -> Character::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "int" -> Integer::class.java
            "long" -> java.lang.Long::class.java
            "short" -> java.lang.Short::class.java
            "void" -> Void::class.java
            else -> jClass
        }
    } else jClass
}

/**
 * Gives -1 for an empty list.
 */
val <T> List<T>.lastIndex: Int get() = size - 1

fun getProgressionLastElement(
    start: Int,
    end: Int,
    step: Int,
): Int =
    when {
        // Example: start 0, end 10, step 3 gives 10 - (1 - 0) = 9, the last of 0, 3, 6, 9. With
        // start 1 the difference is 0, so 10 itself is reached.
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }

// Non-negative (a - b) mod c for a positive c.
private fun differenceModulo(a: Int, b: Int, c: Int): Int = (a.mod(c) - b.mod(c)).mod(c)

fun getRawType2(type: Type?): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> {
        val rawType = type.rawType
        require(rawType is Class<*>)
        rawType
    }
    is GenericArrayType -> {
        // A zero-length array is built only to get its array class, so a generic List<String>[]
        // yields the raw List[] class.
        java.lang.reflect.Array.newInstance(getRawType2(type.genericComponentType), 0).javaClass
    }
    is TypeVariable<*> -> Any::class.java
    is WildcardType -> {
        // Only the first upper bound is used. A "? super X" wildcard has Any as its upper bound.
        getRawType2(type.upperBounds[0])
    }
    else -> {
        throw IllegalArgumentException(
            "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type?.javaClass?.name}"
        )
    }
}

/**
 * isSpaceChar adds Unicode spaces such as no-break space, which isWhitespace rejects.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun <T> createStorage(type: LazyThreadSafetyMode, allocator: () -> T): Lazy<T> = when (type) {
    LazyThreadSafetyMode.SYNCHRONIZED -> SynchronizedLazyImpl(allocator)
    LazyThreadSafetyMode.PUBLICATION -> SafePublicationLazyImpl(allocator)
    LazyThreadSafetyMode.NONE -> UnsafeLazyImpl(allocator)
}

fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

@Composable
fun HomeScreen(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = "home",
    ) {
        composable("home") {
            HomeScreenUI(navController)
        }
        composable("new_download") {
            NewDownloadScreen(navController)
        }
        composable("download_detail/{downloadId}") { backStackEntry ->
            val downloadId = backStackEntry.arguments?.getString("downloadId") ?: ""
            DownloadDetailScreen(navController, downloadId)
        }
        composable("settings") {
            SettingsScreen(navController)
        }
        composable("search") {
            SearchScreen(navController)
        }
        composable("about") {
            AboutScreen(navController)
        }
    }
}

/**
 * No arguments gives emptyList() instead of wrapping the empty array.
 */
fun listOfArray(vararg elements: Any?): kotlin.collections.List<Any?> = if (elements.isNotEmpty()) elements.asList() else emptyList()
