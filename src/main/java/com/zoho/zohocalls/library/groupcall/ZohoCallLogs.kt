/*
 * Appends per-user call log lines to a text file chosen once per user. initializeFile must run
 * first to register the user's file; d and e format a "Class - function : message" line and go
 * through log, which writes only for registered, non-empty users. Each write opens the file in
 * append mode, prepends an optional error prefix and a millisecond timestamp, and swallows any
 * exception.
 */
package com.zoho.zohocalls.library.groupcall

import android.annotation.SuppressLint
import android.util.Log

import com.zoho.chat.zohocalls.getGroupCallObserver
import com.zoho.zohocalls.library.ZohoCalls

import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable

object ZohoCallLogs
{
	// User id to log file; entries are only added by initializeFile and never removed.
	private val logFileTable = Hashtable<String ,File>()


	fun appendToFile(currentUser : String? , message : String , isError : Boolean)
	{
		appendLogLine(currentUser , isError , message)
	}

	private fun getErrorMessage(isError : Boolean) : String
	{
		return if(isError)
			"(Error Trace) :- "
		else
			""
	}

	@SuppressLint("SimpleDateFormat")
	private fun appendLogLine(currentUser : String? ,isError : Boolean, string : String)
	{
		try
		{
			// The cast throws for an unregistered user; the catch below absorbs it and the line is
			// dropped.
			val file = logFileTable[currentUser] as File
			val fileOutputStream = FileOutputStream(file, true)
			val outputStreamWriter = OutputStreamWriter(fileOutputStream)
			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")
			val date = Date(System.currentTimeMillis())
			// use closes the writer and its stream after each line, so no handle stays open
			// between writes.
			outputStreamWriter.use {
				// Example shape: "(Error Trace) :- [ <timestamp> ] : text" for errors, without the
				// prefix otherwise.
				it.append("${getErrorMessage(isError)}[ ${simpleDateFormat.format(date)} ] : $string\n")
			}
		}
		catch (e : Exception)
		{
			Log.getStackTraceString(e)
		}
	}

	fun d(currentUser : String? , className  : String , functionName : String , string : String)
	{
		val finalMessage = "$className - $functionName : $string"

		// Null or empty users are skipped silently, as is any user not registered by
		// initializeFile.
		if(!currentUser.isNullOrEmpty())
			log(currentUser, finalMessage, false)
	}

	fun e(currentUser : String? ,className  : String, functionName : String , string : String)
	{
		val finalMessage = "$className - $functionName : $string"

		if(!currentUser.isNullOrEmpty())
			log(currentUser, finalMessage, true)
	}

	fun initializeFile(currentUser : String?)
	{
		// Repeat calls for a registered user keep the first file; a null directory makes
		// java.io.File treat the name as a relative path.
		if (!currentUser.isNullOrEmpty() && !logFileTable.containsKey(currentUser))
		{
            val file = File(ZohoCalls.getGroupCallObserver(currentUser)?.getLogFileDir(currentUser), "ZohoGroupCall.txt")
            logFileTable[currentUser] = file
		}
	}

	@SuppressLint("SimpleDateFormat")
	fun log(currentUser : String? , string : String , isError : Boolean)
	{
		if(!currentUser.isNullOrEmpty() && logFileTable.containsKey(currentUser))
		{
			try
			{
				appendToFile(currentUser, string, isError)
			}
			catch (e : Exception)
			{
				Log.getStackTraceString(e)
			}
		}
	}
}
