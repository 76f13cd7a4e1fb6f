package glyph;

import app.dao.RecentUrlDao;

import metadata.MetadataEntry;
import metadata.MetadataTable;

/** Stands in for emoji2's TypefaceEmojiRasterizer. The index-th glyph of the repository RecentUrlDao's third constructor builds. */
public final class GlyphEntry {
    public final RecentUrlDao repository;
    public final int index;

    public GlyphEntry(RecentUrlDao repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    public MetadataEntry metadataEntry() {
        return ((MetadataTable) repository.database).entry(index);
    }

    public int codepointsLength() {
        return metadataEntry().codepointsLength();
    }

    public int codepointAt(int index) {
        return metadataEntry().codepointAt(index);
    }
}
