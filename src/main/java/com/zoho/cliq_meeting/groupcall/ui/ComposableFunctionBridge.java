package com.zoho.cliq_meeting.groupcall.ui;

import androidx.compose.runtime.Composer;

/**
 * Base classes for the classes and objects that implement a @Composable function type. The Compose compiler turns such a
 * type into FunctionN with the composer and change flags appended, but leaves the class without the generic
 * invoke(Object...) that Compose calls through (only invoke(..., Composer, int) is generated). Each base class gives that
 * generic invoke and hands it to the generated one, which runs the class's body. OfN is for a function type of N
 * parameters.
 */
public final class ComposableFunctionBridge {

    private ComposableFunctionBridge() {
    }

    public abstract static class Of0 {
        public Object invoke(Composer composer, int changed) {
            throw new AbstractMethodError();
        }

        public Object invoke(Object composer, Object changed) {
            return invoke((Composer) composer, ((Integer) changed).intValue());
        }
    }

    public abstract static class Of1 {
        public Object invoke(Object p1, Composer composer, int changed) {
            throw new AbstractMethodError();
        }

        public Object invoke(Object p1, Object composer, Object changed) {
            return invoke(p1, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    public abstract static class Of2 {
        public Object invoke(Object p1, Object p2, Composer composer, int changed) {
            throw new AbstractMethodError();
        }

        public Object invoke(Object p1, Object p2, Object composer, Object changed) {
            return invoke(p1, p2, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
