/*
 * Packs several unrelated no-argument callbacks into one class whose three untyped slots are cast
 * according to kind, so each kind fixes what first, second and third must hold, and a mismatch
 * throws ClassCastException. invoke is the entry point: kinds 0 and 4 build a lazy-list item
 * provider, kind 1 computes a bring-into-view rectangle, kinds 2, 3, 5, 6 and 7 run runAction and
 * return Unit, and any other kind returns certificates(). runAction and certificates switch on
 * kind again, so through invoke the else of runAction is reached only for kind 7, and the else of
 * certificates for any kind outside 0 through 8.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import android.view.View
import com.heyfiles.data.db.DownloadEntity
import com.heyfiles.service.DownloadService
import app.dao.DownloadStatus
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Lambda
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import app.browser.ClearDownloadsJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Address
import okhttp3.Handshake
import node.LayoutNodeLayoutDelegate
import node.LookaheadDelegate
import androidx.customview.poolingcontainer.PoolingContainerListener
import androidx.customview.poolingcontainer.removePoolingContainerListener

/**
 * No-argument callbacks selected by a kind tag: UI actions, item providers
 * and certificate lookups.
 */
class ActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Performs the side-effecting kinds and returns nothing, which is why invoke answers Unit for
     * them: kind 3 detaches listeners from a compose view, kind 2 places lookahead children, and
     * kinds 5, 6 and the fallback update download UI state.
     */
    fun runAction() {
        when (kind) {
            3 -> {
                val v: View = first as androidx.compose.ui.platform.AbstractComposeView
                // Both listeners are removed from the same view held in first; second must be the
                // attach-state listener and third the pooling-container listener.
                v.removeOnAttachStateChangeListener(second as View.OnAttachStateChangeListener)
                val listener = third as PoolingContainerListener
                v.removePoolingContainerListener(listener)
            }
            2 -> {
                val layoutNode = first as node.LayoutNode
                val layoutDelegate = layoutNode.layoutDelegate
                // Restarts the next child place order at 0 before any child of this node is
                // placed.
                layoutDelegate.nextChildLookaheadPlaceOrder = 0
                // remember each child's previous order and mark the new one as unset
                val arena = layoutDelegate.layoutNode.childrenVector()
                var i = 0; val n = arena.size
                // The do-while is guarded by n > 0, so a node with no children skips the loop
                // instead of reading element 0.
                if (n > 0) { val elements = arena.content; do {
                    // Every child must have a lookahead pass delegate; a child without one makes
                    // !! throw NullPointerException.
                    val lookaheadDelegate = (elements[i] as node.LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                    lookaheadDelegate.previousPlaceOrder = lookaheadDelegate.placeOrder
                    lookaheadDelegate.placeOrder = Int.MAX_VALUE
                    if (lookaheadDelegate.measuredByParent == 2) {
                        lookaheadDelegate.measuredByParent = 3
                    }
                } while (++i < n) }
                // Clears each child alignment-lines owner's used-during-parent-layout mark before
                // placement; the rememberUsedDuringParentLayout call at the end restores it.
                layoutNode.forEachChildAlignmentLinesOwner(node.AlignmentLinesLambdas.clearUsedDuringParentLayout)

                val modifiedFixedCoordinator = layoutNode.innerCoordinator().lookaheadDelegate
                if (modifiedFixedCoordinator != null) {
                    // The flag is copied to the children before the call to placeChildren() and cleared
                    // again after it, so it holds only during that call.
                    val needsApproachPass = modifiedFixedCoordinator.isPlacedUnderMotionFrameOfReference

                    // The children come from the delegate in third, while the flag comes from the
                    // inner coordinator of the node in first; a child without an outer lookahead
                    // delegate is left alone.
                    val nodes = (third as LayoutNodeLayoutDelegate).layoutNode.children()
                    var i = 0; val n = nodes.size
                    while (i < n) { run {
                        (nodes[i] as node.LayoutNode).nodes.outerCoordinator.lookaheadDelegate?.let {
                            it.isPlacedUnderMotionFrameOfReference = needsApproachPass
                        }
                    }; i += 1 }
                }
                (second as LookaheadDelegate).measureResult().placeChildren()
                // The lookahead delegate is read again after the call instead of reusing the reference
                // taken before it.
                if (layoutNode.innerCoordinator().lookaheadDelegate != null) {
                    // Each child's flag is set back to false, whatever value was copied before
                    // placement.
                    val nodes = (third as LayoutNodeLayoutDelegate).layoutNode.children()
                    var i = 0; val n = nodes.size
                    while (i < n) { run {
                        (nodes[i] as node.LayoutNode).nodes.outerCoordinator.lookaheadDelegate?.let {
                            it.isPlacedUnderMotionFrameOfReference = false
                        }
                    }; i += 1 }
                }
                // children whose order changed and is still unset are notified
                val arena2 = layoutNode.layoutDelegate.layoutNode.childrenVector()
                var i2 = 0; val n2 = arena2.size
                if (n2 > 0) { val elements2 = arena2.content; do {
                    // Example: a child with placeOrder 3 before the pass gets previousPlaceOrder 3
                    // and placeOrder Int.MAX_VALUE; if it is still Int.MAX_VALUE here, 3 differs,
                    // so it and its subtree are marked not placed, while a child whose placeOrder
                    // is no longer Int.MAX_VALUE is skipped.
                    val lookaheadDelegate = (elements2[i2] as node.LayoutNode).layoutDelegate.lookaheadPassDelegate!!
                    // Only children whose order stayed unset during the pass are notified. A child
                    // that was already unset before the pass has previousPlaceOrder equal to
                    // placeOrder, so it is skipped.
                    if (lookaheadDelegate.previousPlaceOrder !=
                        lookaheadDelegate.placeOrder && lookaheadDelegate.placeOrder == Int.MAX_VALUE) {
                        lookaheadDelegate.markNodeAndSubtreeAsNotPlaced()
                    }
                } while (++i2 < n2) }
                layoutNode.forEachChildAlignmentLinesOwner(node.AlignmentLinesLambdas.rememberUsedDuringParentLayout)
            }
            5 -> {
                val state = (first as State<*>).value as DownloadEntity?
                val status = state?.status
                // A null entity has a null status, which is neither DOWNLOADING nor QUEUED, so a
                // missing download also closes the launcher and clears the active id.
                if (status != DownloadStatus.DOWNLOADING && status != DownloadStatus.QUEUED) {
                    val reopenLauncher = second as MutableState<Boolean>
                    val activeDownloadId = third as MutableState<Long?>
                    reopenLauncher.value = false
                    activeDownloadId.value = null
                }
            }
            6 -> {
                val context = first as Context
                val intent = Intent(context, DownloadService::class.java)
                val activeDownloadId = second as MutableState<Long?>
                val showCancelDialog = third as MutableState<Boolean>
                // The id is read from activeDownloadId when the lambda runs, not when it was
                // built, and the state allows it to be null.
                intent.action = "cancel_download"
                intent.putExtra("download_id", activeDownloadId.value)
                context.startService(intent)
                // The cancel dialog is hidden right after startService returns, without waiting
                // for the service to act.
                showCancelDialog.value = false
            }
            else -> {
                (first as CoroutineScope).launch(
                    Dispatchers.IO,
                    CoroutineStart.DEFAULT,
                    ClearDownloadsJob(
                        second as () -> Unit,
                        null
                    ) as suspend CoroutineScope.() -> Unit
                )
                // The fallback launches ClearDownloadsJob, given the callback in second, on
                // Dispatchers.IO in the scope held in first, then closes the launcher at once
                // instead of waiting for the job to finish.
                val reopenLauncher = third as MutableState<Boolean>
                reopenLauncher.value = false
            }
        }
    }

    /**
     * Branches that return a value leave early; the side-effect kinds fall through to the final
     * return of Unit.
     */
    override fun invoke(): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                // Kinds 0 and 4 build the same provider and differ only in whether second or first
                // is cast first; the nearest-range state must hold an IntRange.
                val state = second as LazyListStateWithPosition
            val intervalContent = (first as State<*>).value as LazyListIntervalContent
            return LazyListItemProviderImpl(
                state,
                intervalContent,
                third as LazyItemScopeImpl,
                NearestRangeKeyIndexMap(
                    (state.scrollPosition.nearestRangeState.value) as IntRange,
                    intervalContent
                )
            )
            }
            1 -> {
                // Kind 1 gets the child's rectangle from localRectOf and makes invoke return null
                // when there is none.
                val responderNode = first as relocation.BringIntoViewResponderNode
            val childCoordinates = second as androidx.compose.ui.layout.LayoutCoordinates
            val localRect = third as () -> Any?
            val rect = relocation.BringIntoViewResponderNode.localRectOf(responderNode, childCoordinates, localRect)
                ?: return null
            val contentInViewNode = responderNode.responder as relocation.ContentInViewNode
            // Throws IllegalStateException while the viewport size is still IntSize.Zero.
            check(
                    contentInViewNode.viewportSize !=
                androidx.compose.ui.unit.IntSize.Zero
            ) {
                    "Expected BringIntoViewRequester to not be used before parents are " +
                    "placed."
                }
            val contentOffset = contentInViewNode.computeDestination(
                        contentInViewNode.viewportSize,
                rect,
                )
            // The rectangle is moved by the negated destination: for a destination of (0, 120), a
            // rectangle with top 300 comes back with top 180.
            return rect.translate(
                    androidx.compose.ui.geometry.Offset(
                        -(
                contentOffset
                        ).x,
                        -(
                contentOffset
                        ).y
                    )
                )
            }
            2, 3, 5, 6, 7 -> runAction()
            4 -> {
                val intervalContent = (first as State<*>).value as LazyListIntervalContent
            val state = second as LazyListStateWithPosition
            return LazyListItemProviderImpl(
                state,
                intervalContent,
                third as LazyItemScopeImpl,
                NearestRangeKeyIndexMap(
                    (state.scrollPosition.nearestRangeState.value) as IntRange,
                    intervalContent
                )
            )
            }
            else -> {
                // Any kind outside 0 through 7 ends here and returns a certificate list.
                return certificates()
            }
        }
        return unit
    }

    /**
     * Kind 8 takes the list from second and the host from third; any other kind reads the peer
     * certificates of the handshake in second and the host of the address URL in third.
     */
    fun certificates(): List<*> =
        when (kind) {
            8 -> {
                with(first as PinnerCleaner) {
                    val certificates = second as List<Certificate>
                // When the cleaner b is null, the input list is used unchanged; every entry must
                // be an X509Certificate, or the map throws ClassCastException.
                val cleanedCerts = b?.clean(certificates, third as String) ?: certificates
                cleanedCerts.map { it as X509Certificate }
                }
            }
            else -> {
                val certificateChain = first as PinnerCleaner
                // Unlike kind 8, a null cleaner here makes !! throw NullPointerException, and the
                // cleaned list is returned without casting its entries.
                val cleaner = certificateChain.b!!
                val peerCertificates = (second as Handshake).peerCertificates
                cleaner.clean(
                        peerCertificates,
                    (third as Address).url.host
                )
            }
        }
}
