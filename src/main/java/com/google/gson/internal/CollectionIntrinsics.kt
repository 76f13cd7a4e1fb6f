/*
 * Collects three groups of helpers and screens that share one package. The first group is
 * reflection helpers: canonicalize, equalsTypes, getRawType and getGenericSupertype turn Java
 * `Type` objects into a comparable form, compare them, erase them and walk class hierarchies. The
 * second is small language-level helpers: range clamping, progression end points, case-insensitive
 * char matching and merging of coroutine contexts. The third is Compose UI. MainShell gates
 * content on a startup check, picks a layout and shows an update dialog, and the nav hosts map
 * routes to screens. DownloadItem and CompletedDownloadItem render download cards, using
 * fileTypeFromName, formatFileSize and formatTimeAgo to build their text.
 */
package com.google.gson.internal

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.dao.DownloadStatus
import app.download2.FileTypeInfo
import app.update.UpdateInfo
import com.heyfiles.data.db.DownloadEntity
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import androidx.activity.compose.BackHandler
import kotlinx.coroutines.CopyableThreadContextElement
import theme.AppColors
import theme.ScreenBackground
import app.nav.SidebarKt
import app.nav.OpenBrowserLambda
import app.nav.UpdateAction
import app.nav.UpdateCheckEffect
import app.update.UpdateManager

/**
 * A zero-length array exposed to Java as a plain static field rather than through a getter, so one
 * instance can be handed out wherever an empty `Type` array is needed.
 */
@JvmField
val EMPTY_TYPES: Array<Type> = arrayOf()

/**
 * Rewraps each kind of reflective type in this package's own implementation classes, so types
 * built by different sources can be compared and hashed the same way. Array classes are rebuilt
 * recursively: `String[][]` becomes a generic array of a generic array of `String`. Non-array
 * classes, type variables and any unknown `Type` come back unchanged.
 */
