/*
 * Suspending one-argument lambda that ignores its input and resolves to the string it was built
 * with; create copies value into a fresh instance bound to the given continuation, and invoke runs
 * that copy with Unit.
 */
package app.flow;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ConstantStringLambda extends SuspendLambda implements Function1<Object, Object> {
   public final String value;

   public ConstantStringLambda(String value, Continuation completion) {
      super(1, completion);
      this.value = value;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new ConstantStringLambda(this.value, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      return ((ConstantStringLambda)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed Result passed in on resumption is rethrown here, before value is returned.
      ResultKt.throwOnFailure(result);
      return this.value;
   }
}
