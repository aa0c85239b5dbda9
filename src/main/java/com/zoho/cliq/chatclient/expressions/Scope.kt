/*
 * Maps each scope to its integer code: ORG is 1 and PRIVATE is 3.
 */
package com.zoho.cliq.chatclient.expressions

enum class Scope(val code: Int) {
    ORG(1),
    PRIVATE(3);
}
