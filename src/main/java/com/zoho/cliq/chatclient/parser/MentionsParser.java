/*
 * Converts chat text between the token form that is stored and sent and the Spannable form shown
 * in a TextView. parseHtmlData renders HTML or markdown, then runs a fixed series of regex passes.
 * Each pass swaps mention tokens such as {mention:...}, [text](zohoid:...), {@id}, {@Gid} and
 * {#id} for a display name, and adds a ClickableSpan over that name when the static
 * customSpanCallBack supplies one. Each pass rebuilds the whole string for every match and resets
 * its Matcher to the new text, so scanning starts again from the beginning after each replacement.
 * In the other direction, processStringtoInsert and processStringtoSend turn MentionSpan ranges in
 * an edit buffer back into tokens. processStringtoInsert also stores id, type and name per mention
 * under "mentions" in meta, which is the table the {@...} passes look names up in.
 */
package com.zoho.cliq.chatclient.parser;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.CustomSpanCallBack;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.local.queries.ChannelQueries;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil;
import com.zoho.cliq.chatclient.utils.chat.MentionSpan;
import com.zoho.cliq.chatclient.utils.chat.MyHtmlTagHandler;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no instance state; the only shared state is the static callback below, which every
 * replacement pass reads.
 */
public class MentionsParser 
{
	/**
	 * Supplies the ClickableSpan for each resolved mention. The int type it receives is 1 from
	 * getNewUserMention and getMentionedString1, 2 from getNewGroupMention, 3 from
	 * getNewChannelMention and 4 from getNewBotMention. Special mentions pass their stored type,
	 * and {mention:...} tokens pass their category number. While this is null, every pass still
	 * replaces tokens with names but attaches no span.
	 */
	public static CustomSpanCallBack customSpanCallBack;
	public static boolean isStringMentioned(EditText txtMessage, String mentionStr) 
	{
		try
		{
			MentionSpan[] mentionSpans = (txtMessage.getText().getSpans(0,txtMessage.getText().length(), MentionSpan.class));
			for(MentionSpan span : mentionSpans) 
			{
				mentionStr = mentionStr.replace("@" +span.getName(), "");
			}
			if(mentionStr == null || !mentionStr.contains("@") || mentionStr.trim().isEmpty()) 
			{
				return true;
			}
		}
		catch(Exception e)
		{
			Log.getStackTraceString(e);
		}
		return false;
	}
	
