package e4

/*
 * The TV lazy-list parts (androidx.tv.foundation.lazy.list: TvLazyListState,
 * TvLazyListIntervalContent, TvLazyListItemScopeImpl, TvLazyListItemProviderImpl) are copies of
 * foundation's lazy-list parts and androidx.tv is no dependency here: the names join the
 * foundation lazy-list stand-ins in app.callbacks.
 */
typealias c0_2 = app.callbacks.i0_2
typealias r_2 = app.callbacks.h_2
typealias u_2 = app.callbacks.c_2
typealias h_2 = app.callbacks.o_2
