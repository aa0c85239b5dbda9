/*
 * Pairs a list of section headers with a flat list of items.
 */
package com.zoho.cliq.chatclient.expressions.models

class CategorizedModel<T, H> (val headersList : List<T>, val allItemsList : List<H>)
