package metadata;

import java.nio.ByteBuffer;

/**
 * Stands in for emoji2's flatbuffer Table/MetadataList, whose offset reader and fields are protected.
 * A FlatBuffers table read in place: the emoji metadata list that RecentUrlDao's third
 * constructor reads (field 6 is the vector of entries).
 */
public class MetadataTable {
    public final ByteBuffer buffer;
    public final int position;

    public MetadataTable(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /** Where the field at this vtable offset starts, relative to position; 0 when absent. */
    public final int vtableOffset(int offset) {
        int vtable = position - buffer.getInt(position);
        return offset < buffer.getShort(vtable) ? buffer.getShort(vtable + offset) : 0;
    }

    /** Element count of the vector field at this vtable offset; 0 when absent. */
    public final int vectorLength(int offset) {
        int o = vtableOffset(offset);
        if (o == 0) {
            return 0;
        }
        int at = o + position;
        return buffer.getInt(at + buffer.getInt(at));
    }

    /** Absolute position of the first element of the vector field at this vtable offset. */
    public final int vectorStart(int offset) {
        int at = vtableOffset(offset) + position;
        return at + buffer.getInt(at) + 4;
    }

    /** The index-th table of the entry vector (field offset 6). */
    public final MetadataEntry entry(int index) {
        int at = vectorStart(6) + index * 4;
        return new MetadataEntry(buffer, at + buffer.getInt(at));
    }
}
