/*
 * Runs one of several small coroutine bodies from a single suspend invoke, chosen by caseIndex,
 * casting captured, extra and the call argument to whatever that case needs. The bodies forward
 * flows into collectors or producer scopes, ask a session whether a feature combination is
 * supported, drain a channel into another instance, keep camera availability callbacks registered
 * until their producer closes, route controller commands, and run a preference edit that may not
 * be nested. Cases 0 and 10 call invoke on another CameraSessionContinuation, so instances form
 * chains. Each case casts without checking, so a caseIndex paired with the wrong objects fails
 * with ClassCastException.
 */
package app.camera.coroutines

import android.hardware.camera2.CameraManager
import android.os.Build
import android.util.Log
import app.state.StateCopyContinuation
import app.state.StateSnapshot
import camera.Api28Compat
import camera.AvailabilityForwarder
import camera.AvailabilityListener
import camera.AvailabilityMonitor
import camera.CameraRegistry
import camera.CloseCommand
import camera.CommandHandler
import camera.ControllerCommand
import camera.FeatureCombinationQuerier
import camera.StartCommand
import camera.StateTracker
import camera.StopCommand
import camera.UpdateCommand
import collectors.ForwardingCollector
import common.PruningProcessingQueue
import common.SessionController
import counters.Counter
import coroutines.ResultSink
import coroutines.TaskResult
import flows.ChannelSource
import flows.OperatorFlow
import graph.ImageFormats
import graph.QueryResult
import graph.QuerySession
import holders.GraphHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import preferences.PreferenceStore
import providers.LazyProvider
import queries.FeatureCombinationRequest
import recorder.AvailabilityCleanup
import snapshots.SessionSnapshot
import sources.ValueTarget
import storage.Captures
import storage.Message
import storage.MigrationScope
import storage.Store
import storage.UpdateRequest
import support.Completions
import support.LogLevels
import support.Migrations

/**
 * Coroutine bodies shared by several callers; [caseIndex] selects which body runs,
 * [captured] and [extra] are the values the body works on.
 */