fun canonicalize(type: java.lang.reflect.Type): java.lang.reflect.Type {
    return when {
        type is java.lang.Class<*> -> {
            val t = type as java.lang.Class<*>
            if (t.isArray) {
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

/**
 * `require` throws IllegalArgumentException for primitive classes such as `int.class`; wrapper
 * classes such as `Integer` and every non-Class type pass.
 */
fun checkNotPrimitive(type: java.lang.reflect.Type) {
    require(!(type is java.lang.Class<*> && type.isPrimitive))
}

/**
 * The bounds 2 and 36 match Character.MIN_RADIX and Character.MAX_RADIX; radix 37 fails with
 * "radix 37 was not in valid range 2..36", because IntRange prints as `start..end`.
 */
fun checkRadix(radix: Int) {
    require(radix in 2..36) { "radix " + radix + " was not in valid range " + IntRange(2, 36) }
}

/**
 * A NaN receiver is returned as NaN, and a NaN maximum leaves the value unchanged, because every
 * comparison with NaN is false.
 */
fun Float.coerceAtMost(maximumValue: Float): Float {
    return if (this > maximumValue) maximumValue else this
}

/**
 * The check is written as `!(min > max)`, so NaN bounds do not throw; with a NaN bound both
 * comparisons below are false and the value passes through. For example, 5.0 clamped to 0.0..1.0
 * gives 1.0.
 */
fun Double.coerceIn(minimumValue: Double, maximumValue: Double): Double {
    require(!(minimumValue > maximumValue)) {
        "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
    }
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}

/**
 * Same rules as the Double overload; for example, a progress fraction of 1.3 clamped to 0f..1f
 * gives 1f, and a NaN bound passes the value through.
 */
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

/**
 * Equal bounds are allowed and pin the result to that value: 7.coerceIn(3, 3) gives 3.
 */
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

/**
 * Same clamping as the Int overload, widened to Long; min greater than max throws
 * IllegalArgumentException.
 */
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

/**
 * Ordering follows the range's own lessThanOrEquals, and each branch fires only on strict
 * inequality, so a value equal to a bound is kept. For 1.5f in 0f..1f, the first test fails (1.5
 * <= 0 is false), and the second passes because 1 <= 1.5 and not 1.5 <= 1, giving 1f. A NaN value
 * matches neither branch and is returned as is.
 */
fun Float.coerceIn(range: kotlin.ranges.ClosedFloatingPointRange<Float>): Float {
    require(!range.isEmpty()) { "Cannot coerce value to an empty range: $range." }
    return when {
        range.lessThanOrEquals(this, range.start) && !range.lessThanOrEquals(range.start, this) -> range.start
        range.lessThanOrEquals(range.endInclusive, this) && !range.lessThanOrEquals(this, range.endInclusive) -> range.endInclusive
        else -> this
    }
}

/**
 * Orders nulls before non-null values: null against 3 gives -1, 3 against null gives 1, and two
 * nulls give 0 through the identity check.
 */
fun <T : kotlin.Comparable<T>> kotlin.Comparable<T>?.compareTo(other: kotlin.Comparable<T>?): Int {
    if (this === other) return 0
    if (this == null) return -1
    if (other == null) return 1
    @Suppress("UNCHECKED_CAST")
    return (this as kotlin.Comparable<Any>).compareTo(other)
}

/**
 * Only the upper bound is checked, so a negative toIndex passes; toIndex 5 with size 4 throws
 * IndexOutOfBoundsException.
 */
fun checkToIndex(toIndex: Int, size: Int) {
    if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
}

/**
 * When ignoreCase is set, both characters are uppercased and also round-tripped through lowercase.
 * This catches characters whose uppercase forms differ but whose lowercase forms agree; 'a' and
 * 'A' already match on the first test.
 */
fun Char.regionMatchesChar(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    return this.uppercaseChar() == other.uppercaseChar() ||
            this.uppercaseChar().lowercaseChar() == other.uppercaseChar().lowercaseChar()
}

/**
 * Structural equality that uses only the reflection interfaces, so a JDK ParameterizedType and one
 * built by canonicalize compare equal when their parts match. Type arguments and wildcard bounds
 * are compared with Arrays.equals, so each element uses its own equals. Two nulls are equal; a
 * null paired with a non-null type is not.
 */
fun equalsTypes(a: java.lang.reflect.Type?, b: java.lang.reflect.Type?): Boolean {
    if (a === b) {
        return true
    } else if (a is java.lang.Class<*>) {
        // An array class equals the generic array that canonicalize makes of it.
        if (a.isArray && b is java.lang.reflect.GenericArrayType) return equalsTypes(a.componentType, b.genericComponentType)
        return a == b
    } else if (a is java.lang.reflect.ParameterizedType) {
        if (b !is java.lang.reflect.ParameterizedType) return false
        val pA = a
        val pB = b
        return pA.ownerType == pB.ownerType &&
                pA.rawType == pB.rawType &&
                java.util.Arrays.equals(pA.actualTypeArguments, pB.actualTypeArguments)
    } else if (a is java.lang.reflect.GenericArrayType) {
        // Swaps the arguments so that a generic array compared with an array class is handled by
        // the Class branch above.
        if (b is java.lang.Class<*>) return equalsTypes(b, a)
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
        // Type variables match only when they come from the identical declaring class or method
        // and share a name; two `T`s from different classes differ.
        return vA.genericDeclaration === vB.genericDeclaration &&
                vA.name == vB.name
    } else {
        return false
    }
}

/**
 * Lowercases with Locale.ROOT so that matching does not depend on the device locale, then picks
 * colours and a label by suffix. "Movie.MKV" gives label "MKV". Unknown names fall to the last
 * branch, where "README" (no dot) gives "FILE" and "data.backup" gives "BACK" because the label is
 * cut to 4 characters. Known types use a 0.2 background alpha and the others 0.15.
 */
fun String.fileTypeFromName(): FileTypeInfo {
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
    // Each fold only asks whether the context holds any CopyableThreadContextElement. If neither
    // side does, the plain one-argument `plus` is used, where the right side wins on equal keys.
    val leftIsInternal = this.fold(false) { acc, el -> acc || el is CopyableThreadContextElement<*> }
    val rightIsInternal = context.fold(false) { acc, el -> acc || el is CopyableThreadContextElement<*> }

    if (!leftIsInternal && !rightIsInternal) {
        return this.plus(context)
    }

    // `right` is reassigned as left elements are matched, so a merged key is not added a second
    // time. For example, if left has E with key K and right has E2 with key K, the result holds
    // E.mergeForChild(E2) and K is removed from right.
    var right = context
    val left = this.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
        if (element !is CopyableThreadContextElement<*>) {
            result.plus(element)
        } else {
            val existing = right[element.key]
            if (existing == null) {
                // A copyable element that only the left side has is copied for the child only when
                // a new coroutine is being created; otherwise the same instance is kept.
                result.plus(if (isNewCoroutine) element.copyForChild() else element)
            } else {
                right = right.minusKey(element.key)
                @Suppress("UNCHECKED_CAST")
                result.plus((element as CopyableThreadContextElement<Any?>).mergeForChild(existing))
            }
        }
    }

    // Copyable elements left on the right side are always copied with copyForChild, whatever
    // isNewCoroutine says; other elements are added as they are.
    if (rightIsInternal) {
        right = right.fold<CoroutineContext>(EmptyCoroutineContext) { result, element ->
            if (element is CopyableThreadContextElement<*>) {
                result.plus(element.copyForChild())
            } else {
                result.plus(element)
            }
        }
    }

    // Right is added last, so its non-copyable elements replace left ones with the same key.
    return left.plus(right)
}

/**
 * Divides by 1024 until the value is below 1024 or the unit reaches GB. For example, 1536 gives
 * "1.5 KB", 1023 gives "1023.0 B", and 5 TB stays in GB as "5120.0 GB". Zero and negative sizes
 * give "0 B". The format uses the default locale, so the decimal separator can be a comma.
 */
fun formatFileSize(bytes: Long): String {
    if (bytes <= 0) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB")
    var size = bytes.toDouble()
    var unitIndex = 0
    while (size >= 1024 && unitIndex < units.size - 1) {
        size /= 1024
        unitIndex++
    }
    return "%.1f %s".format(size, units[unitIndex])
}

/**
 * All three divisions truncate and the first matching branch wins. A difference of 90 minutes
 * gives hours = 1 and the text "1h ago". A timestamp in the future gives a negative difference and
 * falls into "Just now". From 7 days on, an absolute date in the device locale is shown, with a
 * new formatter made on each call.
 */
fun formatTimeAgo(timeMillis: Long): String {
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
            val sdf = java.text.SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
            sdf.format(Date(timeMillis))
        }
    }
}

/**
 * Returns the element itself only when its key equals the requested one, and null otherwise.
 */
fun CoroutineContext.Element.elementIfKeyMatches(key: CoroutineContext.Key<*>): CoroutineContext.Element? {
    return if (this.key != key) null else this
}

/**
 * Finds how `context` declares `contextRawType` among its supertypes, keeping its type arguments.
 * Direct interfaces are checked first, then the superclass chain, recursing into whichever
 * supertype still inherits the target. For example, with A : ArrayList<String> and target
 * AbstractList, the search recurses through ArrayList and returns AbstractList<E>, written with
 * ArrayList's own variable E. If nothing matches, the raw class is returned.
 */
fun getGenericSupertype(
    supertype: java.lang.reflect.Type,
    context: Class<*>,
    contextRawType: Class<*>
): java.lang.reflect.Type {
    if (contextRawType == context) {
        return supertype
    }

    // Only direct interfaces are scanned here, and the first one that is the target or extends it
    // wins; deeper interfaces are reached through the recursion.
    if (contextRawType.isInterface) {
        val interfaces = context.interfaces
        for (i in interfaces.indices) {
            if (interfaces[i] == contextRawType) {
                return context.genericInterfaces[i]
            } else if (contextRawType.isAssignableFrom(interfaces[i])) {
                return getGenericSupertype(
                    context.genericInterfaces[i],
                    interfaces[i], contextRawType
                )
            }
        }
    }

    // Interfaces have no superclass chain to walk, so the loop runs only for classes and stops at
    // Object.
    if (!context.isInterface) {
        var c: Class<*> = context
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

/**
 * Maps a primitive Java class to its boxed form by name, so Int::class (primitive `int`) gives
 * java.lang.Integer; non-primitive classes are returned as they are.
 */
fun KClass<*>.toWrapperClass(): Class<*> {
    val jClass = this.java
    return if (jClass.isPrimitive) {
        when (jClass.name) {
            "boolean" -> Boolean::class.javaObjectType
            "byte" -> Byte::class.javaObjectType
            "char" -> Character::class.java
            "double" -> Double::class.javaObjectType
            "float" -> Float::class.javaObjectType
            "int" -> Integer::class.java
            "long" -> Long::class.javaObjectType
            "short" -> Short::class.javaObjectType
            "void" -> Void::class.java
            else -> jClass
        }
    } else jClass
}

/**
 * An empty list gives -1, so a loop over 0..lastIndex runs zero times.
 */
val <T> List<T>.lastIndex: Int get() = size - 1

/**
 * Gives the last value a progression actually reaches. For start 0, end 10, step 3, the offset is
 * (10 mod 3 − 0 mod 3) mod 3 = 1, so the result is 9. For start 10, end 0, step −3, the offset is
 * 1, so the result is 0 + 1 = 1 (10, 7, 4, 1). An empty progression returns end.
 */
fun getProgressionLastElement(
    start: Int,
    end: Int,
    step: Int,
): Int =
    when {
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw IllegalArgumentException("Step is zero.")
    }

// Non-negative (a - b) mod c for a positive c.
private fun differenceModulo(a: Int, b: Int, c: Int): Int = (a.mod(c) - b.mod(c)).mod(c)

/**
 * Erases a Type to a Class. A generic array makes a zero-length array of the erased component to
 * get its class, so List<String>[] gives List[]. A type variable becomes Object. A wildcard uses
 * its first upper bound: `? extends Number` gives Number, and `? super X` gives Object. Null and
 * unknown kinds throw, with "null" in the message for a null type.
 */
fun getRawType(type: Type?): Class<*> = when (type) {
    is Class<*> -> type
    is ParameterizedType -> {
        val rawType = type.rawType
        require(rawType is Class<*>)
        rawType
    }
    is GenericArrayType -> {
        java.lang.reflect.Array.newInstance(getRawType(type.genericComponentType), 0).javaClass
    }
    is TypeVariable<*> -> Any::class.java
    is WildcardType -> {
        getRawType(type.upperBounds[0])
    }
    else -> {
        throw IllegalArgumentException(
            "Expected a Class, ParameterizedType, or GenericArrayType, but <$type> is of type ${type?.javaClass?.name}"
        )
    }
}

/**
 * Also counts Unicode space characters that Java's isWhitespace rejects, such as the no-break
 * space U+00A0.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * The mode decides how concurrent first reads are synchronized; the allocator runs on the first
 * access to `value`.
 */
fun <T> createStorage(type: LazyThreadSafetyMode, allocator: () -> T): Lazy<T> = lazy(type, allocator)

/**
 * The list is immutable and fixed at one element, so add and remove throw
 * UnsupportedOperationException.
 */
fun <T> singletonListOf(element: T): List<T> = java.util.Collections.singletonList(element)

/**
 * The screen calls are fully qualified through app.common.Screens, because an unqualified
 * HomeScreen here would call this function again. The routes "home", "new_download" and "search"
 * all render the same home screen with the same callbacks, and "settings" and "about" both render
 * SettingsScreen.
 */
@Composable
fun HomeScreen(navController: NavHostController) {
    NavHost(
        navController = navController,
        startDestination = "home",
    ) {
        composable("home") {
            app.common.Screens.HomeScreen(app.nav.OpenBrowserLambda(navController, 0), navigation.NavRouteAction(navController, 1))
        }
        composable("new_download") {
            app.common.Screens.HomeScreen(app.nav.OpenBrowserLambda(navController, 0), navigation.NavRouteAction(navController, 1))
        }
        composable("download_detail/{downloadId}") { backStackEntry ->
            val downloadId = backStackEntry.arguments?.getString("downloadId") ?: ""
            p_2.DownloadsScreen(app.nav.OpenBrowserLambda(navController, 1), navigation.NavRouteAction(navController, 4))
        }
        composable("settings") {
            app.common.Screens.SettingsScreen()
        }
        composable("search") {
            app.common.Screens.HomeScreen(app.nav.OpenBrowserLambda(navController, 0), navigation.NavRouteAction(navController, 1))
        }
        composable("about") {
            app.common.Screens.SettingsScreen()
        }
    }
}

/**
 * asList wraps the vararg array without copying it; with no arguments, the shared empty list is
 * returned instead.
 */
fun listOfArray(vararg elements: Any?): kotlin.collections.List<Any?> = if (elements.isNotEmpty()) elements.asList() else emptyList()


@Composable
fun MainShell() {
    // Holds the shell's state across recompositions. contentReady gates all content, pendingUpdate
    // holds an offered update, and updateDismissed records a dismissal. The UpdateManager is
    // remembered, so one instance and its status and progress flows survive recomposition.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val contentReady = remember { mutableStateOf(false) }
    val pendingUpdate = remember { mutableStateOf<UpdateInfo?>(null) }
    val updateDismissed = remember { mutableStateOf(false) }
    val updateManager = remember { UpdateManager(context) }
    val updateStatus = updateManager.status.collectAsState()
    val updateProgress = updateManager.progress.collectAsState()
    // Keyed on Unit, so the check runs once when MainShell enters composition; it is given the two
    // state holders it fills.
    LaunchedEffect(Unit) { UpdateCheckEffect(context, pendingUpdate, contentReady).run() }
    // Mode type 4 is a television; it gets a side bar instead of a bottom bar
    val isTelevision = (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    val navController = rememberNavController()
    // Read as state, so every navigation recomposes the shell and can switch between the layouts
    // below.
    val route = navController.currentBackStackEntryAsState().value?.destination?.route
    // Until the startup check sets contentReady, only a plain background is drawn and no nav host
    // exists.
    if (!contentReady.value) {
        Box(Modifier.fillMaxSize().background(ScreenBackground))
    } else {
        // Browser routes are shown without navigation bars
        if (route != null && route.startsWith("browser")) {
            ShellNavHost(navController)
        } else if (isTelevision) {
            // Television layout: the sidebar sits at the left and the content box takes the
            // remaining width through weight(1f).
            Row(Modifier.fillMaxSize().background(ScreenBackground)) {
                SidebarKt.Sidebar(navController, Modifier, currentComposer, 0, 0)
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ShellNavHost(navController)
                }
            }
        } else {
            // Phone layout: the content takes all the height above the AppShell bar, again through
            // weight(1f).
            Column(Modifier.fillMaxSize().background(ScreenBackground)) {
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    ShellNavHost(navController)
                }
                SidebarKt.AppShell(navController, Modifier.fillMaxWidth(), currentComposer, 0, 0)
            }
        }
        val update = pendingUpdate.value
        // The dialog shows over any layout until the user dismisses it; updateDismissed stays
        // remembered, so it does not come back during this composition.
        if (update != null && !updateDismissed.value) {
            // An enabled handler with an empty body consumes back presses, so Back neither
            // navigates nor closes the dialog while it shows.
            BackHandler(true) {}
            val status = updateStatus.value
            val progress = updateProgress.value
            val firstAction = UpdateAction(scope, updateManager, update)
            val secondAction = UpdateAction(updateManager, scope, update)
            // Remembering the lambda keeps one instance across recompositions; setting the flag
            // makes the check above fail on the next pass, which hides the dialog.
            val dismissUpdate = remember { { updateDismissed.value = true } }
            p_2.UpdateDialog(update, status, progress, firstAction, secondAction, dismissUpdate, currentComposer, 0)
        }
    }
}

/** The navigation host of the shell: the routes OpenBrowserLambda kind 2 registers, starting at "home". */
@Composable
fun ShellNavHost(navController: NavHostController) {
    // Keyed on navController, so the graph builder is made again only when the controller instance
    // changes.
    val graph = remember(navController) { OpenBrowserLambda(navController, 2) }
    NavHost(navController, startDestination = "home", builder = graph)
}

/**
 * Nulls are dropped and the remaining elements keep their order; for example arrayListOfNotNull(1, null, 2) gives
 * [1, 2], and no arguments give an empty list.
 */
fun arrayListOfNotNull(vararg elements: Any?): ArrayList<Any> =
    elements.fold(ArrayList<Any>()) { acc, element ->
        if (element != null) acc.add(element)
        // fold needs the accumulator returned, because `acc.add` yields a Boolean and the
        // if-statement yields no value.
        acc
    }

@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Night bits of uiMode (0x30) equal to "night" (32)
    val colorScheme = if ((LocalConfiguration.current.uiMode and 0x30) == 32) {
        // Both schemes share primary and onPrimary; only the background, surface and their "on"
        // colours swap between dark and light.
        darkColorScheme(
            primary = Color(0xFF00C2FF),
            onPrimary = Color(0xFF000000),
            background = Color(0xFF0F0F0F),
            onBackground = Color(0xFFFFFFFF),
            surface = Color(0xFF161616),
            onSurface = Color(0xFFFFFFFF),
            surfaceVariant = Color(0xFF1E1E1E)
        )
    } else {
        lightColorScheme(
            primary = Color(0xFF00C2FF),
            onPrimary = Color(0xFF000000),
            background = Color(0xFFFFFFFF),
            onBackground = Color(0xFF000000),
            surface = Color(0xFFF5F5F5),
            onSurface = Color(0xFF000000),
            surfaceVariant = Color(0xFFE0E0E0)
        )
    }
    // The uiMode is read from LocalConfiguration during composition, so a switch between day and
    // night recomposes with the other scheme.
    MaterialTheme(colorScheme = colorScheme, content = content)
}

/**
 * Treats a single element as a whole context: removing its own key leaves an empty context, and
 * any other key leaves the element unchanged.
 */
fun minusKey(
    element: CoroutineContext.Element,
    key: CoroutineContext.Key<*>
): CoroutineContext =
    if (element.key == key) EmptyCoroutineContext else element

@Composable
fun DownloadItem(entity: DownloadEntity, firstModifier: Modifier, secondModifier: Modifier, onPause: () -> Unit, onResume: () -> Unit, onCancel: () -> Unit) {
    // Paused cards use the Paused accent for the bar and percentage, and swap the first button to
    // resume.
    val isPaused = entity.status == DownloadStatus.PAUSED
    // A zero or unknown total gives 0 instead of dividing by zero. For example, 512 of 2048 bytes
    // gives 0.25 and pct 25; toInt truncates, so 0.999 shows 99%.
    val progress = if (entity.totalBytes > 0) entity.downloadedBytes.toFloat() / entity.totalBytes else 0f
    val pct = (progress * 100).toInt()
    val done = formatFileSize(entity.downloadedBytes)
    val total = formatFileSize(entity.totalBytes)
    val speed = formatFileSize(entity.speedBytesPerSec) + "/s"
    val typeInfo = entity.filename.fileTypeFromName()
    val accent = if (isPaused) AppColors.Paused else AppColors.Accent
    // Highlights the card while it or one of its buttons holds focus
    var pressed by remember { mutableStateOf(false) }
    // Unspecified is the unfocused target, so no visible border is drawn. Both colours animate
    // over 200 ms when focus changes.
    val borderColor by animateColorAsState(
        targetValue = if (pressed) AppColors.Highlight.copy(alpha = 0.4f) else Color.Unspecified,
        animationSpec = tween(200), label = "activeCardBorder")
    val bg by animateColorAsState(targetValue = if (pressed) AppColors.SurfaceActive else AppColors.Surface, animationSpec = tween(200), label = "activeCardBg")

    Box(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(bg, RoundedCornerShape(16.dp))
            .border(1.dp, borderColor, RoundedCornerShape(16.dp))
            .onFocusChanged { pressed = it.hasFocus }
            .padding(20.dp)
    ) {
        Column {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(44.dp).background(AppColors.SurfaceActive, CircleShape), contentAlignment = Alignment.Center) {
                    // The label is cut to 3 characters, so a 4-character label such as "BACK"
                    // shows as "BAC".
                    Text(typeInfo.label.take(3), color = typeInfo.color, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.width(14.dp))
                Text(
                    entity.filename, Modifier.weight(1f), color = AppColors.TextPrimary, fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                Spacer(Modifier.width(12.dp))
                Text("$done / $total", color = AppColors.TextSecondary, fontSize = 14.sp)
            }
            Spacer(Modifier.height(12.dp))
            Box(Modifier.fillMaxWidth().height(6.dp).clip(RoundedCornerShape(50)).background(AppColors.ProgressTrack, RectangleShape)) {
                // The fill width is clamped to 0..1, so a downloaded count above the total still
                // draws a full bar and never overflows the track.
                Box(Modifier.fillMaxWidth(progress.coerceIn(0f, 1f)).fillMaxHeight().clip(RoundedCornerShape(50)).background(accent, RectangleShape))
            }
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text("$pct%", color = accent, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(16.dp))
                // The speed text is left out when the speed is zero or negative, and the spacer
                // with weight keeps the buttons at the end.
                if (entity.speedBytesPerSec > 0) {
                    Text(speed, color = AppColors.TextSecondary, fontSize = 12.sp)
                }
                Spacer(Modifier.weight(1f))
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Both the glyph and the callback of the first button follow isPaused: resume
                    // while paused, pause otherwise. Each button gets the modifier passed in for
                    // it.
                    p_2.ControlButton(if (isPaused) "\u25b6" else "\u23f8", firstModifier, if (isPaused) onResume else onPause, currentComposer, 0, 0)
                    p_2.ControlButton("\u2715", secondModifier, onCancel, currentComposer, 0, 0)
                }
            }
        }
    }
}

