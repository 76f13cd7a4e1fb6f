/*
 * Shares one ViewHelperPair built from 20 and 2 as a static default.
 */
package app.recycler;

import layout.ViewHelperPair;

public abstract class SpanDefaults {
    public static final ViewHelperPair defaultCache = new ViewHelperPair(20, 2);
}
