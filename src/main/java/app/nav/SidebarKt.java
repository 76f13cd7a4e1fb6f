/*
 * Builds the app's navigation chrome in Jetpack Compose: a fixed-height navigation bar (AppShell)
 * and a vertical sidebar (Sidebar) made of NavItem rows. Both read the current route from the
 * NavController's back stack and fall back to "home" when there is none. Sidebar keeps three focus
 * requesters and four remembered boolean states. It publishes the requesters into ContentHost
 * fields, chains the items so up/down move between them and right moves into content, and widens
 * itself while focus is inside. NavItem draws one row whose colours, label and alignment come from
 * the selected, focused and expanded flags. Each composable opens a restart group, emits its nodes
 * in strictly balanced start/end pairs, and registers a lambda that reruns it with the same
 * arguments.
 */
package app.nav;

import androidx.compose.foundation.FocusableHelpers;
import androidx.compose.foundation.FoundationHelpers;

import androidx.compose.foundation.layout.LayoutHelpers;
import androidx.compose.foundation.layout.SizeKt;

import animation.CallbackWrapper;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import animation.ScaleAnimation;

import focusutil.FocusRequesters;

import composable.ComposableContent;

import composeutil.ComposeLayoutUtils;

import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.focus.FocusRequesterModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;

import focuslinks.FocusNeighbors;

import androidx.compose.ui.text.font.FontWeight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.geometry.OffsetKt;

import graphics.Color;
import graphics.GradientBrush;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import keyinput.KeyEventHandler;

import androidx.compose.foundation.layout.Arrangement;
import app.layout.BoxLayout;
import layout.ColumnLayout;
import app.layout.RowLayout;
import androidx.compose.foundation.layout.Arrangement.Vertical;

import material.IconViews;
import material.NavigationBars;
import material.TextViews;

import androidx.compose.ui.layout.MeasurePolicy;

import navbar.NavBarContent;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import navigation.NavRouteAction;
import androidx.navigation.NavController;

import node.ComposeUiNode;
import node.NodeFactory;
import node.NodeSetter;
import node.UiNodeSetters;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DownloadKt;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.navigation.compose.NavHostControllerKt;
import com.heyfiles.R;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import runtimehelpers.ComposeHelpers;

import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.MaterializerHelpers;

import shapes.RoundedShapes;

import theme.AppColors;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment.Horizontal;
import androidx.compose.ui.Modifier;



import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Holds only static composables and the two sidebar width constants, so it is never instantiated.
 */
public abstract class SidebarKt {
    /**
     * Target width of the sidebar while focus is inside it, in the units LayoutHelpers.width
     * takes; the width animation moves toward this value when expanded turns true.
     */
    public static final float expandedWidth = 220;
    /**
     * Target width while focus is outside the sidebar; it leaves room for the 24-unit icon centred
     * in the row with no label.
     */
    public static final float collapsedWidth = 64;

