/*
 * Discovers startup components listed in a metadata bundle and creates each one after its
 * dependencies, once per process. A single lazily created instance holds the application context,
 * the set of discovered component classes and a map from class to created result.
 * discoverComponents fills the set, then calls initialize for every entry, which recurses through
 * each component's dependencies list before calling its create method. A visited set passed down
 * the recursion detects dependency cycles, and the shared map makes later requests for the same
 * class return the cached result.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import com.heyfiles.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class AppInitializer {
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully constructed instance to
     * other threads.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    public final Context appContext;
    public final HashSet discovered = new HashSet();
    public final HashMap initialized = new HashMap();

    public AppInitializer(Context context) {
        // Keeps the application context rather than the caller's, so the singleton does not hold
        // on to an activity or service.
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first caller's context fixes the instance; contexts passed by later callers are ignored.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverComponents(Bundle data) {
        String pattern = this.appContext.getString(R.string.androidx_startup);
        // A null bundle means nothing is discovered and nothing is initialized.
        if (data == null) return;

        try {
            HashSet visited = new HashSet();
            Iterator itKeys = data.keySet().iterator();
            while (true) {
                if (!itKeys.hasNext()) {
                    // Runs only after every key has been scanned, so all components are known
                    // before any of them is created.
                    for (Object clazz : this.discovered) {
                        initialize((Class) clazz, visited);
                    }
                    return;
                }
                String key = (String) itKeys.next();
                // Metadata entries whose value is the startup marker name component classes.
                if (pattern.equals(data.getString(key, null))) {
                    // Keys are fully qualified class names; a class that cannot be found surfaces
                    // as a StartupException.
                    Class componentClass = Class.forName(key);
                    // Classes that carry the marker but do not implement Initializer are skipped
                    // without error.
                    if (Initializer.class.isAssignableFrom(componentClass)) {
                        this.discovered.add(componentClass);
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    /**
     * Returns the cached result if the class was already created; otherwise instantiates it
     * through its no-argument constructor, initializes uncreated dependencies depth first, calls
     * create and caches the value.
     */
    public final Object initialize(Class component, HashSet visited) {
        Object result;
        boolean isEnabled = androidx.tracing.Trace.isEnabled();
        try {
            if (isEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // visited holds the classes on the current dependency path; e.g. if A depends on B and
            // B on A, the nested call for A finds A still in visited and throws.
            if (visited.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }
            HashMap map = this.initialized;
            if (!map.containsKey(component)) {
                visited.add(component);
                try {
                    Object instance = component.getDeclaredConstructor().newInstance();

                    Initializer adapter = (Initializer) instance;
                    List dependencies = adapter.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class c = (Class) it.next();
                            if (!map.containsKey(c)) {
                                initialize(c, visited);
                            }
                        }
                    }
                    result = adapter.create(this.appContext);
                    // Removed before caching so that another, unrelated path can reach this class
                    // later without a false cycle report.
                    visited.remove(component);
                    map.put(component, result);
                } catch (Throwable t) {
                    // Wraps any failure, including a cycle error or StartupException raised while
                    // creating a dependency.
                    throw new StartupException(t);
                }
            } else {
                result = map.get(component);
            }
            return result;
        } finally {
            Trace.endSection();
        }
    }
}
