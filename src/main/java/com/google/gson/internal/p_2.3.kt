package com.google.gson.internal

import animation.AnimationBuilder
import animspec.AnimationSpecs
import callbacks.ClickActions
import callbacks.RestartLambdas
import composition.ComposeHelpers
import coroutines.Continuation
import coroutines.CoroutineContext
import focus.FocusRequester
import fonts.FontSpec
import frames.StackFrame
import functions.Action
import functions.ValueCallback
import graphics.Color
import graphics.ShapeDefaults
import interaction.InteractionSource
import intrinsics.EqualityUtils
import java.lang.reflect.Type
import jobs.ScopeCoroutine
import jobs.UndispatchedCoroutine
import jobs.UndispatchedMarker
import app.layout.Arrangement
import app.layout.BoxLayout
import layout.ColumnLayout
import layoututils.ComposeLayoutUtils
import measure.FocusActions
import nodes.NodeSetters
import ranges.IntProgression
import ranges.IntRange
import runtime.AnimatedState
import runtime.Applier
import runtime.ComposeContent
import runtime.Composer
import runtime.ComposerDefaults
import runtime.ComposerImpl
import runtime.MutableState
import runtime.SnapshotPolicy
import screens.PillRestart
import shapes.RoundedShapes
import text.TextRenderer
import theme.AppColors
import tuples.ValuePair
import ui.Alignments
import ui.Modifier
import ui.ModifierCompanion
import uikit.TextUnitSpec
import update.DialogLambdas
import app.update.ResultState
import update.UpdateDialogBody
import update.UpdateDialogRestart
import app.update.UpdateInfo
import window.DialogProperties
import window.SecureFlagPolicy

/**
 * Each method is independent and static; there is no instance state.
 */
public abstract class p_2 {