    /**
     * Renders the navigation bar for the current route. The changed bits are passed through only
     * to the restart lambda, and bit 2 of defaults marks modifier as not supplied.
     */
    public static final void AppShell(final NavController navController, Modifier modifier, Composer composerImpl, final int changed, final int defaults) {
        String route;
        NavDestination destination;
        Modifier modifier2 = modifier;
        Intrinsics.checkNotNullParameter(navController, "navController");
        composerImpl.startRestartGroup(1588980907);
        // When the caller omitted modifier, bit 2 of defaults is set and the empty Modifier
        // replaces it, so defaults = 2 ignores whatever object arrived in modifier.
        if ((defaults & 2) != 0) {
            modifier2 = Modifier.Companion;
        }
        // Reading the back stack entry through a state subscribes this composition to it, so a
        // navigation change recomposes the bar with the new route.
        NavBackStackEntry navBackStackEntry = NavHostControllerKt.currentBackStackEntryAsState(navController, composerImpl, 0).getValue();
        // Any null along entry, destination or route yields "home", so the home tab is reported as
        // current before the first destination is on the stack.
        if (navBackStackEntry == null || (destination = navBackStackEntry.getDestination()) == null || (route = destination.getRoute()) == null) {
            route = "home";
        }
        // The bar is 64 high on the caller's modifier with the surface colour; its items come from
        // NavBarContent, which receives the resolved route and the controller.
        NavigationBars.navigationBar(LayoutHelpers.height(modifier2, 64), AppColors.surface, 0L, 0, null, ComposeHelpers.composableLambda(composerImpl, -1763681646, new NavBarContent(route, 4, navController)), composerImpl, 199680, 20);
        // endRestartGroup returns null when nothing read during this call can invalidate it;
        // otherwise the wrapper re-invokes AppShell with the same controller, modifier and bits,
        // with tag 0 choosing this function over Sidebar.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            recomposeScope.updateScope(new ComposableWrapper(navController, modifier2, changed, defaults, 0));
        }
    }

    /**
     * Draws one sidebar entry: a 64-high full-width row that owns a focus target, reports focus
     * changes through onFocusChanged, runs onSelect from its key handler and takes its four
     * directional neighbours from the given requesters. Each argument has a three-bit field in
     * changed (the last two in changed1). A zero field makes the function ask the composer itself,
     * and a caller can supply the field to skip that check.
     */
    public static final void NavItem(final ImageVector icon, final String label, final boolean selected, final boolean focused, final boolean expanded, final FocusRequester focusRequester, final Function1 onFocusChanged, final Function0 onSelect, final FocusRequester upFocus, final FocusRequester downFocus, final FocusRequester leftFocus, final FocusRequester rightFocus, Composer composerImpl, final int changed, final int changed1) {
        composerImpl.startRestartGroup(1623239454);
        // Each field that reads zero is filled here. For icon, the mask 14 covers its field, and
        // the composer result writes 4 when icon differs from the last composition or 2 when it is
        // the same.
        int flags = changed;
        if ((changed & 14) == 0) {
            flags |= composerImpl.changed(icon) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            flags |= composerImpl.changed(label) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            flags |= composerImpl.changed(selected) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            flags |= composerImpl.changed(focused) ? 2048 : 1024;
        }
        if ((57344 & changed) == 0) {
            flags |= composerImpl.changed(expanded) ? 16384 : 8192;
        }
        if ((458752 & changed) == 0) {
            flags |= composerImpl.changed(focusRequester) ? 131072 : 65536;
        }
        if ((3670016 & changed) == 0) {
            flags |= composerImpl.changedInstance(onFocusChanged) ? 1048576 : 524288;
        }
        if ((29360128 & changed) == 0) {
            flags |= composerImpl.changedInstance(onSelect) ? 8388608 : 4194304;
        }
        if ((234881024 & changed) == 0) {
            flags |= composerImpl.changed(upFocus) ? 67108864 : 33554432;
        }
        if ((1879048192 & changed) == 0) {
            flags |= composerImpl.changed(downFocus) ? 536870912 : 268435456;
        }
        // The second word covers leftFocus and rightFocus with the same 4-or-2 encoding; Sidebar
        // passes 0 here, so both are always compared by the composer.
        int flags1 = changed1;
        if ((changed1 & 14) == 0) {
            flags1 |= composerImpl.changed(leftFocus) ? 4 : 2;
        }
        if ((changed1 & 112) == 0) {
            flags1 |= composerImpl.changed(rightFocus) ? 32 : 16;
        }
        // Skip only when no argument changed and the composer allows skipping
        if ((flags & 1533916891) != 306783378 || (flags1 & 91) != 18 || !composerImpl.getSkipping()) {
            // Selected wins over focused. A selected row gets selectedBackground, an accent
            // indicator and onSelected content. A row that is only focused gets selectedBackground
            // at half alpha, a transparent indicator and onFocused content. A row that is neither
            // gets a transparent background and onSurface content at 70% alpha.
            long backgroundColor = selected ? AppColors.selectedBackground : focused ? Color.withAlpha(AppColors.selectedBackground, 0.5f) : Color.transparent;
            long indicatorColor = selected ? AppColors.accent : Color.transparent;
            long contentColor;
            if (selected) {
                contentColor = AppColors.onSelected;
            } else if (focused) {
                contentColor = AppColors.onFocused;
            } else {
                contentColor = Color.withAlpha(AppColors.onSurface, 0.7f);
            }
            // The row's size is fixed before any background or focus modifier, so drawing and the
            // focus target cover the full 64-high strip.
            Modifier rowModifier = LayoutHelpers.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 64);
            Modifier gradientModifier;
            // Only the selected row adds the horizontal gradient from accent at 18% alpha to
            // transparent, running from the origin to x = positive infinity on the same line;
            // other rows add the empty Modifier.
            if (selected) {
                Color[] colors = {Color.box(Color.withAlpha(AppColors.accent, 0.18f)), Color.box(Color.transparent)};
                List colorList = kotlin.collections.CollectionsKt.listOf(colors);
                long start = OffsetKt.Offset(0.0f, 0.0f);
                long end = OffsetKt.Offset(Float.POSITIVE_INFINITY, 0.0f);
                gradientModifier = FoundationHelpers.background(new GradientBrush(colorList, start, end, 0));
            } else {
                gradientModifier = Modifier.Companion;
            }
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            // focusRequester, onFocusChanged and focusProperties are chained before focusable, so
            // all three attach to the focus target that focusable creates; moving focusable ahead
            // of them would leave them on no target.
            Modifier requesterModifier = FocusRequesterModifierKt.focusRequester(FoundationHelpers.background(rowModifier.then(gradientModifier), backgroundColor, rectangle), focusRequester);
            // Each of the three remembered callbacks below uses its own replaceable group, so its
            // slot is read and written at a stable position across recompositions.
            composerImpl.startReplaceableGroup(-925269011);
            // The field equals 1048576 only when the onFocusChanged instance was reported as
            // changed, either by the composer above or by the caller's bits.
            boolean focusCallbackChanged = (3670016 & flags) == 1048576;
            Object focusSlot = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The wrapper is rebuilt only for a new callback or an empty slot; otherwise the
            // stored object is reused, so the onFocusChanged modifier receives the same function
            // instance while the argument is unchanged.
            if (focusCallbackChanged || focusSlot == empty) {
                focusSlot = new CallbackWrapper(5, onFocusChanged);
                composerImpl.updateRememberedValue(focusSlot);
            }
            Function1 focusCallback = (Function1) focusSlot;
            composerImpl.endReplaceableGroup();
            Modifier focusChangedModifier = FocusChangedModifierKt.onFocusChanged(requesterModifier, focusCallback);
            composerImpl.startReplaceableGroup(-925268927);
            // Focus neighbours of this item
            boolean neighborsChanged = ((234881024 & flags) == 67108864) | ((1879048192 & flags) == 536870912)
                    | ((flags1 & 14) == 4) | ((flags1 & 112) == 32);
            // Any one of the four requesters reading as changed rebuilds the neighbour block; with
            // all four unchanged the stored block is reused.
            Object neighborsSlot = composerImpl.rememberedValue();
            if (neighborsChanged || neighborsSlot == empty) {
                neighborsSlot = new FocusNeighbors(upFocus, downFocus, leftFocus, rightFocus, 2);
                composerImpl.updateRememberedValue(neighborsSlot);
            }
            Function1 neighborsCallback = (Function1) neighborsSlot;
            composerImpl.endReplaceableGroup();
            // focusProperties receives the neighbour block, and focusable is called with false and
            // a null interaction source, plus a default mask of 3.
            Modifier focusableModifier = FocusableHelpers.focusable(FocusPropertiesKt.focusProperties(focusChangedModifier, neighborsCallback), false, null, 3);
            composerImpl.startReplaceableGroup(-925268727);
            // Same rule as for the focus callback: the onSelect field reading 8388608 means a new
            // action instance, which forces a new key handler.
            boolean selectChanged = (29360128 & flags) == 8388608;
            Object keySlot = composerImpl.rememberedValue();
            if (selectChanged || keySlot == empty) {
                // The key handler wraps onSelect, so the row's action runs from key events
                // reaching this focus target rather than from a click modifier.
                keySlot = new KeyEventHandler(onSelect, 3);
                composerImpl.updateRememberedValue(keySlot);
            }
            Function1 keyCallback = (Function1) keySlot;
            composerImpl.endReplaceableGroup();
            // onKeyEvent is last in the chain, after focusable, so it receives key events while
            // this row holds focus.
            Modifier keyModifier = KeyInputModifierKt.onKeyEvent(focusableModifier, keyCallback);
            // Expanded rows align their content to the start so the indicator, icon and label line
            // up at the left edge; collapsed rows centre the lone icon in the narrow sidebar.
            Alignment alignment = expanded ? Alignment.Companion.getCenterStart() : Alignment.Companion.getCenter();
            composerImpl.startReplaceableGroup(733328855);
            // The box measure policy gets the chosen alignment and false for propagating minimum
            // constraints; it is the layout for the whole row node emitted below.
            MeasurePolicy boxPolicy = BoxLayout.boxMeasurePolicy(alignment, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int keyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
            ComposeUiNode.g.getClass();
            NodeFactory factory = UiNodeSetters.constructor;
            ComposableContent boxContent = MaterializerHelpers.modifierMaterializerOf(keyModifier);
            Applier applier = composerImpl.getApplier();
            if (!(applier instanceof Applier)) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            // On first composition getInserting is true and a new layout node is created; on
            // recomposition the existing node is reused. The setters that follow then update its
            // measure policy, composition locals and key hash.
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
            // The measure policy and local map go through set, which writes them when they differ
            // from the node's current values.
            ComposeHelpers.set(composerImpl, boxPolicy, setMeasurePolicy);
            NodeSetter setLocals = UiNodeSetters.setLocalMap;
            ComposeHelpers.set(composerImpl, localMap, setLocals);
            NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
            // The key hash is written when inserting or when the stored hash differs. Otherwise an
            // unchanged hash skips the setter.
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
                ComposeLayoutUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
            }
            // startContent applies the materialized keyModifier to the node and opens the group
            // for the row's children; each such call is closed later by an endNodes call.
            ComposeLayoutUtils.startContent(0, boxContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // The two branches use different replaceable group keys, so toggling expanded swaps
            // the child content instead of trying to reuse one layout for the other.
            if (expanded) {
                composerImpl.startReplaceableGroup(-1252317015);
                Modifier fillElement = LayoutHelpers.fillMaxSize;
                Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                composerImpl.startReplaceableGroup(693286680);
                MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl);
                composerImpl.startReplaceableGroup(-1323940314);
                int rowKeyHash = composerImpl.getCompoundKeyHash();
                CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
                ComposableContent rowContent = MaterializerHelpers.modifierMaterializerOf(fillElement);
                if (!(applier instanceof Applier)) {
                    ComposeHelpers.invalidApplier();
                    throw null;
                }
                composerImpl.startReusableNode();
                if (composerImpl.getInserting()) {
                    composerImpl.createNode(factory);
                } else {
                    composerImpl.useNode();
                }
                ComposeHelpers.set(composerImpl, rowPolicy, setMeasurePolicy);
                ComposeHelpers.set(composerImpl, rowLocalMap, setLocals);
                if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                    ComposeLayoutUtils.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
                }
                ComposeLayoutUtils.startContent(0, rowContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
                // The 4-wide full-height indicator box is always emitted, transparent when not
                // selected, so the icon and label keep the same horizontal position whether or not
                // the row is selected.
                BoxLayout.box(FoundationHelpers.background(LayoutHelpers.width(Modifier.Companion, 4).then(LayoutHelpers.fillMaxHeight), indicatorColor, rectangle), composerImpl, 0);
                LayoutHelpers.Spacer(LayoutHelpers.width(Modifier.Companion, 16), composerImpl);
                // The icon's change bits come straight from this function's icon and label fields;
                // the mask 14 keeps icon's field in place and 112 keeps label's field in place.
                IconViews.icon(icon, label, LayoutHelpers.size(Modifier.Companion, 24), contentColor, composerImpl, (flags & 14) | 384 | (flags & 112), 0);
                LayoutHelpers.Spacer(LayoutHelpers.width(Modifier.Companion, 12), composerImpl);
                // Shifting flags right by 3 moves label's field into the first-argument position:
                // a changed label reads 32 in flags, and 32 >> 3 = 4 lands under mask 14 as
                // "changed" for text. The label turns bold while the row is selected.
                TextViews.text(label, null, contentColor, TextUnitKt.getSp(18), null, selected ? FontWeight.Companion.getBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, ((flags >> 3) & 14) | 3072, 0, 131026);
                // Closes the inner row node and its groups, which must happen before the expanded
                // branch's replaceable group ends.
                ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
                composerImpl.endReplaceableGroup();
            } else {
                // Collapsed rows emit only the icon, 24 in size, with the same content colour; the
                // label is still passed as its second argument.
                composerImpl.startReplaceableGroup(-1252316075);
                IconViews.icon(icon, label, LayoutHelpers.size(Modifier.Companion, 24), contentColor, composerImpl, (flags & 14) | 384 | (flags & 112), 0);
                composerImpl.endReplaceableGroup();
            }
            // Closes the outer box node and the groups opened for it, matching startReusableNode
            // and startContent above.
            ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
        } else {
            // This branch is reached only when every argument field reads unchanged and getSkipping() allows
            // skipping.
            composerImpl.skipToGroupEnd();
        }
        // NavBarItemLambda re-invokes NavItem with the identical twelve arguments and both change
        // words when this scope is invalidated.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Both change words are kept as given by the caller, not as filled in above, so the
            // rerun asks the composer again for any field the caller left at zero.
            recomposeScope.updateScope(new NavBarItemLambda(icon, label, selected, focused, expanded, focusRequester, onFocusChanged, onSelect, upFocus, downFocus, leftFocus, rightFocus, changed, changed1));
        }
    }

    /**
     * Draws the full sidebar: a header with the logo (and title text when expanded) followed by
     * the Home, Downloads and Settings items. It tracks per-item focus in remembered states and
     * expands while any descendant holds focus. Calls must keep the same order of remembered
     * slots, since each slot is read back by position.
     */
    public static final void Sidebar(final NavController navController, Modifier modifier, Composer composerImpl, final int changed, final int defaults) {
        String route;
        NavDestination destination;
        Intrinsics.checkNotNullParameter(navController, "navController");
        composerImpl.startRestartGroup(-2064739770);
        // As in AppShell, bit 2 of defaults replaces modifier with the empty Modifier.
        Modifier modifier2 = (defaults & 2) != 0 ? Modifier.Companion : modifier;
        NavBackStackEntry navBackStackEntry = NavHostControllerKt.currentBackStackEntryAsState(navController, composerImpl, 0).getValue();
        // A null entry, destination or route resolves to "home", so the Home item shows as
        // selected until a destination with a route exists.
        if (navBackStackEntry == null || (destination = navBackStackEntry.getDestination()) == null || (route = destination.getRoute()) == null) {
            route = "home";
        }
        // The three focus requesters are looked up in fixed order; FocusRequesters.create is
        // reached only when a slot reads empty.
        composerImpl.startReplaceableGroup(-1855646809);
        Object homeSlot = composerImpl.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        if (homeSlot == empty) {
            homeSlot = FocusRequesters.create(composerImpl);
        }
        FocusRequester homeFocus = (FocusRequester) homeSlot;
        composerImpl.endReplaceableGroup();
        // The requesters are written to ContentHost on every composition, so ContentHost holds
        // whichever requester objects this composition uses.
        ContentHost.homeNavFocus = homeFocus;
        composerImpl.startReplaceableGroup(-1855646637);
        Object downloadsSlot = composerImpl.rememberedValue();
        if (downloadsSlot == empty) {
            downloadsSlot = FocusRequesters.create(composerImpl);
        }
        FocusRequester downloadsFocus = (FocusRequester) downloadsSlot;
        composerImpl.endReplaceableGroup();
        ContentHost.downloadsNavFocus = downloadsFocus;
        composerImpl.startReplaceableGroup(-1855646516);
        Object settingsSlot = composerImpl.rememberedValue();
        if (settingsSlot == empty) {
            settingsSlot = FocusRequesters.create(composerImpl);
        }
        FocusRequester settingsFocus = (FocusRequester) settingsSlot;
        composerImpl.endReplaceableGroup();
        ContentHost.settingsNavFocus = settingsFocus;
        // Four boolean states follow, one per item plus one for the whole sidebar, each created
        // once with false and then reused.
        composerImpl.startReplaceableGroup(-1855646392);
        Object homeStateSlot = composerImpl.rememberedValue();
        // Structural equality means writing the value a state already holds does not invalidate
        // readers, so repeated focus events with the same value cause no extra recomposition.
        SnapshotMutationPolicy snapshotPolicy = SnapshotStateKt.structuralEqualityPolicy();
        if (homeStateSlot == empty) {
            homeStateSlot = ComposeHelpers.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            composerImpl.updateRememberedValue(homeStateSlot);
        }
        MutableState homeFocusState = (MutableState) homeStateSlot;
        Object downloadsStateSlot = ComposeLayoutUtils.nextSlot(composerImpl, false, -1855646327);
        if (downloadsStateSlot == empty) {
            downloadsStateSlot = ComposeHelpers.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            composerImpl.updateRememberedValue(downloadsStateSlot);
        }
        MutableState downloadsFocusState = (MutableState) downloadsStateSlot;
        Object settingsStateSlot = ComposeLayoutUtils.nextSlot(composerImpl, false, -1855646262);
        if (settingsStateSlot == empty) {
            settingsStateSlot = ComposeHelpers.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            composerImpl.updateRememberedValue(settingsStateSlot);
        }
        MutableState settingsFocusState = (MutableState) settingsStateSlot;
        Object sidebarStateSlot = ComposeLayoutUtils.nextSlot(composerImpl, false, -1855646199);
        if (sidebarStateSlot == empty) {
            sidebarStateSlot = ComposeHelpers.mutableStateOf(Boolean.FALSE, snapshotPolicy);
            composerImpl.updateRememberedValue(sidebarStateSlot);
        }
        // Focus anywhere in the sidebar expands it
        MutableState sidebarFocusState = (MutableState) sidebarStateSlot;
        composerImpl.endReplaceableGroup();
        // Reading the sidebar state here subscribes Sidebar to it; a focus change inside the
        // column flips expanded and recomposes the header, width and every item.
        boolean expanded = ((Boolean) sidebarFocusState.getValue()).booleanValue();
        // The target is 220 when expanded and 64 otherwise, reached by a 200 ms tween with no
        // delay and fast-out-slow-in easing. For example, focus entering moves the width from 64
        // toward 220 over 200 ms instead of jumping, and the value read here is the current
        // animated width.
        Modifier modifierWidth = LayoutHelpers.width(modifier2, ScaleAnimation.animate(expanded ? expandedWidth : collapsedWidth, AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), "sidebarWidth", composerImpl).getValue().getValue());
        Modifier modifierH = modifierWidth.then(LayoutHelpers.fillMaxHeight);
        long surfaceColor = AppColors.surface;
        Shape rectangle = RectangleShapeKt.getRectangleShape();
        // The column is filled to full height at the animated width and painted with the surface
        // colour under a rectangle shape.
        Modifier modifierD = FoundationHelpers.background(modifierH, surfaceColor, rectangle);
        composerImpl.startReplaceableGroup(-1855645756);
        Object sidebarCallbackSlot = composerImpl.rememberedValue();
        if (sidebarCallbackSlot == empty) {
            // The sidebar-level focus callback is bound to sidebarFocusState; because
            // onFocusChanged sits on the column, it reacts to focus on any item inside.
            sidebarCallbackSlot = ComposeLayoutUtils.stateCallback(sidebarFocusState, 23, composerImpl);
        }
        composerImpl.endReplaceableGroup();
        // The focus callback is attached outside the column layout, so the column node below
        // carries width, height, background and focus observation together.
        Modifier columnModifier = FocusChangedModifierKt.onFocusChanged(modifierD, (Function1) sidebarCallbackSlot);
        composerImpl.startReplaceableGroup(-483455358);
        Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
        Horizontal horizontalAlignment = Alignment.Companion.getStart();
        // The column stacks its children from the top with start alignment; the same arrangement
        // and alignment are reused later for the title column.
        MeasurePolicy columnPolicy = ColumnLayout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl);
        composerImpl.startReplaceableGroup(-1323940314);
        int keyHash = composerImpl.getCompoundKeyHash();
        CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();
        ComposeUiNode.g.getClass();
        NodeFactory factory = UiNodeSetters.constructor;
        ComposableContent columnContent = MaterializerHelpers.modifierMaterializerOf(columnModifier);
        boolean validApplier = composerImpl.getApplier() instanceof Applier;
        if (!validApplier) {
            ComposeHelpers.invalidApplier();
            throw null;
        }
        composerImpl.startReusableNode();
        // Every emitted node here checks getInserting to choose between creating a node and
        // reusing the existing one, exactly as in NavItem.
        if (composerImpl.getInserting()) {
            composerImpl.createNode(factory);
        } else {
            composerImpl.useNode();
        }
        NodeSetter setMeasurePolicy = UiNodeSetters.setMeasurePolicy;
        ComposeHelpers.set(composerImpl, columnPolicy, setMeasurePolicy);
        NodeSetter setLocals = UiNodeSetters.setLocalMap;
        ComposeHelpers.set(composerImpl, localMap, setLocals);
        NodeSetter setKeyHash = UiNodeSetters.setCompositeKeyHash;
        if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), keyHash)) {
            ComposeLayoutUtils.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash);
        }
        ComposeLayoutUtils.startContent(0, columnContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
        // Fit scaling, centre alignment and the fill-size modifier are shared by the logo image in
        // both header variants.
        ContentScale imageScale = ContentScale.Companion.getFit();
        Alignment center = Alignment.Companion.getCenter();
        Modifier fillElement = LayoutHelpers.fillMaxSize;
        // The header swaps between a logo-and-title row when expanded and a centred logo when
        // collapsed, each under its own replaceable group key so the two layouts are not confused
        // on toggle.
        if (expanded) {
            composerImpl.startReplaceableGroup(-5989579);
            // The expanded header row fills the width with padding of 20 and 24 and centres its
            // children vertically.
            Modifier headerModifier = LayoutHelpers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 20, 24);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            composerImpl.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowLayout.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int rowKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableContent rowContent = MaterializerHelpers.modifierMaterializerOf(headerModifier);
            if (!validApplier) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.set(composerImpl, rowPolicy, setMeasurePolicy);
            ComposeHelpers.set(composerImpl, rowLocalMap, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), rowKeyHash)) {
                ComposeLayoutUtils.updateKeyHash(rowKeyHash, composerImpl, rowKeyHash, setKeyHash);
            }
            ComposeLayoutUtils.startContent(0, rowContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // The logo sits in a 36-size box clipped to corners of 8, with a white background and
            // 2 of inner padding; the image fills that padded area and scales to fit.
            Modifier logoClip = ClipKt.clip(LayoutHelpers.size(Modifier.Companion, 36), RoundedShapes.rounded(8));
            long logoColor = Color.WHITE;
            Modifier logoModifier = LayoutHelpers.padding(FoundationHelpers.background(logoClip, logoColor, rectangle), 2);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy logoPolicy = BoxLayout.boxMeasurePolicy(center, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int logoKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap logoLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableContent logoContent = MaterializerHelpers.modifierMaterializerOf(logoModifier);
            if (!validApplier) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.set(composerImpl, logoPolicy, setMeasurePolicy);
            ComposeHelpers.set(composerImpl, logoLocalMap, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), logoKeyHash)) {
                ComposeLayoutUtils.updateKeyHash(logoKeyHash, composerImpl, logoKeyHash, setKeyHash);
            }
            ComposeLayoutUtils.startContent(0, logoContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // The logo image is passed null as its second argument, so it gets no description text
            // of its own.
            FoundationHelpers.Image(PainterResources_androidKt.painterResource(R.drawable.logo, composerImpl, 0), null, fillElement, null, imageScale, 0.0f, null, composerImpl, 25016, 104);
            ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
            // Twelve units separate the logo from the title column.
            LayoutHelpers.Spacer(LayoutHelpers.width(Modifier.Companion, 12), composerImpl);
            composerImpl.startReplaceableGroup(-483455358);
            MeasurePolicy titlePolicy = ColumnLayout.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int titleKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap titleLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableContent titleContent = MaterializerHelpers.modifierMaterializerOf(Modifier.Companion);
            if (!validApplier) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.set(composerImpl, titlePolicy, setMeasurePolicy);
            ComposeHelpers.set(composerImpl, titleLocalMap, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), titleKeyHash)) {
                ComposeLayoutUtils.updateKeyHash(titleKeyHash, composerImpl, titleKeyHash, setKeyHash);
            }
            ComposeLayoutUtils.startContent(0, titleContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // Two stacked text lines form the title: the first in white, bold at 20 sp, the second
            // at 11 sp with 1.5 sp letter spacing in a fixed colour.
            TextViews.text("HeyFiles", null, logoColor, TextUnitKt.getSp(20), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 200070, 0, 131026);
            TextViews.text("THE DIGITAL CURATOR", null, ColorKt.Color(4285229947L), TextUnitKt.getSp(11), null, null, null, TextUnitKt.getSp(1.5d), null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 12586374, 0, 130930);
            ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
            // Two endNodes calls close the title column and then the header row, in the reverse
            // order they were opened.
            ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
            composerImpl.endReplaceableGroup();
        } else {
            // Collapsed header: a full-width box with vertical padding that centres the same logo
            // box used in the expanded header.
            composerImpl.startReplaceableGroup(-5988114);
            Modifier headerModifier = LayoutHelpers.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, 24, 1);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy headerPolicy = BoxLayout.boxMeasurePolicy(center, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int headerKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap headerLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableContent headerContent = MaterializerHelpers.modifierMaterializerOf(headerModifier);
            if (!validApplier) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.set(composerImpl, headerPolicy, setMeasurePolicy);
            ComposeHelpers.set(composerImpl, headerLocalMap, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), headerKeyHash)) {
                ComposeLayoutUtils.updateKeyHash(headerKeyHash, composerImpl, headerKeyHash, setKeyHash);
            }
            ComposeLayoutUtils.startContent(0, headerContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            // Same logo construction as the expanded header, so only the surrounding layout
            // changes when the sidebar toggles.
            Modifier logoModifier = LayoutHelpers.padding(FoundationHelpers.background(ClipKt.clip(LayoutHelpers.size(Modifier.Companion, 36), RoundedShapes.rounded(8)), Color.WHITE, rectangle), 2);
            composerImpl.startReplaceableGroup(733328855);
            MeasurePolicy logoPolicy = BoxLayout.boxMeasurePolicy(center, false, composerImpl);
            composerImpl.startReplaceableGroup(-1323940314);
            int logoKeyHash = composerImpl.getCompoundKeyHash();
            CompositionLocalMap logoLocalMap = composerImpl.getCurrentCompositionLocalMap();
            ComposableContent logoContent = MaterializerHelpers.modifierMaterializerOf(logoModifier);
            if (!validApplier) {
                ComposeHelpers.invalidApplier();
                throw null;
            }
            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposeHelpers.set(composerImpl, logoPolicy, setMeasurePolicy);
            ComposeHelpers.set(composerImpl, logoLocalMap, setLocals);
            if (composerImpl.getInserting() || !Intrinsics.areEqual(composerImpl.rememberedValue(), logoKeyHash)) {
                ComposeLayoutUtils.updateKeyHash(logoKeyHash, composerImpl, logoKeyHash, setKeyHash);
            }
            ComposeLayoutUtils.startContent(0, logoContent, new SkippableUpdater(composerImpl), composerImpl, 2058660585);
            FoundationHelpers.Image(PainterResources_androidKt.painterResource(R.drawable.logo, composerImpl, 0), null, fillElement, null, imageScale, 0.0f, null, composerImpl, 25016, 104);
            ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
            // Closes the logo box and then the header box, balancing the two node starts of the
            // collapsed branch.
            ComposeLayoutUtils.endNodes(composerImpl, false, true, false, false);
            composerImpl.endReplaceableGroup();
        }
        // An 8-high spacer separates the header from the first item in both variants.
        LayoutHelpers.Spacer(LayoutHelpers.height(Modifier.Companion, 8), composerImpl);
        ImageVector homeIcon = HomeKt.getHome(Icons.Filled.INSTANCE);
        // Selection is an exact string match against the resolved route, so a route such as
        // "home/details" selects no item.
        boolean homeSelected = Intrinsics.areEqual(route, "home");
        boolean homeFocused = ((Boolean) homeFocusState.getValue()).booleanValue();
        composerImpl.startReplaceableGroup(-5986929);
        Object homeCallbackSlot = composerImpl.rememberedValue();
        if (homeCallbackSlot == empty) {
            // Each item's focus callback is remembered once and bound to its own state, so NavItem
            // sees the same function instance and can keep its own remembered wrapper.
            homeCallbackSlot = ComposeLayoutUtils.stateCallback(homeFocusState, 24, composerImpl);
        }
        Function1 homeCallback = (Function1) homeCallbackSlot;
        composerImpl.endReplaceableGroup();
        // The onSelect action is built from navController on each composition; NavItem rebuilds
        // its key handler when this instance reads as changed.
        NavRouteAction homeAction = new NavRouteAction(navController, 4);
        FocusRequester homeContentFocus = ContentHost.homeContentFocus.getValue();
        // Home's up and left neighbours are its own requester, its down neighbour is Downloads,
        // and its right neighbour is the home content requester, or Home itself when that value is
        // null, so focus stays put at the top and left edges.
        NavItem(homeIcon, "Home", homeSelected, homeFocused, expanded, homeFocus, homeCallback, homeAction, homeFocus, downloadsFocus, homeFocus, homeContentFocus == null ? homeFocus : homeContentFocus, composerImpl, 1572912, 0);
        ImageVector downloadsIcon = DownloadKt.getDownload(Icons.Filled.INSTANCE);
        boolean downloadsSelected = Intrinsics.areEqual(route, "downloads");
        boolean downloadsFocused = ((Boolean) downloadsFocusState.getValue()).booleanValue();
        composerImpl.startReplaceableGroup(-5986107);
        Object downloadsCallbackSlot = composerImpl.rememberedValue();
        if (downloadsCallbackSlot == empty) {
            downloadsCallbackSlot = ComposeLayoutUtils.stateCallback(downloadsFocusState, 25, composerImpl);
        }
        Function1 downloadsCallback = (Function1) downloadsCallbackSlot;
        composerImpl.endReplaceableGroup();
        NavRouteAction downloadsAction = new NavRouteAction(navController, 5);
        FocusRequester downloadsContentFocus = ContentHost.downloadsContentFocus.getValue();
        // Downloads sits between Home and Settings vertically, names itself as its left neighbour
        // and falls back to itself on the right when no content requester is set.
        NavItem(downloadsIcon, "Downloads", downloadsSelected, downloadsFocused, expanded, downloadsFocus, downloadsCallback, downloadsAction, homeFocus, settingsFocus, downloadsFocus, downloadsContentFocus == null ? downloadsFocus : downloadsContentFocus, composerImpl, 1572912, 0);
        ImageVector settingsIcon = SettingsKt.getSettings(Icons.Filled.INSTANCE);
        boolean settingsSelected = Intrinsics.areEqual(route, "settings");
        boolean settingsFocused = ((Boolean) settingsFocusState.getValue()).booleanValue();
        composerImpl.startReplaceableGroup(-5985265);
        Object settingsCallbackSlot = composerImpl.rememberedValue();
        if (settingsCallbackSlot == empty) {
            settingsCallbackSlot = ComposeLayoutUtils.stateCallback(settingsFocusState, 26, composerImpl);
        }
        Function1 settingsCallback = (Function1) settingsCallbackSlot;
        composerImpl.endReplaceableGroup();
        NavRouteAction settingsAction = new NavRouteAction(navController, 6);
        FocusRequester settingsContentFocus = ContentHost.settingsContentFocus.getValue();
        // Settings ends the chain: down and left point to itself, up goes to Downloads, and right
        // goes to the settings content requester or itself when that is null.
        NavItem(settingsIcon, "Settings", settingsSelected, settingsFocused, expanded, settingsFocus, settingsCallback, settingsAction, downloadsFocus, settingsFocus, settingsFocus, settingsContentFocus == null ? settingsFocus : settingsContentFocus, composerImpl, 1572912, 0);
        // These closing calls mirror the column's starts in reverse: the content group, the column
        // node, then the two groups opened before the node.
        composerImpl.endReplaceableGroup();
        composerImpl.endNode();
        composerImpl.endReplaceableGroup();
        composerImpl.endReplaceableGroup();
        // As in AppShell, a null scope means nothing read here can invalidate it.
        ScopeUpdateScope recomposeScope = composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Tag 1 makes the shared wrapper re-invoke Sidebar rather than AppShell with the same
            // controller, modifier and bits.
            recomposeScope.updateScope(new ComposableWrapper(navController, modifier2, changed, defaults, 1));
        }
    }
}
