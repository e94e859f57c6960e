/*
 * Continuation for ViewActionListener.handle: it stores the resumed result, sets the sign bit of
 * labelState as the resume flag and calls handle again, with cache and source as slots for that
 * method's state.
 */
package app.flow;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkedMapContinuation extends ContinuationImpl {
   public Object result;
   public int labelState;
   public final ViewActionListener owner;
   public LinkedHashMap cache;
   public ViewActionListener source;

   public LinkedMapContinuation(ViewActionListener owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelState |= Integer.MIN_VALUE;
      return this.owner.handle(this);
   }
}
