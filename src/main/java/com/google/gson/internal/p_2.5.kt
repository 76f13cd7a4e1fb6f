package com.google.gson.internal

import actions.ComposableRestarter
import actions.KeyEventHandler
import animation.AnimationBuilder
import builders.ListBuilder
import builders.MapBuilder
import builders.SetBuilder
import callbacks.Allocator
import callbacks.Callback2
import callbacks.Callback3
import callbacks.Callback4
import callbacks.Callback5
import callbacks.Callback6
import callbacks.ValueCallback
import collections.ArrayAsCollection
import core.FunctionMarker
import core.UnitValue
import focus.FocusRequester
import app.browser.FocusPropertiesA
import focusutil.FocusRequesters
import graphics.Color
import graphics.ShapeDefaults
import helpers.ComposeHelpers
import intrinsics.EqualityUtils
import java.lang.reflect.Type
import java.util.AbstractMap
import kotlin.jvm.internal.FunctionBase
import lambdas.ComposableLambda
import app.layout.Arrangement
import app.layout.BoxLayout
import app.layout.ColumnScope
import app.layout.RowLayout
import layouts.SpacedArrangement
import layoututil.ComposeLayoutUtils
import markers.MappedMarker
import markers.MutableCollectionMarker
import markers.MutableMapMarker
import material.TextRenderer
import node.NodeSetters
import runtime.Applier
import runtime.ComposeContent
import runtime.Composer
import runtime.ComposerConstants
import runtime.ComposerImpl
import runtime.Effects
import runtime.MutableState
import runtime.SnapshotPolicy
import shapes.RoundedShapes
import spec.FloatSpec
import text.FontSpec
import ui.Alignments
import ui.ModifierCompanion
import units.TextUnitSpec
import update.FocusChangeHandler
import update.RequestFocusEffect
import app.update.UpdateInfo

