package com.google.common.util.concurrent;

import junit.framework.Assert;

import rx.internal.util.atomic.LinkedQueueNode;

import sun.misc.Unsafe;

public final class AssertFailAndCasSteps {
    /**
     * String.valueOf turns a null s into "null" instead of throwing. Both methods always end by
     * throwing through Assert.fail.
     */
    public static void failWithConcat(String s, String suffix) {
        Assert.fail(String.valueOf(s).concat(suffix));
    }

    public static void failWithAppended(StringBuffer message, int value) {
        message.append(value);
        Assert.fail(message.toString());
    }

    // Retries the CAS as long as the field still holds the expected value.
    public static boolean compareAndSwapWhileExpected(Unsafe unsafe, Object target, long offset, Object expected, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expected);
        // False only once another thread has replaced the expected value. A CAS that fails while
        // the value is unchanged is retried.
        return false;
    }

    // Retries the CAS as long as the field still holds the expected node.
    public static boolean compareAndSwapNodeWhileExpected(Unsafe unsafe, Object target, long offset, LinkedQueueNode<?> expectedNode, Object update) {
        do {
            if (unsafe.compareAndSwapObject(target, offset, expectedNode, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expectedNode);
        return false;
    }
}
