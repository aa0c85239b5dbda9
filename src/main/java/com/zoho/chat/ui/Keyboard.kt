/*
 * The two states of the soft keyboard: opened and closed.
 */
package com.zoho.chat.ui

enum class Keyboard {
    Opened, Closed
}
