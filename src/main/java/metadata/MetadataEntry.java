package metadata;

import java.nio.ByteBuffer;

/** Stands in for emoji2's MetadataItem. One entry of the emoji metadata list: field 4 is its id, field 16 its codepoint vector. */
public final class MetadataEntry extends MetadataTable {
    public MetadataEntry(ByteBuffer buffer, int position) {
        super(buffer, position);
    }

    public int codepointsLength() {
        return vectorLength(16);
    }

    public int codepointAt(int index) {
        return buffer.getInt(vectorStart(16) + index * 4);
    }
}
