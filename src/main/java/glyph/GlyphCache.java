package glyph;

import android.util.SparseArray;

/** Stands in for emoji2's MetadataRepo.Node (package-private). A trie over codepoints: each node maps the next codepoint to a child, a leaf holds the glyph. */
public final class GlyphCache {
    private final SparseArray<GlyphCache> children;
    public GlyphEntry glyph;

    public GlyphCache(int size) {
        this.children = new SparseArray<>(size);
    }

    /** Files the glyph under its codepoints from start to end, both included. */
    public void put(GlyphEntry entry, int start, int end) {
        int codepoint = entry.codepointAt(start);
        GlyphCache node = children.get(codepoint);
        if (node == null) {
            node = new GlyphCache(1);
            children.put(codepoint, node);
        }
        if (end > start) {
            node.put(entry, start + 1, end);
        } else {
            node.glyph = entry;
        }
    }
}
