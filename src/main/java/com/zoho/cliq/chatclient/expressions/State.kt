/*
 * Maps each state to its integer code: ENABLED is 1 and DISABLED is 0.
 */
package com.zoho.cliq.chatclient.expressions

enum class State(val code: Int) {
    ENABLED(1),
    DISABLED(0);
}