	/**
	 * Shorthand with trimming and clickable spans on, color 0, drawline false and isFromCopy
	 * false.
	 */
	public static Spannable parseHtmlData(CliqUser cliqUser,Context ctx, String strMessage, TextView txtMessage, Hashtable meta, String chat_id, boolean isparsehtml)
	{
		return parseHtmlData(cliqUser,false,ctx, strMessage, txtMessage, true,true, 0, false, meta,chat_id,isparsehtml);
	}
	/**
	 * Same as above, except that the caller decides whether clickable spans are attached.
	 */
	public static Spannable parseHtmlData(CliqUser cliqUser,Context ctx, String strMessage, TextView txtMessage, boolean islink, Hashtable meta, String chat_id,boolean isparsehtml)
	{
		return parseHtmlData(cliqUser,false,ctx, strMessage, txtMessage, true,islink, 0, false, meta, chat_id,isparsehtml);
	}
	/**
	 * Full set of options except isFromCopy, which is fixed to false.
	 */
	public static Spannable parseHtmlData(CliqUser cliqUser,Context ctx, String strMessage, TextView txtMessage, boolean istrim, boolean islink, int color, boolean drawline, Hashtable meta, String chat_id, boolean isparsehtml) 
	{
		return parseHtmlData(cliqUser,false,ctx,strMessage,txtMessage,istrim,islink,color, drawline, meta,chat_id,isparsehtml);
	}
	/**
	 * isFromCopy skips link detection and markdown. isparsehtml selects HTML parsing and also
	 * turns on the {mention}, {addchatmember} and {deletechatmember} passes. If an exception
	 * occurs inside the try, the result is whatever str1 held at that moment, so a failing pass
	 * leaves the text as the earlier passes built it.
	 */
	public static Spannable parseHtmlData(CliqUser cliqUser,boolean isFromCopy,Context ctx, String strMessage, TextView txtMessage, boolean istrim,boolean islink,int color, boolean drawline,Hashtable meta, String chat_id,boolean isparsehtml) 
	{
		// Name table filled by the passes. It is created only when a TextView is given, and every
		// pass skips recording when it is null.
		Hashtable fht = null;
		if(txtMessage != null) 
		{
			fht = new Hashtable();
		}
		// Fallback result, kept only if the trim below throws.
		SpannableString str1 = new SpannableString(strMessage);
		try
		{
			str1 = new SpannableString(TextUtils.concat(strMessage.trim()));
			Spanned str2;
			if(isparsehtml)
			{
				// Renamed so that MyHtmlTagHandler receives the tag. Html.fromHtml handles strong
				// itself and calls a TagHandler only for tags it does not recognise.
				strMessage = strMessage.replaceAll("<strong>", "<cliq_strong>");
				strMessage = strMessage.replaceAll("</strong>", "</cliq_strong>");
				// The overload with a flags argument exists from API 24; older releases use the
				// one without flags.
				if(Build.VERSION.SDK_INT >= 24) 
				{
					str2 = Html.fromHtml(strMessage, Html.FROM_HTML_MODE_LEGACY, null, new MyHtmlTagHandler(txtMessage, color));
				}
				else 
				{
					str2 = Html.fromHtml(strMessage, null, new MyHtmlTagHandler(txtMessage, color));
				}
				
				if(!isFromCopy)
				{
					str2 = MarkDownUtil.matchAndReplaceLink(cliqUser,ctx,color,new SpannableStringBuilder(str2));
				}
			}
			else if(!isFromCopy) 
			{
				// Plain-text path: markdown is applied with the same color for all three color
				// arguments.
				str2 = MarkDownUtil.applyMarkDown(cliqUser,ctx,new SpannableStringBuilder(strMessage),color,color,color,false);
			}
			else 
			{
				str2 = new SpannableStringBuilder(strMessage);
			}
			// trimSpannable1 folds the newline found two characters before "{mention" into a
			// space, so the token passes below do not see that line break ahead of the token.
			str1 = new SpannableString(TextUtils.concat(trimSpannable1(str2)));
			if(isparsehtml)
			{
				// Matches {mention:ID:N:KEY:mention}, where N is one or more of the digits 1 to 9;
				// group 1 is ID and group 2 is KEY. The three passes differ only in the token word
				// and in the prefix char @, + or - that is put before the name.
				Pattern pattern = Pattern.compile("\\{mention:(.*?):(?:[1-9]+):(.*?):mention\\}");
				str1 = getMentionedString(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline);
				pattern = Pattern.compile("\\{addchatmember:(.*?):(?:[1-9]+):(.*?):addchatmember\\}");
				str1 = getMentionedString(cliqUser,pattern,str1,'+',fht,ctx,txtMessage,istrim,islink,color,drawline);
				pattern = Pattern.compile("\\{deletechatmember:(.*?):(?:[1-9]+):(.*?):deletechatmember\\}");
				str1 = getMentionedString(cliqUser,pattern,str1,'-',fht,ctx,txtMessage,istrim,islink,color,drawline);
			}
			// Matches markdown-style [text](zohoid:digits). The negative lookahead stops group 1
			// from running across another "](...)", so two links in a row stay separate matches.
			// The next pattern does the same for ids shaped o-CT-digits-digits.
			Pattern pattern = Pattern.compile("\\[((?:(?!\\]\\(.+?\\)).)+?)]\\(zohoid:([0-9]+?)\\)");
			str1 = getMentionedString1(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline);
			pattern = Pattern.compile("\\[((?:(?!\\]\\(.+?\\)).)+?)]\\(zohoid:(o-CT-[0-9]*[-][0-9]+?)\\)");
			str1 = getMentionedString1(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline);
			
			
			// These passes resolve ids through meta's "mentions" table. Order matters: {@(.+?)}
			// matches any {@...} token that is left, so the numeric, o-CT, group and bot tokens
			// must be replaced before the special pass runs. {+@ and {-@ tokens do not start with
			// "{@", so the special pass leaves them alone.
			if(meta != null && meta.containsKey("mentions"))
			{
				Hashtable tempHash = (Hashtable) meta.get("mentions");
				pattern = Pattern.compile("\\{@([0-9]*)\\}");
				str1 = getNewUserMention(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);

				pattern = Pattern.compile("\\{@(o-CT-[0-9]*[-][0-9]*)\\}") ;
				str1 = getNewUserMention(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);

				pattern = Pattern.compile("\\{@G([0-9]*)\\}");
				str1 = getNewGroupMention(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);

				pattern = Pattern.compile("\\{@(b-[0-9]*)\\}");
				str1 = getNewBotMention(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);
				
				// Channel tokens carry the letter O or T before the digits. The prefix char passed
				// here is not used by getNewChannelMention, so channels show with no prefix.
				pattern = Pattern.compile("\\{#([OT][0-9]*)\\}");
				str1 = getNewChannelMention(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);

				pattern = Pattern.compile("\\{@(.+?)\\}");
				str1 = getSpecialMention(cliqUser,pattern,str1,'@',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);//Special mention

				pattern = Pattern.compile("\\{\\+@([0-9]*)\\}");
				str1 = getNewUserMention(cliqUser,pattern,str1,'+',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);

				pattern = Pattern.compile("\\{\\-@([0-9]*)\\}");
				str1 = getNewUserMention(cliqUser,pattern,str1,'-',fht,ctx,txtMessage,istrim,islink,color,drawline,tempHash);
			}
		}
		catch (Exception e) 
		{
			Log.getStackTraceString(e);
		}
		return str1;
	}
	/**
	 * Replaces each match with the prefix char plus a name. When the table entry's id is empty,
	 * the name is the entry's own name with a leading '@' removed; otherwise it is the display
	 * name the client sync configuration gives for that id. The table key is group 1 itself. A
	 * token with no table entry throws inside the loop, which ends the pass and leaves that token
	 * and every later one as they are.
	 */
	public static SpannableString getSpecialMention(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v,boolean istrim, boolean islink,final int textcolor, final boolean drawline, Hashtable mentions) 
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					String taggedID =matcher.group(1);
					Hashtable mention = (Hashtable) mentions.get(taggedID);
					int mType = ZCUtil.getInteger(mention.get("type"));
					String specialMName = "";
					String mention_id = ZCUtil.getString(mention.get("id"));
					if(mention_id == null || mention_id.isEmpty()) 
					{
						specialMName = ZCUtil.getString(mention.get("name"));
						if(specialMName != null && specialMName.startsWith("@")) 
						{
							specialMName = specialMName.substring(1);
						}
					}
					else 
					{
						specialMName = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration().getSpecialMentionDisplayName(mention_id);
					}
					
					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) {
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, mType, specialMName, taggedID, textcolor, drawline);
					}
					String mention_name = type +specialMName;
					int start = matcher.start();
					int end = matcher.end();
					// With istrim, the text on each side goes through trimSpannable, which drops
					// each newline together with the character after it.
					if(istrim) {
						str1 = new SpannableString(TextUtils.concat(trimSpannable(str1.subSequence(0,start)),mention_name,trimSpannable(str1.subSequence(Math.min(end, str1.length()),str1.length()))));
					} else {
						str1 = new SpannableString(TextUtils.concat(str1.subSequence(0,start),mention_name,str1.subSequence(Math.min(end, str1.length()),str1.length())));
					}
					if(fht != null) {
						fht.put(mention_name,mention_name);
					}
					// The inserted text is searched from the old match start, and the span covers
					// the prefix char as well as the name.
					int location = str1.toString().indexOf(mention_name, start);
					if (location != -1 && islink && clickableSpan != null) 
					{
						str1.setSpan(clickableSpan, location, location +mention_name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					// The matcher still points at the old string. Resetting it to the rebuilt text
					// restarts the search at index 0, which moves on only because the replaced
					// token no longer matches.
					matcher.reset(str1);
				}
			} 
			catch (Exception e) 
			{
				Log.getStackTraceString(e);
			}
		} 
		catch (Exception e1) 
		{
			Log.getStackTraceString(e1);
		}
		return str1;
	}
	/**
	 * Replaces each {#id} with a channel name and no prefix. When the local query returns a row,
	 * the stored name is used; otherwise the name from the mentions table is used. Both istrim
	 * branches build the same result. A missing table entry or a failed query ends the pass.
	 */
	public static SpannableString getNewChannelMention(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v, boolean istrim, boolean islink, final int textcolor, final boolean drawline, Hashtable mentions) 
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					String taggedID =matcher.group(1);
					Hashtable mention = (Hashtable) mentions.get(taggedID);
					String channelName = ZCUtil.getString(mention.get("name"));
					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) 
					{
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, 3, channelName, taggedID, textcolor, drawline);
					}
					// The cursor is closed in the finally block on every path. An error in between
					// is rethrown, which ends the whole pass.
					Cursor cur = null;
					try 
					{
						cur = ChannelQueries.INSTANCE.getChannelNameByOcId(cliqUser, taggedID);
						if (cur.moveToNext()) 
						{
							String uname = cur.getString(0);
							// Without a stored channel name the mention text is left untouched
							if(uname != null && uname.trim().length() > 0) 
							{
								if(istrim) 
								{
									int start = matcher.start();
									int end = matcher.end();
									// The cut runs from the token start to the end of the first
									// later occurrence of the table name, with no check on the
									// text in between. Example: "{#O1} general" with table name
									// "general" and stored name "Design" becomes "Design". When no
									// such occurrence exists, only the token itself is replaced.
									int location = str1.toString().indexOf(channelName,end);
									if(location == -1) 
									{
										location = matcher.end();
									}
									else 
									{
										location = location +channelName.length();
									}
									SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,start));
									ssb.append(uname);
									ssb.append(str1.subSequence(Math.min(location, str1.length()),str1.length()));
									str1 = new SpannableString(ssb);
								}
								else 
								{
									int start = matcher.start();
									int end = matcher.end();
									int location = str1.toString().indexOf(channelName,end);
									if(location == -1) 
									{
										location = matcher.end();
									}
									else 
									{
										location = location +channelName.length();
									}

									SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,start));
									ssb.append(uname);
									ssb.append(str1.subSequence(Math.min(location, str1.length()),str1.length()));
									str1 = new SpannableString(ssb);
								}
								if(fht != null) 
								{
									// Maps the shown name to the table name. From here on, the
									// span search below looks for the stored name.
									fht.put(uname,channelName);
								}
								channelName = uname;
							}
						}
						else 
						{
							// No row for this id: the table name is shown instead, cut the same
							// way.
							if(istrim)
							{
								int start = matcher.start();
								int end = matcher.end();
								int location = str1.toString().indexOf(channelName,end);
								if(location == -1) 
								{
									location = matcher.end();
								}
								else 
								{
									location = location +channelName.length();
								}
								SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,start));
								ssb.append(channelName);
								ssb.append(str1.subSequence(Math.min(location, str1.length()),str1.length()));
								str1 = new SpannableString(ssb);
							}
							else
							{
								int start = matcher.start();
								int end = matcher.end();
								int location = str1.toString().indexOf(channelName,end);
								if(location == -1) 
								{
									location = matcher.end();
								}
								else 
								{
									location = location +channelName.length();
								}
								SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,start));
								ssb.append(channelName);
								ssb.append(str1.subSequence(Math.min(location, str1.length()),str1.length()));
								str1 = new SpannableString(ssb);

							}
							if(fht != null) 
							{
								fht.put(channelName,channelName);
							}
						}
					} 
					catch (Exception e) 
					{
						throw new Exception(e);
					}
					finally 
					{
						try 
						{
							cur.close();
						} 
						catch (Exception e2) 
						{
							Log.getStackTraceString(e2);
						}
					}
					// The span goes on the first occurrence of the shown name at or after the old
					// match start.
					int location = str1.toString().indexOf(channelName, matcher.start());
					if (location != -1 && islink) 
					{
						if(clickableSpan != null) 
						{
							str1.setSpan(clickableSpan, location, location +channelName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					matcher.reset(str1);
				}
			} 
			catch (Exception e) 
			{
				Log.getStackTraceString(e);
			}
		} 
		catch (Exception e1) 
		{
			Log.getStackTraceString(e1);
		}
		return str1;
	}
	public static SpannableString getNewGroupMention(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v, boolean istrim, boolean islink, final int textcolor, final boolean drawline, Hashtable mentions) 
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					String taggedID = matcher.group(1);
					// A missing "G" entry makes mention null, so the next line throws and ends the
					// pass.
					Hashtable mention = (Hashtable) mentions.get("G"+ taggedID);
					String groupName = ZCUtil.getString(mention.get("name"));

					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) 
					{
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, 2, groupName, taggedID, textcolor, drawline);
					}
					String mention_name = type +groupName;
					int start = matcher.start();
					int end = matcher.end();
					if(istrim) {
						str1 = new SpannableString(TextUtils.concat(trimSpannable(str1.subSequence(0,start)),mention_name,trimSpannable(str1.subSequence(Math.min(end, str1.length()),str1.length()))));
					} 
					else 
					{
						str1 = new SpannableString(TextUtils.concat(str1.subSequence(0,start),mention_name,str1.subSequence(Math.min(end, str1.length()),str1.length())));
					}
					if(fht != null) 
					{
						fht.put(mention_name,mention_name);
					}
					int location = str1.toString().indexOf(mention_name, matcher.start());
					if (location != -1 && islink) 
					{
						if(clickableSpan != null) 
						{
							str1.setSpan(clickableSpan, location, location +mention_name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					matcher.reset(str1);
				}
			} 
			catch (Exception e) 
			{
				Log.getStackTraceString(e);
			}
		} 
		catch (Exception e1) 
		{
			Log.getStackTraceString(e1);
		}
		return str1;
	}
	public static SpannableString getNewBotMention(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v, boolean istrim, boolean islink, final int textcolor, final boolean drawline, Hashtable mentions) 
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					String taggedID = matcher.group(1);
					Hashtable mention = (Hashtable) mentions.get(taggedID);
					String uname = ZCUtil.getString(mention.get("name"));
					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) 
					{
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, 4, uname, taggedID, textcolor, drawline);
					}
					String spanName = type +uname;
					int start = matcher.start();
					int end = matcher.end();
					if(istrim) {
						str1 = new SpannableString(TextUtils.concat(trimSpannable(str1.subSequence(0,start)),spanName,trimSpannable(str1.subSequence(Math.min(end, str1.length()),str1.length()))));
					} else {
						str1 = new SpannableString(TextUtils.concat(str1.subSequence(0,start),spanName,str1.subSequence(Math.min(end, str1.length()),str1.length())));
					}
					if(fht != null) {
						fht.put(spanName,spanName);
					}
					int location = str1.toString().indexOf(spanName, matcher.start());
					if (location != -1 && islink) 
					{
						if(clickableSpan != null) 
						{
							str1.setSpan(clickableSpan, location, location +spanName.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					matcher.reset(str1);
				}
			} 
			catch (Exception e) 
			{
				Log.getStackTraceString(e);
			}
		} 
		catch (Exception e1) 
		{
			Log.getStackTraceString(e1);
		}
		return str1;
	}
	public static SpannableString getNewUserMention(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v, boolean istrim, boolean islink, final int textcolor, final boolean drawline, Hashtable mentions) 
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					String taggedID =matcher.group(1);
					String uname = ZCUtil.getDname(cliqUser, taggedID, null);
					if(uname==null) 
					{
						// Reached only when getDname gives null; a missing table entry then throws
						// and ends the pass.
						Hashtable user = (Hashtable) mentions.get(taggedID);
						uname = ZCUtil.getString(user.get("name"));
					}
					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) 
					{
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, 1, uname, taggedID, textcolor, drawline);
					}
					if(uname != null && !uname.startsWith("@")) 
					{
						uname = type +uname;
					}

					if(istrim) 
					{
						int end = matcher.end();
						SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
						ssb.append(uname);
						ssb.append(str1.subSequence(end,str1.length()));
						str1 = new SpannableString(ssb);
					}
					else 
					{
						int end = matcher.end();
						SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
						ssb.append(uname);
						ssb.append(str1.subSequence(end,str1.length()));
						str1 = new SpannableString(ssb);
					}
					if(fht != null) 
					{
						fht.put(uname,uname);
					}

					int location = str1.toString().indexOf(uname, matcher.start());
					if (location != -1 && islink) 
					{
						if(clickableSpan != null) 
						{
							str1.setSpan(clickableSpan, location, location +uname.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					matcher.reset(str1);
				}
			} 
			catch (Exception e) 
			{
				Log.getStackTraceString(e);
			}
		} 
		catch (Exception e1) 
		{
			Log.getStackTraceString(e1);
		}
		return str1;
	}
	/**
	 * Replaces each [text](zohoid:id) with the prefix char plus a name: the getDname result for
	 * the id, or the bracketed text when that is null. It also absorbs a copy of that prefixed
	 * name written right after the link, as indexOfRepeat decides. Both istrim branches build the
	 * same result.
	 */
	public static SpannableString getMentionedString1(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v, boolean istrim,boolean islink,final int textcolor, final boolean drawline) 
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					String uname =matcher.group(1);
					String taggedID = matcher.group(2);
					String dname = ZCUtil.getDname(cliqUser, taggedID, null);
					if(dname != null) 
					{
						uname = dname;
					}
					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) 
					{
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, 1, uname, taggedID, textcolor, drawline);
					}
					String mention_name = type +uname;
					if(istrim) {
						int start = matcher.start();
						int end = matcher.end();
						// Example, with no stored display name: in "[Ann](zohoid:1) @Ann" the link
						// ends at 15 and "@Ann" starts at 16. The cut therefore ends at min(21,
						// 20) = 20, and the result is "@Ann".
						int location = indexOfRepeat(str1, mention_name, end);
						if(location == -1) {
							location = matcher.end();
						} else {
							// A repeated name found right after the match, with only whitespace
							// between, is dropped together with one following character.
							location = Math.min(location +mention_name.length() +1, str1.length());
						}
						SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,start));
						ssb.append(mention_name);
						ssb.append(str1.subSequence(location,str1.length()));
						str1 = new SpannableString(ssb);
					} else {
						int start = matcher.start();
						int end = matcher.end();
						int location = indexOfRepeat(str1, mention_name, end);
						if(location == -1) 
						{
							location = matcher.end();
						}
						else 
						{
							location = Math.min(location +mention_name.length() +1, str1.length());
						}

						SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,start));
						ssb.append(mention_name);
						ssb.append(str1.subSequence(location,str1.length()));
						str1 = new SpannableString(ssb);
					}
					if(fht != null) 
					{
						fht.put(mention_name,mention_name);
					}
					// The span is placed on the first "@name" found from the old match start.
					int location = str1.toString().indexOf(mention_name, matcher.start());
					if (location != -1 && islink) 
					{
						if(clickableSpan != null) 
						{
							str1.setSpan(clickableSpan, location, location +mention_name.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					matcher.reset(str1);
				}
			} catch (Exception e) {
				Log.getStackTraceString(e);
			}
		} catch (Exception e1) {
			Log.getStackTraceString(e1);
		}
		return str1;
	}

	//With DisplayName
	public static SpannableString getMentionedString(CliqUser cliqUser,Pattern pattern, SpannableString sname, char type, final Hashtable fht, final Context cxt, final TextView v, boolean istrim, boolean islink,final int textcolor, final boolean drawline)
	{
		SpannableString str1 = sname;
		try 
		{
			Matcher matcher = pattern.matcher(str1);
			try 
			{
				while (matcher.find()) 
				{
					// Example: "{mention:42:1:Ann:mention}" splits into "{mention", "42", "1" and
					// "Ann:mention}", so ID is "42" and the category is "1".
					String[] split = matcher.group(0).split(":",4);
					String taggedID =split[1];
					String category = split[2];
					String mention_key = matcher.group(2);
					String uname = mention_key;
					ClickableSpan clickableSpan = null;
					if(customSpanCallBack != null) {
						// The callback always receives KEY, not the resolved name, and the
						// category as an int.
						clickableSpan = customSpanCallBack.getMentionClickableSpan(cxt,cliqUser, ZCUtil.getInteger(category), mention_key, taggedID, textcolor, drawline);
					}
					if(category != null && category.trim().length()>0) 
					{
						// Category 1 shows the prefix char plus ZCUtil.getDname for ID, with KEY
						// given as its third argument.
						if(category.equalsIgnoreCase("1")) 
						{
							uname = type +ZCUtil.getDname(cliqUser, taggedID, mention_key);
							if(istrim) 
							{
								// If the key appears again right after the token, with only
								// whitespace between, the cut also covers that repeat plus one
								// more character. If it does not, only the token itself is replaced.
								int end = indexOfRepeat(str1, mention_key, matcher.end());
								if(end == -1) 
								{
									end = matcher.end();
								}
								else 
								{
									end = Math.min(end +(mention_key.length() +1), str1.length());
								}
								SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
								ssb.append(uname);
								ssb.append(str1.subSequence(end,str1.length()));
								str1 = new SpannableString(ssb);
							}
							else 
							{
								int end = indexOfRepeat(str1, mention_key, matcher.end());
								if(end == -1) 
								{
									end = matcher.end();
								}
								else 
								{
									end = Math.min(end +(mention_key.length() +1), str1.length());
								}
								SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
								ssb.append(uname);
								ssb.append(str1.subSequence(end,str1.length()));
								str1 = new SpannableString(ssb);
							}
							if(fht != null) 
							{
								// Maps the shown name to KEY.
								fht.put(uname,mention_key);
							}
						}
						else if(category.equalsIgnoreCase("3")) 
						{
							Cursor cur = null;
							try 
							{
								cur = ChannelQueries.INSTANCE.getChannelNameByOcId(cliqUser, taggedID);
								if (cur.moveToNext()) 
								{
									uname = cur.getString(0);
									if(uname == null || uname.trim().length() <= 0) 
									{
										uname = mention_key;
									}
									else 
									{
										if(istrim) {
											int end = str1.toString().indexOf(mention_key,matcher.end());
											if(end == -1) {
												end = matcher.end();
											} else {
												end = end +mention_key.length();
											}
											SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
											ssb.append(uname);
											ssb.append(str1.subSequence(Math.min(end, str1.length()),str1.length()));
											str1 = new SpannableString(ssb);
										} else {
											int end = str1.toString().indexOf(mention_key,matcher.end());
											if(end == -1) {
												end = matcher.end();
											} else {
												end = end +mention_key.length();
											}
											SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
											ssb.append(uname);
											ssb.append(str1.subSequence(Math.min(end, str1.length()),str1.length()));
											str1 = new SpannableString(ssb);
										}
										if(fht != null) 
										{
											fht.put(uname,mention_key);
										}
									}
								} else {
									if(istrim) 
									{
										int end = str1.toString().indexOf(mention_key,matcher.end());
										if(end == -1) 
										{
											end = matcher.end();
										} 
										else 
										{
											end = end +mention_key.length();
										}
										SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
										ssb.append(mention_key);
										ssb.append(str1.subSequence(Math.min(end, str1.length()),str1.length()));
										str1 = new SpannableString(ssb);
									}
									else
									{
										int end = str1.toString().indexOf(mention_key,matcher.end());
										if(end == -1) 
										{
											end = matcher.end();
										} 
										else 
										{
											end = end +mention_key.length();
										}
										SpannableStringBuilder ssb = new SpannableStringBuilder(str1.subSequence(0,matcher.start()));
										ssb.append(mention_key);
										ssb.append(str1.subSequence(Math.min(end, str1.length()),str1.length()));
										str1 = new SpannableString(ssb);
									}
									uname = mention_key;
									if(fht != null) 
									{
										fht.put(uname,uname);
									}
								}
							} catch (Exception e) {
								throw new Exception(e);
							}
							finally 
							{
								try 
								{
									cur.close();
								} catch (Exception e2) {
									Log.getStackTraceString(e2);
								}
							}
						}
						else 
						{
							// Any other category searches for "@KEY" anywhere after the token.
							// When it is found, the cut ends KEY's length plus two past that
							// point, that is, after the prefixed name and one more character.
							// Example: " @Team\nx" after a token ending at 20 finds "@Team" at 21,
							// so the cut ends at 27 and only "x" is kept.
							uname = type +mention_key;
							int location = str1.toString().indexOf(uname, matcher.end());

							if (location == -1) {
								location = matcher.end();
							}
							else {
								location = location +mention_key.length()+2;
							}

							if(istrim) {
								str1 = new SpannableString(TextUtils.concat(trimSpannable(str1.subSequence(0,matcher.start())),uname,trimSpannable(str1.subSequence(Math.min(location, str1.length()),str1.length()))));
							} else {
								str1 = new SpannableString(TextUtils.concat(str1.subSequence(0,matcher.start()),uname,str1.subSequence(Math.min(location, str1.length()),str1.length())));
							}
							if(fht != null) 
							{
								fht.put(uname,uname);
							}
						}
					}

					// Shared by all categories: the span covers the first occurrence of the shown
					// name at or after the old match start.
					int location = str1.toString().indexOf(uname, matcher.start());
					if (location != -1 && islink) 
					{
						if(clickableSpan != null) 
						{
							str1.setSpan(clickableSpan, location, location +uname.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}

					matcher.reset(str1);
				}
			} 
			catch (Exception e) 
			{
				Log.getStackTraceString(e);
			}
		} 
		catch (Exception e1)
		{
			Log.getStackTraceString(e1);
		}
		return str1;
	}
	/**
	 * Turns each MentionSpan in the buffer into a token, in place. It also records id, type and
	 * name per mention, keyed by the id, or by "G" plus the id for type 2. Type 0 counts as 1. A
	 * type with no case below loses its span but keeps its text, and it still gets a table entry.
	 * meta is written only when at least one span was found. The edited text is returned trimmed.
	 */
	public static String processStringtoInsert(CliqUser cliqUser,SpannableStringBuilder str,Hashtable meta) 
	{
		Hashtable mhash = new Hashtable();
		int n = str.length();
		MentionSpan[] mentionSpans = (str.getSpans(0,n, MentionSpan.class));
		for(MentionSpan span : mentionSpans) 
		{
			// Positions are read for each span after the earlier replacements, because
			// SpannableStringBuilder shifts the remaining spans as text is replaced.
			int mStart = str.getSpanStart(span);
			int mEnd = str.getSpanEnd(span);
			str.removeSpan(span);
			int type = span.getType();
			if(type == 0)
			{
				type = 1;
			}
			String id = span.getID();
			if(type == 2)
			{
				id ="G"+span.getID();
			}
			Hashtable temp = new Hashtable();
			temp.put("id", span.getID());
			temp.put("type", type);
			temp.put("name", span.getName());
			mhash.put(id, temp);
			ClientSyncConfigurations syncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
			switch(type)
			{
			case 1:
			{
				str.replace(mStart, mEnd, "{@"+span.getID()+"}");
				break;
			}
			case 2 :
			{
				str.replace(mStart, mEnd, "{@G"+span.getID()+"}");
				break;
			}
			case 4 :
			{
				str.replace(mStart, mEnd, "{@"+span.getID()+"}");
				break;
			}
			case 3 :
			{
				str.replace(mStart, mEnd, "{#"+span.getID()+"}");
				break;
			}
			// Special types 6 and 7 are written with the unique key the sync configuration gives
			// for that type, not with the span's id.
			case 6:
			{
				str.replace(mStart, mEnd, "{@"+syncConfigurations.getSpecialMentionUniqueKeyByIntKey(6)+"}");
				break;

			}
			case 7 :
			{
				str.replace(mStart, mEnd, "{@"+syncConfigurations.getSpecialMentionUniqueKeyByIntKey(7)+"}");
				break;
			}
			}
		}
		if(!mhash.isEmpty()) 
		{
			meta.put("mentions", mhash);
		}
		return str.toString().trim();
	}
	/**
	 * Same span-to-token rewrite as processStringtoInsert, but it builds no mentions table and
	 * does not trim the result.
	 */
	public static String processStringtoSend(CliqUser cliqUser,SpannableStringBuilder str) 
	{
		MentionSpan[] spans = str.getSpans(0, str.length(), MentionSpan.class);
		ClientSyncConfigurations syncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
		for(MentionSpan span : spans)
		{
			int mStart = str.getSpanStart(span);
			int mEnd = str.getSpanEnd(span);
			str.removeSpan(span);
			int type = span.getType();
			if(type == 0){
				type = 1;
			}

			switch(type) 
			{
			case 1:
			{
				str.replace(mStart, mEnd, "{@"+span.getID()+"}");
				break;
			}
			case 2 :
			{
				str.replace(mStart, mEnd, "{@G"+span.getID()+"}");
				break;
			}
			case 4 :
			{
				str.replace(mStart, mEnd, "{@"+span.getID()+"}");
				break;
			}
			case 3 :
			{
				str.replace(mStart, mEnd, "{#"+span.getID()+"}");
				break;
			}
			case 6:
			{
				str.replace(mStart, mEnd, "{@"+syncConfigurations.getSpecialMentionUniqueKeyByIntKey(6)+"}");
				break;
			}
			case 7 :
			{
				str.replace(mStart, mEnd, "{@"+syncConfigurations.getSpecialMentionUniqueKeyByIntKey(7)+"}");
				break;
			}
			}
		}
		return str.toString();
	}
	/**
	 * Replaces each <div prop="mention" ...>X</div><span prop="dname">Y</span> run with X alone,
	 * dropping the display-name span. quoteReplacement keeps any '$' and '\' in X literal. If an
	 * exception occurs, the input is returned unchanged.
	 */
	public static String processStringtoResend(String strMessage) 
	{
		try 
		{
			Pattern p = Pattern.compile("<div prop=\"mention\"(.*?)>(.*?)</div><span prop=\"dname\">(.*?)</span>");
			Matcher matcher = p.matcher(strMessage);
			StringBuffer output = new StringBuffer();

			while( matcher.find() ) 
			{
				matcher.appendReplacement(output, Matcher.quoteReplacement(matcher.group(2)));
			}
			matcher.appendTail(output);
			strMessage = output.toString();
		} 
		catch (Exception e) 
		{
		}
		return strMessage;
	}
	/**
	 * Deletes each newline together with the character after it, scanning left to right. A newline
	 * in the last position stays. Example: "a\n\nb" becomes "ab", and "a\nb" becomes "a". Spans on
	 * the kept text carry over through SpannableStringBuilder.
	 */
	public static CharSequence trimSpannable(CharSequence text) 
	{
		try 
		{
			SpannableStringBuilder ssb = new SpannableStringBuilder(text);
			for(int n =0;n<(ssb.length()-1);n++) {
				if(ssb.charAt(n) == '\n') 
				{
					ssb.replace(n,(n +2),"");
				}
			}
			text = ssb.subSequence(0,ssb.length());
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return text;
	}
	private static int indexOfRepeat(CharSequence text, String key, int from)
	{
		String s = text.toString();
		int location = s.indexOf(key, from);
		if(location != -1 && s.substring(from, location).trim().length() > 0)
		{
			return -1;
		}
		return location;
	}
	public static String getBotMentionID(CliqUser cliqUser,String text)
	{
		String botid =null;
		try 
		{
			Pattern p = Pattern.compile("\\{@(b-[0-9]*)\\}") ;
			Matcher matcher = p.matcher(text);
			while(matcher.find()) 
			{
				String uid = matcher.group(1);
				if(uid!=null && !uid.isEmpty())
				{
					botid = uid;
					break;
				}
			}
		}
		catch (Exception e)
		{
			Log.getStackTraceString(e);
		}
		return botid;
	}
	/**
	 * Replaces a newline and the character after it with one space when "{mention" starts two
	 * characters after the newline and at least three characters follow that word. Example:
	 * "Hi\n\n{mention:1:1:A:mention}" becomes "Hi {mention:1:1:A:mention}".
	 */
	private static Spannable trimSpannable1(Spanned spannable) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);

		int start = 0;
		try {
			while (start < ssb.length() - 1) {
				if (ssb.charAt(start) == '\n' && start +12 < ssb.length() && ssb.subSequence(start +2,start +2+8).toString().equals("{mention")) {
					ssb.replace(start,start +2," "); //Removing the first new line
				}
				start++;
			}
		} catch (Exception e) {
			Log.getStackTraceString(e);
		}
		return ssb;
	}
}
