package builders

/** Stands in for the stdlib's internal kotlin.collections.builders.SetBuilder: a set over a [MapBuilder]. */
class SetBuilder(@JvmField val backing: MapBuilder = MapBuilder()) {
    companion object {
        @JvmField val EMPTY = SetBuilder(MapBuilder.EMPTY)
    }
}