@Composable
fun CompletedDownloadItem(
    entity: DownloadEntity,
    installModifier: Modifier,
    redownloadModifier: Modifier,
    deleteModifier: Modifier,
    shareModifier: Modifier,
    onInstall: () -> Unit,
    onRedownload: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
) {
    val isFailed = entity.status == DownloadStatus.FAILED
    // Size text prefers the total and falls back to the downloaded count; it is null when both are
    // zero, which hides the size and its separator dot below.
    val fileType = entity.fileName.fileTypeFromName()
    // prefer the total size, fall back to the downloaded size
    val sizeText = if (entity.totalBytes > 0L) {
        formatFileSize(entity.totalBytes)
    } else if (entity.downloadedBytes > 0L) {
        formatFileSize(entity.downloadedBytes)
    } else {
        null
    }
    // Uses completedAt when it is set, otherwise the creation time.
    val timeAgo = formatTimeAgo(entity.completedAt ?: entity.createdAt)

    var isPressed by remember { mutableStateOf(false) }

    val bgColor by animateColorAsState(
        if (isPressed) AppColors.SurfaceFocused else AppColors.Surface,
        animationSpec = tween(200),
        label = "rowBg"
    )
    // The card scales to 1.01 while focused. Scaling in graphicsLayer only affects drawing, so
    // neighbouring cards do not move.
    val scaleFactor by animateFloatAsState(
        if (isPressed) 1.01f else 1.0f,
        animationSpec = tween(200),
        label = "rowScale"
    )
    val accentAlpha by animateFloatAsState(
        if (isPressed) 1f else 0f,
        animationSpec = tween(200),
        label = "accentBar"
    )

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .graphicsLayer {
                scaleX = scaleFactor
                scaleY = scaleFactor
            }
            .clip(RoundedCornerShape(16.dp))
            .background(bgColor, RoundedCornerShape(16.dp))
            .onFocusChanged { isPressed = it.isFocused }
    ) {
        // accent bar
        if (accentAlpha > 0f) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .width(4.dp)
                    .fillMaxHeight()
                    .padding(vertical = 8.dp)
                    .graphicsLayer { alpha = accentAlpha }
                    .background(AppColors.Accent, CircleShape)
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 16.dp)
        ) {
            // top row: file icon + name + status dot
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // file type icon box
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .background(fileType.background, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = fileType.label.take(3),
                        color = fileType.color,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = entity.fileName,
                        color = AppColors.TextPrimary,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // size + time
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        if (sizeText != null) {
                            Text(
                                text = sizeText,
                                color = if (isFailed) AppColors.Error else AppColors.TextSecondary,
                                fontSize = 12.sp
                            )
                            Text(
                                text = " \u00B7 ",
                                color = AppColors.TextSecondary.copy(alpha = 0.5f),
                                fontSize = 12.sp
                            )
                        }
                        // A failed download shows "Failed" in the error colour instead of the
                        // relative time, and the size text also takes the error colour.
                        Text(
                            text = if (isFailed) "Failed" else timeAgo,
                            color = if (isFailed) AppColors.Error else AppColors.TextSecondary,
                            fontSize = 12.sp
                        )
                    }
                }

                Spacer(modifier = Modifier.width(12.dp))

                // status dot
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .background(if (isFailed) AppColors.Error else AppColors.Success, CircleShape)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // action buttons row
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Each button gets its own modifier and callback from the caller. Install is the
                // only one passed a value built from AppColors.accent where the others pass null.
                p_2.PillButton("Install", graphics.Color.box(AppColors.accent), AppColors.onAccent, installModifier, onInstall, currentComposer, 0, 0)
                p_2.PillButton("Re-download", null, AppColors.TextSecondary.value.toLong(), redownloadModifier, onRedownload, currentComposer, 0, 0)
                p_2.PillButton("Delete", null, AppColors.Error.value.toLong(), deleteModifier, onDelete, currentComposer, 0, 0)
                p_2.PillButton("Share", null, AppColors.TextSecondary.value.toLong(), shareModifier, onShare, currentComposer, 0, 0)
            }
        }
    }
}
