package com.zoho.apptics.crash

import java.io.ByteArrayOutputStream

internal class StackTraceBuffer: ByteArrayOutputStream() {
    // Writes that would exceed the maximum stack trace length are dropped.
    override fun write(b: ByteArray) {
        // Only the oversized chunk is dropped, so later shorter writes can still fit.
        if (this.size() + b.size > StackTrace.MAX_STACK_TRACE_LENGTH) return
        return super.write(b)
    }
}