class CameraSessionContinuation(
    @JvmField
    val caseIndex: Int,
    @JvmField
    val captured: Any?,
    @JvmField
    val extra: Any? = null
) {
    /**
     * Most cases return Unit. Case 5 returns a Boolean, case 8 returns whatever its captured
     * lambda returns, and the last branch returns the snapshot produced by the store update, since
     * a try with finally yields the value of its try block.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(argument: Any?): Any? =
        when (caseIndex) {
            0 -> {
                // The call argument is ignored here; extra is the item passed on, and the queue's
                // processor must itself be a CameraSessionContinuation.
                Log.d("CXCP", "PruningProcessingQueue: Processing $extra")
                ((captured as PruningProcessingQueue).processor as CameraSessionContinuation).invoke(extra)
                Unit
            }
            // Suspends until the captured flow completes, handing each value to the ValueTarget
            // through a ForwardingCollector.
            1 -> {
                (captured as Flow<Any?>).collect(ForwardingCollector(extra as ValueTarget, 0))
                Unit
            }
            // The argument must be the producer scope of the channel being built.
            2 -> {
                (captured as ChannelSource).collectInto(argument as ProducerScope<Any?>)
                Unit
            }
            3 -> {
                (captured as OperatorFlow).collectInto(argument as FlowCollector<Any?>)
                Unit
            }
            // Any exception thrown by the collector's emit propagates to the caller.
            4 -> {
                (captured as FlowCollector<Any?>).emit(argument)
                Unit
            }
            5 -> {
                // The session lock is held only while reading the querier, so the query itself
                // runs unlocked.
                val session = (captured as GraphHolder).session as QuerySession
                val request = extra as FeatureCombinationRequest
                val querier = synchronized(session.lock) {
                    // Throws IllegalStateException if the session was already closed.
                    check(!session.closed)
                    val controller: SessionController = session.controller
                    (controller.current.get() as SessionSnapshot).querier
                }
                // Throws if the current snapshot carries no querier.
                checkNotNull(querier)
                val result = (querier as FeatureCombinationQuerier).query(request.config) as QueryResult
                val status = result.status
                // The stream descriptions are built only when debug logging is enabled, so normal
                // calls skip the mapping.
                if (LogLevels.isDebugEnabled("CXCP")) {
                    val streams = request.config.streams.map { stream ->
                        stream.outputs.map { output ->
                            "size=${output.size}, format=${ImageFormats.name(output.format)}, dynamicRangeProfile=${output.dynamicRangeProfile}"
                        }
                    }
                    // The status name is used only in the log: 1 is SUPPORTED, 2 is UNSUPPORTED,
                    // and any other code is UNKNOWN.
                    val statusName = if (status == 1) "SUPPORTED" else if (status == 2) "UNSUPPORTED" else "UNKNOWN"
                    Log.d(
                        "CXCP",
                        "FeatureCombinationQueryImpl#isSupported: result = $statusName" +
                            " for sessionParameters = ${request.config.sessionParameters}" +
                            " and streams = $streams"
                    )
                }
                // Only status 1 yields true, so an unknown status such as 0 is logged as UNKNOWN
                // and reported as false.
                result.status == 1
            }
            6 -> {
                // If the lambda throws, the exception propagates and the sink is never completed.
                val result = (captured as suspend () -> Any?).invoke()
                Completions.complete(result as TaskResult, extra as ResultSink)
                Unit
            }
            7 -> {
                Migrations.runAll(captured as List<*>, argument as MigrationScope)
                Unit
            }
            8 -> {
                (captured as suspend (Any?) -> Any?).invoke((extra as Message).payload)
            }
            9 -> {
                Store.processUpdate(captured as Store, argument as UpdateRequest)
                Unit
            }
            10 -> {
                val captures = extra as Captures
                val counter = captures.fourth as Counter
                // The loop handles one element before decrementing, so a count of zero would
                // decrement to -1 and never stop at zero; the check rules that out. With a count
                // of 3, three elements are received and handled, and the loop ends when the
                // decrement reaches 0.
                check(counter.count.get() > 0)
                // Drain the channel until every queued element has been handed to the consumer.
                do {
                    (captures.first as CoroutineScope).coroutineContext.ensureActive()
                    val consumer = captures.second as CameraSessionContinuation
                    val element = (captures.third as ReceiveChannel<Any?>).receive()
                    consumer.invoke(element)
                } while (counter.count.decrementAndGet() != 0)
                Unit
            }
            11 -> {
                val captures = captured as Captures
                val threads = captures.second as CameraThreads
                val producer = argument as ProducerScope<Any?>
                val callback = AvailabilityForwarder(producer)
                val manager = (captures.first as LazyProvider).get() as CameraManager
                // From API 28 on, the callback is registered with an executor, which here is
                // created lazily on first use; older versions use a Handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    Api28Compat.registerAvailabilityCallback(manager, threads.lazyExecutor.value, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.handler())
                }
                // Suspends until the channel closes, after which the cleanup object is run.
                producer.awaitClose(AvailabilityCleanup(manager, callback, 12))
                Unit
            }
            12 -> {
                val monitor = captured as AvailabilityMonitor
                val threads: CameraThreads = monitor.threads
                val producer = argument as ProducerScope<Any?>
                val callback = AvailabilityListener(producer, monitor)
                val manager: CameraManager = monitor.cameraManager
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Like case 11, except that the executor comes directly from the monitor.
                    Api28Compat.registerAvailabilityCallback(manager, threads.executor, callback)
                } else {
                    manager.registerAvailabilityCallback(callback, threads.handler())
                }
                producer.awaitClose(AvailabilityCleanup(monitor, callback, 13))
                Unit
            }
            13 -> {
                val registry = captured as CameraRegistry
                val producer = argument as ProducerScope<Any?>
                val callback = AvailabilityListener(registry, producer)
                val manager = registry.managerProvider.get() as CameraManager
                // Registration here always uses a Handler, whatever the API level.
                manager.registerAvailabilityCallback(callback, registry.threads.handler())
                // The callback is registered before the ids are read, and the cached list is read
                // under the registry lock.
                val cachedIds = synchronized(registry.lock) {
                    registry.cachedIds
                }
                // Send the cached camera ids, or read them fresh when none are cached yet.
                if (cachedIds != null) {
                    CameraRegistry.sendIds(producer, cachedIds)
                } else {
                    val ids = registry.readIds()
                    // When no ids can be read, nothing is sent, but the callback stays registered
                    // until the channel closes.
                    if (ids != null) {
                        CameraRegistry.sendIds(producer, ids)
                    }
                }
                producer.awaitClose(AvailabilityCleanup(manager, callback, 14))
                Unit
            }
            14 -> {
                val handler = captured as CommandHandler
                // Each command subtype is routed to its own handler method.
                when (val command = argument as ControllerCommand) {
                    is UpdateCommand -> handler.handleUpdate(command)
                    is StartCommand -> handler.handleStart(command)
                    is StopCommand -> handler.handleStop(command)
                    is CloseCommand -> handler.handleClose(command)
                }
                Unit
            }
            15 -> {
                (captured as Flow<Any?>).collect(ForwardingCollector(extra as StateTracker, 4))
                Unit
            }
            else -> {
                // Extra is the caller's transform, wrapped before it is passed to the store's
                // updater.
                val store = captured as PreferenceStore
                val editInProgress = store.editInProgress
                // Nested edits on the same thread would deadlock.
                check(editInProgress.get() != true) {
                    "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
                }
                // The flag is set before the update and cleared in finally, so a failed update
                // still allows later edits.
                editInProgress.set(true)
                try {
                    store.updater.update(
                        StateCopyContinuation(EditTransform(extra as (Any?) -> Any?, null, 15), null, 1)
                    ) as StateSnapshot
                } finally {
                    editInProgress.set(false)
                }
            }
        }
}
