package com.google.gson.internal

import animation.AnimationBuilder
import animspec.FloatSpec
import collections.ArrayAsCollection
import composeutil.ComposeLayoutUtils
import font.FontSpec
import graphics.Color
import helpers.ComposeHelpers
import interaction.InteractionSource
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.ArrayList
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Objects
import app.layout.BoxLayout
import node.LayoutNodeOps
import runtime.AnimatedState
import runtime.Applier
import runtime.Composer
import runtime.ComposerCompanion
import runtime.ComposerImpl
import runtime.MutableState
import runtime.NodeUpdater
import runtime.SnapshotPolicy
import shape.Shapes
import text.TextRenderer
import theme.AppColors
import ui.Alignment
import ui.Modifier
import ui.ModifierCompanion
import units.TextUnitSpec

abstract class p_2 {
    companion object {
        // Empty type array constant
        @JvmField
        val a: Array<Type> = arrayOf()

        @JvmStatic
        fun d(text: String, modifier: Modifier?, onClick: () -> Unit, composer: Composer, changed: Int, defaults: Int) {
            val composerImpl = composer as ComposerImpl
            composerImpl.startRestartGroup(1277397498)
            // The dirty mask records which arguments changed or were left at their defaults
            var dirty = if ((defaults and 1) != 0) {
                changed or 6
            } else if ((changed and 0xe) == 0) {
                (if (composerImpl.changed(text)) 4 else 2) or changed
            } else {
                changed
            }
            val modifierDefaulted = defaults and 2
            var actualModifier: Modifier?
            if (modifierDefaulted != 0) {
                dirty = dirty or 0x30
                actualModifier = modifier
            } else if ((changed and 0x70) == 0) {
                actualModifier = modifier
                dirty = dirty or (if (composerImpl.changed(modifier)) 32 else 16)
            } else {
                actualModifier = modifier
            }
            if ((defaults and 4) != 0) {
                dirty = dirty or 0x180
            } else if ((changed and 0x380) == 0) {
                dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
            }
            // 146 is 0x92, the "same" value for all three parameters with bit 0 clear, so the body
            // is skipped only when nothing changed and recomposition was not forced.
            if ((dirty and 0x2db) == 146 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The default modifier is applied after the skip check, so a skipped call does not
                // need it.
                if (modifierDefaulted != 0) {
                    actualModifier = ModifierCompanion.instance
                }
                composerImpl.startReplaceableGroup(1655402872)
                // Focus state is remembered across recompositions and starts unfocused.
                var focusedValue = composerImpl.rememberedValue()
                val empty = ComposerCompanion.empty
                if (focusedValue === empty) {
                    focusedValue = ComposeHelpers.mutableStateOf(false, SnapshotPolicy.structural)
                    composerImpl.updateRememberedValue(focusedValue)
                }
                val focused = focusedValue as MutableState<*>
                composerImpl.end(false)
                // Both colours animate over 200 ms between the focused and unfocused values.
                val background = AnimationBuilder.animateColor(
                    if (focused.value as Boolean) AppColors.focusedBackground else AppColors.background,
                    FloatSpec.tween(200, 0, null, 6), "circleBtnBg", composerImpl, 432, 8,
                )
                val border = AnimationBuilder.animateColor(
                    if (focused.value as Boolean) Color.withAlpha(AppColors.accent, 0.5f) else Color.transparent,
                    FloatSpec.tween(200, 0, null, 6), "circleBtnBorder", composerImpl, 432, 8,
                )
                val sized = androidx.compose.foundation.layout.b_2.q(actualModifier, 36)
                composerImpl.startReplaceableGroup(1655403368)
                val rememberedCallback = composerImpl.rememberedValue()
                // The focus callback writes into the remembered focus state, which drives the
                // colours and the text colour.
                val onFocus = (if (rememberedCallback === empty) ComposeLayoutUtils.rememberStateCallback(focused, 10, composerImpl)
                else rememberedCallback) as (Any?) -> Unit
                composerImpl.end(false)
                val focusable = androidx.compose.foundation.b_2.b(androidx.compose.ui.focus.a_2.u(sized, onFocus), false, null, 3)
                composerImpl.startReplaceableGroup(1655403482)
                var interactionValue = composerImpl.rememberedValue()
                if (interactionValue === empty) {
                    interactionValue = InteractionSource()
                    composerImpl.updateRememberedValue(interactionValue)
                }
                val interactionSource = interactionValue as InteractionSource
                composerImpl.end(false)
                composerImpl.startReplaceableGroup(1655403571)
                // 256 in the onClick bits means the lambda instance changed, so the remembered
                // click action is rebuilt; otherwise the earlier one is reused.
                val onClickChanged = (dirty and 0x380) == 256
                var clickValue = composerImpl.rememberedValue()
                if (onClickChanged || clickValue === empty) {
                    clickValue = { onClick() }
                    composerImpl.updateRememberedValue(clickValue)
                }
                val clickAction = clickValue as () -> Unit
                composerImpl.end(false)
                val clickable = androidx.compose.foundation.a_2.i(focusable, interactionSource, null, false, null, clickAction, 28)
                val backgroundColor = (background.value as Color).value
                val circle = Shapes.circle
                val decorated = androidx.compose.foundation.a_2.f(
                    androidx.compose.foundation.a_2.d(clickable, backgroundColor, circle), 1,
                    (border.value as Color).value, circle,
                )
                val alignment = Alignment.center
                composerImpl.startReplaceableGroup(733328855)
                val measurePolicy = BoxLayout.rememberMeasurePolicy(alignment, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentLocals()
                val create = LayoutNodeOps.create
                val materializer = androidx.compose.ui.layout.a_2.i(decorated)
                // Layout nodes can only be emitted with this applier type; any other applier
                // throws here.
                if (composerImpl.applier !is Applier<*>) {
                    ComposeHelpers.invalidApplier()
                    throw NullPointerException()
                }
                composerImpl.startReusableNode()
                // A new node is created only on first insertion; later passes reuse the existing
                // node.
                if (composerImpl.inserting) {
                    composerImpl.createNode(create)
                } else {
                    composerImpl.useNode()
                }
                ComposeHelpers.updateNode(composerImpl, measurePolicy, LayoutNodeOps.setMeasurePolicy)
                ComposeHelpers.updateNode(composerImpl, locals, LayoutNodeOps.setLocals)
                val setKeyHash = LayoutNodeOps.setKeyHash
                // The key hash is written only on insertion or when it differs from the remembered
                // one, avoiding a needless node update.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    ComposeLayoutUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                }
                ComposeLayoutUtils.materialize(0, materializer, NodeUpdater(composerImpl), composerImpl, 2058660585)
                TextRenderer.text(
                    text, null, if (focused.value as Boolean) AppColors.focusedContent else AppColors.content,
                    TextUnitSpec.sp(14), null, FontSpec.labelWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    composerImpl, (0xe and dirty) or 0x30c00, 0, 65490,
                )
                ComposeLayoutUtils.endNodeGroups(composerImpl, false, true, false, false)
            }
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                // The restarted call passes changed with bit 0 set, which fails the skip check
                // above and forces the body to run again.
                scope.block = { nextComposer: Composer, _: Int ->
                    d(text, actualModifier, onClick, nextComposer, changed or 1, defaults)
                }
            }
        }

        @JvmStatic
        fun <T> d0(vararg elements: T): ArrayList<T> {
            // Optimize for empty arrays
            return when (elements.size) {
                0 -> ArrayList<T>()
                else -> ArrayList<T>(ArrayAsCollection(elements, true))
            }
        }

        @JvmStatic
        fun e(state: AnimatedState<*>): Long {
            // Returns the packed value of the animated colour.
            return (state.value as Color).value
        }

        @JvmStatic
        fun e0(
            context: Type?,
            contextRawType: Class<*>?,
            toResolve: Type?,
            visitedTypeVariables: HashMap<TypeVariable<*>, Type>,
        ): Type? {
            var toResolve = toResolve
            var typeVariable: TypeVariable<*>? = null
            while (true) {
                if (toResolve is TypeVariable<*>) {
                    val currentVariable = toResolve
                    val previouslyResolved = visitedTypeVariables[currentVariable]
                    if (previouslyResolved != null) {
                        // A placeholder of Void.TYPE means this variable is still being resolved
                        // higher up the stack, so a cycle such as T extends Comparable<T> returns
                        // the bare variable instead of recursing forever.
                        return if (previouslyResolved == Void.TYPE) toResolve else previouslyResolved
                    }

                    // Insert a placeholder to mark the fact that we are in the process of resolving this type
                    visitedTypeVariables.put(currentVariable, Void.TYPE)
                    // Only the first variable of a chain is remembered, so that it alone is mapped
                    // to the final result at the end.
                    if (typeVariable == null) {
                        typeVariable = currentVariable
                    }

                    val declaration = currentVariable.getGenericDeclaration()
                    val genericDeclaration = if (declaration is Class<*>) declaration else null

                    var resolved: Type = currentVariable
                    if (genericDeclaration != null) {
                        val ownerType = S(context, contextRawType, genericDeclaration)
                        if (ownerType is ParameterizedType) {
                            // The variable must be one of its declaring class's own parameters;
                            // its position picks the matching actual argument from the supertype.
                            val index = genericDeclaration.getTypeParameters().indexOf(currentVariable)
                            if (index < 0) {
                                throw NoSuchElementException()
                            }
                            resolved = ownerType.getActualTypeArguments()[index]
                        }
                    }

                    toResolve = resolved
                    // A variable that resolved to another variable or type is looped on again; an
                    // unchanged one falls through and is returned as is.
                    if (resolved !== currentVariable) {
                        continue
                    }
                } else if (toResolve is Class<*> && toResolve.isArray()) {
                    val original = toResolve.getComponentType()
                    val componentType = e0(context, contextRawType, original, visitedTypeVariables)
                    // The array type is rebuilt only when its component resolved to something
                    // different, so unchanged input keeps its identity.
                    toResolve = if (Objects.equals(original, componentType)) toResolve else a_2(componentType)
                } else if (toResolve is GenericArrayType) {
                    val original = toResolve.getGenericComponentType()
                    val componentType = e0(context, contextRawType, original, visitedTypeVariables)
                    toResolve = if (Objects.equals(original, componentType)) toResolve else a_2(componentType)
                } else if (toResolve is ParameterizedType) {
                    val original = toResolve
                    var ownerType = original.getOwnerType()
                    val newOwnerType = e0(context, contextRawType, ownerType, visitedTypeVariables)
                    // Track whether the owner or any argument differs, and only then build a new
                    // parameterized type.
                    var changed = !Objects.equals(newOwnerType, ownerType)
                    ownerType = newOwnerType

                    var args = original.getActualTypeArguments()
                    for (t in args.indices) {
                        val unresolvedType = args[t]
                        val resolvedType = e0(context, contextRawType, unresolvedType, visitedTypeVariables)
                        if (!Objects.equals(resolvedType, unresolvedType)) {
                            if (!changed) {
                                args = args.clone()
                                changed = true
                            }
                            args[t] = resolvedType
                        }
                    }

                    if (changed) {
                        toResolve = b_2(ownerType, original.getRawType(), args)
                    }
                } else if (toResolve is WildcardType) {
                    val original = toResolve
                    val originalLowerBound = original.getLowerBounds()
                    val originalUpperBound = original.getUpperBounds()

                    // A lower bound takes precedence: the rebuilt wildcard keeps Object as its
                    // upper bound, as in "? super X".
                    if (originalLowerBound.size == 1) {
                        val lowerBound = e0(context, contextRawType, originalLowerBound[0], visitedTypeVariables)
                        if (lowerBound !== originalLowerBound[0]) {
                            // If the bound itself resolved to a wildcard, its bounds are lifted
                            // out so no wildcard is nested inside another.
                            val lowerBounds = if (lowerBound is WildcardType) lowerBound.getLowerBounds()
                            else arrayOf(lowerBound)
                            toResolve = c_2(arrayOf<Type>(Any::class.java), lowerBounds)
                        }
                    } else if (originalUpperBound.size == 1) {
                        val upperBound = e0(context, contextRawType, originalUpperBound[0], visitedTypeVariables)
                        if (upperBound !== originalUpperBound[0]) {
                            val upperBounds = if (upperBound is WildcardType) upperBound.getUpperBounds()
                            else arrayOf(upperBound)
                            toResolve = c_2(upperBounds, a)
                        }
                    }
                }

                // Replaces the placeholder with the final result, so later lookups of the same
                // variable return it directly.
                if (typeVariable != null) {
                    visitedTypeVariables.put(typeVariable, toResolve!!)
                }
                return toResolve
            }
        }
    }
}
