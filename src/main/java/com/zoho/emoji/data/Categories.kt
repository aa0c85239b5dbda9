/*
 * Fixed set of emoji category headings; each EmojiSection carries one of them as its heading.
 */
package com.zoho.emoji.data

enum class Categories
{SmileysAndPeople, AnimalsAndNature, FoodAndDrink, Activity, TravelsAndPlaces, Objects, Symbols, Flags};
