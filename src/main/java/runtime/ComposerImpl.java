package runtime;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ControlledComposition;
import androidx.compose.runtime.MovableContent;
import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScope;
import androidx.compose.runtime.tooling.CompositionData;
import java.util.List;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The compiled-form composables' view of the composer: it wraps the real {@link Composer} the runtime
 * passes in, hands every call on to it, and gives it the short names the Java code calls and the
 * friendly names the Kotlin code calls. The fields {@link #a}, {@link #O} and {@link #P} mirror the
 * applier, the inserting flag and the compound key hash, refreshed after each call that moves the
 * composer.
 */
public final class ComposerImpl implements Composer {
    /** The real composer every call is handed on to. */
    public final Composer composer;
    /** The applier. */
    public final Applier<?> a;
    /** Whether the composer is inserting new nodes. */
    public boolean O;
    /** The compound key hash of the current group. */
    public int P;

    public ComposerImpl(Composer composer) {
        this.composer = composer;
        this.a = composer.getApplier();
        sync();
    }

    /** Wraps a composer, or returns it when it is already wrapped. */
    public static ComposerImpl of(Composer composer) {
        return composer instanceof ComposerImpl ? (ComposerImpl) composer : new ComposerImpl(composer);
    }

    /** The real composer behind a possibly wrapped one. */
    public static Composer unwrap(Composer composer) {
        return composer instanceof ComposerImpl ? ((ComposerImpl) composer).composer : composer;
    }

    private void sync() {
        O = composer.getInserting();
        P = composer.getCompoundKeyHash();
    }

    // Short names used by the Java code.
    public ComposerImpl a0(int key) { startRestartGroup(key); return this; }
    public void Z(int key) { startReplaceableGroup(key); }
    public void t(boolean isNode) { end(isNode); }
    public Object P() { return rememberedValue(); }
    public void k0(Object value) { updateRememberedValue(value); }
    public boolean g(Object value) { return changed(value); }
    public boolean h(boolean value) { return changed(value); }
    public boolean i(Object value) { return changedInstance(value); }
    public boolean G() { return getSkipping(); }
    public void U() { skipToGroupEnd(); }
    public RecomposeScopeImpl x() { return endRestartGroup(); }
    public LocalValueMap p() { return new LocalValueMap(getCurrentCompositionLocalMap()); }
    public void c0() { startReusableNode(); }
    public void o(Function0<?> factory) { createNode(factory); }
    public void n0() { useNode(); }

    // Friendly names used by the Kotlin code.
    /** Ends a replaceable group, or the current node when {@code isNode} is true. */
    public void end(boolean isNode) {
        if (isNode) endNode(); else endReplaceableGroup();
    }
    public boolean skipping() { return getSkipping(); }
    public boolean isSkipping() { return getSkipping(); }
    public CompositionLocalMap currentLocals() { return getCurrentCompositionLocalMap(); }
    public CompositionLocalMap currentCompositionLocalMap() { return getCurrentCompositionLocalMap(); }
    public boolean changedFloat(float value) { return changed(value); }
    public boolean changedLong(long value) { return changed(value); }

    // Composer, handed on.
    @Override public Applier<?> getApplier() { return composer.getApplier(); }
    @Override public boolean getInserting() { return composer.getInserting(); }
    @Override public boolean getSkipping() { return composer.getSkipping(); }
    @Override public boolean getDefaultsInvalid() { return composer.getDefaultsInvalid(); }
    @Override public RecomposeScope getRecomposeScope() { return composer.getRecomposeScope(); }
    @Override public Object getRecomposeScopeIdentity() { return composer.getRecomposeScopeIdentity(); }
    @Override public int getCompoundKeyHash() { return composer.getCompoundKeyHash(); }
    @Override public void startReplaceableGroup(int key) { composer.startReplaceableGroup(key); sync(); }
    @Override public void endReplaceableGroup() { composer.endReplaceableGroup(); sync(); }
    @Override public void startReplaceGroup(int key) { composer.startReplaceGroup(key); sync(); }
    @Override public void endReplaceGroup() { composer.endReplaceGroup(); sync(); }
    @Override public void startMovableGroup(int key, Object dataKey) { composer.startMovableGroup(key, dataKey); sync(); }
    @Override public void endMovableGroup() { composer.endMovableGroup(); sync(); }
    @Override public void startDefaults() { composer.startDefaults(); sync(); }
    @Override public void endDefaults() { composer.endDefaults(); sync(); }
    @Override public Composer startRestartGroup(int key) { composer.startRestartGroup(key); sync(); return this; }
    @Override public RecomposeScopeImpl endRestartGroup() {
        RecomposeScopeImpl scope = RecomposeScopeImpl.of(composer.endRestartGroup());
        sync();
        return scope;
    }
    @Override public void insertMovableContent(MovableContent<?> value, Object parameter) { composer.insertMovableContent(value, parameter); sync(); }
    @Override public void insertMovableContentReferences(List<Pair<MovableContentStateReference, MovableContentStateReference>> references) { composer.insertMovableContentReferences(references); sync(); }
    @Override public void sourceInformation(String sourceInformation) { composer.sourceInformation(sourceInformation); }
    @Override public void sourceInformationMarkerStart(int key, String sourceInformation) { composer.sourceInformationMarkerStart(key, sourceInformation); }
    @Override public void sourceInformationMarkerEnd() { composer.sourceInformationMarkerEnd(); }
    @Override public void skipToGroupEnd() { composer.skipToGroupEnd(); sync(); }
    @Override public void deactivateToEndGroup(boolean changed) { composer.deactivateToEndGroup(changed); sync(); }
    @Override public void skipCurrentGroup() { composer.skipCurrentGroup(); sync(); }
    @Override public void startNode() { composer.startNode(); sync(); }
    @Override public void startReusableNode() { composer.startReusableNode(); sync(); }
    @Override public <T> void createNode(Function0<? extends T> factory) { composer.createNode(factory); sync(); }
    @Override public void useNode() { composer.useNode(); sync(); }
    @Override public void endNode() { composer.endNode(); sync(); }
    @Override public void startReusableGroup(int key, Object dataKey) { composer.startReusableGroup(key, dataKey); sync(); }
    @Override public void endReusableGroup() { composer.endReusableGroup(); sync(); }
    @Override public void disableReusing() { composer.disableReusing(); }
    @Override public void enableReusing() { composer.enableReusing(); }
    @Override public int getCurrentMarker() { return composer.getCurrentMarker(); }
    @Override public void endToMarker(int marker) { composer.endToMarker(marker); sync(); }
    @Override public <V, T> void apply(V value, Function2<? super T, ? super V, Unit> block) { composer.apply(value, block); }
    @Override public Object joinKey(Object left, Object right) { return composer.joinKey(left, right); }
    @Override public Object rememberedValue() { return composer.rememberedValue(); }
    @Override public void updateRememberedValue(Object value) { composer.updateRememberedValue(value); }
    @Override public boolean changed(Object value) { return composer.changed(value); }
    @Override public boolean changed(boolean value) { return composer.changed(value); }
    @Override public boolean changed(char value) { return composer.changed(value); }
    @Override public boolean changed(byte value) { return composer.changed(value); }
    @Override public boolean changed(short value) { return composer.changed(value); }
    @Override public boolean changed(int value) { return composer.changed(value); }
    @Override public boolean changed(float value) { return composer.changed(value); }
    @Override public boolean changed(long value) { return composer.changed(value); }
    @Override public boolean changed(double value) { return composer.changed(value); }
    @Override public boolean changedInstance(Object value) { return composer.changedInstance(value); }
    @Override public void recordUsed(RecomposeScope scope) { composer.recordUsed(scope); }
    @Override public void recordSideEffect(Function0<Unit> effect) { composer.recordSideEffect(effect); }
    @Override public CompositionLocalMap getCurrentCompositionLocalMap() { return composer.getCurrentCompositionLocalMap(); }
    @Override public <T> T consume(CompositionLocal<T> key) { return composer.consume(key); }
    @Override public void startProviders(ProvidedValue<?>[] values) { composer.startProviders(values); sync(); }
    @Override public void endProviders() { composer.endProviders(); sync(); }
    @Override public void startProvider(ProvidedValue<?> value) { composer.startProvider(value); sync(); }
    @Override public void endProvider() { composer.endProvider(); sync(); }
    @Override public CompositionData getCompositionData() { return composer.getCompositionData(); }
    @Override public void collectParameterInformation() { composer.collectParameterInformation(); }
    @Override public CompositionContext buildContext() { return composer.buildContext(); }
    @Override public CoroutineContext getApplyCoroutineContext() { return composer.getApplyCoroutineContext(); }
    @Override public ControlledComposition getComposition() { return composer.getComposition(); }
    @Override public void disableSourceInformation() { composer.disableSourceInformation(); }
}