public abstract class p_2 {
    public companion object {
        /**
         * This is a single zero-length array; having no elements, it can be handed out repeatedly
         * without copying.
         */
        @JvmField
        public val a: Array<Type> = emptyArray()

        // Update prompt: badge, version title, optional scrollable notes, and the Later / Update Now buttons.
        @JvmStatic
        public fun r(update_info: UpdateInfo, on_update_fn: Allocator, on_dismiss_fn: Allocator, m: Composer, `$changed`: Int) {
            // The cast throws ClassCastException for any other Composer implementation.
            val `$composer` = m as ComposerImpl
            `$composer`.startRestartGroup(-69692903)
            var dirty: Int
            // Each parameter owns three bits of $changed: update_info uses bits 1-3, on_update_fn
            // bits 4-6 and on_dismiss_fn bits 7-9. When the caller left a parameter's bits at
            // zero, its state is unknown and is compared here, where 4 means changed and 2 means
            // same.
            if ((`$changed` and 0xe) == 0) {
                dirty = (if (`$composer`.changed(update_info)) 4 else 2) or `$changed`
            } else {
                dirty = `$changed`
            }
            // The callbacks are compared by instance, not by equality. A fresh lambda with the
            // same body still counts as changed, giving 32 rather than 16.
            if ((`$changed` and 0x70) == 0) {
                dirty = dirty or (if (`$composer`.changedInstance(on_update_fn)) 32 else 16)
            }
            val `$dirty` = if ((`$changed` and 0x380) == 0) dirty or (if (`$composer`.changedInstance(on_dismiss_fn)) 256 else 128) else dirty
            // Skip only when every parameter reported "same" and no force bit is set. The masked
            // same-bits add up to 2 + 16 + 128 = 146, so any changed bit (4, 32 or 256) or bit 0
            // makes the body run.
            if ((`$dirty` and 0x2db) == 146 && `$composer`.skipping()) {
                `$composer`.skipToGroupEnd()
            } else {
                val modifier = ModifierCompanion.INSTANCE
                val badgeBackground = androidx.compose.foundation.a_2.d(modifier,
                        Color.withAlpha(androidx.compose.ui.graphics.a_2.d(4289766143L), 0.15f), RoundedShapes.fullyRounded())
                val padding = 16f
                val badgeModifier = androidx.compose.foundation.layout.b_2.n(badgeBackground, padding, 6f)
                `$composer`.startReplaceableGroup(733328855)
                val topStart = Alignments.topStart
                val badgePolicy = BoxLayout.rememberMeasurePolicy(topStart, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val badgeKeyHash = `$composer`.compoundKeyHash
                val badgeLocals = `$composer`.currentLocals()
                val nodeFactory = NodeSetters.nodeFactory
                val badgeContent = androidx.compose.ui.layout.a_2.i(badgeModifier)
                // The applier type is checked once, and every node below reuses the result. No
                // node is created when the applier is not an Applier.
                val hasApplier = `$composer`.applier is Applier
                if (!hasApplier) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                `$composer`.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused and only updated.
                if (`$composer`.inserting) {
                    `$composer`.createNode(nodeFactory)
                } else {
                    `$composer`.useNode()
                }
                val setMeasurePolicy = NodeSetters.setMeasurePolicy
                ComposeHelpers.updateNode(`$composer`, badgePolicy, setMeasurePolicy)
                val setLocals = NodeSetters.setLocals
                ComposeHelpers.updateNode(`$composer`, badgeLocals, setLocals)
                val setKeyHash = NodeSetters.setKeyHash
                // The key hash is written on insertion or when it differs from the remembered one,
                // so the node is not updated on every recomposition.
                if (`$composer`.inserting || !EqualityUtils.areEqual(`$composer`.rememberedValue(), badgeKeyHash)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(badgeKeyHash, `$composer`, badgeKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.invokeMaterializer(0, badgeContent, ComposeContent(`$composer`), `$composer`, 2058660585)
                val accent = androidx.compose.ui.graphics.a_2.d(4289766143L)
                val badgeSize = TextUnitSpec.sp(12)
                val bold = FontSpec.BOLD
                TextRenderer.text("UPDATE AVAILABLE", null, accent, badgeSize, null, bold, null, TextUnitSpec.sp(2), null, null, 0L, 0, false, 0, null,
                        null, `$composer`, 12782982, 0, 65362)
                ComposeLayoutUtils.endNodeGroups(`$composer`, false, true, false, false)
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.b_2.i(modifier, 20f), `$composer`)
                TextRenderer.text("Orbit " + update_info.versionName, null, androidx.compose.ui.graphics.a_2.d(4294176758L), TextUnitSpec.sp(24), null, bold,
                        null, 0L, null, null, 0L, 0, false, 0, null, null, `$composer`, 200064, 0, 65490)
                val corner = 12f
                androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.b_2.i(modifier, corner), `$composer`)
                val notesLength = update_info.releaseNotes.length
                val rectangle = ShapeDefaults.RECTANGLE
                // Empty release notes skip the scrollable box entirely, leaving only a 16 spacer
                // between the title and the buttons. Non-empty notes get the box plus a 28 spacer.
                if (notesLength > 0) {
                    // Each branch opens a group with its own key. Switching between empty and
                    // non-empty notes then replaces the subtree instead of reusing the notes box's
                    // slots.
                    `$composer`.startReplaceableGroup(-1256174877)
                    val scrollState = androidx.compose.foundation.a_2.l(`$composer`)
                    val notesModifier = androidx.compose.foundation.layout.b_2.m(androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.foundation.layout.b_2.j(androidx.compose.foundation.layout.b_2.e(modifier,
                            1.0f), 48f, 200f), RoundedShapes.rounded(corner)), androidx.compose.ui.graphics.a_2.d(4279440151L), rectangle), padding)
                    `$composer`.startReplaceableGroup(733328855)
                    val notesPolicy = BoxLayout.rememberMeasurePolicy(topStart, false, `$composer`)
                    `$composer`.startReplaceableGroup(-1323940314)
                    val notesKeyHash = `$composer`.compoundKeyHash
                    val notesLocals = `$composer`.currentLocals()
                    val notesContent = androidx.compose.ui.layout.a_2.i(notesModifier)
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
                    ComposeHelpers.updateNode(`$composer`, notesPolicy, setMeasurePolicy)
                    ComposeHelpers.updateNode(`$composer`, notesLocals, setLocals)
                    if (`$composer`.inserting || !EqualityUtils.areEqual(`$composer`.rememberedValue(), notesKeyHash)) {
                        ComposeLayoutUtils.applyCompositeKeyHash(notesKeyHash, `$composer`, notesKeyHash, setKeyHash)
                    }
                    ComposeLayoutUtils.invokeMaterializer(0, notesContent, ComposeContent(`$composer`), `$composer`, 2058660585)
                    val notes = update_info.releaseNotes
                    val notesColor = androidx.compose.ui.graphics.a_2.d(4289505968L)
                    val notesSize = TextUnitSpec.sp(15)
                    val notesLineHeight = TextUnitSpec.sp(22)
                    TextRenderer.text(notes, androidx.compose.foundation.a_2.n(modifier, scrollState), notesColor, notesSize, null, null, null, 0L, null, null, notesLineHeight, 0,
                            false, 0, null, null, `$composer`, 3456, 6, 64496)
                    ComposeLayoutUtils.endNodeGroups(`$composer`, false, true, false, false)
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.b_2.i(modifier, 28f), `$composer`)
                    `$composer`.end(false)
                } else {
                    `$composer`.startReplaceableGroup(-1256174234)
                    androidx.compose.foundation.layout.b_2.a(androidx.compose.foundation.layout.b_2.i(modifier, padding), `$composer`)
                    `$composer`.end(false)
                }
                `$composer`.startReplaceableGroup(-1256174159)
                val remembered = `$composer`.rememberedValue()
                // EMPTY marks a slot that has never been written. Every remembered object below is
                // built only when its slot holds exactly this marker, checked by identity.
                val empty = ComposerConstants.EMPTY
                // Both requesters are created on first composition and reused afterwards, so the
                // focus links and the launched effect keep pointing at the same objects.
                val updateFocus = (if (remembered === empty) FocusRequesters.create(`$composer`) else remembered) as FocusRequester
                val rememberedLater = ComposeLayoutUtils.nextRememberedValue(`$composer`, false, -1256174108)
                val laterFocus = (if (rememberedLater === empty) FocusRequesters.create(`$composer`) else rememberedLater) as FocusRequester
                `$composer`.end(false)
                val unit = UnitValue.INSTANCE
                // The effect body is remembered once and keyed on Unit. It therefore runs when the
                // prompt first enters composition and is not relaunched by recomposition.
                `$composer`.startReplaceableGroup(-1256174052)
                var focusEffectValue = `$composer`.rememberedValue()
                if (focusEffectValue === empty) {
                    focusEffectValue = RequestFocusEffect(updateFocus, null)
                    `$composer`.updateRememberedValue(focusEffectValue)
                }
                val focusEffect = focusEffectValue as Callback2
                `$composer`.end(false)
                // Moves focus to the update button once shown.
                Effects.launchedEffect(unit, focusEffect, `$composer`)
                val rowModifier = androidx.compose.foundation.layout.b_2.e(modifier, 1.0f)
                val start = Arrangement.start
                val spacing = SpacedArrangement(padding)
                `$composer`.startReplaceableGroup(693286680)
                val rowPolicy = RowLayout.measurePolicy(spacing, Alignments.centerVertically, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val rowKeyHash = `$composer`.compoundKeyHash
                val rowLocals = `$composer`.currentLocals()
                val rowContent = androidx.compose.ui.layout.a_2.i(rowModifier)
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
                ComposeHelpers.updateNode(`$composer`, rowPolicy, setMeasurePolicy)
                ComposeHelpers.updateNode(`$composer`, rowLocals, setLocals)
                if (`$composer`.inserting || !EqualityUtils.areEqual(`$composer`.rememberedValue(), rowKeyHash)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(rowKeyHash, `$composer`, rowKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.invokeMaterializer(0, rowContent, ComposeContent(`$composer`), `$composer`, 2058660585)
                val rowScope = ColumnScope.INSTANCE
                `$composer`.startReplaceableGroup(-597052874)
                var laterFocusedValue = `$composer`.rememberedValue()
                val policy = SnapshotPolicy.DEFAULT
                if (laterFocusedValue === empty) {
                    laterFocusedValue = ComposeHelpers.mutableStateOf(false, policy)
                    `$composer`.updateRememberedValue(laterFocusedValue)
                }
                val laterFocused = laterFocusedValue as MutableState
                `$composer`.end(false)
                // Colors animate with a 150 ms tween instead of switching instantly when focus
                // moves.
                val laterBackground = AnimationBuilder.animateColor(androidx.compose.ui.graphics.a_2.d(if (laterFocused.value as Boolean) 4280624427L
                        else 4280229669L), FloatSpec.tween(150, 0, null, 6), null, `$composer`, 48, 12)
                val laterBorder = AnimationBuilder.animateColor(if (laterFocused.value as Boolean)
                        Color.withAlpha(androidx.compose.ui.graphics.a_2.d(4286704895L), 0.4f)
                        else Color.withAlpha(androidx.compose.ui.graphics.a_2.d(4282926924L), 0.3f), FloatSpec.tween(150, 0, null, 6), null,
                        `$composer`, 48, 12)
                val laterWeight = ComposeLayoutUtils.weight(rowScope, modifier)
                val buttonHeight = 52f
                val laterSized = androidx.compose.ui.focus.a_2.k(androidx.compose.foundation.layout.b_2.i(laterWeight, buttonHeight), laterFocus)
                `$composer`.startReplaceableGroup(-597052330)
                var laterPropsValue = `$composer`.rememberedValue()
                if (laterPropsValue === empty) {
                    // Both buttons get focus properties built from the same two requesters, which
                    // lets focus travel between Later and Update Now. No key is needed because the
                    // requesters never change.
                    laterPropsValue = FocusPropertiesA(laterFocus, updateFocus, 14)
                    `$composer`.updateRememberedValue(laterPropsValue)
                }
                val laterProps = laterPropsValue as ValueCallback
                `$composer`.end(false)
                val laterWithProps = androidx.compose.ui.focus.a_2.i(laterSized, laterProps)
                `$composer`.startReplaceableGroup(-597052126)
                var laterFocusHandlerValue = `$composer`.rememberedValue()
                if (laterFocusHandlerValue === empty) {
                    // Focus changes are written into laterFocused. Reading that state above drives
                    // the background and border animations, so a focus change recomposes with new
                    // target colors.
                    laterFocusHandlerValue = FocusChangeHandler(laterFocused, 1)
                    `$composer`.updateRememberedValue(laterFocusHandlerValue)
                }
                val laterFocusHandler = laterFocusHandlerValue as ValueCallback
                `$composer`.end(false)
                val laterFocusable = androidx.compose.foundation.b_2.b(androidx.compose.ui.focus.a_2.u(laterWithProps, laterFocusHandler), false, null, 3)
                `$composer`.startReplaceableGroup(-597052037)
                // The key handler captures on_dismiss_fn, so it is rebuilt whenever that
                // callback's bits read changed (256). Otherwise the remembered handler would keep
                // calling the previous callback.
                val dismissChanged = (`$dirty` and 0x380) == 256
                var laterKeysValue = `$composer`.rememberedValue()
                if (dismissChanged || laterKeysValue === empty) {
                    laterKeysValue = KeyEventHandler(on_dismiss_fn, 7)
                    `$composer`.updateRememberedValue(laterKeysValue)
                }
                val laterKeys = laterKeysValue as ValueCallback
                `$composer`.end(false)
                // Only Later has a border: width 1, with a color that also animates with focus.
                val laterModifier = androidx.compose.foundation.a_2.f(androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.ui.input.key.a_2.c(laterFocusable,
                        laterKeys), RoundedShapes.rounded(corner)), (laterBackground.value as Color).value, rectangle), 1f, (laterBorder.value as Color).value,
                        RoundedShapes.rounded(corner))
                val center = Alignments.center
                `$composer`.startReplaceableGroup(733328855)
                val laterPolicy = BoxLayout.rememberMeasurePolicy(center, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val laterKeyHash = `$composer`.compoundKeyHash
                val laterLocals = `$composer`.currentLocals()
                val laterContent = androidx.compose.ui.layout.a_2.i(laterModifier)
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
                ComposeHelpers.updateNode(`$composer`, laterPolicy, setMeasurePolicy)
                ComposeHelpers.updateNode(`$composer`, laterLocals, setLocals)
                if (`$composer`.inserting || !EqualityUtils.areEqual(`$composer`.rememberedValue(), laterKeyHash)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(laterKeyHash, `$composer`, laterKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.invokeMaterializer(0, laterContent, ComposeContent(`$composer`), `$composer`, 2058660585)
                TextRenderer.text("Later", null, androidx.compose.ui.graphics.a_2.d(4289505968L), TextUnitSpec.sp(16), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, null, null, `$composer`, 3462, 0, 65522)
                ComposeLayoutUtils.endNodeGroups(`$composer`, false, true, false, false)
                `$composer`.startReplaceableGroup(-597051449)
                var updateFocusedValue = `$composer`.rememberedValue()
                if (updateFocusedValue === empty) {
                    updateFocusedValue = ComposeHelpers.mutableStateOf(false, policy)
                    `$composer`.updateRememberedValue(updateFocusedValue)
                }
                val updateFocused = updateFocusedValue as MutableState
                `$composer`.end(false)
                val updateBackground = AnimationBuilder.animateColor(if (updateFocused.value as Boolean)
                        androidx.compose.ui.graphics.a_2.d(4289766143L) else androidx.compose.ui.graphics.a_2.d(4285880063L),
                        FloatSpec.tween(150, 0, null, 6), null, `$composer`, 48, 12)
                val updateSized = androidx.compose.ui.focus.a_2.k(androidx.compose.foundation.layout.b_2.i(ComposeLayoutUtils.weight(rowScope, modifier), buttonHeight),
                        updateFocus)
                `$composer`.startReplaceableGroup(-597051093)
                var updatePropsValue = `$composer`.rememberedValue()
                if (updatePropsValue === empty) {
                    updatePropsValue = FocusPropertiesA(laterFocus, updateFocus, 15)
                    `$composer`.updateRememberedValue(updatePropsValue)
                }
                val updateProps = updatePropsValue as ValueCallback
                `$composer`.end(false)
                val updateWithProps = androidx.compose.ui.focus.a_2.i(updateSized, updateProps)
                `$composer`.startReplaceableGroup(-597050887)
                var updateFocusHandlerValue = `$composer`.rememberedValue()
                if (updateFocusHandlerValue === empty) {
                    updateFocusHandlerValue = FocusChangeHandler(updateFocused, 2)
                    `$composer`.updateRememberedValue(updateFocusHandlerValue)
                }
                val updateFocusHandler = updateFocusHandlerValue as ValueCallback
                `$composer`.end(false)
                val updateFocusable = androidx.compose.foundation.b_2.b(androidx.compose.ui.focus.a_2.u(updateWithProps, updateFocusHandler), false, null, 3)
                `$composer`.startReplaceableGroup(-597050797)
                // The same rule applies to on_update_fn. Bits 4-6 equal to 32 mean a different
                // instance was passed, and the captured handler is replaced.
                val updateChanged = (`$dirty` and 0x70) == 32
                var updateKeysValue = `$composer`.rememberedValue()
                if (updateChanged || updateKeysValue === empty) {
                    updateKeysValue = KeyEventHandler(on_update_fn, 8)
                    `$composer`.updateRememberedValue(updateKeysValue)
                }
                val updateKeys = updateKeysValue as ValueCallback
                `$composer`.end(false)
                val updateModifier = androidx.compose.foundation.a_2.d(androidx.compose.ui.draw.a_2.b(androidx.compose.ui.input.key.a_2.c(updateFocusable,
                        updateKeys), RoundedShapes.rounded(corner)), (updateBackground.value as Color).value, rectangle)
                `$composer`.startReplaceableGroup(733328855)
                val updatePolicy = BoxLayout.rememberMeasurePolicy(center, false, `$composer`)
                `$composer`.startReplaceableGroup(-1323940314)
                val updateKeyHash = `$composer`.compoundKeyHash
                val updateLocals = `$composer`.currentLocals()
                val updateContent = androidx.compose.ui.layout.a_2.i(updateModifier)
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
                ComposeHelpers.updateNode(`$composer`, updatePolicy, setMeasurePolicy)
                ComposeHelpers.updateNode(`$composer`, updateLocals, setLocals)
                if (`$composer`.inserting || !EqualityUtils.areEqual(`$composer`.rememberedValue(), updateKeyHash)) {
                    ComposeLayoutUtils.applyCompositeKeyHash(updateKeyHash, `$composer`, updateKeyHash, setKeyHash)
                }
                ComposeLayoutUtils.invokeMaterializer(0, updateContent, ComposeContent(`$composer`), `$composer`, 2058660585)
                // The label color switches on the same focus state as the button background.
                TextRenderer.text("Update Now", null,
                        if (updateFocused.value as Boolean) androidx.compose.ui.graphics.a_2.d(4281139350L)
                        else Color.WHITE, TextUnitSpec.sp(16), null, bold, null, 0L, null, null, 0L, 0, false, 0, null, null, `$composer`, 199686,
                        0, 65490)
                ComposeLayoutUtils.endNodeGroups(`$composer`, false, true, false, false)
                // This takes two closes: the first ends the Update Now box, the second ends the
                // button row opened before Later.
                ComposeLayoutUtils.endNodeGroups(`$composer`, false, true, false, false)
            }
            // endRestartGroup may return null, and a restart block is registered only when a scope
            // comes back.
            val update_scope = `$composer`.endRestartGroup()
            if (update_scope != null) {
                // The restart block re-invokes this prompt with the same arguments and the
                // caller's original $changed, not the locally computed dirty bits, so the
                // comparisons are redone on restart.
                update_scope.block = ComposableRestarter(update_info, on_update_fn, on_dismiss_fn, `$changed`, 9)
            }
        }

        @JvmStatic
        public fun s(vararg elements: Any?): ArrayList<Any?> {
            // An empty vararg gets a new empty ArrayList. Otherwise the elements are copied into
            // the list's own storage.
            return if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))
        }

        @JvmStatic
        public fun t(collection: Collection<*>): MutableCollection<*> {
            // A read-only Kotlin collection seen through a Java type is refused: g0 reports it as
            // not a MutableCollection before any cast is tried.
            if (collection is MappedMarker && collection !is MutableCollectionMarker) {
                g0(collection, "kotlin.collections.MutableCollection")
                throw NullPointerException()
            }
            try {
                return collection as MutableCollection<*>
            } catch (e: ClassCastException) {
                // The ClassCastException is passed with this class's name to sanitizeStackTrace
                // and then rethrown as the same exception.
                EqualityUtils.sanitizeStackTrace(p_2::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        public fun u(map: AbstractMap<*, *>): MutableMap<*, *> {
            // Read-only maps are refused the same way. Any other AbstractMap is already mutable,
            // so no cast is needed.
            if (map is MappedMarker && map !is MutableMapMarker) {
                g0(map, "kotlin.collections.MutableMap")
                throw NullPointerException()
            }
            return map
        }

        // Throws unless the value is a function taking exactly expectedArity parameters.
        @JvmStatic
        public fun v(expectedArity: Int, function: Any?) {
            // A null function is accepted without any check.
            if (function != null) {
                // Anything not marked as a Kotlin function fails, whatever expectedArity is.
                if (function is FunctionMarker) {
                    val arity: Int
                    if (function is FunctionBase<*>) {
                        arity = function.arity
                    } else if (function is Allocator) {
                        arity = 0
                    } else if (function is ValueCallback) {
                        arity = 1
                    } else if (function is Callback2) {
                        arity = 2
                    } else if (function is Callback3) {
                        arity = 3
                    } else if (function is Callback4) {
                        arity = 4
                    } else if (function is Callback5) {
                        arity = 5
                    } else if (function is Callback6) {
                        arity = 6
                    } else {
                        // A ComposableLambda is counted as arity 7. Any other function type gets
                        // -1, which no expectedArity of zero or more can match.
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
                // The reported type names the expected arity; for example, expectedArity 2 gives
                // "kotlin.jvm.functions.Function2".
                g0(function, "kotlin.jvm.functions.Function$expectedArity")
                throw NullPointerException()
            }
        }

        // Binary search over the whole list; returns -(insertionPoint + 1) when the element is absent.
        @JvmStatic
        public fun w(list: ArrayList<*>, comparable: Comparable<*>?): Int {
            var high = list.size
            EqualityUtils.checkNotNullParameter(list, "<this>")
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
                // The unsigned shift keeps the midpoint correct even if low + high overflows Int.
                mid = (low + high) ushr 1
                // The result is only meaningful when the list is sorted by the ordering J applies.
                // With duplicates, any one matching index may be returned.
                val cmp = J(list[mid] as Comparable<*>?, comparable)
                if (cmp < 0) {
                    low = mid + 1
                    continue
                }
                if (cmp <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // Example: searching 5 in [1, 3, 7] ends with low = 2, so the result is -3.
            low++
            mid = -low
            return mid
        }

        @JvmStatic
        public fun x(value: Long): java.lang.Long {
            // The constructor always allocates, so two calls with the same value give distinct
            // objects. Compare them with equals, not ===.
            return java.lang.Long(value)
        }

        // Freezes the builder; an empty one yields the shared empty instance.
        @JvmStatic
        public fun y(builder: ListBuilder): ListBuilder {
            // A builder with a backing list is refused with IllegalStateException, so only a
            // builder without one can be frozen.
            if (builder.backing != null) {
                throw IllegalStateException()
            }
            // The mutability check runs before the flag is set, so it sees the builder's prior
            // state.
            builder.checkIsMutable()
            builder.isReadOnly = true
            // An empty builder is still marked read-only, even though the shared EMPTY is returned
            // in its place.
            return if (builder.length <= 0) ListBuilder.EMPTY else builder
        }

        // Freezes the builder; an empty one yields the shared empty instance.
        @JvmStatic
        public fun z(builder: SetBuilder): SetBuilder {
            val backing = builder.backing
            // Freezing goes through the backing map, so the set builder itself is never flagged
            // directly.
            backing.checkIsMutable()
            backing.isReadOnly = true
            if (backing.entryCount <= 0) {
                EqualityUtils.checkNotNull(MapBuilder.EMPTY,
                        "null cannot be cast to non-null type kotlin.collections.Map<K of kotlin.collections.builders.MapBuilder, V of kotlin.collections.builders.MapBuilder>")
            }
            // As with the list, an empty result is the shared EMPTY, while the original's backing
            // map stays frozen.
            return if (backing.entryCount <= 0) SetBuilder.EMPTY else builder
        }
    }
}
