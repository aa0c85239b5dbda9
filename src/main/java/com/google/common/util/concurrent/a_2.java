package com.google.common.util.concurrent;

import junit.framework.Assert;

import rx.internal.util.atomic.LinkedQueueNode;

import sun.misc.Unsafe;

public final class a_2 {
    /**
     * String.valueOf turns a null s into "null" instead of throwing. Both methods always end by
     * throwing through Assert.fail.
     */
    public static void a(String s, String s2) {
        Assert.fail(String.valueOf(s).concat(s2));
    }

    public static void b(StringBuffer stringBuffer, int i) {
        stringBuffer.append(i);
        Assert.fail(stringBuffer.toString());
    }

    // Retries the CAS as long as the field still holds the expected value.
    public static boolean c(Unsafe unsafe, Object o, long l, Object obj, Object obj2) {
        do {
            if (unsafe.compareAndSwapObject(o, l, obj, obj2)) {
                return true;
            }
        } while (unsafe.getObject(o, l) == obj);
        // False only once another thread has replaced the expected value. A CAS that fails while
        // the value is unchanged is retried.
        return false;
    }

    // Retries the CAS as long as the field still holds the expected node.
    public static boolean d(Unsafe unsafe, Object o, long l, LinkedQueueNode<?> linkedQueueNode, Object obj) {
        do {
            if (unsafe.compareAndSwapObject(o, l, linkedQueueNode, obj)) {
                return true;
            }
        } while (unsafe.getObject(o, l) == linkedQueueNode);
        return false;
    }
}