    public companion object {

        /**
         * A shared empty array; because it has no elements, it can be handed out without copying.
         */
        @JvmField
        public val a: Array<Type> = arrayOf()

        @JvmStatic
        public fun f0(range: IntRange, step: Int): IntProgression {
            // Zero and negative steps are rejected before the sign is chosen, so callers can only
            // ask for a magnitude.
            if (!(step > 0)) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // The new step takes the direction of the source range. For 10 downTo 1 with step 3,
            // the result is 10, 7, 4, 1 with an internal step of -3. For 1..10 with step 3, the
            // result is 1, 4, 7, 10.
            val signedStep = if (range.step <= 0) -step else step
            return IntProgression(range.first, range.last, signedStep)
        }

        @JvmStatic
        public fun g(state: AnimatedState<*>): Long = (state.value as Color).value

        @JvmStatic
        public fun g0(value: Any?, typeName: String?) {
            // A null value is reported as the text "null" instead of a class name. For example, a
            // String value gives "java.lang.String cannot be cast to X".
            val message = (if (value == null) "null" else value.javaClass.name) + " cannot be cast to " + typeName
            val exception = ClassCastException(message)
            EqualityUtils.sanitizeStackTrace(p_2::class.java.name, exception)
            // This method never returns normally; every call ends in the ClassCastException.
            throw exception
        }

        @JvmStatic
        public fun h(state: AnimatedState<*>): Long = (state.value as Color).value

        @JvmStatic
        public fun h0() {
            // Always throws; callers use it where an index counter would pass Int.MAX_VALUE.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        public fun i(state: AnimatedState<*>): Long = (state.value as Color).value

        @JvmStatic
        public fun i0(key: String?, value: Any?): ValuePair<String?, Any?> = ValuePair(key, value)

        @JvmStatic
        public fun j(focusRequester: FocusRequester, onGoHome: Action, composer: Composer, changed: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1887590704)
            // Each parameter owns a 3-bit slot in changed/dirty. For focusRequester, the bits are
            // 0xe: 4 means changed, 2 means same. A slot the caller already filled in is trusted
            // as it stands.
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
            // 0x5b keeps the low "same" bit of each slot plus bit 0. The result equals 18 (2 | 16)
            // only when both parameters are known to be the same. Only then may the body be
            // skipped.
            if ((dirty and 0x5b) == 18 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // Remembers whether the "Go to Home" button has focus.
                composerImpl.startReplaceableGroup(89082144)
                var focusedValue = composerImpl.rememberedValue()
                val empty = ComposerDefaults.empty
                // The identity check against the composer's empty sentinel marks the first
                // composition. Later passes reuse the same state object, so focus survives
                // recomposition.
                if (focusedValue === empty) {
                    focusedValue = ComposeHelpers.mutableStateOf(false, SnapshotPolicy.structural)
                    composerImpl.updateRememberedValue(focusedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val focused = focusedValue as MutableState<Boolean>
                composerImpl.end(false)
                val background = AnimationBuilder.animateColor(
                    if (focused.value) AppColors.focusedSurface else AppColors.surface,
                    AnimationSpecs.tween(200, 0, null, 6), "emptyBtn", composerImpl, 432, 8
                )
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
                    AnimationSpecs.tween(200, 0, null, 6), "emptyBtnBorder", composerImpl, 432, 8
                )
                val base = ModifierCompanion.empty
                val screen = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.b_2.c, AppColors.background, ShapeDefaults.rectangle
                )
                val outerPadding = 32f
                val columnModifier = androidx.compose.foundation.layout.b_2.m(screen, outerPadding)
                val horizontal = Alignments.centerHorizontally
                val vertical = Arrangement.center
                composerImpl.startReplaceableGroup(-483455358)
                val columnPolicy = ColumnLayout.columnMeasurePolicy(vertical, horizontal, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val columnKey = composerImpl.compoundKeyHash
                val columnLocals = composerImpl.currentCompositionLocalMap()
                val constructor = NodeSetters.constructor
                val columnContent = androidx.compose.ui.layout.a_2.i(columnModifier)
                // The applier type is checked once and reused for all three nested nodes below,
                // because it cannot change during this call.
                val validApplier = composerImpl.applier is Applier<*>
                if (!validApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                // A new layout node is created only while inserting. Otherwise the existing node
                // at this position is reused and only its setters run.
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeHelpers.set(composerImpl, columnPolicy, setMeasurePolicy)
                val setLocalMap = NodeSetters.setLocalMap
                ComposeHelpers.set(composerImpl, columnLocals, setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                // The composite key hash is written only on insert or when it differs from the
                // remembered one. This avoids a redundant node update on each recomposition.
                if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), columnKey)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(columnKey, composerImpl, columnKey, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, columnContent, ComposeContent(composerImpl), composerImpl, 2058660585)
                val iconSize = androidx.compose.foundation.layout.b_2.q(base, 64f)
                val textColor = AppColors.onBackground
                val iconModifier = androidx.compose.foundation.a_2.d(
                    iconSize, Color.withAlpha(textColor, 0.1f), RoundedShapes.rounded(16f)
                )
                val center = Alignments.center
                composerImpl.startReplaceableGroup(733328855)
                val iconPolicy = BoxLayout.rememberMeasurePolicy(center, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val iconKey = composerImpl.compoundKeyHash
                val iconLocals = composerImpl.currentCompositionLocalMap()
                val iconContent = androidx.compose.ui.layout.a_2.i(iconModifier)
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
                if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), iconKey)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(iconKey, composerImpl, iconKey, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, iconContent, ComposeContent(composerImpl), composerImpl, 2058660585)
                val arrowColor = Color.withAlpha(textColor, 0.4f)
                val arrowSize = TextUnitSpec.sp(32)
                val buttonWeight = FontSpec.semiBold
                TextRenderer.text(
                    "\u2193", null, arrowColor, arrowSize, null, buttonWeight, null, 0L, null, null, 0L, 0, false, 0,
                    null, null, composerImpl, 199686, 0, 65490
                )
                ComposeLayoutUtils.endLayout(composerImpl, false, true, false, false)
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.b_2.i(base, 20f), composerImpl)
                TextRenderer.text(
                    "No downloads yet", null, textColor, TextUnitSpec.sp(20), null, FontSpec.medium, null, 0L, null,
                    null, 0L, 0, false, 0, null, null, composerImpl, 199686, 0, 65490
                )
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.b_2.i(base, 8f), composerImpl)
                TextRenderer.text(
                    "Files you download will appear here", null, Color.withAlpha(textColor, 0.6f), TextUnitSpec.sp(14),
                    null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composerImpl, 3078, 0, 65522
                )
                androidx.compose.foundation.layout.b_2.a(
                    androidx.compose.foundation.layout.b_2.i(base, outerPadding), composerImpl
                )
                val withRequester = androidx.compose.ui.focus.a_2.k(base, focusRequester)
                composerImpl.startReplaceableGroup(-202796366)
                // A result of 4 in the focusRequester slot means it changed. The remembered focus
                // callback is then rebuilt, so it never holds an old requester.
                val requesterChanged = (dirty and 0xe) == 4
                var requestValue = composerImpl.rememberedValue()
                if (requesterChanged || requestValue === empty) {
                    requestValue = FocusActions(13, focusRequester)
                    composerImpl.updateRememberedValue(requestValue)
                }
                val onRequest = requestValue as ValueCallback
                composerImpl.end(false)
                val withRequestCallback = androidx.compose.ui.focus.a_2.i(withRequester, onRequest)
                composerImpl.startReplaceableGroup(-202796103)
                var trackerValue = composerImpl.rememberedValue()
                if (trackerValue === empty) {
                    trackerValue = ComposeLayoutUtils.rememberFocusTracker(focused, 14, composerImpl)
                }
                val focusTracker = trackerValue as ValueCallback
                composerImpl.end(false)
                val focusable = androidx.compose.foundation.b_2.b(
                    androidx.compose.ui.focus.a_2.u(withRequestCallback, focusTracker), false, null, 3
                )
                composerImpl.startReplaceableGroup(-202795977)
                // The interaction source is created once and kept, so press and focus interactions
                // stay tied to one object across recompositions.
                var sourceValue = composerImpl.rememberedValue()
                if (sourceValue === empty) {
                    sourceValue = InteractionSource()
                    composerImpl.updateRememberedValue(sourceValue)
                }
                val interactionSource = sourceValue as InteractionSource
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(-202795880)
                // A result of 32 in the onGoHome slot means a new lambda instance arrived. The
                // click action is then rebuilt around it; otherwise the remembered one is reused.
                val clickChanged = (dirty and 0x70) == 32
                var clickValue = composerImpl.rememberedValue()
                if (clickChanged || clickValue === empty) {
                    clickValue = ClickActions(onGoHome, 11)
                    composerImpl.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as Action
                composerImpl.end(false)
                val clickable = androidx.compose.foundation.a_2.i(focusable, interactionSource, null, false, null, onClick, 28)
                val buttonBackground = (background.value as Color).value
                val corner = 12f
                val buttonModifier = androidx.compose.foundation.layout.b_2.n(
                    androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.a_2.d(clickable, buttonBackground, RoundedShapes.rounded(corner)),
                        1f, (border.value as Color).value, RoundedShapes.rounded(corner)
                    ), 24f, corner
                )
                composerImpl.startReplaceableGroup(733328855)
                val buttonPolicy = BoxLayout.rememberMeasurePolicy(Alignments.topStart, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val buttonKey = composerImpl.compoundKeyHash
                val buttonLocals = composerImpl.currentCompositionLocalMap()
                val buttonContent = androidx.compose.ui.layout.a_2.i(buttonModifier)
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
                if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), buttonKey)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(buttonKey, composerImpl, buttonKey, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, buttonContent, ComposeContent(composerImpl), composerImpl, 2058660585)
                TextRenderer.text(
                    "Go to Home", null, if (focused.value) AppColors.onAccent else AppColors.onSurface,
                    TextUnitSpec.sp(16), null, buttonWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composerImpl, 199686, 0, 65490
                )
                // The first call closes the button box, and the second closes the column opened
                // above. Their order must mirror the starts.
                ComposeLayoutUtils.endLayout(composerImpl, false, true, false, false)
                ComposeLayoutUtils.endLayout(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restart block re-runs this function with the original changed flags, not the
                // computed dirty ones.
                scope.block = RestartLambdas(changed, 11, focusRequester, onGoHome)
            }
        }

        @JvmStatic
        public fun j0(type: Type): String {
            val string: String
            // For a Class, getName is used because toString would prefix "class " or "interface ".
            // Other Type kinds rely on their own toString.
            if (type is Class<*>) {
                string = type.name
            } else {
                string = type.toString()
            }
            return string
        }

        @JvmStatic
        public fun k(
            updateInfo: UpdateInfo,
            updateState: ResultState,
            downloadProgress: Float,
            onUpdateClick: Action,
            onRetryClick: Action,
            onDismiss: Action,
            composer: Composer,
            changed: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(-1865962936)
            var dirty: Int
            // The six parameters use consecutive 3-bit slots: 14, 112, 896, 7168, 57344 and
            // 458752. The values 4, 32, 256, 2048, 16384 and 131072 mean changed. Half of each of
            // those values means same.
            if ((changed and 14) == 0) {
                dirty = (if (composerImpl.changed(updateInfo)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 112) == 0) {
                dirty = dirty or (if (composerImpl.changed(updateState)) 32 else 16)
            }
            if ((changed and 896) == 0) {
                dirty = dirty or (if (composerImpl.changedFloat(downloadProgress)) 256 else 128)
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
            // 74898 is the sum of all six "same" values (2 + 16 + 128 + 1024 + 8192 + 65536). The
            // dialog is skipped only when every argument is unchanged.
            if ((finalDirty and 374491) == 74898 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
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
                // Arguments are captured as received, so a restart recomposes with the same values
                // and original flags.
                scope.block = UpdateDialogRestart(
                    updateInfo, updateState, downloadProgress, onUpdateClick, onRetryClick, onDismiss, changed
                )
            }
        }

        @JvmStatic
        public fun k0(start: Int, endExclusive: Int): IntRange {
            // endExclusive - 1 would wrap around to Int.MAX_VALUE here and give a huge range. So
            // anything at or below the minimum yields the empty range. For example, k0(0, 5) gives
            // 0..4, and k0(3, 3) gives 3..2, which is empty.
            if (endExclusive <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, endExclusive - 1, 1)
        }

        @JvmStatic
        public fun l(
            label: String,
            color: Color?,
            textColor: Long,
            modifier: Modifier?,
            onClick: Action,
            composer: Composer,
            changed: Int,
            defaults: Int
        ) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1558834079)
            var dirty: Int
            // Bit 1 of defaults means label was not passed. Its slot is filled with 6, so no
            // comparison is made for it. Bits 2, 4, 8 and 16 do the same for color, textColor,
            // modifier and onClick.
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
                dirty = dirty or (if (composerImpl.changedLong(textColor)) 256 else 128)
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
            // 9362 is the sum of the five "same" values (2 + 16 + 128 + 1024 + 8192). Skipping
            // requires every argument to be unchanged.
            if ((46811 and dirty) == 9362 && composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
            } else {
                // The empty modifier replaces a defaulted one only when the body actually runs.
                // The restart block then receives that resolved value together with the same
                // defaults mask.
                if (modifierDefault != 0) {
                    resolvedModifier = ModifierCompanion.empty
                }
                // Remembers whether the pill has focus.
                composerImpl.startReplaceableGroup(588515293)
                var focusedValue = composerImpl.rememberedValue()
                val empty = ComposerDefaults.empty
                if (focusedValue === empty) {
                    focusedValue = ComposeHelpers.mutableStateOf(false, SnapshotPolicy.structural)
                    composerImpl.updateRememberedValue(focusedValue)
                }
                @Suppress("UNCHECKED_CAST")
                val focused = focusedValue as MutableState<Boolean>
                composerImpl.end(false)
                // A null color falls back to the surface color. A given color also turns the idle
                // border transparent, while the default pill gets a faint outline.
                val idleBackground = if (color != null) color.value else AppColors.surface
                val background = AnimationBuilder.animateColor(
                    if (focused.value) AppColors.focusedSurface else idleBackground,
                    AnimationSpecs.tween(200, 0, null, 6), "pillBg", composerImpl, 432, 8
                )
                val border = AnimationBuilder.animateColor(
                    if (focused.value) Color.withAlpha(AppColors.accent, 0.5f)
                    else if (color != null) Color.transparent else Color.withAlpha(AppColors.outline, 0.15f),
                    AnimationSpecs.tween(200, 0, null, 6), "pillBorder", composerImpl, 432, 8
                )
                // While the pill is focused, the caller's textColor is ignored in favour of the
                // accent foreground.
                val labelColor = if (focused.value) AppColors.onAccent else textColor
                val sized = androidx.compose.foundation.layout.b_2.i(resolvedModifier, 36f)
                composerImpl.startReplaceableGroup(588515990)
                val trackerValue = composerImpl.rememberedValue()
                val focusTracker = (if (trackerValue === empty) {
                    ComposeLayoutUtils.rememberFocusTracker(focused, 15, composerImpl)
                } else {
                    trackerValue
                }) as ValueCallback
                composerImpl.end(false)
                val focusable = androidx.compose.foundation.b_2.b(
                    androidx.compose.ui.focus.a_2.u(sized, focusTracker), false, null, 3
                )
                composerImpl.startReplaceableGroup(588516104)
                var sourceValue = composerImpl.rememberedValue()
                if (sourceValue === empty) {
                    sourceValue = InteractionSource()
                    composerImpl.updateRememberedValue(sourceValue)
                }
                val interactionSource = sourceValue as InteractionSource
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(588516193)
                // 16384 in the onClick slot means a new instance. The remembered click action is
                // then replaced.
                val clickChanged = (dirty and 57344) == 16384
                var clickValue = composerImpl.rememberedValue()
                if (clickChanged || clickValue === empty) {
                    clickValue = ClickActions(onClick, 12)
                    composerImpl.updateRememberedValue(clickValue)
                }
                val onPillClick = clickValue as Action
                composerImpl.end(false)
                val clickable = androidx.compose.foundation.a_2.i(focusable, interactionSource, null, false, null, onPillClick, 28)
                val backgroundColor = (background.value as Color).value
                val corner = 10f
                val pillModifier = androidx.compose.foundation.layout.b_2.o(
                    androidx.compose.foundation.a_2.f(
                        androidx.compose.foundation.a_2.d(clickable, backgroundColor, RoundedShapes.rounded(corner)),
                        1f, (border.value as Color).value, RoundedShapes.rounded(corner)
                    ), 14f, 0.0f, 2
                )
                val center = Alignments.center
                composerImpl.startReplaceableGroup(733328855)
                val boxPolicy = BoxLayout.rememberMeasurePolicy(center, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap()
                val constructor = NodeSetters.constructor
                val content = androidx.compose.ui.layout.a_2.i(pillModifier)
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
                ComposeHelpers.set(composerImpl, boxPolicy, NodeSetters.setMeasurePolicy)
                ComposeHelpers.set(composerImpl, locals, NodeSetters.setLocalMap)
                val setKeyHash = NodeSetters.setCompositeKeyHash
                if (composerImpl.inserting || !EqualityUtils.areEqual(composerImpl.rememberedValue(), keyHash)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ComposeLayoutUtils.startContent(0, content, ComposeContent(composerImpl), composerImpl, 2058660585)
                TextRenderer.text(
                    label, null, labelColor, TextUnitSpec.sp(13), null, FontSpec.medium, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, composerImpl, (14 and dirty) or 0x30c00, 0, 65490
                )
                ComposeLayoutUtils.endLayout(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.block = PillRestart(label, color, textColor, resolvedModifier, onClick, changed, defaults)
            }
        }

        // Walks up the caller frames looking for an undispatched coroutine to save the thread context on.
        @JvmStatic
        public fun l0(continuation: Continuation<*>?, context: CoroutineContext, state: Any?): UndispatchedCoroutine<*>? {
            val isStackFrame = continuation is StackFrame
            var undispatched: UndispatchedCoroutine<*>? = null
            if (!isStackFrame) {
                return null
            }
            // Only contexts that carry the UndispatchedMarker key are searched. Without it, null
            // is returned even for a stack frame.
            if (context.get(UndispatchedMarker.key) != null) {
                var frame: StackFrame = continuation as StackFrame
                // The loop stops at the first ScopeCoroutine, when a frame has no caller, or at
                // the first UndispatchedCoroutine. The starting frame is never tested as an
                // UndispatchedCoroutine itself. If it is already a ScopeCoroutine, the loop does
                // not run and null is returned.
                while (frame !is ScopeCoroutine<*>) {
                    frame = frame.callerFrame() ?: break
                    if (frame is UndispatchedCoroutine<*>) {
                        undispatched = frame
                        break
                    }
                }
                if (undispatched != null) {
                    // The context and state are saved only on the frame that was found. When
                    // nothing was found, there are no side effects.
                    undispatched.saveThreadContext(context, state)
                }
                return undispatched
            }
            return undispatched
        }
    }
}
