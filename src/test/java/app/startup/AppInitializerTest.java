/*
 * Tests AppInitializer with four Initializer classes: Top depends on Base, and CycleA and CycleB
 * depend on each other. The static counters record how often each create runs. Initializing Top,
 * then Base, then Top again must create each only once and return the stored result. The cyclic
 * pair must end in a StartupException whose innermost cause names CycleA.
 */
package app.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    /**
     * Static, so the counts cover every instance the initializer creates; nothing resets them
     * between calls.
     */
    static int baseCreated;
    static int topCreated;

    public static class Base implements Initializer<String> {
        @Override public String create(Context context) { baseCreated++; return "base"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.emptyList(); }
    }

    public static class Top implements Initializer<String> {
        @Override public String create(Context context) { topCreated++; return "top"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(Base.class); }
    }

    public static class CycleA implements Initializer<String> {
        @Override public String create(Context context) { return "a"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(CycleB.class); }
    }

    public static class CycleB implements Initializer<String> {
        @Override public String create(Context context) { return "b"; }
        @Override public List<Class<? extends Initializer<?>>> dependencies() { return Collections.singletonList(CycleA.class); }
    }

    @Test
    public void initializesDependencyOnceAndReportsCycle() {
        AppInitializer initializer = new AppInitializer(RuntimeEnvironment.getApplication());
        // Top's dependency list is handled first, creating Base, then Top; each call gets a new
        // empty set.
        assertEquals("top", initializer.initialize(Top.class, new HashSet()));
        // assertSame checks that Base comes back as the very object created while initializing
        // Top, not a rebuilt one.
        assertSame("base", initializer.initialize(Base.class, new HashSet()));
        initializer.initialize(Top.class, new HashSet());
        // After the third call, each create has still run only once.
        assertEquals(1, baseCreated);
        assertEquals(1, topCreated);

        StartupException e = assertThrows(StartupException.class,
                () -> initializer.initialize(CycleA.class, new HashSet()));
        Throwable cause = e;
        while (cause.getCause() != null) cause = cause.getCause();
        assertTrue(cause.getMessage(), cause.getMessage().contains("Cannot initialize " + CycleA.class.getName() + ". Cycle detected."));
    }
}
