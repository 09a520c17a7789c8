/*
 * Drives the coroutine start helpers from Java with a Completion that records whatever its
 * resumeWith receives. Because kotlin.Result is an inline class, a success arrives as the bare
 * value and a failure as a Result.Failure, so the tests read value directly or cast it. One test
 * covers a block that returns, a block that throws, and a dispatcher that throws while starting.
 * The other checks that startCoroutine resumes only its first argument, with Unit.
 */
package com.dalbeza.sundarkand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.coroutine.CoroutineStartKt;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;

public class CoroutineStartTest {
    /**
     * An empty context has no dispatcher, so the block runs at once on the calling thread and
     * value is set before the start call returns.
     */
    private static class Completion implements Continuation<Object> {
        Object value;

        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
            value = result;
        }
    }

    @Test
    public void blockResultOrFailureReachesTheCompletion() {
        Completion done = new Completion();
        // The receiver "hi" reaches the block as r, so a normal return hands "hi!" straight to the
        // completion.
        CoroutineStartKt.startCoroutineCancellable((Function2<Object, Object, Object>) (r, c) -> r + "!", "hi", done, null);
        assertEquals("hi!", done.value);

        // A throwing block ends the coroutine: the completion gets the failure, nothing is rethrown.
        RuntimeException boom = new RuntimeException("boom");
        Completion failed = new Completion();
        CoroutineStartKt.startCoroutineCancellable((Function2<Object, Object, Object>) (r, c) -> {
            throw boom;
        }, "hi", failed, null);
        assertSame(boom, ((Result.Failure) failed.value).exception);

        // A failure while starting (here the dispatcher throws) reaches the completion and the caller.
        Completion unstarted = new Completion() {
            @Override
            public CoroutineContext getContext() {
                return new CoroutineDispatcher() {
                    @Override
                    public void dispatch(CoroutineContext context, Runnable block) {
                        throw boom;
                    }
                };
            }
        };
        try {
            CoroutineStartKt.startCoroutineCancellable((Function2<Object, Object, Object>) (r, c) -> r, "hi", unstarted, null);
            fail("the start failure should propagate");
        } catch (RuntimeException e) {
            assertSame(boom, e);
        }
        assertTrue(unstarted.value instanceof Result.Failure);
        assertSame(boom, ((Result.Failure) unstarted.value).exception);
    }

    @Test
    public void startCoroutineResumesTheCompletionWithUnit() {
        Completion done = new Completion();
        Completion failure = new Completion();
        CoroutineStartKt.startCoroutine(done, failure);
        assertSame(Unit.INSTANCE, done.value);
        assertNull(failure.value);
    }
}
