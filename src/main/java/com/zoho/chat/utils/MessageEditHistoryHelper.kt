/*
 * Renders an edited message as one colored diff between the earlier text s1 and the edited text
 * s2, and shows it in a TextView. Both texts are split into single-character tokens, with each
 * mention or smiley match kept as one token, and a token-level longest-common-subsequence table is
 * built over them. A backtrack from the end of both token lists then inserts each token at the
 * front of differenceAddedMsg, so the result is assembled from right to left. spanEnd and
 * lastOperation carry state between these inserts: when a run of inserted or deleted tokens ends,
 * that run sits at the front of the builder and is colored green, or red with strikethrough, and
 * its smileys are redrawn in that color. The work runs in an IO coroutine, and only the final text
 * assignment switches to the main thread.
 */
package com.zoho.chat.utils

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.widget.TextView

import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

import java.util.Hashtable
import java.util.LinkedHashMap
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * s1Meta is used to parse mentions in deleted tokens, and s2Meta in inserted and common tokens.
 * Nothing resets the mutable fields below, so a second getDifferenceView call on the same instance
 * continues from the previous builder and state.
 */
class MessageEditHistoryHelper(
    val s1: String,
    val s2: String,
    val s1Meta: Hashtable<Any, Any>?,
    val s2Meta: Hashtable<Any, Any>?,
    val textView: TextView
) {
    /**
     * Only incrementSpanCount and resetSpanCount change this counter.
     */
    private var spanCounter = 0
    /**
     * Holds the builder length at the end of the last closed run. An apply step turns it into the
     * length of the run now at the front by computing length - spanEnd, and the handlers then set
     * it back to the full length.
     */
    private var spanEnd = 0
    /**
     * Takes one of "", "commonStrHandler", "insertedStrHandler" or "deletedStrHandler". A change
     * away from the inserted or deleted value is what triggers a span.
     */
    private var lastOperation = ""
    /**
     * Receives text only by insertion at index 0, so the token that is processed last ends up
     * first.
     */
    internal var differenceAddedMsg = SpannableStringBuilder()
    /**
     * Holds the column index from getLCSLengthFirstOccurPosition. The handlers compare the 0-based
     * new-token position (curLen - 1) against it to choose a branch.
     */
    private var lcsFirstOccurenecePosition = 0
    private var result: String? = null
    /**
     * Holds the common tokens found beyond lcsFirstOccurenecePosition. When a later insertion
     * matches an entry, that entry is overwritten with "del", so each entry matches only once.
     */
    private val insertedStrings: MutableList<String> = mutableListOf()
    /**
     * Cleared when such a match closes a green run early, and set again by the next common token
     * beyond lcsFirstOccurenecePosition. While it is false, handleCommonSubstrings skips the green
     * span.
     */
    private var testVal: Boolean = true //inserted string test variable

    //To generate LCS Position Array
    private fun getLcsPositionArray(oldList: List<String>, newList: List<String>): Array<IntArray> {
        // Classic LCS table over tokens: cell [i][j] holds the LCS length of the first i old
        // tokens and the first j new tokens. Row 0 and column 0 stay 0.
        val lcsPositionArray = Array(oldList.size + 1){IntArray(newList.size + 1)}
        for (i in 0..oldList.size) {
            lcsPositionArray[i] = IntArray(newList.size + 1)
            for (j in 0..newList.size) {

                if (i == 0 || j == 0) {
                    lcsPositionArray[i][j] = 0
                } else if (oldList[i - 1] == newList[j - 1]) {
                    // Equal tokens extend the diagonal. For example, old [a,b] and new [x,a,b]
                    // give row a = [0,0,1,1] and row b = [0,0,1,2].
                    lcsPositionArray[i][j] = lcsPositionArray[i - 1][j - 1] + 1
                } else {
                    // Unequal tokens keep the better of dropping the new token or dropping the old
                    // one.
                    lcsPositionArray[i][j] = max(lcsPositionArray[i][j - 1], lcsPositionArray[i - 1][j])
                }

            }
        }

        return lcsPositionArray
    }

    // To get first occuring position number of the longest common substring
    private fun getLCSLengthFirstOccurPosition(lcsPositionArray : Array<IntArray>): Int{

        // The bottom-right cell holds the LCS length of the full lists.
        var lcsStringLength = lcsPositionArray[lcsPositionArray.size-1][lcsPositionArray[lcsPositionArray.size-1].size-1]

        // Rows are scanned from the top, so the result is the first column holding the full length
        // in the earliest old-token row that reaches it. For the [a,b]/[x,a,b] table that is row
        // b, and the method returns column 3.
        for (i in lcsPositionArray.indices) {
            val indexFound = lcsPositionArray[i].indexOf(lcsStringLength)
            if (indexFound != -1){
                return indexFound
            }
        }
        return 0 //incase of no common subsequence is present
    }

    // To count the spaces at the start of the text
    private fun getNumberOfLeadingSpaces(text: Spannable): Int {
        val textChars = text.toString().toCharArray()
        var leadingSpaces = 0
        if (textChars[0] == ' ') {
            for (i in 0..textChars.size) {
                if (i == leadingSpaces && textChars[i] == ' ') {
                    leadingSpaces++
                } else {
                    break
                }
            }
        }
        return leadingSpaces
    }

    //function to create the difference view
    fun getDifferenceView(cliqUser: CliqUser, context: Context, textView: TextView){

        // Launches on the application scope with Dispatchers.IO, so the call returns at once and
        // the view is filled later. The textView parameter shadows the property of the same name,
        // so the final spans and the shown text use the passed view.
        MyApplication.getAppContext().applicationScope.launch(Dispatchers.IO) {

            // getStringList keeps mention and smiley matches whole, so each one is compared and
            // colored as one token.
            val prevMsgArray = getStringList(s1)
            val curMsgArray = getStringList(s2)

            val lcsPositionArray = getLcsPositionArray(prevMsgArray, curMsgArray) // populating the array


            // Must run before the backtrack, because every handler compares positions against this
            // value.
            lcsFirstOccurenecePosition=getLCSLengthFirstOccurPosition(lcsPositionArray)
            // To get the position of first occuring longest common substring


            addDifferenceViewToMessage(
                prevMsgArray, curMsgArray, prevMsgArray.size, curMsgArray.size,
                lcsPositionArray, cliqUser, context
            )

            // No handler closes the last run, so its length is computed here in the same way the
            // apply methods compute it.
            spanEnd = differenceAddedMsg.length-spanEnd

            // For last part of text formatting

            if(lastOperation == "insertedStrHandler"){
                // Colors the run left at the front when the backtrack ended on an insertion.
                differenceAddedMsg.setSpan(
                    ForegroundColorSpan(ViewUtil.getAttributeColor(textView.context, R.attr.system_android_green)),
                    0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }

            // Gives the final deleted run both red color and strikethrough over [0, spanEnd).
            if(lastOperation == "deletedStrHandler"){
                differenceAddedMsg.setSpan(
                    ForegroundColorSpan(ViewUtil.getAttributeColor(textView.context, R.attr.system_android_red)),
                    0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                differenceAddedMsg.setSpan(StrikethroughSpan(), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            // Views may only be changed on the main thread, so only this assignment leaves the IO
            // dispatcher.
            withContext(Dispatchers.Main) {
                textView.text = differenceAddedMsg
            }

        }

    }

    //To generate the differenceAddedMsg
    private fun addDifferenceViewToMessage(prevMsgArray:List<String>, curMsgArray:List<String>,
                                           prevMsgArrayLen:Int, curMsgArrayLen:Int, lcsPositionArray:Array<IntArray>, cliqUser: CliqUser, context: Context){

        // Both counters hold how many tokens of each list are still unread, so the current token
        // is at index counter - 1.
        var prevLen = prevMsgArrayLen
        var curLen = curMsgArrayLen

        // Each step consumes one token from one or both lists, and the loop ends when both
        // reach 0.
        while (prevLen > 0 || curLen > 0) {
            // These " " defaults never reach a handler, because each branch below reads only from
            // a list that still has tokens.
            var currentPrevMsgChar = " "
            var currentNewMsgChar = " "

            if(prevLen > 0){ currentPrevMsgChar = prevMsgArray[prevLen-1]}
            if(curLen > 0){ currentNewMsgChar = curMsgArray[curLen-1]}

            // Equal tokens are common. On a tie the insertion branch wins, and because tokens are
            // prepended, deleted text then comes before the text that replaced it. For old "a" and
            // new "b", "b" is handled as inserted and then "a" as deleted, which gives "ab".
            // Closing the runs colors "b" green and then colors "a" red with strikethrough.
            if((prevLen > 0 && curLen > 0) && currentPrevMsgChar == currentNewMsgChar){
                handleCommonSubstrings(currentNewMsgChar, curLen, cliqUser, context)
                prevLen--
                curLen--
            }else if(curLen > 0 &&
                (prevLen == 0 || lcsPositionArray[prevLen][curLen-1] >=
                        lcsPositionArray[prevLen-1][curLen])){
                handleInsertedSubstrings(currentNewMsgChar, curLen, cliqUser, context)
                curLen--
            }else if(prevLen > 0 &&
                (curLen == 0 || lcsPositionArray[prevLen][curLen-1] <
                        lcsPositionArray[prevLen-1][curLen])){
                handleDeletedSubstrings(currentPrevMsgChar, cliqUser, context)
                prevLen--
            }
        }

    }

    // To handle Inserted Substring
    fun handleInsertedSubstrings(currentNewMsgStr: String, curMsgArrayLen: Int, cliqUser: CliqUser, context: Context){

        var currentSubString:Any = currentNewMsgStr
        val mentionColor = ViewUtil.getAttributeColor(textView.context, R.attr.system_android_green)

        //handling whitespaces handling
        if (currentSubString == " " &&  lastOperation != "commonStrHandler") {
            // A space token outside a common run is prepended without changing lastOperation, so
            // it falls inside the span of the run it borders.
            differenceAddedMsg.insert(0, currentSubString.toString())
            return
        }

        // Switching from a deleted run to an insertion closes the red run first and records the
        // new boundary in spanEnd.
        if(lastOperation != "insertedStrHandler" && lastOperation == "deletedStrHandler"){
            applyDeletedTextSpan()
            spanEnd = differenceAddedMsg.length
        }

        //For inserted string with highest lcs-value insert it into strikethrough string
        if(insertedStrings.contains(currentNewMsgStr.toString()) && curMsgArrayLen-1 <= lcsFirstOccurenecePosition &&
            testVal){
            // Closes the green run at most once until a later common token sets testVal again.
            testVal = !testVal
            applyAddedTextSpan(cliqUser, context)
        }

        lastOperation = "insertedStrHandler"

        var specificClassNames = getSpecificClassNames(currentSubString as String)

        if(insertedStrings.contains(currentSubString) &&
            curMsgArrayLen-1 <= lcsFirstOccurenecePosition){

            // Tokens longer than one character are mention or smiley tokens from getStringList and
            // are parsed in green. Single characters are inserted unchanged.
            if(currentSubString.length > 1){
                currentSubString = parseMentions(cliqUser, context, currentSubString as String, s2Meta, mentionColor).toString()
            }
            differenceAddedMsg.insert(0, currentSubString.toString())

            // Overwriting the entry keeps the list size the same and stops this entry from
            // matching again.
            insertedStrings[insertedStrings.indexOf(currentNewMsgStr)] = "del"

        }else if(differenceAddedMsg.contains("<ins class='$specificClassNames'>")){

            // Inserts the token in the same way as the other two branches.
            differenceAddedMsg.insert(0, if(currentNewMsgStr.length > 1)
            parseMentions(cliqUser, context, currentNewMsgStr, s2Meta, mentionColor).toString() else currentNewMsgStr)

        }else{

            if(currentSubString.length > 1){
                currentSubString = parseMentions(cliqUser, context, currentSubString as String, s2Meta, mentionColor).toString()
            }

            differenceAddedMsg.insert(0, currentSubString.toString())

        }

    }

    // To handle Deleted Substring
    fun handleDeletedSubstrings(currentPrevMsgStr: String, cliqUser: CliqUser, context: Context){

        // Red is passed to parseMentions for mentions in deleted text.
        val mentionColor = ViewUtil.getAttributeColor(textView.context, R.attr.system_android_red)

        //handling whitespaces handling
        if(currentPrevMsgStr.toString() == " " && lastOperation != "commonStrHandler"){
            // Prepends the space without changing lastOperation, just as handleInsertedSubstrings
            // does.
            var strToAdd: Any = currentPrevMsgStr

            if(currentPrevMsgStr.length > 1){
                strToAdd = parseMentions(cliqUser, context, currentPrevMsgStr, s1Meta, mentionColor).toString()
            }

            differenceAddedMsg.insert(0, strToAdd.toString())
            return
        }

        // Switching from an inserted run to a deletion closes the green run and moves spanEnd to
        // the new boundary.
        if(lastOperation != "deletedStrHandler" && lastOperation == "insertedStrHandler"){
            applyAddedTextSpan(cliqUser, context)
            spanEnd = differenceAddedMsg.length
        }

        lastOperation = "deletedStrHandler"

        var currentSubString: Any = currentPrevMsgStr

        var specificClassNames = getSpecificClassNames(currentSubString as String, true)

        // Both branches add the token in the same way, parsed with s1Meta and red when it is
        // longer than one character.
        if(differenceAddedMsg.contains("<del class='$specificClassNames'>")){

            if(currentSubString.length > 1){
                currentSubString = parseMentions(cliqUser, context, currentSubString as String, s1Meta, mentionColor).toString()
            }

            differenceAddedMsg.insert(0, currentSubString.toString())
        }else{

            if(currentSubString.length > 1){
                currentSubString = parseMentions(cliqUser, context, currentSubString as String, s1Meta, mentionColor).toString()
            }

            differenceAddedMsg.insert(0, currentSubString.toString())
        }

    }

    // To handle Common Substrings
    fun handleCommonSubstrings(currentNewMsgChar: String, curMsgArrayLen: Int, cliqUser: CliqUser, context: Context){
        // Entering a common run closes the previous run. A green run is closed only while testVal
        // is true, because otherwise handleInsertedSubstrings has already applied the span.
        if(lastOperation != "commonStrHandler"){

            if(lastOperation == "insertedStrHandler"){
                if(!testVal){}
                else{
                    applyAddedTextSpan(cliqUser, context)
                }
            }
            else if (lastOperation == "deletedStrHandler"){
                applyDeletedTextSpan()
            }
        }

        lastOperation = "commonStrHandler"

        var specificClassNames = getSpecificClassNames(currentNewMsgChar as String)

        // Common tokens past lcsFirstOccurenecePosition are recorded in insertedStrings and leave
        // spanEnd unchanged, so their length counts into the next closed run. Tokens at or before
        // that position move spanEnd to the full length.
        if(curMsgArrayLen-1 > lcsFirstOccurenecePosition){

            if(currentNewMsgChar.length > 1){
                // Multi-character tokens are drawn in the app color from ColorConstants, and
                // smiley spans are then added to exactly that inserted prefix.
                val strToAdd = parseMentions(cliqUser, context, currentNewMsgChar, s2Meta, Color.parseColor(
                    ColorConstants.getAppColor(cliqUser)))

                differenceAddedMsg.insert(0, strToAdd)
                val builderSmileys = differenceAddedMsg
                // Replaces the freshly prepended strToAdd.length characters with the
                // smiley-processed copy. The cast throws if addSmileySpans returns another type.
                builderSmileys.replace(0, strToAdd.length, SmileyParser.getInstance().addSmileySpans(
                    textView, builderSmileys.subSequence(0, strToAdd.length), false, 180) as SpannableStringBuilder)
            }
            else {
                differenceAddedMsg.insert(0, currentNewMsgChar)
            }
            insertedStrings.add(currentNewMsgChar)
            testVal = true
        }else{
            if(currentNewMsgChar.length > 1){
                val strToAdd = parseMentions(cliqUser, context, currentNewMsgChar, s2Meta, Color.parseColor(
                    ColorConstants.getAppColor(cliqUser)))


                differenceAddedMsg.insert(0, strToAdd)
                val builderSmileys = differenceAddedMsg
                builderSmileys.replace(0, strToAdd.length, SmileyParser.getInstance().addSmileySpans(
                    textView, builderSmileys.subSequence(0, strToAdd.length), false, 180) as SpannableStringBuilder)
            }
            else {
                differenceAddedMsg.insert(0, currentNewMsgChar)
            }
            // Marks the boundary, so the next run's length is measured only from tokens added
            // after this one.
            spanEnd = differenceAddedMsg.length
        }
    }

    // To collect an entire string, message to list
    private fun getStringList(message:String): List<String>{

        // This is to handle mentions and smiley strings
        val stringPositions = LinkedHashMap<Int, String>()

        //convert the entire string to list of characters
        val listOfString = message.toCharArray().asList().map {
            // Starts with one token per character. Matches found below are merged into single
            // entries.
            it.toString() }.toMutableList()

        //pattern for mentions
        val pattern = Pattern.compile("\\{[\\+|\\-]?[@#](.*?)\\}") //mentions pattern

        //pattern for smileys
        val smileysPattern = SmileyParser.buildPattern()

        //To create the matcher
        val mentionsMatcher = pattern.matcher(message)
        val smileysMatcher = smileysPattern.matcher(message)


        //To extract the mentions position in the string
        while (mentionsMatcher.find()) {
            val start = mentionsMatcher.start(0)
            val group = mentionsMatcher.group(0)
            // Keyed by start index, so a smiley that starts at the same index as a mention
            // replaces the mention's entry.
            stringPositions[start] = group
        }

        //To extract the smiley position in the string
        while (smileysMatcher.find()) {
            val start = smileysMatcher.start(0)
            val group = smileysMatcher.group(0)
            stringPositions[start] = group
        }

        //For looping over the input message and if necessary modify the string to an entire string, say mentions
        var offset = 0
        // Sorting puts the merges in order from left to right. For example, "a{@b}c" becomes
        // [a,{,@,b,},c]; the match at 1 has length 4, so three items are removed at index 1 and
        // the remaining "}" is set to "{@b}", which gives [a,{@b},c].
        stringPositions.toSortedMap().entries.forEach { entry ->
            val start = entry.key
            val replacement = entry.value
            val lengthOfReplacement = replacement.length
            // offset adds up the length - 1 items already removed, which maps an index in the
            // original string to its index in the shrunken list.
            val indexOfReplacement = start - offset
            val lengthDifference = lengthOfReplacement - 1
            offset+=lengthDifference

            val endOfReplacement = indexOfReplacement -1 + lengthDifference

            //removing the old character from the list-string and adding the length required for inserting the entire string to list
            for (idx in indexOfReplacement..endOfReplacement)
                // Runs lengthDifference times at the same index, because each removal shifts the
                // following items left.
                listOfString.removeAt(indexOfReplacement)

            //inserting at the same position as above
            listOfString.set(indexOfReplacement, replacement)
        }
        return listOfString
    }

    //To highlight the added substring in differenceAddedMsg
    private fun applyAddedTextSpan(cliqUser: CliqUser, context: Context) {
        // The green run occupies [0, spanEnd) because runs are always prepended.
        spanEnd = differenceAddedMsg.length - spanEnd
        val addedStrColor = ViewUtil.getAttributeColor(
            textView.context,
            R.attr.system_android_green
        )
        var addedStrSpan = ForegroundColorSpan(addedStrColor)
        differenceAddedMsg.setSpan(
            addedStrSpan,
            0,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        //positions of line breaks in the message
        val matcherSmileys:Matcher = Pattern.compile("[\n]").matcher(differenceAddedMsg)

        // Smileys in the run are redrawn with the green color, and the result replaces the same
        // range.
        var messageText = differenceAddedMsg.subSequence(0,spanEnd)

        //for highlighting smiley string
        var output = SmileyParser.getInstance().addSmileySpans(
            textView,
            messageText,
            false,
            180, true, addedStrColor
        ) as SpannableStringBuilder

        differenceAddedMsg.replace(0, spanEnd, output)

        val startExpecting = mutableListOf<Int>()
        while (matcherSmileys.find()) {
            startExpecting.add(matcherSmileys.start(0))
        }

        var isContiguous = true
        startExpecting.forEachIndexed {  i, expecting ->
            if (isContiguous && startExpecting.size != 1 && startExpecting.size-1 > i){
                if (expecting + 1 != startExpecting[i+1]) {
                    isContiguous = false
                }
            }
        }
    }

    //To highlight the deleted substring in differenceAddedMsg
    private fun applyDeletedTextSpan() {
        // Computes the run length in the same way as applyAddedTextSpan, but adds strikethrough
        // and uses red.
        spanEnd = differenceAddedMsg.length - spanEnd
        val delStrColor = ViewUtil.getAttributeColor(
            textView.context,
            R.attr.system_android_red
        )
        var delStrSpan = ForegroundColorSpan(delStrColor)
        differenceAddedMsg.setSpan(
            delStrSpan,
            0,
            spanEnd,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //for strikethrough in deleted string
        differenceAddedMsg.setSpan(StrikethroughSpan(), 0, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        //smiley formatting
        var messageText = differenceAddedMsg.subSequence(0,spanEnd)
        // Redraws the run's smileys in red over the same range.
        var output = SmileyParser.getInstance().addSmileySpans(
            textView,
            messageText,
            false,
            180, true, delStrColor
        ) as SpannableStringBuilder

        differenceAddedMsg.replace(0, spanEnd, output)

        //positions of line breaks in the message
        val matcherSmileys:Matcher = Pattern.compile("[\n]").matcher(differenceAddedMsg)
        val startExpecting = mutableListOf<Int>()
        while (matcherSmileys.find()) {
            startExpecting.add(matcherSmileys.start(0))
        }

        var isContiguous = true
        startExpecting.forEachIndexed {  i, expecting ->
            if (isContiguous && startExpecting.size != 1 && startExpecting.size-1 > i){
                if (expecting + 1 != startExpecting[i+1]) {
                    isContiguous = false
                }
            }
        }
    }

    //to add a particular html-class for a string
    fun getSpecificClassNames(currentSubString: String, isDeleted:Boolean = false): String{
        // Ignores currentSubString, so the result depends only on isDeleted.
        return if(isDeleted) "edithist-del " else "edithist-ins "
    }

    //To parse abot the mentions in the edit history
    private fun parseMentions(cliqUser: CliqUser,context:Context,mentionsString:String,meta:Hashtable<Any,Any>?, mentionColour:Int):Spannable{
        // Returns what MentionsParser.parseHtmlData builds from the token, the given color and the
        // given meta table. Callers pass s1Meta for deleted text and s2Meta otherwise.
        val currentSpan = com.zoho.cliq.chatclient.parser.MentionsParser.parseHtmlData(
            cliqUser,
            false,
            context,
            mentionsString,
            null,
            false,
            false,
            mentionColour,
            true,
            meta,
            null, false
        )

        return currentSpan
    }

    fun incrementSpanCount(){
        spanCounter++
    }

    fun resetSpanCount(){
        spanCounter = 0
    }
}
