/*
 * Pairs an emoji code with a keyword; it is a plain class, so equality is by reference.
 */
package com.zoho.emoji.data

class Emoji(val code:String, val keyword:String)
