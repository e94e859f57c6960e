/*
 * Suspending one-argument lambda with no result: invokeSuspend only rethrows a failed Result and
 * returns null, while invoke builds a fresh instance through create and runs it, discarding its
 * value. create always passes arity 1, whatever arity the original was constructed with.
 */
package app.flow;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ThrowOnFailureLambda extends SuspendLambda implements Function1<Object, Object> {
   public ThrowOnFailureLambda(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new ThrowOnFailureLambda(1, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      ((ThrowOnFailureLambda)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      return null;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      return null;
   }
}
