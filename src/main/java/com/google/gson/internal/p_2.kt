/*
 * Builds the remote-friendly Compose screens for downloads and app updates, and adds helpers for
 * reflection type resolution, Kotlin casts, ranges, collections and coroutine context. Each
 * hand-written composable opens a restart group and folds every argument into a dirty mask of
 * 3-bit fields. It then either skips to the group end or emits layout nodes, and finally registers
 * a restart lambda that calls it again with the same arguments. Every button keeps a remembered
 * focus flag in the slot table, and that flag drives its animated colors, label color and focus
 * links. DownloadsScreen ties the ViewModel's two download lists to per-row focus requesters, the
 * empty state and a delete confirmation overlay.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.google.gson.internal

import actions.ComposableRestarter
import keyinput.KeyEventHandler
import android.app.Application
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.FocusableHelpers
import androidx.compose.foundation.FoundationHelpers
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.LayoutHelpers
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorHelpers
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.focus.FocusHelpers
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.KeyInputHelpers
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.MaterializerHelpers
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import animation.AnimationBuilder
import app.browser.FocusPropertiesA
import app.download2.DownloadListContent
import app.download2.DownloadsViewModel
import app.layout.BoxLayout
import app.layout.ColumnScope
import app.layout.RowLayout
import app.update.ResultState
import app.update.UpdateInfo
import builders.ListBuilder
import builders.MapBuilder
import builders.SetBuilder
import callbacks.ClickActions
import callbacks.RestartLambdas
import collections.ArrayAsCollection
import com.heyfiles.data.db.DownloadEntity
import components.ProgressBar
import composeutil.ComposeLayoutUtils
import runtimehelpers.ComposeHelpers
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import focusutil.FocusRequesters
import frames.StackFrame
import graphics.Color
import androidx.compose.foundation.interaction.MutableInteractionSource
import checks.StackTraces
import kotlin.jvm.internal.Intrinsics
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.AbstractMap
import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Objects
import jobs.ScopeCoroutine
import jobs.UndispatchedCoroutine
import jobs.UndispatchedMarker
import kotlin.jvm.internal.FunctionBase
import androidx.compose.runtime.internal.ComposableLambda
import layout.ColumnLayout
import layouts.SpacedArrangement
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableCollection
import kotlin.jvm.internal.markers.KMutableMap
import measure.FocusActions
import node.UiNodeSetters
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import runtime.AnimatedState
import androidx.compose.runtime.Applier
import runtime.SkippableUpdater
import androidx.compose.runtime.Composer
import runtime.Effects
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import app.download2.ViewModelFactory
import screens.PillRestart
import text.TextRenderer
import theme.AppColors
import uikit.TextUnitSpec
import update.DialogLambdas
import update.FocusChangeHandler
import update.RequestFocusEffect
import update.UpdateDialogBody
import update.UpdateDialogRestart
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy

abstract class p_2 {
    companion object {
        // Empty type array constant
        @JvmField
        val a: Array<Type> = arrayOf()

        /**
         * Draws a 36 dp circular button that can take focus and be clicked, with a 14 sp medium
         * label in the middle. The defaults bits mark arguments the caller left out: 1 for text, 2
         * for modifier and 4 for onClick. A left-out modifier is replaced by the plain Modifier
         * only after the skip test.
         */
        @JvmStatic
        fun ControlButton(text: String, modifier: Modifier?, onClick: () -> Unit, composerImpl: Composer, changed: Int, defaults: Int) {
            // The restart group wraps the whole body, so endRestartGroup can later return a scope
            // that recomposes just this button.
            composerImpl.startRestartGroup(1277397498)
            // The dirty mask records which arguments changed or were left at their defaults
            var dirty = if ((defaults and 1) != 0) {
                // A defaulted text sets its field to 6 directly, without asking composer.changed
                // to compare it.
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composerImpl.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            // When bit 2 of defaults is set, the modifier field becomes 0x30 and the caller's
            // value is kept until the body decides to run.
            val modifierDefaulted = defaults and 2
            var actualModifier: Modifier?
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
                actualModifier = modifier
            } else if ((changed and 0x70) == 0) {
                actualModifier = modifier
                // The modifier field reads 0 when the caller gave no change information. In that
                // case composer.changed compares the modifier with the value stored last time: 32
                // records a change and 16 records none.
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            } else {
                actualModifier = modifier
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                // onClick is compared by instance, so a newly created lambda counts as changed
                // even if it does the same thing. The field becomes 256 for changed and 128 for
                // unchanged.
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
            }
            // The body is skipped only when all three fields read unchanged: 2 + 16 + 128 = 146
            // under mask 0x2db. For example, if only text changed, its field is 4, the masked
            // value is 0 + 16 + 128 = 144, and the body runs again.
            if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (modifierDefaulted != 0) {
                    // The plain Modifier is substituted here, after the skip test, so the restart
                    // lambda below also receives the substituted value.
                    actualModifier = Modifier
                }
                composerImpl.startReplaceableGroup(1655402872)
                // The focus flag is created as false on the first composition, when the slot reads
                // Composer.Empty. Every later composition gets the same MutableState back from the
                // slot.
                var focusedValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (focusedValue === empty) {
                    focusedValue = ComposeHelpers.mutableStateOf(false, structuralEqualityPolicy<Boolean>())
                    composerImpl.updateRememberedValue(focusedValue)
                }
                val focused = focusedValue as MutableState<*>
                composerImpl.endReplaceableGroup()
                // The background animates between the focused and idle theme colors over 200 ms.
                // Reading focused.value here makes this composition recompose whenever focus
                // changes.
                val background = AnimationBuilder.animateColor(
                    if (focused.value as Boolean) AppColors.focusedBackground else AppColors.background,
                    tween<Any>(200), "circleBtnBg", composerImpl, 432, 8,
                )
                // When focused, the border fades from transparent to the accent color at half
                // alpha.
                val border = AnimationBuilder.animateColor(
                    if (focused.value as Boolean) Color.withAlpha(AppColors.accent, 0.5f) else Color.transparent,
                    tween<Any>(200), "circleBtnBorder", composerImpl, 432, 8,
                )
                // The modifier chain grows outward from the caller's modifier: the 36 dp size,
                // focus tracking, focusable, clickable, background, then a 1 dp border, all drawn
                // on the same circle.
                val sized = LayoutHelpers.size(actualModifier, 36)
                composerImpl.startReplaceableGroup(1655403368)
                val rememberedCallback = composerImpl.rememberedValue()
                // The focus callback is built from the focused state the first time and read back
                // from the slot afterwards. It writes each focus change into focused, which starts
                // both color animations.
                val onFocus = (if (rememberedCallback === empty) ComposeLayoutUtils.stateCallback(focused, 10, composerImpl)
                else rememberedCallback) as (Any?) -> Unit
                composerImpl.endReplaceableGroup()
                val focusable = FocusableHelpers.focusable(sized.onFocusChanged(onFocus), false, null, 3)
                composerImpl.startReplaceableGroup(1655403482)
                var interactionValue = composerImpl.rememberedValue()
                if (interactionValue === empty) {
                    // One interaction source is remembered for the lifetime of the button, so
                    // clickable sees the same source on every recomposition.
                    interactionValue = MutableInteractionSource()
                    composerImpl.updateRememberedValue(interactionValue)
                }
                val interactionSource = interactionValue as MutableInteractionSource
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(1655403571)
                // The click wrapper is rebuilt only when the onClick field reads 256 (changed) or
                // the slot is empty. Otherwise clickable keeps receiving the same lambda object.
                val onClickChanged = (dirty and 0x380) == 256
                var clickValue = composerImpl.rememberedValue()
                if (onClickChanged || clickValue === empty) {
                    // The wrapper calls the onClick that was current when the wrapper was built.
                    // That is why it has to be rebuilt whenever onClick changes.
                    clickValue = { onClick() }
                    composerImpl.updateRememberedValue(clickValue)
                }
                val clickAction = clickValue as () -> Unit
                composerImpl.endReplaceableGroup()
                val clickable = FoundationHelpers.clickable(focusable, interactionSource, null, false, null, clickAction, 28)
                // The animated values are read at composition time, so every animation frame
                // recomposes this button.
                val backgroundColor = (background.value as Color).value
                val circle = CircleShape
                val decorated = FoundationHelpers.border(
                    FoundationHelpers.background(clickable, backgroundColor, circle), 1,
                    (border.value as Color).value, circle,
                )
                val alignment = Alignment.Center
                composerImpl.startReplaceableGroup(733328855)
                // This is a Box with its content centered: a measure policy for the alignment,
                // then one layout node that is created when inserting and reused on recomposition.
                val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val create = UiNodeSetters.constructor
                val materializer = MaterializerHelpers.modifierMaterializerOf(decorated)
                // Emitting a node requires an Applier. Without one, invalidApplier is called and
                // the body stops with a throw.
                if (composerImpl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(create)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy and the composition locals are set on the node on each run
                // through this path.
                ComposeHelpers.set(composerImpl, measurePolicy, UiNodeSetters.setMeasurePolicy)
                ComposeHelpers.set(composerImpl, locals, UiNodeSetters.setLocalMap)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The composite key hash is written to the node only when inserting, or when the
                // hash stored in the slot differs from the current one. This avoids writing it on
                // every pass.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeLayoutUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                // Starts the box content. The endNodes call after the label is its pair.
                ComposeLayoutUtils.startContent(0, materializer, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // The label color follows focus. The text bits of dirty are passed through, so the
                // text composable can tell whether the label changed.
                TextRenderer.text(
                    text, null, if (focused.value as Boolean) AppColors.focusedContent else AppColors.content,
                    TextUnitSpec.sp(14), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composerImpl, (0xe and dirty) or 0x30c00, 0, 65490,
                )
                ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false)
            }
            // endRestartGroup returns null when there is no scope to restart. Otherwise the scope
            // gets a lambda that calls ControlButton again with the same arguments and with bit 0
            // of changed set.
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope { nextComposer: Composer, _: Int ->
                    ControlButton(text, actualModifier, onClick, nextComposer, changed or 1, defaults)
                }
            }
        }

        /**
         * Returns a new ArrayList: an empty one when there are no arguments, otherwise one filled
         * from the vararg array wrapped in ArrayAsCollection.
         */
        @JvmStatic
        fun <T> newArrayList(vararg elements: T): ArrayList<T> {
            // Optimize for empty arrays
            return when (elements.size) {
                0 -> ArrayList<T>()
                else -> ArrayList<T>(ArrayAsCollection(elements, true))
            }
        }

        /**
         * Unwraps the current value of an animated color into its packed Long. The cast throws
         * ClassCastException if the state holds anything other than a Color.
         */
        @JvmStatic
        fun animatedColorValue(state: AnimatedState<*>): Long {
            return (state.value as Color).value
        }

        /**
         * Replaces type variables inside toResolve with the actual types they have in context,
         * whose raw class is contextRawType. Arrays, parameterized types and wildcards are rebuilt
         * around their resolved parts, and any other type comes back unchanged.
         * visitedTypeVariables is shared through the whole recursion: it caches finished results
         * and also marks variables that are still being resolved.
         */
        @JvmStatic
        fun resolve(
            context: Type?,
            contextRawType: Class<*>?,
            toResolve: Type?,
            visitedTypeVariables: HashMap<TypeVariable<*>, Type>,
        ): Type? {
            var toResolve = toResolve
            var typeVariable: TypeVariable<*>? = null
            // The loop repeats only when a type variable resolves to a different type. Every other
            // branch falls through to the caching step and the return.
            while (true) {
                if (toResolve is TypeVariable<*>) {
                    val currentVariable = toResolve
                    val previouslyResolved = visitedTypeVariables[currentVariable]
                    // A cached result is returned directly. A Void.TYPE entry means this variable
                    // is still being resolved higher up the call stack, so the variable itself is
                    // returned, which stops endless recursion.
                    if (previouslyResolved != null) {
                        return if (previouslyResolved == Void.TYPE) toResolve else previouslyResolved
                    }

                    // Insert a placeholder to mark the fact that we are in the process of resolving this type
                    visitedTypeVariables.put(currentVariable, Void.TYPE)
                    // Only the first variable in a chain is remembered. After a chain like T → U →
                    // String, the final String is cached under T.
                    if (typeVariable == null) {
                        typeVariable = currentVariable
                    }

                    val declaration = currentVariable.getGenericDeclaration()
                    // Only variables declared by a class can be resolved here. A variable declared
                    // by a method or a constructor is left as it is.
                    val genericDeclaration = if (declaration is Class<*>) declaration else null

                    var resolved: Type = currentVariable
                    if (genericDeclaration != null) {
                        // context and contextRawType must be non-null at this point, or the !!
                        // throws NullPointerException. The variable's position among its class's
                        // type parameters picks the matching actual argument: V of Map<K, V> is
                        // index 1, so an owner of Map<String, Integer> resolves V to Integer.
                        val ownerType = getGenericSupertype(context!!, contextRawType!!, genericDeclaration)
                        if (ownerType is ParameterizedType) {
                            val index = genericDeclaration.getTypeParameters().indexOf(currentVariable)
                            // indexOf returns -1 only when the variable is not among its own
                            // declaration's parameters. That case is reported as
                            // NoSuchElementException.
                            if (index < 0) {
                                throw NoSuchElementException()
                            }
                            resolved = ownerType.getActualTypeArguments()[index]
                        }
                    }

                    toResolve = resolved
                    // If the variable resolved to another type, the loop restarts with that type.
                    // If it stayed the same because no parameterized owner was found, it is
                    // returned unresolved.
                    if (resolved !== currentVariable) {
                        continue
                    }
                } else if (toResolve is Class<*> && toResolve.isArray()) {
                    // The component of a Class array is resolved recursively. When the component
                    // is unchanged, the class itself is kept. When it changed, the result is
                    // wrapped in a GenericArrayTypeImpl.
                    val original = toResolve.getComponentType()
                    val componentType = resolve(context, contextRawType, original, visitedTypeVariables)
                    toResolve = if (Objects.equals(original, componentType)) toResolve else GenericArrayTypeImpl(componentType!!)
                } else if (toResolve is GenericArrayType) {
                    // Generic arrays are rebuilt around their resolved component: T[] with T =
                    // String becomes a generic array of String. Objects.equals, not identity,
                    // decides whether anything changed.
                    val original = toResolve.getGenericComponentType()
                    val componentType = resolve(context, contextRawType, original, visitedTypeVariables)
                    toResolve = if (Objects.equals(original, componentType)) toResolve else GenericArrayTypeImpl(componentType!!)
                } else if (toResolve is ParameterizedType) {
                    val original = toResolve
                    // The owner is resolved first, for example Map for Map.Entry<K, V>. A null
                    // owner resolves to null and counts as unchanged, because Objects.equals(null,
                    // null) is true.
                    var ownerType = original.getOwnerType()
                    val newOwnerType = resolve(context, contextRawType, ownerType, visitedTypeVariables)
                    var changed = !Objects.equals(newOwnerType, ownerType)
                    ownerType = newOwnerType

                    var args = original.getActualTypeArguments()
                    for (t in args.indices) {
                        val unresolvedType = args[t]
                        // Each argument is resolved in turn. At the first one that differs, the
                        // array is cloned before being written, but only if the owner had not
                        // already changed.
                        val resolvedType = resolve(context, contextRawType, unresolvedType, visitedTypeVariables)
                        if (!Objects.equals(resolvedType, unresolvedType)) {
                            if (!changed) {
                                args = args.clone()
                                changed = true
                            }
                            args[t] = resolvedType
                        }
                    }

                    // A new ParameterizedTypeImpl is built only when the owner or at least one
                    // argument changed. Otherwise the original object is returned as it is.
                    if (changed) {
                        toResolve = ParameterizedTypeImpl(ownerType, original.getRawType(), args)
                    }
                } else if (toResolve is WildcardType) {
                    val original = toResolve
                    val originalLowerBound = original.getLowerBounds()
                    val originalUpperBound = original.getUpperBounds()

                    // The lower bound is checked first because a ? super X wildcard also reports
                    // Object as its single upper bound. Only wildcards with exactly one lower
                    // bound or exactly one upper bound are rebuilt.
                    if (originalLowerBound.size == 1) {
                        val lowerBound = resolve(context, contextRawType, originalLowerBound[0], visitedTypeVariables)
                        // Here identity, not equality, decides whether the bound changed. The
                        // rebuilt wildcard gets Object as its upper bound. If the bound resolved
                        // to another wildcard, that wildcard's lower bounds are taken over, so
                        // wildcards never end up nested.
                        if (lowerBound !== originalLowerBound[0]) {
                            val lowerBounds = if (lowerBound is WildcardType) lowerBound.getLowerBounds()
                            else arrayOf(lowerBound)
                            toResolve = WildcardTypeImpl(arrayOf<Type>(Any::class.java), lowerBounds)
                        }
                    } else if (originalUpperBound.size == 1) {
                        val upperBound = resolve(context, contextRawType, originalUpperBound[0], visitedTypeVariables)
                        // In the upper-bound case, the rebuilt wildcard uses the empty array a as
                        // its lower bounds. For example, ? extends T with T = Number becomes ?
                        // extends Number.
                        if (upperBound !== originalUpperBound[0]) {
                            val upperBounds = if (upperBound is WildcardType) upperBound.getUpperBounds()
                            else arrayOf(upperBound)
                            toResolve = WildcardTypeImpl(upperBounds, a)
                        }
                    }
                }

                // The final result is cached under the first variable met, replacing its Void.TYPE
                // placeholder. Later lookups in the same map are then answered immediately.
                if (typeVariable != null) {
                    visitedTypeVariables.put(typeVariable, toResolve!!)
                }
                return toResolve
            }
        }



        /**
         * Keeps the direction of range and changes only the size of the step, because the sign of
         * step is taken from range.step. For example, 10 downTo 1 has step -1, so a step of 3
         * gives 10, 7, 4, 1, while 1..10 with a step of 3 gives 1, 4, 7, 10.
         */
        @JvmStatic
        public fun step(range: IntProgression, step: Int): IntProgression {
            // Zero and negative steps are rejected. A step of 0 throws IllegalArgumentException
            // with the message "Step must be positive, was: 0.".
            if (!(step > 0)) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val signedStep = if (range.step <= 0) -step else step
            return IntProgression.fromClosedRange(range.first, range.last, signedStep)
        }

        /**
         * Does the same unwrapping as animatedColorValue. h and i below are identical to it.
         */
        @JvmStatic
        public fun g(state: AnimatedState<*>): Long = (state.value as Color).value

        /**
         * Never returns normally. The message uses the runtime class name: a String value with
         * typeName kotlin.Int gives "java.lang.String cannot be cast to kotlin.Int", and a null
         * value gives "null cannot be cast to kotlin.Int".
         */
        @JvmStatic
        public fun throwClassCastException(value: Any?, typeName: String?) {
            val message = (if (value == null) "null" else value.javaClass.name) + " cannot be cast to " + typeName
            val exception = ClassCastException(message)
            // Before the exception is thrown, its stack trace is passed to sanitizeStackTrace
            // together with this class's name.
            StackTraces.sanitizeStackTrace(p_2::class.java.name, exception)
            throw exception
        }

        @JvmStatic
        public fun h(state: AnimatedState<*>): Long = (state.value as Color).value

        /**
         * Never returns. It always throws ArithmeticException with a fixed message.
         */
        @JvmStatic
        public fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        public fun i(state: AnimatedState<*>): Long = (state.value as Color).value

        @JvmStatic
        public fun pairOf(key: String?, value: Any?): Pair<String?, Any?> = Pair(key, value)

        /**
         * Shows a full-screen placeholder when there are no downloads: a 64 dp rounded icon box
         * with a down arrow, a title, a hint, and a focusable "Go to Home" button that calls
         * onGoHome. focusRequester is attached to that button, so DownloadsScreen can move focus
         * onto it. There are only two dirty fields, one for focusRequester and one for onGoHome,
         * and there is no defaults mask.
         */
        @JvmStatic
        public fun EmptyDownloadsState(focusRequester: FocusRequester, onGoHome: () -> Unit, composerImpl: Composer, changed: Int) {
            composerImpl.startRestartGroup(1887590704)
            // DownloadsScreen passes 0 for changed, so both fields are decided by comparing with
            // the stored values: focusRequester gets 4 or 2, and onGoHome gets 32 or 16.
            val firstDirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.changed(focusRequester)) 4 else 2) or changed
            } else {
                changed
            }
            val dirty = if ((changed and 0x70) == 0) {
                firstDirty or (if (composerImpl.changedInstance(onGoHome)) 32 else 16)
            } else {
                firstDirty
            }
            // The body is skipped only when both fields read unchanged: 2 + 16 = 18 under mask
            // 0x5b.
            if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // Remembers whether the "Go to Home" button has focus.
                composerImpl.startReplaceableGroup(89082144)
                var focusedValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (focusedValue === empty) {
                    focusedValue = ComposeHelpers.mutableStateOf(false, structuralEqualityPolicy<Boolean>())
                    composerImpl.updateRememberedValue(focusedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val focused = focusedValue as MutableState<Boolean>
                composerImpl.endReplaceableGroup()
                // The button background switches from the surface color to the focused surface
                // color over a 200 ms animation.
                val background = AnimationBuilder.animateColor(
                    if (focused.value) AppColors.focusedSurface else AppColors.surface,
                    tween<Any>(200), "emptyBtn", composerImpl, 432, 8
                )
                // Focused uses the accent color at 0.5 alpha, and idle uses the outline color at
                // 0.15 alpha. Both cases feed a single animation, so the border fades between them
                // rather than jumping.
                val borderBase: Long
                val borderAlpha: Float
                if (focused.value) {
                    borderBase = AppColors.accent
                    borderAlpha = 0.5f
                } else {
                    borderBase = AppColors.outline
                    borderAlpha = 0.15f
                }
                val border = AnimationBuilder.animateColor(
                    Color.withAlpha(borderBase, borderAlpha),
                    tween<Any>(200), "emptyBtnBorder", composerImpl, 432, 8
                )
                // base is the empty Modifier, and every child chain below starts from it.
                val base = Modifier
                val screen = FoundationHelpers.background(
                    Modifier.fillMaxSize(), AppColors.background, RectangleShape
                )
                // 32 dp is used both for the screen padding and for the gap above the button.
                val outerPadding = 32f
                val columnModifier = screen.padding(outerPadding.dp)
                val horizontal = Alignment.CenterHorizontally
                val vertical = Arrangement.Center
                composerImpl.startReplaceableGroup(-483455358)
                // The column centers its children both vertically and horizontally.
                val columnPolicy = ColumnLayout.columnMeasurePolicy(vertical, horizontal, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKey = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap
                val constructor = UiNodeSetters.constructor
                val columnContent = MaterializerHelpers.modifierMaterializerOf(columnModifier)
                // The applier check is done once here, and its result is reused for the icon box
                // and the button box. All three nodes are emitted through the same composer.
                val validApplier = composerImpl.applier is Applier<*>
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                ComposeHelpers.set(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = UiNodeSetters.setLocalMap
                ComposeHelpers.set(composerImpl, columnLocals, setLocalMap)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != columnKey) {
                    ComposeLayoutUtils.updateKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, columnContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // The icon is a 64 dp box with 16 dp corners and a background at 10% of the text
                // color. It holds a 32 sp arrow drawn at 40% of the text color.
                val iconSize = base.size(64f.dp)
                val textColor = AppColors.onBackground
                val iconModifier = FoundationHelpers.background(
                    iconSize, Color.withAlpha(textColor, 0.1f), RoundedCornerShape(16f.dp)
                )
                val center = Alignment.Center
                composerImpl.startReplaceableGroup(733328855)
                val iconPolicy = BoxLayout.rememberMeasurePolicy(center, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val iconKey = composerImpl.compoundKeyHash
                val iconLocals = composerImpl.currentCompositionLocalMap
                val iconContent = MaterializerHelpers.modifierMaterializerOf(iconModifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeHelpers.set(composerImpl, iconPolicy, setMeasurePolicy)
                ComposeHelpers.set(composerImpl, iconLocals, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != iconKey) {
                    ComposeLayoutUtils.updateKeyHash(iconKey, composerImpl, iconKey, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, iconContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                val arrowColor = Color.withAlpha(textColor, 0.4f)
                val arrowSize = TextUnitSpec.sp(32)
                val buttonWeight = FontWeight.SemiBold
                TextRenderer.text(
                    "\u2193", null, arrowColor, arrowSize, null, buttonWeight, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composerImpl, 199686, 0, 65490
                )
                // This endNodes pairs with the icon box. The column stays open until the end of
                // the body.
                ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false)
                // Spacers of 20, 8 and 32 dp separate the icon, the title, the hint and the
                // button.
                LayoutHelpers.Spacer(base.height(20f.dp), composerImpl)
                TextRenderer.text(
                    "No downloads yet", null, textColor, TextUnitSpec.sp(20), null, FontWeight.Medium, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composerImpl, 199686, 0, 65490
                )
                LayoutHelpers.Spacer(base.height(8f.dp), composerImpl)
                // The hint text uses 60% of the text color at 14 sp.
                TextRenderer.text(
                    "Files you download will appear here", null, Color.withAlpha(textColor, 0.6f), TextUnitSpec.sp(14),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl, 3078, 0, 65522
                )
                LayoutHelpers.Spacer(
                    base.height(outerPadding.dp), composerImpl
                )
                // The caller's requester is attached first in the button chain, so requestFocus on
                // it lands on this button.
                val withRequester = base.focusRequester(focusRequester)
                composerImpl.startReplaceableGroup(-202796366)
                // The focus-properties callback is built from focusRequester, so it is rebuilt
                // when that field reads 4 (changed) or the slot is empty.
                val requesterChanged = (dirty and 0xe) == 4
                var requestValue = composerImpl.rememberedValue()
                if (requesterChanged || requestValue === empty) {
                    requestValue = FocusActions(13, focusRequester)
                    composerImpl.updateRememberedValue(requestValue)
                }
                val onRequest = requestValue as Function1<*, *>
                composerImpl.endReplaceableGroup()
                val withRequestCallback = FocusHelpers.focusProperties(withRequester, onRequest)
                composerImpl.startReplaceableGroup(-202796103)
                var trackerValue = composerImpl.rememberedValue()
                if (trackerValue === empty) {
                    // The focus tracker writes into focused, which recolors the background, the
                    // border and the label.
                    trackerValue = ComposeLayoutUtils.stateCallback(focused, 14, composerImpl)
                }
                val focusTracker = trackerValue as Function1<*, *>
                composerImpl.endReplaceableGroup()
                val focusable = FocusableHelpers.focusable(
                    FocusHelpers.onFocusChanged(withRequestCallback, focusTracker), false, null, 3
                )
                composerImpl.startReplaceableGroup(-202795977)
                var sourceValue = composerImpl.rememberedValue()
                if (sourceValue === empty) {
                    sourceValue = MutableInteractionSource()
                    composerImpl.updateRememberedValue(sourceValue)
                }
                val interactionSource = sourceValue as MutableInteractionSource
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(-202795880)
                // The click wrapper around onGoHome is rebuilt only when the onGoHome field reads
                // 32 (changed) or the slot is empty.
                val clickChanged = (dirty and 0x70) == 32
                var clickValue = composerImpl.rememberedValue()
                if (clickChanged || clickValue === empty) {
                    clickValue = ClickActions(onGoHome, 11)
                    composerImpl.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as () -> Unit
                composerImpl.endReplaceableGroup()
                val clickable = FoundationHelpers.clickable(focusable, interactionSource, null, false, null, onClick, 28)
                val buttonBackground = (background.value as Color).value
                val corner = 12f
                // The button chain runs clickable, a background with 12 dp rounded corners, and a
                // 1 dp border in the same shape, then LayoutHelpers.padding with 24 and 12.
                val buttonModifier = LayoutHelpers.padding(
                    FoundationHelpers.border(
                        FoundationHelpers.background(clickable, buttonBackground, RoundedCornerShape(corner.dp)),
                        1f, (border.value as Color).value, RoundedCornerShape(corner.dp)
                    ), 24f, corner
                )
                composerImpl.startReplaceableGroup(733328855)
                val buttonPolicy = BoxLayout.rememberMeasurePolicy(Alignment.TopStart, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val buttonKey = composerImpl.compoundKeyHash
                val buttonLocals = composerImpl.currentCompositionLocalMap
                val buttonContent = MaterializerHelpers.modifierMaterializerOf(buttonModifier)
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeHelpers.set(composerImpl, buttonPolicy, setMeasurePolicy)
                ComposeHelpers.set(composerImpl, buttonLocals, setLocalMap)
                if (composerImpl.inserting || composerImpl.rememberedValue() != buttonKey) {
                    ComposeLayoutUtils.updateKeyHash(buttonKey, composerImpl, buttonKey, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, buttonContent, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                // The label switches to onAccent when focused and uses onSurface otherwise.
                TextRenderer.text(
                    "Go to Home", null, if (focused.value) AppColors.onAccent else AppColors.onSurface,
                    TextUnitSpec.sp(16), null, buttonWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composerImpl, 199686, 0, 65490
                )
                // The first endNodes pairs with the button box, and the second with the outer
                // column opened at the start of the body.
                ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false)
                ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(RestartLambdas(changed, 11, focusRequester, onGoHome))
            }
        }

        /**
         * Classes are printed with getName, so int[] reads "[I" and a nested class reads
         * "Outer$Inner". All other Type implementations use their own toString.
         */
        @JvmStatic
        public fun typeToString(type: Type): String {
            val string: String
            if (type is Class<*>) {
                string = type.name
            } else {
                string = type.toString()
            }
            return string
        }

        /**
         * Shows the update content inside a Compose Dialog. Six arguments give six 3-bit dirty
         * fields, tested with the masks 14, 112, 896, 7168, 57344 and 458752. Changed values are
         * 4, 32, 256, 2048, 16384 and 131072; unchanged values are half of each.
         */
        @JvmStatic
        public fun UpdateDialog(
            updateInfo: UpdateInfo,
            updateState: ResultState,
            downloadProgress: Float,
            onUpdateClick: () -> Unit,
            onRetryClick: () -> Unit,
            onDismiss: () -> Unit,
            composerImpl: Composer,
            changed: Int
        ) {
            composerImpl.startRestartGroup(-1865962936)
            var dirty: Int
            if ((changed and 14) == 0) {
                dirty = (if (composerImpl.changed(updateInfo)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 112) == 0) {
                dirty = dirty or (if (composerImpl.changed(updateState)) 32 else 16)
            }
            if ((changed and 896) == 0) {
                // downloadProgress is a Float compared by value, so every new progress value marks
                // the dialog as changed.
                dirty = dirty or (if (composerImpl.changed(downloadProgress)) 256 else 128)
            }
            if ((changed and 7168) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onUpdateClick)) 2048 else 1024)
            }
            if ((57344 and changed) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onRetryClick)) 16384 else 8192)
            }
            val finalDirty = if ((458752 and changed) == 0) {
                dirty or (if (composerImpl.changedInstance(onDismiss)) 131072 else 65536)
            } else {
                dirty
            }
            // The body is skipped only when all six fields read unchanged: 2 + 16 + 128 + 1024 +
            // 8192 + 65536 = 74898.
            if ((finalDirty and 374491) == 74898 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // These DialogProperties turn off dismissal by the back press and by tapping
                // outside, and turn off the platform default width. onDismiss is handed to the
                // body, while the dialog's own dismiss request is the fixed
                // DialogLambdas.dismissRequest.
                TextUnitSpec.dialog(
                    DialogLambdas.dismissRequest,
                    DialogProperties(false, false, SecureFlagPolicy.Inherit, false, true),
                    ComposeHelpers.composableLambda(
                        composerImpl, -2112016353,
                        UpdateDialogBody(updateState, updateInfo, onUpdateClick, onDismiss, downloadProgress, onRetryClick)
                    ),
                    composerImpl, 438, 0
                )
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart lambda receives the original changed value, not the computed dirty
                // mask.
                scope.updateScope(UpdateDialogRestart(
                    updateInfo, updateState, downloadProgress, onUpdateClick, onRetryClick, onDismiss, changed
                ))
            }
        }

        @JvmStatic
        public fun until(start: Int, endExclusive: Int): IntRange {
            // endExclusive - 1 would wrap around to Int.MAX_VALUE here and give a huge range. So
            // anything at or below the minimum yields the empty range. For example, until(0, 5) gives
            // 0..4, and until(3, 3) gives 3..2, which is empty.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, endExclusive - 1)
        }

        /**
         * Draws a 36 dp tall pill with a background rounded at 10 dp, a 1 dp border and a 13 sp
         * label. When color is given, it is the idle fill and the border is transparent. When
         * color is null, the idle fill is the surface color and the border is a faint outline. The
         * defaults bits 1, 2, 4, 8 and 16 mark label, color, textColor, modifier and onClick as
         * left out.
         */
        @JvmStatic
        public fun PillButton(
            label: String,
            color: Color?,
            textColor: Long,
            modifier: Modifier?,
            onClick: () -> Unit,
            composerImpl: Composer,
            changed: Int,
            defaults: Int
        ) {
            composerImpl.startRestartGroup(1558834079)
            var dirty: Int
            if ((defaults and 1) != 0) {
                dirty = changed or 6
            } else if ((changed and 14) == 0) {
                dirty = (if (composerImpl.changed(label)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((defaults and 2) != 0) {
                dirty = dirty or 48
            } else if ((changed and 112) == 0) {
                dirty = dirty or (if (composerImpl.changed(color)) 32 else 16)
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 384
            } else if ((changed and 896) == 0) {
                dirty = dirty or (if (composerImpl.changed(textColor)) 256 else 128)
            }
            val modifierDefault = defaults and 8
            var resolvedModifier: Modifier?
            if (modifierDefault != 0) {
                dirty = dirty or 3072
                resolvedModifier = modifier
            } else if ((changed and 7168) == 0) {
                resolvedModifier = modifier
                dirty = dirty or (if (composerImpl.changed(modifier)) 2048 else 1024)
            } else {
                resolvedModifier = modifier
            }
            if ((defaults and 16) != 0) {
                dirty = dirty or 24576
            } else if ((changed and 57344) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 16384 else 8192)
            }
            // The body is skipped only when all five fields read unchanged: 2 + 16 + 128 + 1024 +
            // 8192 = 9362 under mask 46811.
            if ((46811 and dirty) == 9362 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier
                }
                // Remembers whether the pill has focus.
                composerImpl.startReplaceableGroup(588515293)
                var focusedValue = composerImpl.rememberedValue()
                val empty = Composer.Empty
                if (focusedValue === empty) {
                    focusedValue = ComposeHelpers.mutableStateOf(false, structuralEqualityPolicy<Boolean>())
                    composerImpl.updateRememberedValue(focusedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val focused = focusedValue as MutableState<Boolean>
                composerImpl.endReplaceableGroup()
                // The null check on color runs on every composition. Changing color to null later
                // therefore recolors the pill through the animation.
                val idleBackground = if (color != null) color.value else AppColors.surface
                val background = AnimationBuilder.animateColor(
                    if (focused.value) AppColors.focusedSurface else idleBackground,
                    tween<Any>(200), "pillBg", composerImpl, 432, 8
                )
                // Whatever color is, focus switches the border to the accent color at half alpha.
                val border = AnimationBuilder.animateColor(
                    if (focused.value) Color.withAlpha(AppColors.accent, 0.5f)
                    else if (color != null) Color.transparent else Color.withAlpha(AppColors.outline, 0.15f),
                    tween<Any>(200), "pillBorder", composerImpl, 432, 8
                )
                // The label uses onAccent when focused and the caller's textColor otherwise.
                val labelColor = if (focused.value) AppColors.onAccent else textColor
                val sized = LayoutHelpers.height(resolvedModifier, 36f)
                composerImpl.startReplaceableGroup(588515990)
                val trackerValue = composerImpl.rememberedValue()
                val focusTracker = (if (trackerValue === empty) {
                    ComposeLayoutUtils.stateCallback(focused, 15, composerImpl)
                } else {
                    trackerValue
                }) as Function1<*, *>
                composerImpl.endReplaceableGroup()
                val focusable = FocusableHelpers.focusable(
                    FocusHelpers.onFocusChanged(sized, focusTracker), false, null, 3
                )
                composerImpl.startReplaceableGroup(588516104)
                var sourceValue = composerImpl.rememberedValue()
                if (sourceValue === empty) {
                    sourceValue = MutableInteractionSource()
                    composerImpl.updateRememberedValue(sourceValue)
                }
                val interactionSource = sourceValue as MutableInteractionSource
                composerImpl.endReplaceableGroup()
                composerImpl.startReplaceableGroup(588516193)
                // The click wrapper is rebuilt when the onClick field reads 16384 (changed) or the
                // slot is empty.
                val clickChanged = (dirty and 57344) == 16384
                var clickValue = composerImpl.rememberedValue()
                if (clickChanged || clickValue === empty) {
                    clickValue = ClickActions(onClick, 12)
                    composerImpl.updateRememberedValue(clickValue)
                }
                val onPillClick = clickValue as () -> Unit
                composerImpl.endReplaceableGroup()
                val clickable = FoundationHelpers.clickable(focusable, interactionSource, null, false, null, onPillClick, 28)
                val backgroundColor = (background.value as Color).value
                val corner = 10f
                // LayoutHelpers.padding is given 14 and 0, applied outside the rounded background
                // and border.
                val pillModifier = LayoutHelpers.padding(
                    FoundationHelpers.border(
                        FoundationHelpers.background(clickable, backgroundColor, RoundedCornerShape(corner.dp)),
                        1f, (border.value as Color).value, RoundedCornerShape(corner.dp)
                    ), 14f, 0.0f, 2
                )
                val center = Alignment.Center
                composerImpl.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberMeasurePolicy(center, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap
                val constructor = UiNodeSetters.constructor
                val content = MaterializerHelpers.modifierMaterializerOf(pillModifier)
                if (composerImpl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                ComposeHelpers.set(composerImpl, boxPolicy, UiNodeSetters.setMeasurePolicy)
                ComposeHelpers.set(composerImpl, locals, UiNodeSetters.setLocalMap)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeLayoutUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, content, SkippableUpdater(composerImpl), composerImpl, 2058660585)
                TextRenderer.text(
                    label, null, labelColor, TextUnitSpec.sp(13), null, FontWeight.Medium, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, composerImpl, (14 and dirty) or 0x30c00, 0, 65490
                )
                ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // PillRestart receives the resolved modifier. A pill whose modifier was defaulted
                // therefore restarts with the plain Modifier.
                scope.updateScope(PillRestart(label, color, textColor, resolvedModifier, onClick, changed, defaults))
            }
        }

        // Walks up the caller frames looking for an undispatched coroutine to save the thread context on.
        @JvmStatic
        public fun updateUndispatchedCompletion(continuation: Continuation<*>?, context: CoroutineContext, state: Any?): UndispatchedCoroutine<*>? {
            // Only a continuation that is a StackFrame can be walked. Anything else, including
            // null, returns null immediately.
            val isStackFrame = continuation is StackFrame
            var undispatched: UndispatchedCoroutine<*>? = null
            if (!isStackFrame) {
                return null
            }
            // The walk happens only when the context contains UndispatchedMarker.key. Without it,
            // the result is null.
            if (context.get(UndispatchedMarker.key) != null) {
                var frame: StackFrame = continuation as StackFrame
                // Starting from the continuation itself, the loop follows callerFrame links until
                // it reaches a ScopeCoroutine or runs out of callers. The first
                // UndispatchedCoroutine met among the callers wins. If the starting frame is
                // already a ScopeCoroutine, the loop does not climb at all and null is returned.
                while (frame !is ScopeCoroutine<*>) {
                    frame = frame.callerFrame() ?: break
                    if (frame is UndispatchedCoroutine<*>) {
                        undispatched = frame
                        break
                    }
                }
                if (undispatched != null) {
                    // The context and state are saved on the coroutine that was found, and that
                    // same coroutine is returned to the caller.
                    undispatched.saveThreadContext(context, state)
                }
                return undispatched
            }
            return undispatched
        }


        // Update prompt: badge, version title, optional scrollable notes, and the Later / Update Now buttons.
        @JvmStatic
        public fun UpdatePrompt(update_info: UpdateInfo, on_update_fn: () -> Any?, on_dismiss_fn: () -> Any?, m: Composer, `$changed`: Int) {
            // The three arguments give fields masked by 0xe, 0x70 and 0x380. The skip test passes
            // only when all three read unchanged, which gives 146 under mask 0x2db.
            val `$composer` = m
            `$composer`.startRestartGroup(-69692903)
            var dirty: Int
            if ((`$changed` and 0xe) == 0) {
                dirty = (if (`$composer`.changed(update_info)) 4 else 2) or `$changed`
            } else {
                dirty = `$changed`
            }
            if ((`$changed` and 0x70) == 0) {
                dirty = dirty or (if (`$composer`.changedInstance(on_update_fn)) 32 else 16)
            }
            val `$dirty` = if ((`$changed` and 0x380) == 0) dirty or (if (`$composer`.changedInstance(on_dismiss_fn)) 256 else 128) else dirty
            if ((`$dirty` and 0x2db) == 146 && `$composer`.skipping) {
                `$composer`.skipToGroupEnd()
            } else {
                // modifier is the empty Modifier, and every child chain starts from it.
                val modifier = Modifier
                // The badge is a circle filled with the accent constant at 15%, padded 16 by 6 dp,
                // holding 12 sp bold spaced text in the same accent color.
                val badgeBackground = FoundationHelpers.background(modifier,
                        Color.withAlpha(ColorHelpers.Color(4289766143L), 0.15f), CircleShape)
                val padding = 16f
                val badgeModifier = badgeBackground.padding(padding.dp, 6f.dp)
                `$composer`.startReplaceableGroup(733328855)
                val topStart = Alignment.TopStart
                val badgePolicy = BoxLayout.rememberMeasurePolicy(topStart, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val badgeKeyHash = `$composer`.compoundKeyHash
                val badgeLocals = `$composer`.currentCompositionLocalMap
                val nodeFactory = UiNodeSetters.constructor
                val badgeContent = MaterializerHelpers.modifierMaterializerOf(badgeModifier)
                val hasApplier = `$composer`.applier is Applier<*>
                if (!hasApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(nodeFactory)
                } else {
                    `$composer`.useNode()
                }
                val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
                ComposeHelpers.set(`$composer`, badgePolicy, setMeasurePolicy)
                val setLocals = UiNodeSetters.setLocalMap
                ComposeHelpers.set(`$composer`, badgeLocals, setLocals)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (`$composer`.inserting || `$composer`.rememberedValue() != badgeKeyHash) {
                    ComposeLayoutUtils.updateKeyHash(badgeKeyHash, `$composer`, badgeKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, badgeContent, SkippableUpdater(`$composer`), `$composer`, 2058660585)
                val accent = ColorHelpers.Color(4289766143L)
                val badgeSize = TextUnitSpec.sp(12)
                val bold = FontWeight.Bold
                TextRenderer.text("UPDATE AVAILABLE", null, accent, badgeSize, null, bold, null, TextUnitSpec.sp(2), null, null, 0L, 0, false, 0, null,
                        null, `$composer`, 12782982, 0, 65362)
                ComposeLayoutUtils.endNodes(`$composer`, false, true, false, false)
                LayoutHelpers.Spacer(modifier.height(20f.dp), `$composer`)
                // The title joins a fixed word with updateInfo.versionName, set in 24 sp bold.
                TextRenderer.text("Orbit " + update_info.versionName, null, ColorHelpers.Color(4294176758L), TextUnitSpec.sp(24), null, bold,
                        null, 0L, null, null, 0L, 0, false, 0, null, null, `$composer`, 200064, 0, 65490)
                val corner = 12f
                LayoutHelpers.Spacer(modifier.height(corner.dp), `$composer`)
                // Release notes get a box only when they are not empty: full width, 48 to 200 dp
                // tall, 12 dp corners and 16 dp padding, with the text scrolling vertically
                // inside, followed by a 28 dp spacer. Empty notes get a single 16 dp spacer
                // instead. The two branches use separate replaceable groups, so switching between
                // them replaces their slots.
                val notesLength = update_info.releaseNotes.length
                val rectangle = RectangleShape
                if (notesLength > 0) {
                    `$composer`.startReplaceableGroup(-1256174877)
                    // The scroll state lives inside the notes group, so it exists only while that
                    // branch is composed.
                    val scrollState = FoundationHelpers.rememberScrollState(`$composer`)
                    val notesModifier = FoundationHelpers.background(modifier.fillMaxWidth(
                            1.0f).heightIn(48f.dp, 200f.dp).clip(RoundedCornerShape(corner.dp)), ColorHelpers.Color(4279440151L), rectangle).padding(padding.dp)
                    `$composer`.startReplaceableGroup(733328855)
                    val notesPolicy = BoxLayout.rememberMeasurePolicy(topStart, false, `$composer`)
                    `$composer`.startReplaceableGroup(-1323940314)
                    val notesKeyHash = `$composer`.compoundKeyHash
                    val notesLocals = `$composer`.currentCompositionLocalMap
                    val notesContent = MaterializerHelpers.modifierMaterializerOf(notesModifier)
                    if (!hasApplier) {
                        ComposeHelpers.invalidApplier()
                        throw NullPointerException()
                    }
                    `$composer`.startReusableNode()
                    if (`$composer`.inserting) {
                        `$composer`.createNode(nodeFactory)
                    } else {
                        `$composer`.useNode()
                    }
                    ComposeHelpers.set(`$composer`, notesPolicy, setMeasurePolicy)
                    ComposeHelpers.set(`$composer`, notesLocals, setLocals)
                    if (`$composer`.inserting || `$composer`.rememberedValue() != notesKeyHash) {
                        ComposeLayoutUtils.updateKeyHash(notesKeyHash, `$composer`, notesKeyHash, setKeyHash)
                    }
                    ComposeLayoutUtils.startContent(0, notesContent, SkippableUpdater(`$composer`), `$composer`, 2058660585)
                    val notes = update_info.releaseNotes
                    val notesColor = ColorHelpers.Color(4289505968L)
                    val notesSize = TextUnitSpec.sp(15)
                    val notesLineHeight = TextUnitSpec.sp(22)
                    // Line height is 22 sp for 15 sp text, so a 200 dp box shows about nine lines
                    // before the text needs scrolling.
                    TextRenderer.text(notes, modifier.verticalScroll(scrollState), notesColor, notesSize, null, null, null, 0L, null, null, notesLineHeight, 0,
                            false, 0, null, null, `$composer`, 3456, 6, 64496)
                    ComposeLayoutUtils.endNodes(`$composer`, false, true, false, false)
                    LayoutHelpers.Spacer(modifier.height(28f.dp), `$composer`)
                    `$composer`.endReplaceableGroup()
                } else {
                    `$composer`.startReplaceableGroup(-1256174234)
                    LayoutHelpers.Spacer(modifier.height(padding.dp), `$composer`)
                    `$composer`.endReplaceableGroup()
                }
                `$composer`.startReplaceableGroup(-1256174159)
                val remembered = `$composer`.rememberedValue()
                // Empty marks a slot that has never been written. Every remembered object below is
                // built only when its slot holds exactly this marker, checked by identity.
                val empty = Composer.Empty
                // Both requesters come from consecutive slots in one group: updateFocus from the
                // current slot and laterFocus from the next one through nextSlot. Each is created
                // only when its slot holds Empty.
                val updateFocus = (if (remembered === empty) FocusRequesters.create(`$composer`) else remembered) as FocusRequester
                val rememberedLater = ComposeLayoutUtils.nextSlot(`$composer`, false, -1256174108)
                val laterFocus = (if (rememberedLater === empty) FocusRequesters.create(`$composer`) else rememberedLater) as FocusRequester
                `$composer`.endReplaceableGroup()
                `$composer`.startReplaceableGroup(-1256174052)
                var focusEffectValue = `$composer`.rememberedValue()
                if (focusEffectValue === empty) {
                    // Built once and never rebuilt, because its slot is written only when empty.
                    // The launchedEffect below is keyed on Unit, so it runs once each time the
                    // prompt enters composition.
                    focusEffectValue = RequestFocusEffect(updateFocus, null)
                    `$composer`.updateRememberedValue(focusEffectValue)
                }
                val focusEffect = focusEffectValue as Function2<*, *, *>
                `$composer`.endReplaceableGroup()
                // Moves focus to the update button once shown.
                Effects.launchedEffect(Unit, focusEffect, `$composer`)
                val rowModifier = modifier.fillMaxWidth(1.0f)
                val start = Arrangement.Start
                // The row places 16 dp between its two equally weighted buttons, reusing the
                // padding value, and centers them vertically.
                val spacing = SpacedArrangement(padding)
                `$composer`.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.measurePolicy(spacing, Alignment.CenterVertically, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val rowKeyHash = `$composer`.compoundKeyHash
                val rowLocals = `$composer`.currentCompositionLocalMap
                val rowContent = MaterializerHelpers.modifierMaterializerOf(rowModifier)
                if (!hasApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(nodeFactory)
                } else {
                    `$composer`.useNode()
                }
                ComposeHelpers.set(`$composer`, rowPolicy, setMeasurePolicy)
                ComposeHelpers.set(`$composer`, rowLocals, setLocals)
                if (`$composer`.inserting || `$composer`.rememberedValue() != rowKeyHash) {
                    ComposeLayoutUtils.updateKeyHash(rowKeyHash, `$composer`, rowKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, rowContent, SkippableUpdater(`$composer`), `$composer`, 2058660585)
                val rowScope = ColumnScope.INSTANCE
                `$composer`.startReplaceableGroup(-597052874)
                var laterFocusedValue = `$composer`.rememberedValue()
                // A single structural-equality policy is shared by both buttons' focus flags.
                // Writing an equal Boolean therefore does not trigger recomposition.
                val policy = structuralEqualityPolicy<Boolean>()
                if (laterFocusedValue === empty) {
                    laterFocusedValue = ComposeHelpers.mutableStateOf(false, policy)
                    `$composer`.updateRememberedValue(laterFocusedValue)
                }
                val laterFocused = laterFocusedValue as MutableState<*>
                `$composer`.endReplaceableGroup()
                // Later animates its background and border over 150 ms based on its own focus
                // flag. The colors are fixed constants rather than theme colors.
                val laterBackground = AnimationBuilder.animateColor(ColorHelpers.Color(if (laterFocused.value as Boolean) 4280624427L
                        else 4280229669L), tween<Any>(150), null, `$composer`, 48, 12)
                val laterBorder = AnimationBuilder.animateColor(if (laterFocused.value as Boolean)
                        Color.withAlpha(ColorHelpers.Color(4286704895L), 0.4f)
                        else Color.withAlpha(ColorHelpers.Color(4282926924L), 0.3f), tween<Any>(150), null,
                        `$composer`, 48, 12)
                val laterWeight = ComposeLayoutUtils.weight(rowScope, modifier)
                val buttonHeight = 52f
                // Both buttons are 52 dp tall with equal weight, so each takes half of the row
                // width left after the 16 dp gap.
                val laterSized = laterWeight.height(buttonHeight.dp).focusRequester(laterFocus)
                `$composer`.startReplaceableGroup(-597052330)
                var laterPropsValue = `$composer`.rememberedValue()
                if (laterPropsValue === empty) {
                    // FocusPropertiesA receives both requesters, with 14 as the last argument here
                    // and 15 for Update Now. Each is built only once.
                    laterPropsValue = FocusPropertiesA(laterFocus, updateFocus, 14)
                    `$composer`.updateRememberedValue(laterPropsValue)
                }
                val laterProps = laterPropsValue as Function1<*, *>
                `$composer`.endReplaceableGroup()
                val laterWithProps = FocusHelpers.focusProperties(laterSized, laterProps)
                `$composer`.startReplaceableGroup(-597052126)
                var laterFocusHandlerValue = `$composer`.rememberedValue()
                if (laterFocusHandlerValue === empty) {
                    // The handler writes Later's focus into laterFocused, which drives its two
                    // animations.
                    laterFocusHandlerValue = FocusChangeHandler(laterFocused, 1)
                    `$composer`.updateRememberedValue(laterFocusHandlerValue)
                }
                val laterFocusHandler = laterFocusHandlerValue as Function1<*, *>
                `$composer`.endReplaceableGroup()
                val laterFocusable = FocusableHelpers.focusable(FocusHelpers.onFocusChanged(laterWithProps, laterFocusHandler), false, null, 3)
                `$composer`.startReplaceableGroup(-597052037)
                // The key handler wraps on_dismiss_fn and is rebuilt when its field reads 256
                // (changed). The clickable lambda below is created inline on every composition and
                // always calls the current on_dismiss_fn.
                val dismissChanged = (`$dirty` and 0x380) == 256
                var laterKeysValue = `$composer`.rememberedValue()
                if (dismissChanged || laterKeysValue === empty) {
                    laterKeysValue = KeyEventHandler(on_dismiss_fn, 7)
                    `$composer`.updateRememberedValue(laterKeysValue)
                }
                val laterKeys = laterKeysValue as Function1<*, *>
                `$composer`.endReplaceableGroup()
                // The Later chain runs: focus requester, focus properties, focus tracking,
                // focusable, key handling, click, clip to 12 dp corners, animated background, then
                // a 1 dp animated border.
                val laterModifier = FoundationHelpers.border(FoundationHelpers.background(KeyInputHelpers.onKeyEvent(laterFocusable,
                        laterKeys).clickable { on_dismiss_fn() }.clip(RoundedCornerShape(corner.dp)), (laterBackground.value as Color).value, rectangle), 1f, (laterBorder.value as Color).value,
                        RoundedCornerShape(corner.dp))
                val center = Alignment.Center
                `$composer`.startReplaceableGroup(733328855)
                val laterPolicy = BoxLayout.rememberMeasurePolicy(center, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val laterKeyHash = `$composer`.compoundKeyHash
                val laterLocals = `$composer`.currentCompositionLocalMap
                val laterContent = MaterializerHelpers.modifierMaterializerOf(laterModifier)
                if (!hasApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(nodeFactory)
                } else {
                    `$composer`.useNode()
                }
                ComposeHelpers.set(`$composer`, laterPolicy, setMeasurePolicy)
                ComposeHelpers.set(`$composer`, laterLocals, setLocals)
                if (`$composer`.inserting || `$composer`.rememberedValue() != laterKeyHash) {
                    ComposeLayoutUtils.updateKeyHash(laterKeyHash, `$composer`, laterKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, laterContent, SkippableUpdater(`$composer`), `$composer`, 2058660585)
                TextRenderer.text("Later", null, ColorHelpers.Color(4289505968L), TextUnitSpec.sp(16), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, null, `$composer`, 3462, 0, 65522)
                ComposeLayoutUtils.endNodes(`$composer`, false, true, false, false)
                `$composer`.startReplaceableGroup(-597051449)
                var updateFocusedValue = `$composer`.rememberedValue()
                if (updateFocusedValue === empty) {
                    updateFocusedValue = ComposeHelpers.mutableStateOf(false, policy)
                    `$composer`.updateRememberedValue(updateFocusedValue)
                }
                val updateFocused = updateFocusedValue as MutableState<*>
                `$composer`.endReplaceableGroup()
                // Update Now has no border. Its background animates between two fixed colors, and
                // its label turns from white to a dark constant when focused.
                val updateBackground = AnimationBuilder.animateColor(if (updateFocused.value as Boolean)
                        ColorHelpers.Color(4289766143L) else ColorHelpers.Color(4285880063L),
                        tween<Any>(150), null, `$composer`, 48, 12)
                val updateSized = ComposeLayoutUtils.weight(rowScope, modifier).height(buttonHeight.dp).focusRequester(
                        updateFocus)
                `$composer`.startReplaceableGroup(-597051093)
                var updatePropsValue = `$composer`.rememberedValue()
                if (updatePropsValue === empty) {
                    updatePropsValue = FocusPropertiesA(laterFocus, updateFocus, 15)
                    `$composer`.updateRememberedValue(updatePropsValue)
                }
                val updateProps = updatePropsValue as Function1<*, *>
                `$composer`.endReplaceableGroup()
                val updateWithProps = FocusHelpers.focusProperties(updateSized, updateProps)
                `$composer`.startReplaceableGroup(-597050887)
                var updateFocusHandlerValue = `$composer`.rememberedValue()
                if (updateFocusHandlerValue === empty) {
                    updateFocusHandlerValue = FocusChangeHandler(updateFocused, 2)
                    `$composer`.updateRememberedValue(updateFocusHandlerValue)
                }
                val updateFocusHandler = updateFocusHandlerValue as Function1<*, *>
                `$composer`.endReplaceableGroup()
                val updateFocusable = FocusableHelpers.focusable(FocusHelpers.onFocusChanged(updateWithProps, updateFocusHandler), false, null, 3)
                `$composer`.startReplaceableGroup(-597050797)
                // This key handler wraps on_update_fn and is rebuilt when its field reads 32
                // (changed) or the slot is empty.
                val updateChanged = (`$dirty` and 0x70) == 32
                var updateKeysValue = `$composer`.rememberedValue()
                if (updateChanged || updateKeysValue === empty) {
                    updateKeysValue = KeyEventHandler(on_update_fn, 8)
                    `$composer`.updateRememberedValue(updateKeysValue)
                }
                val updateKeys = updateKeysValue as Function1<*, *>
                `$composer`.endReplaceableGroup()
                // The Update Now chain matches Later's but without a border, so the button's
                // outline comes only from its fill.
                val updateModifier = FoundationHelpers.background(KeyInputHelpers.onKeyEvent(updateFocusable,
                        updateKeys).clickable { on_update_fn() }.clip(RoundedCornerShape(corner.dp)), (updateBackground.value as Color).value, rectangle)
                `$composer`.startReplaceableGroup(733328855)
                val updatePolicy = BoxLayout.rememberMeasurePolicy(center, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val updateKeyHash = `$composer`.compoundKeyHash
                val updateLocals = `$composer`.currentCompositionLocalMap
                val updateContent = MaterializerHelpers.modifierMaterializerOf(updateModifier)
                if (!hasApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                `$composer`.startReusableNode()
                if (`$composer`.inserting) {
                    `$composer`.createNode(nodeFactory)
                } else {
                    `$composer`.useNode()
                }
                ComposeHelpers.set(`$composer`, updatePolicy, setMeasurePolicy)
                ComposeHelpers.set(`$composer`, updateLocals, setLocals)
                if (`$composer`.inserting || `$composer`.rememberedValue() != updateKeyHash) {
                    ComposeLayoutUtils.updateKeyHash(updateKeyHash, `$composer`, updateKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, updateContent, SkippableUpdater(`$composer`), `$composer`, 2058660585)
                TextRenderer.text("Update Now", null,
                        if (updateFocused.value as Boolean) ColorHelpers.Color(4281139350L)
                        else Color.WHITE, TextUnitSpec.sp(16), null, bold, null, 0L, null, null, 0L, 0, false, 0, null, null, `$composer`, 199686,
                        0, 65490)
                ComposeLayoutUtils.endNodes(`$composer`, false, true, false, false)
                // The first endNodes pairs with the Update Now box, and the second with the row.
                ComposeLayoutUtils.endNodes(`$composer`, false, true, false, false)
            }
            val update_scope = `$composer`.endRestartGroup()
            if (update_scope != null) {
                update_scope.updateScope(ComposableRestarter(update_info, on_update_fn, on_dismiss_fn, `$changed`, 9))
            }
        }

        /**
         * The Any? counterpart of newArrayList, so null elements are allowed.
         */
        @JvmStatic
        public fun newArrayListOfAny(vararg elements: Any?): ArrayList<Any?> {
            return if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))
        }

        @JvmStatic
        public fun asMutableCollection(collection: Collection<*>): MutableCollection<*> {
            // A read-only Kotlin collection seen through a Java type is refused: throwClassCastException
            // reports it as not a MutableCollection before any cast is tried.
            if (collection is KMappedMarker && collection !is KMutableCollection) {
                throwClassCastException(collection, "kotlin.collections.MutableCollection")
                throw NullPointerException()
            }
            // A failed cast has its stack trace passed to sanitizeStackTrace with this class's
            // name, and the same exception is then rethrown.
            try {
                return collection as MutableCollection<*>
            } catch (e: ClassCastException) {
                StackTraces.sanitizeStackTrace(p_2::class.java.name, e)
                throw e
            }
        }

        /**
         * Refuses read-only Kotlin maps in the same way as asMutableCollection. Any other
         * AbstractMap is returned as it is.
         */
        @JvmStatic
        public fun asMutableMap(map: AbstractMap<*, *>): MutableMap<*, *> {
            if (map is KMappedMarker && map !is KMutableMap) {
                throwClassCastException(map, "kotlin.collections.MutableMap")
                throw NullPointerException()
            }
            return map
        }

        // Throws unless the value is a function taking exactly expectedArity parameters.
        @JvmStatic
        public fun checkFunctionArity(expectedArity: Int, function: Any?) {
            // A null function passes without any check.
            if (function != null) {
                if (function is Function<*>) {
                    val arity: Int
                    // A FunctionBase reports its own arity. The plain FunctionN interfaces from
                    // Function0 to Function6 are recognized by their type.
                    if (function is FunctionBase<*>) {
                        arity = function.arity
                    } else if (function is Function0<*>) {
                        arity = 0
                    } else if (function is Function1<*, *>) {
                        arity = 1
                    } else if (function is Function2<*, *, *>) {
                        arity = 2
                    } else if (function is Function3<*, *, *, *>) {
                        arity = 3
                    } else if (function is Function4<*, *, *, *, *>) {
                        arity = 4
                    } else if (function is Function5<*, *, *, *, *, *>) {
                        arity = 5
                    } else if (function is Function6<*, *, *, *, *, *, *>) {
                        arity = 6
                    } else {
                        // Any other Function gives an arity of 7 if it is a ComposableLambda and
                        // -1 otherwise.
                        val z = function is ComposableLambda
                        arity = if (z) 7
                                else if (z) 8
                                else if (z) 9
                                else if (z) 10
                                else if (z) 11
                                else if (z) 13 else if (z) 14 else if (z) 15 else if (z) 16 else if (z) 17 else if (z) 18 else if (z) 19 else if (z) 20 else if (z) 21 else -1
                    }
                    if (arity == expectedArity) {
                        return
                    }
                }
                // Reached both for a wrong arity and for values that are not a Function at all.
                // For example, a two-argument lambda checked with expectedArity 1 throws
                // ClassCastException ending in "cannot be cast to kotlin.jvm.functions.Function1".
                throwClassCastException(function, "kotlin.jvm.functions.Function$expectedArity")
                throw NullPointerException()
            }
        }

        // Binary search over the whole list; returns -(insertionPoint + 1) when the element is absent.
        @JvmStatic
        public fun binarySearch(list: ArrayList<*>, comparable: Comparable<*>?): Int {
            var high = list.size
            Intrinsics.checkNotNullParameter(list, "<this>")
            val size = list.size
            var low = 0
            if (high < 0) {
                throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($high).")
            }
            if (high > size) {
                throw IndexOutOfBoundsException("toIndex ($high) is greater than size ($size).")
            }
            high--
            var mid: Int
            while (low <= high) {
                // ushr 1 halves the sum as an unsigned value, so the middle index stays correct
                // even when low + high exceeds Int.MAX_VALUE.
                mid = (low + high) ushr 1
                // The result is only meaningful when the list is sorted by the ordering compareTo applies.
                // With duplicates, any one matching index may be returned.
                val cmp = (list[mid] as Comparable<*>?).compareTo(comparable)
                if (cmp < 0) {
                    low = mid + 1
                    continue
                }
                if (cmp <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // When nothing matches, low is the insertion point. For example, searching [1, 3, 5]
            // for 4 ends with low 2 and returns -(2 + 1) = -3.
            low++
            mid = -low
            return mid
        }

        /**
         * Calls the Long constructor rather than valueOf, so two calls with the same value give
         * distinct objects.
         */
        @JvmStatic
        public fun boxLong(value: Long): java.lang.Long {
            return java.lang.Long(value)
        }

        // Freezes the builder; an empty one yields the shared empty instance.
        @JvmStatic
        public fun freezeList(builder: ListBuilder): ListBuilder {
            // A builder that has a backing builder is refused with IllegalStateException. Only a
            // builder without one can be frozen.
            if (builder.backing != null) {
                throw IllegalStateException()
            }
            builder.checkIsMutable()
            builder.isReadOnly = true
            // An empty builder is replaced by ListBuilder.EMPTY, so callers must use the returned
            // object rather than the argument.
            return if (builder.length <= 0) ListBuilder.EMPTY else builder
        }

        // Freezes the builder; an empty one yields the shared empty instance.
        @JvmStatic
        public fun freezeSet(builder: SetBuilder): SetBuilder {
            // The set is frozen through its backing map's isReadOnly flag, after checkIsMutable
            // has run on that map.
            val backing = builder.backing
            backing.checkIsMutable()
            backing.isReadOnly = true
            if (backing.entryCount <= 0) {
                Intrinsics.checkNotNull(MapBuilder.EMPTY,
                        "null cannot be cast to non-null type kotlin.collections.Map<K of kotlin.collections.builders.MapBuilder, V of kotlin.collections.builders.MapBuilder>")
            }
            // An empty set comes back as SetBuilder.EMPTY, so callers must keep the returned
            // value.
            return if (backing.entryCount <= 0) SetBuilder.EMPTY else builder
        }


        /**
         * Shows the downloads list or the empty state, and overlays a delete confirmation whenever
         * a row sets selectedForDelete. Both download lists come from the ViewModel and are
         * collected as state, so a new list recomposes the screen. For every row the screen keeps
         * focus requesters in parallel lists that DownloadListContent receives, so any row can be
         * focused by its index.
         */
        @Composable
        fun DownloadsScreen(onNavigateToBrowser: (String) -> Unit, onNavigateToHome: () -> Unit) {
            val context = LocalContext.current
            val application = context.applicationContext as Application
            // viewModel returns the same DownloadsViewModel for the same owner across
            // recompositions. The factory is given the Application context.
            val downloadsViewModel: DownloadsViewModel = viewModel(factory = ViewModelFactory(application))
            val activeDownloads = downloadsViewModel.activeDownloads.collectAsState()
            val completedDownloads = downloadsViewModel.completedDownloads.collectAsState()
            // A non-null value opens the delete confirmation, and setting it back to null closes
            // it.
            val selectedForDelete = remember { mutableStateOf<DownloadEntity?>(null) }

            val emptyFocus: FocusRequester = remember { FocusRequester() }
            // Each requester list is keyed on its item count, so its size always equals the size
            // of its list. A new count replaces the whole requester list. If the count stays the
            // same, the same requesters are kept even when the items change.
            val activeRefs: List<FocusRequester> =
                remember(activeDownloads.value.size) { List(activeDownloads.value.size) { FocusRequester() } }
            val activeDeleteRefs: List<FocusRequester> =
                remember(activeDownloads.value.size) { List(activeDownloads.value.size) { FocusRequester() } }
            val completedRefs: List<FocusRequester> =
                remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }
            val completedDeleteRefs: List<FocusRequester> =
                remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }
            val completedPlayRefs: List<FocusRequester> =
                remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }
            val completedExtraRefs: List<FocusRequester> =
                remember(completedDownloads.value.size) { List(completedDownloads.value.size) { FocusRequester() } }

            LaunchedEffect(Unit) {
            }

            // Move focus to the first row of whichever section has items, or to the empty state
            LaunchedEffect(activeDownloads.value.size, completedDownloads.value.size) {
                // The list composes its rows when it lays them out; a row whose requester is not
                // attached by the next frame leaves the focus where it is.
                withFrameNanos { }
                // Active downloads come first. With 2 active and 5 completed, the first active row
                // gets focus. With 0 active and 5 completed, the first completed row gets it. The
                // effect runs again whenever either count changes, for example when a download
                // moves from active to completed.
                runCatching { when {
                    activeDownloads.value.isNotEmpty() -> activeRefs.first().requestFocus()
                    completedDownloads.value.isNotEmpty() -> completedRefs.first().requestFocus()
                    else -> emptyFocus.requestFocus()
                } }
            }

            // The empty state is shown only when both lists are empty. Passing 0 for changed makes
            // it compare both of its arguments with their stored values.
            if (activeDownloads.value.isEmpty() && completedDownloads.value.isEmpty()) {
                EmptyDownloadsState(emptyFocus, onNavigateToHome, currentComposer, 0)
            } else {
                // One LazyColumn holds both sections. DownloadListContent receives the list
                // states, the requester lists, the ViewModel, the context and selectedForDelete,
                // and the rows open the dialog through selectedForDelete.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppColors.Background)
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = DownloadListContent(
                        activeDownloads,
                        activeRefs,
                        activeDeleteRefs,
                        completedRefs,
                        downloadsViewModel,
                        context,
                        completedDownloads,
                        completedDeleteRefs,
                        completedPlayRefs,
                        completedExtraRefs,
                        selectedForDelete
                    )
                )
            }

            // Reading the value once keeps the dialog text and its Delete action bound to the same
            // entity during this composition.
            val value = selectedForDelete.value
            if (value != null) {
                // These requesters are remembered inside the if, so they exist only while the
                // dialog is shown, and new ones are created each time it opens.
                val deleteFocus = remember { FocusRequester() }
                val cancelFocus = remember { FocusRequester() }

                // Keyed on the entity, so choosing another file runs it again. Cancel gets the
                // first focus, so reaching Delete takes a move to the right.
                LaunchedEffect(value) {
                    cancelFocus.requestFocus()
                }

                // A black scrim at 75% covers the screen behind a 520 dp card with 24 dp corners.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.75f)),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier
                            .width(520.dp)
                            .clip(RoundedCornerShape(24.dp))
                            .background(AppColors.Card)
                            .padding(32.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .background(AppColors.Error.copy(alpha = 0.15f), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = "\u2715",
                                color = AppColors.Error,
                                fontSize = 26.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = "Delete Download?",
                            color = AppColors.TextPrimary,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        // The file name is limited to two centered lines, with an ellipsis when it
                        // is longer.
                        Text(
                            text = value.fileName,
                            color = AppColors.TextSecondary,
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = "This will delete the file from your device.",
                            color = AppColors.TextSecondary.copy(alpha = 0.7f),
                            fontSize = 14.sp
                        )
                        Spacer(modifier = Modifier.height(32.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Cancel button
                            var cancelFocused by remember { mutableStateOf(false) }
                            val cancelBackground = animateColorAsState(
                                if (cancelFocused) AppColors.ButtonBackgroundFocused else AppColors.ButtonBackground,
                                animationSpec = tween(150),
                                label = "cancelBg"
                            )
                            val cancelBorder = animateColorAsState(
                                if (cancelFocused) AppColors.Accent.copy(alpha = 0.5f) else AppColors.Border.copy(alpha = 0.3f),
                                animationSpec = tween(150),
                                label = "cancelBorder"
                            )
                            // Cancel sends right focus moves to Delete. Clicking it only clears
                            // selectedForDelete and deletes nothing.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(52.dp)
                                    .focusRequester(cancelFocus)
                                    .focusProperties { right = deleteFocus }
                                    .onFocusChanged { cancelFocused = it.isFocused }
                                    .focusable()
                                    .clickable { selectedForDelete.value = null }
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(cancelBackground.value)
                                    .border(1.dp, cancelBorder.value, RoundedCornerShape(12.dp)),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Cancel",
                                    color = AppColors.TextSecondary,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                            }
                            // Delete button
                            var deleteFocused by remember { mutableStateOf(false) }
                            val deleteBackground = animateColorAsState(
                                if (!deleteFocused) AppColors.Error.copy(alpha = 0.15f) else AppColors.Error,
                                animationSpec = tween(150),
                                label = "delBg"
                            )
                            // Delete sends left focus moves back to Cancel. Its click asks the
                            // ViewModel to delete value, the entity read above, and then closes
                            // the dialog by clearing the selection.
                            Box(
                                modifier = Modifier
                                    .weight(1f)
                                    .height(52.dp)
                                    .focusRequester(deleteFocus)
                                    .focusProperties { left = cancelFocus }
                                    .onFocusChanged { deleteFocused = it.isFocused }
                                    .focusable()
                                    .clickable {
                                        downloadsViewModel.deleteDownload(context, value)
                                        selectedForDelete.value = null
                                    }
                                    .clip(RoundedCornerShape(12.dp))
                                    .background(deleteBackground.value),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    text = "Delete",
                                    color = if (deleteFocused) Color.White else AppColors.Error,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }


        // ─── Download progress ────────────────────────────────────────────────────────

        @Composable
        fun UpdateDownloading(progress: Float) {
            // Emits a badge, a title, a progress bar and a percentage straight into whatever
            // layout the caller provides. progress is a fraction, where 1.0 means complete.
            Box(
                modifier = Modifier
                    .background(Color(0xFFB0A2FF).copy(alpha = 0.15f), CircleShape)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            ) {
                Text(
                    "DOWNLOADING",
                    color = Color(0xFFB0A2FF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text("Downloading update…", color = Color(0xFFF3EFF6), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(20.dp))
            // The progress bar fills the available width and receives the same fraction that the
            // percentage uses.
            ProgressBar(progress, Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(12.dp))
            // The percentage is truncated, not rounded: 0.456 becomes 45.6 and is shown as 45%,
            // and 0.999 shows 99% until progress reaches 1.0.
            Text("${(progress * 100).toInt()}%", color = Color(0xFFACAAB0), fontSize = 16.sp)
        }

        // ─── Download failed ──────────────────────────────────────────────────────────

        @Composable
        fun UpdateDownloadFailed(onRetry: () -> Unit, onLater: () -> Unit) {
            // Emits an error badge, two lines of text, then Later and Retry side by side, all
            // straight into the caller's layout.
            Box(
                modifier = Modifier
                    .background(Color(0xFFFF6E84).copy(alpha = 0.15f), CircleShape)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            ) {
                Text(
                    "DOWNLOAD FAILED",
                    color = Color(0xFFFF6E84),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text("Update could not be downloaded", color = Color(0xFFF3EFF6), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(12.dp))
            Text("Check your internet connection and try again.", color = Color(0xFFACAAB0), fontSize = 14.sp)
            Spacer(modifier = Modifier.height(28.dp))
            // The two requesters link the buttons to each other and give Retry the first focus.
            val retryFocusRequester = remember { FocusRequester() }
            val laterFocusRequester = remember { FocusRequester() }
            // Retry gets the initial focus.
            LaunchedEffect(Unit) {
                retryFocusRequester.requestFocus()
            }
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                var laterFocused by remember { mutableStateOf(false) }
                val laterColor by animateColorAsState(
                    if (laterFocused) Color(0xFF25252B) else Color(0xFF1F1F25),
                    animationSpec = tween(150),
                )
                val laterBorderColor by animateColorAsState(
                    if (laterFocused) Color(0xFF81ECFF).copy(alpha = 0.4f) else Color(0xFF48474C).copy(alpha = 0.3f),
                    animationSpec = tween(150),
                )
                // Later sends right focus moves to Retry. On Enter or D-pad center, the key
                // handler acts on key release and consumes the event. Other keys, and key-down
                // events, return false and pass on.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp)
                        .focusRequester(laterFocusRequester)
                        .focusProperties { right = retryFocusRequester }
                        .onFocusChanged { laterFocused = it.isFocused }
                        .focusable()
                        .onKeyEvent { event ->
                            if (event.type == KeyEventType.KeyUp &&
                                (event.key == Key.Enter || event.key == Key.DirectionCenter)
                            ) {
                                onLater()
                                true
                            } else {
                                false
                            }
                        }
                        .clickable { onLater() }
                        .clip(RoundedCornerShape(12.dp))
                        .background(laterColor)
                        .border(1.dp, laterBorderColor, RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("Later", color = Color(0xFFACAAB0), fontSize = 16.sp)
                }

                var retryFocused by remember { mutableStateOf(false) }
                // Retry is red at 20% alpha when idle and full red when focused. It has no border.
                val retryColor by animateColorAsState(
                    if (retryFocused) Color(0xFFFF6E84) else Color(0xFFFF6E84).copy(alpha = 0.2f),
                    animationSpec = tween(150),
                )
                // Retry mirrors Later: left focus moves go to Later, and a released Enter or D-pad
                // center calls onRetry and consumes the event.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(52.dp)
                        .focusRequester(retryFocusRequester)
                        .focusProperties { left = laterFocusRequester }
                        .onFocusChanged { retryFocused = it.isFocused }
                        .focusable()
                        .onKeyEvent { event ->
                            if (event.type == KeyEventType.KeyUp &&
                                (event.key == Key.Enter || event.key == Key.DirectionCenter)
                            ) {
                                onRetry()
                                true
                            } else {
                                false
                            }
                        }
                        .clickable { onRetry() }
                        .clip(RoundedCornerShape(12.dp))
                        .background(retryColor),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        "Retry",
                        color = if (retryFocused) Color.White else Color(0xFFFF6E84),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        // ─── Installing ───────────────────────────────────────────────────────────────

        @Composable
        fun UpdateInstalling() {
            // Shows a static notice with a badge, a title and one instruction line. It has no
            // buttons and keeps no state.
            Box(
                modifier = Modifier
                    .background(Color(0xFFB0A2FF).copy(alpha = 0.15f), CircleShape)
                    .padding(horizontal = 16.dp, vertical = 6.dp),
            ) {
                Text(
                    "INSTALLING",
                    color = Color(0xFFB0A2FF),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 2.sp,
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            Text("Opening installer…", color = Color(0xFFF3EFF6), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Spacer(modifier = Modifier.height(12.dp))
            Text("Follow the on-screen instructions to complete the update.", color = Color(0xFFACAAB0), fontSize = 14.sp)
        }
    }
}
