/*
 * Starts coroutines through kotlinx dispatched continuations. startCoroutine resumes an existing
 * continuation with Unit, while startCoroutineCancellable first builds one from a suspending block
 * and its receiver. Both intercept the continuation so it resumes through its context's
 * dispatcher. Any throwable raised while starting is sent to a completion as a failed result and
 * then rethrown.
 */
package app.coroutine;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public abstract class CoroutineStartKt {
   // Reports the failure to the completion, then rethrows it.
   // Result is an inline class, passed as the value it holds (createFailure's box for a failure).
   private static final void resumeWithException(Continuation completion, Throwable e) {
      completion.resumeWith(ResultKt.createFailure(e));
      throw sneakyThrow(e);
   }

   public static final void startCoroutine(Continuation completion, Continuation failureCompletion) {
      // A failure here is reported to failureCompletion, which can be a different continuation
      // from the one being started.
      try {
         Continuation intercepted = IntrinsicsKt.intercepted(completion);
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, null);
      } catch (Throwable e) {
         resumeWithException(failureCompletion, e);
      }

   }

   public static final void startCoroutineCancellable(Function2 block, Object receiver, Continuation completion, Function1 onCancellation) {
      try {
         // createCoroutineUnintercepted wraps block and receiver without running them;
         // interception then binds the result to the dispatcher before the first resume.
         Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion));
         // onCancellation is passed through to the dispatched resume and may be null.
         DispatchedContinuationKt.resumeCancellableWith(intercepted, Unit.INSTANCE, onCancellation);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }

   }

   public static void startCoroutineCancellableDefaults(Function2 block, Object receiver, Continuation completion, Function1 onCancellation, int mask, Object marker) {
      // Bit 4 of mask selects the default of null: mask 4 drops the given onCancellation, while
      // mask 0 keeps it.
      onCancellation = (mask & 4) != 0 ? null : onCancellation;
      startCoroutineCancellable(block, receiver, completion, onCancellation);
   }

   // Throws any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // T is erased, so the cast is unchecked and the original throwable, checked or not,
      // propagates unchanged. The RuntimeException return type is never produced; it only lets
      // callers write throw sneakyThrow(e).
      throw (T) thrown;
   }
}
