/*
 * Flow whose collect behaviour depends on mode. In mode 0 it collects the upstream into an
 * ActivityDismissAction wrapped around the caller's collector. In every other mode it hands the
 * upstream and secondValue, as a pair of flows, to CollectionUtils.combine with a GeneratorState
 * built from transform. What secondValue and transform must be depends on mode, so callers must
 * pass matching types.
 */
package app.flow;

import app.auth.continuation.GeneratorState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import login.LoginFragmentBinding;
import suspending.SuspendingTransform;
import utils.CollectionUtils;

public final class CombinedFlowCollector implements Flow {
   public final int mode;
   public final Flow upstream;
   public final Object secondValue;
   public final Object transform;

   public CombinedFlowCollector(Flow upstream, Object secondValue, Object transform, int mode) {
      this.mode = mode;
      this.upstream = upstream;
      this.secondValue = secondValue;
      this.transform = transform;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation completion) {
      Object unit = Unit.INSTANCE;
      int collectMode = this.mode;
      Object transformValue = this.transform;
      Flow upstreamFlow = this.upstream;
      Object second = this.secondValue;

      // Mode 0 forwards the upstream through an ActivityDismissAction; any other mode combines it with the second flow.
      switch (collectMode) {
         case 0: {
            // Mode 0 needs secondValue to be a LoginFragmentBinding and transform a
            // SuspendingTransform; any other type fails the cast with ClassCastException.
            Object result = upstreamFlow.collect(new ActivityDismissAction(collector, (LoginFragmentBinding) second, (SuspendingTransform) transformValue), completion);
            // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends; any other
            // result means collection finished, and Unit is returned.
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
         default: {
            Flow[] flows = {upstreamFlow, (Flow) second};
            // Here transform must be a Function3 and secondValue a Flow.
            GeneratorState combineStep = new GeneratorState((Function3) transformValue, null, 1);
            Object result = CollectionUtils.combine(completion, mj.h0_2.H, combineStep, collector, flows);
            return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : unit;
         }
      }
   }
}
