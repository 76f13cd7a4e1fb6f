package d4

/** The TV NearestRangeKeyIndexMap is a copy of foundation's: the name joins its stand-in. */
typealias n_2 = y.p0_2
