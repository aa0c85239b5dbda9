package com.zoho.sheet.action;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.logging.Logger;

/**
 * Registry of ActionInfo entries keyed by integer action id, filled once by the static block
 * below. Every id registered here maps to exactly one ActionInfo, and the key passed to put is
 * always the same number as that ActionInfo's first constructor argument.
 */
public class ActionObject {
	private static final Logger LOGGER = Logger.getLogger(ActionObject.class.getName());

	/**
	 * The field is typed as HashMap, but the instance is a LinkedHashMap, so iteration follows
	 * insertion order rather than hash order. Swapping in a plain HashMap would keep lookups
	 * working but change the order anything walking the map sees. The reference is final, but the
	 * map's contents are not locked, and nothing here wraps it as unmodifiable.
	 */
	private static final HashMap<Integer, ActionInfo> ACTION_INFO_MAP;

	static {
		// This block runs once, during class initialization. The JVM finishes it before any other
		// thread can use the class's statics, so every entry below is present by the time the map
		// is first read.
		ACTION_INFO_MAP = new LinkedHashMap<Integer, ActionInfo>();
		
		// Reading guide for the comments below: "second argument" is the int right after the id in
		// the ActionInfo constructor. "First boolean" through "seventh boolean" count the seven
		// boolean arguments that follow it. "First and second selection flags" are the two
		// booleans passed to ActionSelectionProperties after the RangeSelectionType. All arguments
		// are positional and the booleans share one type, so a swapped pair still compiles.
		// Compare a new entry against the neighbouring entries it is meant to match.
		ActionInfo.ActionSelectionProperties actionSelectionPro0 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		// Each entry builds its own ActionSelectionProperties instance, even where the arguments
		// are identical to a neighbour's. No two ActionInfo objects here share a
		// selection-properties object.
		ACTION_INFO_MAP.put(0, new ActionInfo(0, 8, true, true, false, true, false, false, false, actionSelectionPro0));
		// Id 38 is inserted before id 1, so insertion order is not numeric. Iteration yields 0,
		// 38, 1, 2, 77, 3, 4, 5, 6, 905, 7, 8, 9, … in exactly the order of these put calls.
		ActionInfo.ActionSelectionProperties actionSelectionPro38 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		// Ids 38, 1, 2, 77, 5, 6, 905, 7, 8 and later 36 take identical ActionInfo arguments:
		// second argument 8, booleans true, false, true, false, false, true, true. Entry 0 above
		// uses the same selection properties but a different boolean pattern.
		ACTION_INFO_MAP.put(38, new ActionInfo(38, 8, true, false, true, false, false, true, true, actionSelectionPro38));
		ActionInfo.ActionSelectionProperties actionSelectionPro1 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(1, new ActionInfo(1, 8, true, false, true, false, false, true, true, actionSelectionPro1));
		ActionInfo.ActionSelectionProperties actionSelectionPro2 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(2, new ActionInfo(2, 8,  true, false, true, false, false, true, true, actionSelectionPro2));
		ActionInfo.ActionSelectionProperties actionSelectionPro77 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(77, new ActionInfo(77, 8,  true, false, true, false, false, true, true, actionSelectionPro77));
		ActionInfo.ActionSelectionProperties actionSelectionPro3 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		// Ids 3, 4 and 9 match the 38 group in everything except the fourth boolean, which is true
		// here.
		ACTION_INFO_MAP.put(3, new ActionInfo(3, 8,  true, false, true, true, false, true, true, actionSelectionPro3));
		ActionInfo.ActionSelectionProperties actionSelectionPro4 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(4, new ActionInfo(4, 8,  true, false, true, true, false, true, true, actionSelectionPro4));
		ActionInfo.ActionSelectionProperties actionSelectionPro5 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(5, new ActionInfo(5, 8,  true, false, true, false, false, true, true, actionSelectionPro5));
		ActionInfo.ActionSelectionProperties actionSelectionPro6 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(6, new ActionInfo(6, 8,  true, false, true, false, false, true, true, actionSelectionPro6));
		ActionInfo.ActionSelectionProperties actionSelectionPro905 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(905, new ActionInfo(905, 8,  true, false, true, false, false, true, true, actionSelectionPro905));
		ActionInfo.ActionSelectionProperties actionSelectionPro7 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(7, new ActionInfo(7, 8,  true, false, true, false, false, true, true, actionSelectionPro7));
		ActionInfo.ActionSelectionProperties actionSelectionPro8 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(8, new ActionInfo(8, 8,  true, false, true, false, false, true, true,actionSelectionPro8));
		ActionInfo.ActionSelectionProperties actionSelectionPro9 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(9, new ActionInfo(9, 8,  true, false, true, true, false, true, true, actionSelectionPro9));
		// Ids 51 and 783 are identical. They use SUPPORT_MULTIPLE_SELECTION with the first
		// selection flag false.
		ActionInfo.ActionSelectionProperties actionSelectionPro51 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(51, new ActionInfo(51, 8,  true, true, true, true, false, false, false, actionSelectionPro51));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro783 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(783, new ActionInfo(783, 8,  true, true, true, true, false, false, false, actionSelectionPro783));
		
		// Ids 1558, 1548, 920 and 921 are identical: RangeSelectionType.NONE, second argument 1,
		// and all seven booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro1558 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1558, new ActionInfo(1558, 1,  false, false, false, false, false, false, false, actionSelectionPro1558));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro1548 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1548, new ActionInfo(1548, 1,  false, false, false, false, false, false, false, actionSelectionPro1548));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro920 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(920, new ActionInfo(920, 1,  false, false, false, false, false, false, false, actionSelectionPro920));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro921 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(921, new ActionInfo(921, 1,  false, false, false, false, false, false, false, actionSelectionPro921));

		// Ids 42 to 45 pass false for both selection flags. Elsewhere in this block only 121 to
		// 124 and 673 to 676 do that. The second argument alternates within this group: 5 for 42
		// and 44, and 6 for 43 and 45.
		ActionInfo.ActionSelectionProperties actionSelectionPro42 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(42, new ActionInfo(42, 5, true, true ,true ,false, true, true, true, actionSelectionPro42));
		ActionInfo.ActionSelectionProperties actionSelectionPro43 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		// The third boolean here is false, while 42 has it true. Otherwise 43 differs from 42 only
		// in its second argument.
		ACTION_INFO_MAP.put(43, new ActionInfo(43, 6, true, true ,false ,false, true, true, true, actionSelectionPro43));
		ActionInfo.ActionSelectionProperties actionSelectionPro44 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(44, new ActionInfo(44, 5, true, true, false, false, true, true, true, actionSelectionPro44));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro45 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		// Id 45 differs from 43 only in the fourth boolean, which is true.
		ACTION_INFO_MAP.put(45, new ActionInfo(45, 6, true, true, false, true, true, true, true, actionSelectionPro45));
		
		// Id 153 uses SUPPORT_RECTANGULAR_SELECTION with every ActionInfo boolean false. Ids 760
		// further down use the same combination.
		ActionInfo.ActionSelectionProperties actionSelectionPro153 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION,false, true);
		ACTION_INFO_MAP.put(153,new ActionInfo(153, 8, false, false, false, false, false, false, false, actionSelectionPro153));
		
		// Ids 53 and 52 both have second argument 9 and the same first four booleans. 53 uses
		// SUPPORT_SINGLE_SELECTION with the fifth boolean true. 52 uses
		// SUPPORT_RECTANGULAR_SELECTION with the fifth boolean false.
		ActionInfo.ActionSelectionProperties actionSelectionPro53 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(53, new ActionInfo(53, 9, true, true, true, true, true, false, false, actionSelectionPro53));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro52 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true);
		ACTION_INFO_MAP.put(52, new ActionInfo(52, 9, true, true, true, true, false, false, false, actionSelectionPro52));
		
		// Ids 55 and 158 are identical.
		ActionInfo.ActionSelectionProperties actionSelectionPro55 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(55, new ActionInfo(55, 8, true, true, false, false, false, false, false, actionSelectionPro55));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro158 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(158, new ActionInfo(158, 8, true, true, false, false, false, false, false, actionSelectionPro158));
		
		// Ids 271 and 272 differ only in the second argument, 5 versus 8.
		ActionInfo.ActionSelectionProperties actionSelectionPro271 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(271, new ActionInfo(271, 5, false, false, false, false, false, false, false, actionSelectionPro271));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro272 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(272, new ActionInfo(272, 8, false, false, false, false, false, false, false, actionSelectionPro272));
		
		// Ids 167, 168, 4010, 174, 170, 171, 169, 172 and 173 are identical: SUPPORT_ACROSS_SHEET,
		// second argument 8, first and seventh booleans true, the rest false. Id 4010 sits inside
		// this run even though its number is far from the others. Its position only affects
		// iteration order.
		ActionInfo.ActionSelectionProperties actionSelectionPro167 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(167, new ActionInfo(167, 8,  true, false, false, false, false, false, true, actionSelectionPro167));
		ActionInfo.ActionSelectionProperties actionSelectionPro168 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(168, new ActionInfo(168, 8,  true, false, false, false, false, false, true, actionSelectionPro168));
		ActionInfo.ActionSelectionProperties actionSelectionPro4010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(4010, new ActionInfo(4010, 8,  true, false, false, false, false, false, true, actionSelectionPro4010));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro174 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(174, new ActionInfo(174, 8,  true, false, false, false, false, false, true, actionSelectionPro174));
		ActionInfo.ActionSelectionProperties actionSelectionPro170 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(170, new ActionInfo(170, 8,  true, false, false, false, false, false, true, actionSelectionPro170));
		ActionInfo.ActionSelectionProperties actionSelectionPro171 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(171, new ActionInfo(171, 8,  true, false, false, false, false, false, true, actionSelectionPro171));
		ActionInfo.ActionSelectionProperties actionSelectionPro169 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(169, new ActionInfo(169, 8,  true, false, false, false, false, false, true, actionSelectionPro169));
		ActionInfo.ActionSelectionProperties actionSelectionPro172 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(172, new ActionInfo(172, 8,  true, false, false, false, false, false, true, actionSelectionPro172));
		ActionInfo.ActionSelectionProperties actionSelectionPro173 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(173, new ActionInfo(173, 8, 	true, false, false, false, false, false, true, actionSelectionPro173));
		
		// Ids 54 and 772 are identical. 354 below differs from them only in the seventh boolean,
		// which is false.
		ActionInfo.ActionSelectionProperties actionSelectionPro54 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(54, new ActionInfo(54, 8, true, true, true, true, false, false, true, actionSelectionPro54));
		ActionInfo.ActionSelectionProperties actionSelectionPro772 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(772, new ActionInfo(772, 8, true, true, true, true, false, false, true, actionSelectionPro772));
		ActionInfo.ActionSelectionProperties actionSelectionPro354 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(354, new ActionInfo(354, 8, true, true, true, true, false, false, false,actionSelectionPro354));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro36 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(36, new ActionInfo(36, 8,  true, false, true, false, false, true, true, actionSelectionPro36));
		// Ids 32, 31 and 61 each have their own boolean pattern, even though they share the
		// SUPPORT_ACROSS_SHEET selection properties with 36.
		ActionInfo.ActionSelectionProperties actionSelectionPro32 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(32, new ActionInfo(32, 8,  true, true, false, true, false, true, false, actionSelectionPro32));
		ActionInfo.ActionSelectionProperties actionSelectionPro31 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(31, new ActionInfo(31, 8,  true, false, true, true, false, false, false, actionSelectionPro31));
		ActionInfo.ActionSelectionProperties actionSelectionPro61 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(61, new ActionInfo(61, 8,   true, true, true, true, false, false, false, actionSelectionPro61));
		// Id 148 pairs SUPPORT_MULTIPLE_SELECTION with second argument 9.
		ActionInfo.ActionSelectionProperties actionSelectionPro148 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(148, new ActionInfo(148, 9, true, true, true, true, false, false, false, actionSelectionPro148));
		// Ids 60 and 195 share selection properties: SUPPORT_SINGLE_SELECTION, first flag false.
		// 195 has every ActionInfo boolean false, while 60 has the first four true.
		ActionInfo.ActionSelectionProperties actionSelectionPro60 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(60, new ActionInfo(60, 8,  true, true, true, true, false, false, false, actionSelectionPro60));
		ActionInfo.ActionSelectionProperties actionSelectionPro195 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(195, new ActionInfo(195, 8,  false, false, false, false, false, false, false, actionSelectionPro195));
		
		// Ids 695, 889 and 9000 to 9010 are identical: NONE, second argument 8, all booleans
		// false.
		ActionInfo.ActionSelectionProperties actionSelectionPro695 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(695, new ActionInfo(695, 8,  false, false, false, false, false, false, false, actionSelectionPro695));
		ActionInfo.ActionSelectionProperties actionSelectionPro889 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(889, new ActionInfo(889, 8,  false, false, false, false, false, false, false, actionSelectionPro889));
		ActionInfo.ActionSelectionProperties actionSelectionPro9000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9000, new ActionInfo(9000, 8,  false, false, false, false, false, false, false, actionSelectionPro9000));
		ActionInfo.ActionSelectionProperties actionSelectionPro9001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9001, new ActionInfo(9001, 8,  false, false, false, false, false, false, false, actionSelectionPro9001));
		ActionInfo.ActionSelectionProperties actionSelectionPro9002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9002, new ActionInfo(9002, 8,  false, false, false, false, false, false, false, actionSelectionPro9002));
		ActionInfo.ActionSelectionProperties actionSelectionPro9003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9003, new ActionInfo(9003, 8,  false, false, false, false, false, false, false, actionSelectionPro9003));
		ActionInfo.ActionSelectionProperties actionSelectionPro9004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9004, new ActionInfo(9004, 8,  false, false, false, false, false, false, false, actionSelectionPro9004));
		ActionInfo.ActionSelectionProperties actionSelectionPro9005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9005, new ActionInfo(9005, 8, false, false, false, false, false, false, false, actionSelectionPro9005));
		ActionInfo.ActionSelectionProperties actionSelectionPro9006 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9006, new ActionInfo(9006, 8,  false, false, false, false, false, false, false,actionSelectionPro9006));
		// Id 9010 is inserted between 9006 and 9007, so it is iterated before 9007 to 9009.
		ActionInfo.ActionSelectionProperties actionSelectionPro9010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9010, new ActionInfo(9010, 8,  false, false, false, false, false, false, false, actionSelectionPro9010));
		ActionInfo.ActionSelectionProperties actionSelectionPro9007 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9007, new ActionInfo(9007, 8,  false, false, false, false, false, false, false, actionSelectionPro9007));
		ActionInfo.ActionSelectionProperties actionSelectionPro9008 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9008, new ActionInfo(9008, 8,  false, false, false, false, false, false, false, actionSelectionPro9008));
		ActionInfo.ActionSelectionProperties actionSelectionPro9009 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(9009, new ActionInfo(9009, 8,  false, false, false, false, false, false, false, actionSelectionPro9009));

		
		// Id 6005 matches the later 6000, 6009, 6010 and 6011 entries: NONE, second argument 2,
		// all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro6005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6005, new ActionInfo(6005, 2,  false, false, false, false, false, false, false, actionSelectionPro6005));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro56 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(56, new ActionInfo(56,  8,  true, true, false, true, false, false, false, actionSelectionPro56));
		// Ids 137, 138 and 139 are identical: second and sixth booleans true, the rest false.
		ActionInfo.ActionSelectionProperties actionSelectionPro137 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(137, new ActionInfo(137,  8,  false, true, false, false, false, true, false, actionSelectionPro137));
		ActionInfo.ActionSelectionProperties actionSelectionPro138 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(138, new ActionInfo(138,  8,  false, true, false, false, false, true, false, actionSelectionPro138));
		ActionInfo.ActionSelectionProperties actionSelectionPro139 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(139, new ActionInfo(139,  8,  false, true, false, false, false, true, false, actionSelectionPro139));
		// Id 57 has the first boolean true and the second false. 773 below repeats 57 except for
		// second argument 7.
		ActionInfo.ActionSelectionProperties actionSelectionPro57 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(57, new ActionInfo(57,  8, true, false, false, false, false, true, false, actionSelectionPro57));
		ActionInfo.ActionSelectionProperties actionSelectionPro773 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(773, new ActionInfo(773,  7, true, false, false, false, false, true, false, actionSelectionPro773));
		// Ids 10 and 41 keep SUPPORT_ACROSS_SHEET but use second arguments 3 and 4. 41 also sets
		// the sixth boolean, which 10 leaves false.
		ActionInfo.ActionSelectionProperties actionSelectionPro10 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(10, new ActionInfo(10,  3,  true, false, false, true, false, false, false,actionSelectionPro10));
		ActionInfo.ActionSelectionProperties actionSelectionPro41 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(41, new ActionInfo(41,  4, 	true, false, false, true, false, true, false, actionSelectionPro41));
		ActionInfo.ActionSelectionProperties actionSelectionPro156 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(156, new ActionInfo(156,  2,  false, true, false, false, false, false, false, actionSelectionPro156));
		// Ids 155 and 1155 are identical.
		ActionInfo.ActionSelectionProperties actionSelectionPro155 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(155, new ActionInfo(155,  8, false, false, false, false, false, true, false, actionSelectionPro155));
		ActionInfo.ActionSelectionProperties actionSelectionPro1155 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,true, true);
		ACTION_INFO_MAP.put(1155, new ActionInfo(1155,  8, false, false, false, false, false, true, false, actionSelectionPro1155));
		// Ids 755 and 157 differ only in the second argument, 1 versus 8.
		ActionInfo.ActionSelectionProperties actionSelectionPro755 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(755, new ActionInfo(755,  1, false, false, false, false, false, true, false, actionSelectionPro755));
		ActionInfo.ActionSelectionProperties actionSelectionPro157 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(157, new ActionInfo(157,  8, false, false, false, false, false, true, false, actionSelectionPro157));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro102 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		// Ids 102 and 100 share the boolean pattern false, true, false, false, true, true, false.
		// They differ only in the second argument, 1 versus 2.
		ACTION_INFO_MAP.put(102, new ActionInfo(102,  1, false, true, false, false, true, true, false, actionSelectionPro102));
		ActionInfo.ActionSelectionProperties actionSelectionPro277 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		// Ids 277, 888 and 890 are identical: second argument 2, third and sixth booleans true.
		ACTION_INFO_MAP.put(277, new ActionInfo(277,  2, false, false, true, false, false, true, false, actionSelectionPro277));
		ActionInfo.ActionSelectionProperties actionSelectionPro1281 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		// Ids 1281, 101, 99 and 768 are identical: second argument 2, only the sixth boolean true.
		ACTION_INFO_MAP.put(1281, new ActionInfo(1281,  2, false, false, false, false, false, true, false, actionSelectionPro1281));
		ActionInfo.ActionSelectionProperties actionSelectionPro888 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(888, new ActionInfo(888,  2, false, false, true, false, false, true, false, actionSelectionPro888));
		ActionInfo.ActionSelectionProperties actionSelectionPro890 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(890, new ActionInfo(890,  2, false, false, true, false, false, true, false, actionSelectionPro890));
		ActionInfo.ActionSelectionProperties actionSelectionPro100 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(100, new ActionInfo(100,  2, false, true, false, false, true, true, false, actionSelectionPro100));
		ActionInfo.ActionSelectionProperties actionSelectionPro101 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(101, new ActionInfo(101,  2, false, false, false, false, false, true, false, actionSelectionPro101));
		// Unlike the surrounding NONE entries, id 103 passes false as its first selection flag.
		ActionInfo.ActionSelectionProperties actionSelectionPro103 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, false, true);
		ACTION_INFO_MAP.put(103, new ActionInfo(103,  1, false, false, false, false, false, true, false, actionSelectionPro103));
		ActionInfo.ActionSelectionProperties actionSelectionPro104 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		// Id 104 sets the fourth boolean in addition to the sixth.
		ACTION_INFO_MAP.put(104, new ActionInfo(104,  1, false, false, false, true, false, true, false, actionSelectionPro104));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro99 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(99, new ActionInfo(99,  2, false, false, false, false, false, true, false, actionSelectionPro99));
		ActionInfo.ActionSelectionProperties actionSelectionPro768 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(768, new ActionInfo(768,  2, false, false, false, false, false, true, false, actionSelectionPro768));
		
		
		// Id 159 has all booleans false. 144 and 145 below are identical, with only the second
		// boolean true.
		ActionInfo.ActionSelectionProperties actionSelectionPro159 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(159, new ActionInfo(159,  8, 	false, false, false, false, false, false, false, actionSelectionPro159));
		ActionInfo.ActionSelectionProperties actionSelectionPro144 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(144, new ActionInfo(144,  8, false, true, false, false, false, false, false, actionSelectionPro144));
		ActionInfo.ActionSelectionProperties actionSelectionPro145 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(145, new ActionInfo(145,  8, false, true, false, false, false, false, false, actionSelectionPro145));
		
		// Id 254 uses SUPPORT_MULTIPLE_SELECTION with the first flag false and every ActionInfo
		// boolean false.
		ActionInfo.ActionSelectionProperties actionSelectionPro254 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(254, new ActionInfo(254,  8, false, false, false, false, false, false, false, actionSelectionPro254));
		
		// Id 1559 sits between 254 and 255 in insertion order. That affects only iteration, not
		// lookup.
		ActionInfo.ActionSelectionProperties actionSelectionPro1559 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1559, new ActionInfo(1559,  1, false, false, false, false, false, false, false, actionSelectionPro1559));
		
		// Ids 255 and 256 differ only in the third boolean.
		ActionInfo.ActionSelectionProperties actionSelectionPro255 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(255, new ActionInfo(255,  8,  true, true, false, true, false, false, false, actionSelectionPro255));
		ActionInfo.ActionSelectionProperties actionSelectionPro256 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(256, new ActionInfo(256,  8,  true, true, true, true, false, false, false, actionSelectionPro256));
		// Ids 37, 149, 151, 150 and 152 are identical: first four booleans true, sixth true, fifth
		// and seventh false.
		ActionInfo.ActionSelectionProperties actionSelectionPro37 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(37, new ActionInfo(37,  8, true, true, true, true, false, true, false, actionSelectionPro37));
		ActionInfo.ActionSelectionProperties actionSelectionPro149 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(149, new ActionInfo(149,  8, true, true, true, true, false, true, false, actionSelectionPro149));
		ActionInfo.ActionSelectionProperties actionSelectionPro151 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(151, new ActionInfo(151,  8, true, true, true, true, false, true, false, actionSelectionPro151));
		ActionInfo.ActionSelectionProperties actionSelectionPro150 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(150, new ActionInfo(150,  8, true, true, true, true, false, true, false, actionSelectionPro150));
		ActionInfo.ActionSelectionProperties actionSelectionPro152 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION,false, true);
		ACTION_INFO_MAP.put(152, new ActionInfo(152,  8, true, true, true, true, false, true, false, actionSelectionPro152));
		// Ids 121 to 124 are identical. They use SUPPORT_SINGLE_SELECTION with both selection
		// flags false, and second argument 2.
		ActionInfo.ActionSelectionProperties actionSelectionPro121 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(121, new ActionInfo(121,  2, true, true, false, false, true, true, false, actionSelectionPro121));
		ActionInfo.ActionSelectionProperties actionSelectionPro122 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(122, new ActionInfo(122,  2, true, true, false, false, true, true, false, actionSelectionPro122));
		ActionInfo.ActionSelectionProperties actionSelectionPro123 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(123, new ActionInfo(123,  2, true, true, false, false, true, true, false, actionSelectionPro123));
		ActionInfo.ActionSelectionProperties actionSelectionPro124 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION,false, false);
		ACTION_INFO_MAP.put(124, new ActionInfo(124,  2, true, true, false, false, true, true, false, actionSelectionPro124));
		
		// Id 161 differs from 162 only in the fifth boolean.
		ActionInfo.ActionSelectionProperties actionSelectionPro161 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(161, new ActionInfo(161,  8, false, false, false, false, true, true, false, actionSelectionPro161));
		ActionInfo.ActionSelectionProperties actionSelectionPro162 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(162, new ActionInfo(162,  8, false, false, false, false, false, true, false, actionSelectionPro162));
		ActionInfo.ActionSelectionProperties actionSelectionPro196 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(196, new ActionInfo(196,  2, false, false, false, false, false, true, false, actionSelectionPro196));
		// Id 129 has only the first boolean true. 163 and 164 have all booleans false with second
		// argument 2, while 165 uses 8.
		ActionInfo.ActionSelectionProperties actionSelectionPro129 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(129, new ActionInfo(129,  1, true, false, false, false, false, false, false, actionSelectionPro129));
		ActionInfo.ActionSelectionProperties actionSelectionPro163 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(163, new ActionInfo(163,  2, false, false, false, false, false, false, false, actionSelectionPro163));
		ActionInfo.ActionSelectionProperties actionSelectionPro164 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(164, new ActionInfo(164,  2, false, false, false, false, false, false, false, actionSelectionPro164));
		ActionInfo.ActionSelectionProperties actionSelectionPro165 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(165, new ActionInfo(165,  8, false, false, false, false, false, false, false, actionSelectionPro165));
		
		// Ids 230 to 236 are identical: NONE, second argument 2, only the sixth boolean true. They
		// are inserted in the order 230, 235, 231, 236, 232, 233, 234, which is the order
		// iteration returns them.
		ActionInfo.ActionSelectionProperties actionSelectionPro230 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(230, new ActionInfo(230,  2, false, false, false, false, false, true, false, actionSelectionPro230));
		ActionInfo.ActionSelectionProperties actionSelectionPro235 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(235, new ActionInfo(235,  2, false, false, false, false, false, true, false, actionSelectionPro235));
		ActionInfo.ActionSelectionProperties actionSelectionPro231 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(231, new ActionInfo(231,  2, false, false, false, false, false, true, false, actionSelectionPro231));
		ActionInfo.ActionSelectionProperties actionSelectionPro236 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(236, new ActionInfo(236,  2, false, false, false, false, false, true, false, actionSelectionPro236));
		ActionInfo.ActionSelectionProperties actionSelectionPro232 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(232, new ActionInfo(232,  2, false, false, false, false, false, true, false, actionSelectionPro232));
		ActionInfo.ActionSelectionProperties actionSelectionPro233 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(233, new ActionInfo(233,  2, false, false, false, false, false, true, false, actionSelectionPro233));
		ActionInfo.ActionSelectionProperties actionSelectionPro234 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(234, new ActionInfo(234,  2, false, false, false, false, false, true, false, actionSelectionPro234));
		
		// Ids 181, 182 and 188 are identical: NONE, second argument 1, all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro181 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(181, new ActionInfo(181,  1, false, false, false, false, false, false, false, actionSelectionPro181));
		ActionInfo.ActionSelectionProperties actionSelectionPro182 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(182, new ActionInfo(182,  1, false, false, false, false, false, false, false, actionSelectionPro182));
		ActionInfo.ActionSelectionProperties actionSelectionPro188 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(188, new ActionInfo(188,  1, false, false, false, false, false, false, false, actionSelectionPro188));
		
		// Ids 260, 262 and 261 are identical. 274 differs only by a false first boolean. 644 keeps
		// the first boolean true but clears the sixth.
		ActionInfo.ActionSelectionProperties actionSelectionPro260 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(260, new ActionInfo(260,  8, 	true, false, false, false, false, true, false, actionSelectionPro260));
		ActionInfo.ActionSelectionProperties actionSelectionPro262 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(262, new ActionInfo(262,  8, 	true, false, false, false, false, true, false, actionSelectionPro262));
		ActionInfo.ActionSelectionProperties actionSelectionPro261 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(261, new ActionInfo(261,  8, 	true, false, false, false, false, true, false, actionSelectionPro261));
		ActionInfo.ActionSelectionProperties actionSelectionPro274 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(274, new ActionInfo(274,  8, 	false, false, false, false, false, true, false, actionSelectionPro274));
		ActionInfo.ActionSelectionProperties actionSelectionPro644 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(644, new ActionInfo(644,  8, 	true, false, false, false, false, false, false, actionSelectionPro644));
		// Id 645 uses NONE with second argument 2, between SUPPORT_SINGLE_SELECTION entries.
		ActionInfo.ActionSelectionProperties actionSelectionPro645 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(645, new ActionInfo(645,  2, false, false, false, false, false, false, false, actionSelectionPro645));
		// Ids 646 and 647 use SUPPORT_SINGLE_SELECTION with the first selection flag true, unlike
		// 260 to 644 above.
		ActionInfo.ActionSelectionProperties actionSelectionPro646 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(646, new ActionInfo(646,  8, true, false, false, false, false, false, false, actionSelectionPro646));
		ActionInfo.ActionSelectionProperties actionSelectionPro647 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(647, new ActionInfo(647,  8, true, false, false, false, false, false, false, actionSelectionPro647));
		
		// Ids 752, 780, 238 and 240 are identical: second argument 12, only the first boolean
		// true.
		ActionInfo.ActionSelectionProperties actionSelectionPro752 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(752, new ActionInfo(752,  12, true, false, false, false, false, false, false, actionSelectionPro752));
		ActionInfo.ActionSelectionProperties actionSelectionPro780 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(780, new ActionInfo(780,  12, true, false, false, false, false, false, false, actionSelectionPro780));
		ActionInfo.ActionSelectionProperties actionSelectionPro238 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(238, new ActionInfo(238,  12, true, false, false, false, false, false, false, actionSelectionPro238));
		ActionInfo.ActionSelectionProperties actionSelectionPro247 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		// Ids 247 and 241 keep SUPPORT_MULTIPLE_SELECTION but use second argument 8 with all
		// booleans false.
		ACTION_INFO_MAP.put(247, new ActionInfo(247,  8, 	false, false, false, false, false, false, false, actionSelectionPro247));
		ActionInfo.ActionSelectionProperties actionSelectionPro239 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		// Ids 239 and 753 add a true third boolean to the 752 pattern. 754 repeats 753's booleans
		// with second argument 8 instead of 12.
		ACTION_INFO_MAP.put(239, new ActionInfo(239,  12, true, false, true, false, false, false, false, actionSelectionPro239));
		ActionInfo.ActionSelectionProperties actionSelectionPro240 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(240, new ActionInfo(240,  12, true, false, false, false, false, false, false, actionSelectionPro240));
		ActionInfo.ActionSelectionProperties actionSelectionPro753 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(753, new ActionInfo(753,  12, true, false, true, false, false, false, false, actionSelectionPro753));
		ActionInfo.ActionSelectionProperties actionSelectionPro754 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(754, new ActionInfo(754,  8, 	true, false, true, false, false, false, false, actionSelectionPro754));
		ActionInfo.ActionSelectionProperties actionSelectionPro241 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(241, new ActionInfo(241,  8, 	false, false, false, false, false, false, false, actionSelectionPro241));
		// Ids 242 and 243 switch to NONE selection with all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro242 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(242, new ActionInfo(242,  8, 	false, false, false, false, false, false, false, actionSelectionPro242));
		ActionInfo.ActionSelectionProperties actionSelectionPro243 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(243, new ActionInfo(243,  8, 	false, false, false, false, false, false, false, actionSelectionPro243));
		
		
		// Ids 10101, 305 and 215 are identical: NONE, second argument 1, all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro10101 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10101, new ActionInfo(10101,  1, 	false, false, false, false, false, false, false, actionSelectionPro10101));
		ActionInfo.ActionSelectionProperties actionSelectionPro305 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(305, new ActionInfo(305,  1, 	false, false, false, false, false, false, false, actionSelectionPro305));
		ActionInfo.ActionSelectionProperties actionSelectionPro215 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(215, new ActionInfo(215,  1, 	false, false, false, false, false, false, false, actionSelectionPro215));
		// Ids 608, 607, 609 and 610 each use a different RangeSelectionType or boolean pattern.
		// 609 and 610 are identical to each other.
		ActionInfo.ActionSelectionProperties actionSelectionPro608 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_ACROSS_SHEET, true, true);
		ACTION_INFO_MAP.put(608, new ActionInfo(608,  8, 	true, false, false, false, false, false, true, actionSelectionPro608));
		ActionInfo.ActionSelectionProperties actionSelectionPro607 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(607, new ActionInfo(607,  8, 	false, false, false, false, false, true, false, actionSelectionPro607));
		ActionInfo.ActionSelectionProperties actionSelectionPro609 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(609, new ActionInfo(609,  8, 	false, true, false, false, false, false, false, actionSelectionPro609));
		ActionInfo.ActionSelectionProperties actionSelectionPro610 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(610, new ActionInfo(610,  8, 	false, true, false, false, false, false, false, actionSelectionPro610));
		// Ids 615, 614, 616 and 613 are identical: second argument 1, only the sixth boolean true.
		// Their insertion order is 615, 614, 616, 613.
		ActionInfo.ActionSelectionProperties actionSelectionPro615 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(615, new ActionInfo(615,  1, 	false, false, false, false, false, true, false, actionSelectionPro615));
		ActionInfo.ActionSelectionProperties actionSelectionPro614 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(614, new ActionInfo(614,  1, 	false, false, false, false, false, true, false, actionSelectionPro614));
		ActionInfo.ActionSelectionProperties actionSelectionPro616 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(616, new ActionInfo(616,  1, 	false, false, false, false, false, true, false, actionSelectionPro616));
		ActionInfo.ActionSelectionProperties actionSelectionPro613 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(613, new ActionInfo(613,  1, 	false, false, false, false, false, true, false, actionSelectionPro613));
		// Ids 68, 221 and 621 are identical: second argument 2, second and third booleans true.
		ActionInfo.ActionSelectionProperties actionSelectionPro68 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(68, new ActionInfo(68,  2, 	false, true, true, false, false, false, false, actionSelectionPro68));
		ActionInfo.ActionSelectionProperties actionSelectionPro221 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(221, new ActionInfo(221,  2, 	false, true, true, false, false, false, false, actionSelectionPro221));
		ActionInfo.ActionSelectionProperties actionSelectionPro621 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(621, new ActionInfo(621,  2, 	false, true, true, false, false, false, false, actionSelectionPro621));
		// Ids 622 and 207 are identical, with all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro622 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(622, new ActionInfo(622,  1, 	false, false, false, false, false, false, false, actionSelectionPro622));
		ActionInfo.ActionSelectionProperties actionSelectionPro207 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(207, new ActionInfo(207,  1, 	false, false, false, false, false, false, false, actionSelectionPro207));
		ActionInfo.ActionSelectionProperties actionSelectionPro275 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(275, new ActionInfo(275,  2, 	false, true, false, false, false, true, false, actionSelectionPro275));
		ActionInfo.ActionSelectionProperties actionSelectionPro309 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(309, new ActionInfo(309,  1, 	false, false, false, false, false, false, false, actionSelectionPro309));
		// The run from 214 to 73, and later 653, 654, 1122, 6004, 6001 and 6002, are identical:
		// NONE, second argument 2, only the first boolean true.
		ActionInfo.ActionSelectionProperties actionSelectionPro214 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(214, new ActionInfo(214,  2, 	true, false, false, false, false, false, false, actionSelectionPro214));
		ActionInfo.ActionSelectionProperties actionSelectionPro201 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(201, new ActionInfo(201,  2,	 true, false, false, false, false, false, false, actionSelectionPro201));
		ActionInfo.ActionSelectionProperties actionSelectionPro202 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(202, new ActionInfo(202,  2, 	true, false, false, false, false, false, false, actionSelectionPro202));
		ActionInfo.ActionSelectionProperties actionSelectionPro200 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(200, new ActionInfo(200,  2, 	true, false, false, false, false, false, false, actionSelectionPro200));
		ActionInfo.ActionSelectionProperties actionSelectionPro204 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(204, new ActionInfo(204,  2, 	true, false, false, false, false, false, false, actionSelectionPro204));
		ActionInfo.ActionSelectionProperties actionSelectionPro203 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(203, new ActionInfo(203,  2, 	true, false, false, false, false, false, false, actionSelectionPro203));
		ActionInfo.ActionSelectionProperties actionSelectionPro217 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(217, new ActionInfo(217,  2, 	true, false, false, false, false, false, false, actionSelectionPro217));
		ActionInfo.ActionSelectionProperties actionSelectionPro218 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(218, new ActionInfo(218,  2, 	true, false, false, false, false, false, false, actionSelectionPro218));
		ActionInfo.ActionSelectionProperties actionSelectionPro249 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(249, new ActionInfo(249,  2, 	true, false, false, false, false, false, false, actionSelectionPro249));
		ActionInfo.ActionSelectionProperties actionSelectionPro1126 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1126, new ActionInfo(1126,  2, 	true, false, false, false, false, false, false, actionSelectionPro1126));
		ActionInfo.ActionSelectionProperties actionSelectionPro1127 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1127, new ActionInfo(1127,  2, 	true, false, false, false, false, false, false, actionSelectionPro1127));
		ActionInfo.ActionSelectionProperties actionSelectionPro1128 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1128, new ActionInfo(1128,  2, 	true, false, false, false, false, false, false, actionSelectionPro1128));
		ActionInfo.ActionSelectionProperties actionSelectionPro1129 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1129, new ActionInfo(1129,  2, 	true, false, false, false, false, false, false, actionSelectionPro1129));
		ActionInfo.ActionSelectionProperties actionSelectionPro75 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(75, new ActionInfo(75,  2, 	true, false, false, false, false, false, false, actionSelectionPro75));
		ActionInfo.ActionSelectionProperties actionSelectionPro652 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(652, new ActionInfo(652,  2, 	true, false, false, false, false, false, false, actionSelectionPro652));
		ActionInfo.ActionSelectionProperties actionSelectionPro74 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(74, new ActionInfo(74,  2, 	true, false, false, false, false, false, false, actionSelectionPro74));
		ActionInfo.ActionSelectionProperties actionSelectionPro650 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(650, new ActionInfo(650,  2, 	true, false, false, false, false, false, false, actionSelectionPro650));
		ActionInfo.ActionSelectionProperties actionSelectionPro73 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(73, new ActionInfo(73,  2, 	true, false, false, false, false, false, false, actionSelectionPro73));
		
		
		// Ids 6011, 6000, 6010 and 6009 have all booleans false. 6003 differs by a true sixth
		// boolean.
		ActionInfo.ActionSelectionProperties actionSelectionPro6011 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6011, new ActionInfo(6011,  2, 	false, false, false, false, false, false, false, actionSelectionPro6011));
		ActionInfo.ActionSelectionProperties actionSelectionPro653 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(653, new ActionInfo(653,  2, 	true, false, false, false, false, false, false, actionSelectionPro653));
		ActionInfo.ActionSelectionProperties actionSelectionPro654 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(654, new ActionInfo(654,  2, 	true, false, false, false, false, false, false, actionSelectionPro654));

		ActionInfo.ActionSelectionProperties actionSelectionPro1122 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1122, new ActionInfo(1122,  2, 	true, false, false, false, false, false, false, actionSelectionPro1122));
		ActionInfo.ActionSelectionProperties actionSelectionPro6000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6000, new ActionInfo(6000,  2, 	false, false, false, false, false, false, false, actionSelectionPro6000));
		ActionInfo.ActionSelectionProperties actionSelectionPro6010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6010, new ActionInfo(6010,  2, 	false, false, false, false, false, false, false, actionSelectionPro6010));
		ActionInfo.ActionSelectionProperties actionSelectionPro6009 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6009, new ActionInfo(6009,  2, 	false, false, false, false, false, false, false, actionSelectionPro6009));
		ActionInfo.ActionSelectionProperties actionSelectionPro6003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6003, new ActionInfo(6003,  2, 	false, false, false, false, false, true, false, actionSelectionPro6003));
		ActionInfo.ActionSelectionProperties actionSelectionPro6004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6004, new ActionInfo(6004,  2, 	true, false, false, false, false, false, false, actionSelectionPro6004));
		ActionInfo.ActionSelectionProperties actionSelectionPro6001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6001, new ActionInfo(6001,  2, 	true, false, false, false, false, false, false, actionSelectionPro6001));
		ActionInfo.ActionSelectionProperties actionSelectionPro6002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(6002, new ActionInfo(6002,  2, 	true, false, false, false, false, false, false, actionSelectionPro6002));
		// Ids 245, 246 and 291 are identical: first, third and sixth booleans true.
		ActionInfo.ActionSelectionProperties actionSelectionPro245 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(245, new ActionInfo(245,  2, 	true, false, true, false, false, true, false, actionSelectionPro245));
		ActionInfo.ActionSelectionProperties actionSelectionPro246 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(246, new ActionInfo(246,  2, 	true, false, true, false, false, true, false, actionSelectionPro246));
		ActionInfo.ActionSelectionProperties actionSelectionPro291 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(291, new ActionInfo(291,  2, 	true, false, true, false, false, true, false, actionSelectionPro291));
		// Ids 109 and 110, and then 324 and 325, share SUPPORT_MULTIPLE_SELECTION with the first
		// flag false. The pairs differ only in second argument, 3 versus 4.
		ActionInfo.ActionSelectionProperties actionSelectionPro109 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(109, new ActionInfo(109,  3, 	true, false, false, false, false, true, false, actionSelectionPro109));
		ActionInfo.ActionSelectionProperties actionSelectionPro110 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(110, new ActionInfo(110,  3, 	true, false, false, false, false, true, false, actionSelectionPro110));
		ActionInfo.ActionSelectionProperties actionSelectionPro324 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(324, new ActionInfo(324,  4, 	true, false, false, false, false, true, false, actionSelectionPro324));
		ActionInfo.ActionSelectionProperties actionSelectionPro325 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(325, new ActionInfo(325,  4, 	true, false, false, false, false, true, false, actionSelectionPro325));
		// Ids 633, 704, 642 and 3004 are identical: second argument 2, only the sixth boolean
		// true. 3001 adds true second and third booleans.
		ActionInfo.ActionSelectionProperties actionSelectionPro633 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(633, new ActionInfo(633,  2, 	false, false, false, false, false, true, false, actionSelectionPro633));
		ActionInfo.ActionSelectionProperties actionSelectionPro3001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(3001, new ActionInfo(3001,  2,	 false, true, true, false, false, true, false, actionSelectionPro3001));
		ActionInfo.ActionSelectionProperties actionSelectionPro704 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(704, new ActionInfo(704,  2, 	false, false, false, false, false, true, false, actionSelectionPro704));
		ActionInfo.ActionSelectionProperties actionSelectionPro642 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(642, new ActionInfo(642,  2, 	false, false, false, false, false, true, false, actionSelectionPro642));

		ActionInfo.ActionSelectionProperties actionSelectionPro3004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(3004, new ActionInfo(3004,  2,	 false, false, false, false, false, true, false, actionSelectionPro3004));

		// Ids 638, 640, 639 and 641 all use second argument 1 but have different boolean patterns.
		ActionInfo.ActionSelectionProperties actionSelectionPro638 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(638, new ActionInfo(638,  1, 	false, true, true, false, false, true, false, actionSelectionPro638));
		ActionInfo.ActionSelectionProperties actionSelectionPro640 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(640, new ActionInfo(640,  1, 	false, false, false, false, false, true, false, actionSelectionPro640));
		ActionInfo.ActionSelectionProperties actionSelectionPro639 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(639, new ActionInfo(639,  1,	 false, true, true, false, false, false, false, actionSelectionPro639));
		ActionInfo.ActionSelectionProperties actionSelectionPro641 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(641, new ActionInfo(641, 1,	false, true, true, true, false, true, false, actionSelectionPro641));
		// Ids 282, 283 and 287 are identical: SUPPORT_MULTIPLE_SELECTION, first flag false, second
		// argument 8, all booleans false. 288 repeats that with second argument 1.
		ActionInfo.ActionSelectionProperties actionSelectionPro282 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(282, new ActionInfo(282, 8, false, false, false, false, false, false, false, actionSelectionPro282));
		ActionInfo.ActionSelectionProperties actionSelectionPro288 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(288, new ActionInfo(288, 1, false, false, false, false, false, false, false, actionSelectionPro288));
		ActionInfo.ActionSelectionProperties actionSelectionPro283 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(283, new ActionInfo(283, 8, false, false, false, false, false, false, false, actionSelectionPro283));
		// Ids 284 and 285 are identical. 286 differs by having the sixth boolean false.
		ActionInfo.ActionSelectionProperties actionSelectionPro284 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(284, new ActionInfo(284, 2, false, false, false, false, false, true, false, actionSelectionPro284));
		ActionInfo.ActionSelectionProperties actionSelectionPro285 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(285, new ActionInfo(285, 2, false, false, false, false, false, true, false, actionSelectionPro285));
		ActionInfo.ActionSelectionProperties actionSelectionPro286 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(286, new ActionInfo(286, 2, false, false, false, false, false, false, false, actionSelectionPro286));
		
		ActionInfo.ActionSelectionProperties actionSelectionPro289 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(289, new ActionInfo(289, 1, false, false, false, false, false, false, false, actionSelectionPro289));
		ActionInfo.ActionSelectionProperties actionSelectionPro287 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(287, new ActionInfo(287, 8, false, false, false, false, false, false, false, actionSelectionPro287));


		// Ids 700, 701, 696, 697 and 702 are identical: NONE, second argument 2, only the sixth
		// boolean true.
		ActionInfo.ActionSelectionProperties actionSelectionPro700 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(700, new ActionInfo(700, 2, false, false, false, false, false, true, false, actionSelectionPro700));
		ActionInfo.ActionSelectionProperties actionSelectionPro701 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(701, new ActionInfo(701, 2, false, false, false, false, false, true, false, actionSelectionPro701));

		ActionInfo.ActionSelectionProperties actionSelectionPro696 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(696, new ActionInfo(696, 2, false, false, false, false, false, true, false, actionSelectionPro696));
		ActionInfo.ActionSelectionProperties actionSelectionPro697 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(697, new ActionInfo(697, 2, false, false, false, false, false, true, false, actionSelectionPro697));

		ActionInfo.ActionSelectionProperties actionSelectionPro702 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(702, new ActionInfo(702, 2, false, false, false, false, false, true, false, actionSelectionPro702));


		// Ids 661, 688 and 761 are identical: SUPPORT_SINGLE_SELECTION, first flag false, second
		// argument 8, all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro661 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(661, new ActionInfo(661, 8, false, false, false, false, false, false, false, actionSelectionPro661));
		// Id 662 is a NONE entry with second argument 9.
		ActionInfo.ActionSelectionProperties actionSelectionPro662 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(662, new ActionInfo(662, 9, true, true, false, true, false, false, false, actionSelectionPro662));
		ActionInfo.ActionSelectionProperties actionSelectionPro548 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(548, new ActionInfo(548, 1, false, false, false, false, false, false, false, actionSelectionPro548));
		ActionInfo.ActionSelectionProperties actionSelectionPro659 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(659, new ActionInfo(659, 1, false, false, false, false, false, false, false, actionSelectionPro659));
		// Ids 680 and 681 are identical, with second argument 7. 1698, 690 and 664 also use 7, but
		// with all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro680 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(680, new ActionInfo(680, 7, true, true, true, true, false, true, false, actionSelectionPro680));
		ActionInfo.ActionSelectionProperties actionSelectionPro681 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(681, new ActionInfo(681, 7, true, true, true, true, false, true, false, actionSelectionPro681));
		ActionInfo.ActionSelectionProperties actionSelectionPro688 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(688, new ActionInfo(688, 8, false, false, false, false, false, false, false, actionSelectionPro688));
		ActionInfo.ActionSelectionProperties actionSelectionPro1698 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1698, new ActionInfo(1698, 7, false, false, false, false, false, false, false, actionSelectionPro1698));
		ActionInfo.ActionSelectionProperties actionSelectionPro1699 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1699, new ActionInfo(1699, 2, false, false, false, false, false, true, false, actionSelectionPro1699));
		ActionInfo.ActionSelectionProperties actionSelectionPro690 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(690, new ActionInfo(690, 7, false, false, false, false, false, false, false, actionSelectionPro690));
		ActionInfo.ActionSelectionProperties actionSelectionPro683 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(683, new ActionInfo(683, 1, true, false, false, true, false, true, false, actionSelectionPro683));
		ActionInfo.ActionSelectionProperties actionSelectionPro682 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(682, new ActionInfo(682, 1, false, true, true, false, false, true, false, actionSelectionPro682));
		ActionInfo.ActionSelectionProperties actionSelectionPro692 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(692, new ActionInfo(692, 1, false, false, false, false, false, true, false, actionSelectionPro692));
		ActionInfo.ActionSelectionProperties actionSelectionPro691 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(691, new ActionInfo(691, 1, true, true, true, false, false, true, false, actionSelectionPro691));
		ActionInfo.ActionSelectionProperties actionSelectionPro1130 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1130, new ActionInfo(1130, 1, true, true, true, true, true, false, false, actionSelectionPro1130));
		ActionInfo.ActionSelectionProperties actionSelectionPro693 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(693, new ActionInfo(693, 1, true, false, false, false, false, true, false, actionSelectionPro693));
		// Ids 684, 1601, 687, 686, 1602, 694, 1695 and 1696 are identical: NONE, second argument
		// 1, first four booleans and the sixth true.
		ActionInfo.ActionSelectionProperties actionSelectionPro684 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(684, new ActionInfo(684, 1, true, true, true, true, false, true, false, actionSelectionPro684));
		ActionInfo.ActionSelectionProperties actionSelectionPro1601 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1601, new ActionInfo(1601, 	1, true, true, true, true, false, true, false, actionSelectionPro1601));
		ActionInfo.ActionSelectionProperties actionSelectionPro687 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(687, new ActionInfo(687, 1, true, true, true, true, false, true, false, actionSelectionPro687));
		ActionInfo.ActionSelectionProperties actionSelectionPro686 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(686,new ActionInfo(686, 1, true, true, true, true, false, true, false, actionSelectionPro686));
		ActionInfo.ActionSelectionProperties actionSelectionPro1602 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1602, new ActionInfo(1602, 1, true, true, true, true, false, true, false, actionSelectionPro1602));
		ActionInfo.ActionSelectionProperties actionSelectionPro685 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(685, new ActionInfo(685, 1, false, true, true, false, false, true, false, actionSelectionPro685));
		ActionInfo.ActionSelectionProperties actionSelectionPro694 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(694, new ActionInfo(694, 1, true, true, true, true, false, true, false, actionSelectionPro694));
		ActionInfo.ActionSelectionProperties actionSelectionPro1695 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1695, new ActionInfo(1695, 1, true, true, true, true, false, true, false, actionSelectionPro1695));
		ActionInfo.ActionSelectionProperties actionSelectionPro1696 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1696, new ActionInfo(1696, 1, true, true, true, true, false, true, false, actionSelectionPro1696));

		// Ids 1697 and 689 are identical: second argument 1, all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro1697 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1697, new ActionInfo(1697, 1, false, false, false, false, false, false, false, actionSelectionPro1697));

		ActionInfo.ActionSelectionProperties actionSelectionPro689 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(689, new ActionInfo(689, 1, false, false, false, false, false, false, false, actionSelectionPro689));
		// Ids 663 and 667 are identical: SUPPORT_MULTIPLE_SELECTION, first and seventh booleans
		// true.
		ActionInfo.ActionSelectionProperties actionSelectionPro663 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(663, new ActionInfo(663, 8, true, false, false, false, false, false, true, actionSelectionPro663));
		ActionInfo.ActionSelectionProperties actionSelectionPro664 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(664, new ActionInfo(664, 7, false, false, false, false, false, false, false, actionSelectionPro664));
		// Ids 665 and 669 use NONE with all booleans false. 671 and 672 use
		// SUPPORT_MULTIPLE_SELECTION with all booleans false. 679 uses second argument 12.
		ActionInfo.ActionSelectionProperties actionSelectionPro665 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(665, new ActionInfo(665, 8, false, false, false, false, false, false, false, actionSelectionPro665));
		ActionInfo.ActionSelectionProperties actionSelectionPro671 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(671, new ActionInfo(671, 8, false, false, false, false, false, false, false, actionSelectionPro671));
		ActionInfo.ActionSelectionProperties actionSelectionPro669 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(669, new ActionInfo(669, 8, false, false, false, false, false, false, false, actionSelectionPro669));
		ActionInfo.ActionSelectionProperties actionSelectionPro667 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(667, new ActionInfo(667, 8, true, false, false, false, false, false, true, actionSelectionPro667));
		ActionInfo.ActionSelectionProperties actionSelectionPro679 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(679, new ActionInfo(679, 12, false, false, false, false, false, false, false, actionSelectionPro679));
		ActionInfo.ActionSelectionProperties actionSelectionPro672 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(672, new ActionInfo(672, 8, false, false, false, false, false, false, false, actionSelectionPro672));

		// Ids 1000 through 1013 are identical: NONE, second argument 8, only the sixth boolean
		// true. They are not inserted in numeric order. 1016 repeats the pattern with second
		// argument 2.
		ActionInfo.ActionSelectionProperties actionSelectionPro1000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1000, new ActionInfo(1000, 8, false, false, false, false, false, true, false, actionSelectionPro1000));
		ActionInfo.ActionSelectionProperties actionSelectionPro1003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1003, new ActionInfo(1003, 8, false, false, false, false, false, true, false, actionSelectionPro1003));
		ActionInfo.ActionSelectionProperties actionSelectionPro1005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1005, new ActionInfo(1005, 8, false, false, false, false, false, true, false, actionSelectionPro1005));
		ActionInfo.ActionSelectionProperties actionSelectionPro1004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1004, new ActionInfo(1004, 8, false, false, false, false, false, true, false, actionSelectionPro1004));
		ActionInfo.ActionSelectionProperties actionSelectionPro1001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1001, new ActionInfo(1001, 8, false, false, false, false, false, true, false, actionSelectionPro1001));
		ActionInfo.ActionSelectionProperties actionSelectionPro1007 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1007, new ActionInfo(1007, 8, false, false, false, false, false, true, false, actionSelectionPro1007));
		ActionInfo.ActionSelectionProperties actionSelectionPro1008 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1008, new ActionInfo(1008, 8, false, false, false, false, false, true, false, actionSelectionPro1008));
		ActionInfo.ActionSelectionProperties actionSelectionPro1009 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1009, new ActionInfo(1009, 8, false, false, false, false, false, true, false, actionSelectionPro1009));
		ActionInfo.ActionSelectionProperties actionSelectionPro1006 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1006, new ActionInfo(1006, 8, false, false, false, false, false, true, false, actionSelectionPro1006));
		ActionInfo.ActionSelectionProperties actionSelectionPro1010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1010, new ActionInfo(1010, 8, false, false, false, false, false, true, false, actionSelectionPro1010));
		ActionInfo.ActionSelectionProperties actionSelectionPro1012 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1012, new ActionInfo(1012, 8, false, false, false, false, false, true, false, actionSelectionPro1012));
		ActionInfo.ActionSelectionProperties actionSelectionPro1013 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1013, new ActionInfo(1013, 8, false, false, false, false, false, true, false, actionSelectionPro1013));
		ActionInfo.ActionSelectionProperties actionSelectionPro1016 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1016, new ActionInfo(1016, 2, false, false, false, false, false, true, false, actionSelectionPro1016));
		ActionInfo.ActionSelectionProperties actionSelectionPro677 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		// Ids 677 and 678 are identical: second argument 2, all booleans false.
		ACTION_INFO_MAP.put(677, new ActionInfo(677, 2, false, false, false, false, false, false, false, actionSelectionPro677));
		ActionInfo.ActionSelectionProperties actionSelectionPro678 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(678, new ActionInfo(678, 2, false, false, false, false, false, false, false, actionSelectionPro678));
		// Ids 673 to 676 pass false for both selection flags. 673 differs from 674, 675 and 676
		// only in the fourth boolean, which is false.
		ActionInfo.ActionSelectionProperties actionSelectionPro673 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(673, new ActionInfo(673, 8, true, true, true, false, true, false, true, actionSelectionPro673));
		ActionInfo.ActionSelectionProperties actionSelectionPro674 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(674, new ActionInfo(674, 8, true, true, true, true, true, false, true, actionSelectionPro674));
		ActionInfo.ActionSelectionProperties actionSelectionPro675 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(675, new ActionInfo(675, 8, true, true, true, true, true, false, true, actionSelectionPro675));
		ActionInfo.ActionSelectionProperties actionSelectionPro676 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, false);
		ACTION_INFO_MAP.put(676, new ActionInfo(676, 8, true, true, true, true, true, false, true, actionSelectionPro676));

		ActionInfo.ActionSelectionProperties actionSelectionPro901 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(901, new ActionInfo(901, 1, false, false, false, false, false, false, false, actionSelectionPro901));
		// Ids 321 and 323 are identical. 322 differs only in the third boolean, which is false.
		ActionInfo.ActionSelectionProperties actionSelectionPro321 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(321, new ActionInfo(321, 8, true, true, true, false, false, false, true, actionSelectionPro321));
		ActionInfo.ActionSelectionProperties actionSelectionPro322 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(322, new ActionInfo(322, 8, true, true, false, false, false, false, true, actionSelectionPro322));
		ActionInfo.ActionSelectionProperties actionSelectionPro323 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(323, new ActionInfo(323, 8, true, true, true, false, false, false, true, actionSelectionPro323));

		// Ids 759 and 762 are identical: second argument 2, only the sixth boolean true.
		ActionInfo.ActionSelectionProperties actionSelectionPro759 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(759, new ActionInfo(759, 2, false, false, false, false, false, true, false, actionSelectionPro759));
		ActionInfo.ActionSelectionProperties actionSelectionPro762 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(762, new ActionInfo(762, 2, false, false, false, false, false, true, false, actionSelectionPro762));
		// Ids 761 and 760 share all ActionInfo arguments. They differ only in RangeSelectionType,
		// single versus rectangular.
		ActionInfo.ActionSelectionProperties actionSelectionPro761 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(761, new ActionInfo(761, 8, false, false, false, false, false, false, false, actionSelectionPro761));
		ActionInfo.ActionSelectionProperties actionSelectionPro760 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_RECTANGULAR_SELECTION, false, true);
		ACTION_INFO_MAP.put(760, new ActionInfo(760, 8, false, false, false, false, false, false, false, actionSelectionPro760));
		// Ids 763 and 767 differ only in the fifth boolean.
		ActionInfo.ActionSelectionProperties actionSelectionPro763 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(763, new ActionInfo(763, 8, true, true, true, true, true, false, false, actionSelectionPro763));
		ActionInfo.ActionSelectionProperties actionSelectionPro767 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(767, new ActionInfo(767, 8, true, true, true, true, false, false, false, actionSelectionPro767));
		// Ids 765, 771 and 906 use second argument 1, while 766, 764, 769 and 770 use 2. All seven
		// have every boolean false.
		ActionInfo.ActionSelectionProperties actionSelectionPro765 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(765, new ActionInfo(765, 1, false, false, false, false, false, false, false, actionSelectionPro765));
		ActionInfo.ActionSelectionProperties actionSelectionPro766 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(766, new ActionInfo(766, 2, false, false, false, false, false, false, false, actionSelectionPro766));
		ActionInfo.ActionSelectionProperties actionSelectionPro764 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(764, new ActionInfo(764, 2, false, false, false, false, false, false, false, actionSelectionPro764));
		ActionInfo.ActionSelectionProperties actionSelectionPro769 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(769, new ActionInfo(769, 2, false, false, false, false, false, false, false, actionSelectionPro769));
		ActionInfo.ActionSelectionProperties actionSelectionPro770 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(770, new ActionInfo(770, 2, false, false, false, false, false, false, false, actionSelectionPro770));
		ActionInfo.ActionSelectionProperties actionSelectionPro771 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(771, new ActionInfo(771, 1, false, false, false, false, false, false, false, actionSelectionPro771));
		ActionInfo.ActionSelectionProperties actionSelectionPro906 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(906, new ActionInfo(906, 1, false, false, false, false, false, false, false, actionSelectionPro906));
		// Id 908 uses SUPPORT_SINGLE_SELECTION with second argument 9 and the first five booleans
		// true.
		ActionInfo.ActionSelectionProperties actionSelectionPro908 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, false, true);
		ACTION_INFO_MAP.put(908, new ActionInfo(908, 9, true, true, true, true, true, false, false, actionSelectionPro908));

		// Ids 775 to 779 are identical: NONE, second argument 2, only the sixth boolean true.
		ActionInfo.ActionSelectionProperties actionSelectionPro775 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(775, new ActionInfo(775, 2, false, false, false, false, false, true, false, actionSelectionPro775));
		ActionInfo.ActionSelectionProperties actionSelectionPro776 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(776, new ActionInfo(776, 2, false, false, false, false, false, true, false, actionSelectionPro776));
		ActionInfo.ActionSelectionProperties actionSelectionPro777 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(777, new ActionInfo(777, 2, false, false, false, false, false, true, false, actionSelectionPro777));
		ActionInfo.ActionSelectionProperties actionSelectionPro778 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(778, new ActionInfo(778, 2, false, false, false, false, false, true, false, actionSelectionPro778));
		ActionInfo.ActionSelectionProperties actionSelectionPro779 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(779, new ActionInfo(779, 2, false, false, false, false, false, true, false, actionSelectionPro779));

		// Ids 184, 185, 187, 180, 80, 191, 192 and 1560 are identical: NONE, second argument 1,
		// all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro184 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(184, new ActionInfo(184, 1, false, false, false, false, false, false, false, actionSelectionPro184));
		ActionInfo.ActionSelectionProperties actionSelectionPro185 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(185, new ActionInfo(185, 1, false, false, false, false, false, false, false, actionSelectionPro185));
		ActionInfo.ActionSelectionProperties actionSelectionPro187 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(187, new ActionInfo(187, 1, false, false, false, false, false, false, false, actionSelectionPro187));
		ActionInfo.ActionSelectionProperties actionSelectionPro180 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(180, new ActionInfo(180, 1, false, false, false, false, false, false, false, actionSelectionPro180));
		ActionInfo.ActionSelectionProperties actionSelectionPro80 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(80, new ActionInfo(80, 1, false, false, false, false, false, false, false, actionSelectionPro80));
		ActionInfo.ActionSelectionProperties actionSelectionPro191 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(191, new ActionInfo(191, 1, false, false, false, false, false, false, false, actionSelectionPro191));
		ActionInfo.ActionSelectionProperties actionSelectionPro192 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(192, new ActionInfo(192, 1, false, false, false, false, false, false, false, actionSelectionPro192));

		ActionInfo.ActionSelectionProperties actionSelectionPro1560 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1560, new ActionInfo(1560, 1, false, false, false, false, false, false, false, actionSelectionPro1560));

		// Ids 4000 to 4004, 4006 and 4008 are identical: SUPPORT_MULTIPLE_SELECTION, second
		// argument 12, first and seventh booleans true.
		ActionInfo.ActionSelectionProperties actionSelectionPro4000 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4000, new ActionInfo(4000, 12, true, false, false, false, false, false, true, actionSelectionPro4000));
		ActionInfo.ActionSelectionProperties actionSelectionPro4001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4001, new ActionInfo(4001, 12, true, false, false, false, false, false, true, actionSelectionPro4001));
		ActionInfo.ActionSelectionProperties actionSelectionPro4002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4002, new ActionInfo(4002, 12, true, false, false, false, false, false, true, actionSelectionPro4002));
		ActionInfo.ActionSelectionProperties actionSelectionPro4003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4003, new ActionInfo(4003, 12, true, false, false, false, false, false, true, actionSelectionPro4003));
		ActionInfo.ActionSelectionProperties actionSelectionPro4004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4004, new ActionInfo(4004, 12, true, false, false, false, false, false, true, actionSelectionPro4004));
		// Id 4005 keeps the 4000 arguments but switches to SUPPORT_SINGLE_SELECTION.
		ActionInfo.ActionSelectionProperties actionSelectionPro4005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4005, new ActionInfo(4005, 12, true, false, false, false, false, false, true, actionSelectionPro4005));
		ActionInfo.ActionSelectionProperties actionSelectionPro4006 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4006, new ActionInfo(4006, 12, true, false, false, false, false, false, true, actionSelectionPro4006));
		ActionInfo.ActionSelectionProperties actionSelectionPro4008 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_MULTIPLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4008, new ActionInfo(4008, 12, true, false, false, false, false, false, true, actionSelectionPro4008));
		// Id 4007 is inserted after 4008. It uses SUPPORT_SINGLE_SELECTION with the second boolean
		// true instead of the first.
		ActionInfo.ActionSelectionProperties actionSelectionPro4007 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(4007, new ActionInfo(4007, 12, false, true, false, false, false, false, true, actionSelectionPro4007));
		// Ids 197 and 904 use SUPPORT_SINGLE_SELECTION with both flags true, second argument 1,
		// and all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro197 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(197, new ActionInfo(197, 1, false, false, false, false, false, false, false, actionSelectionPro197));
		ActionInfo.ActionSelectionProperties actionSelectionPro904 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.SUPPORT_SINGLE_SELECTION, true, true);
		ACTION_INFO_MAP.put(904, new ActionInfo(904, 1, false, false, false, false, false, false, false, actionSelectionPro904));

		// Ids 1224 to 1231 and 1235 are identical: NONE, second argument 1, all booleans false.
		// They are inserted out of numeric order.
		ActionInfo.ActionSelectionProperties actionSelectionPro1224 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1224, new ActionInfo(1224, 1, false, false, false, false, false, false, false, actionSelectionPro1224));
		ActionInfo.ActionSelectionProperties actionSelectionPro1230 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1230, new ActionInfo(1230, 1, false, false, false, false, false, false, false, actionSelectionPro1230));
		ActionInfo.ActionSelectionProperties actionSelectionPro1227 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1227, new ActionInfo(1227, 1, false, false, false, false, false, false, false, actionSelectionPro1227));
		ActionInfo.ActionSelectionProperties actionSelectionPro1231 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1231, new ActionInfo(1231, 1, false, false, false, false, false, false, false, actionSelectionPro1231));
		ActionInfo.ActionSelectionProperties actionSelectionPro1228 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1228, new ActionInfo(1228, 1, false, false, false, false, false, false, false, actionSelectionPro1228));
		ActionInfo.ActionSelectionProperties actionSelectionPro1229 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1229, new ActionInfo(1229, 1, false, false, false, false, false, false, false, actionSelectionPro1229));
		ActionInfo.ActionSelectionProperties actionSelectionPro1226 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1226, new ActionInfo(1226, 1, false, false, false, false, false, false, false, actionSelectionPro1226));
		ActionInfo.ActionSelectionProperties actionSelectionPro1225 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1225, new ActionInfo(1225, 1, false, false, false, false, false, false, false, actionSelectionPro1225));
		ActionInfo.ActionSelectionProperties actionSelectionPro1235 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1235, new ActionInfo(1235, 1, false, false, false, false, false, false, false, actionSelectionPro1235));
		// Id 177 differs from the 1224 group only by a true second boolean.
		ActionInfo.ActionSelectionProperties actionSelectionPro177 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(177, new ActionInfo(177, 1, false, true, false, false, false, false, false, actionSelectionPro177));
		// Ids 10004, 10010, 10014 and 10012 have all booleans false. 10005 sets the first two
		// booleans, and 10011 only the first. All use second argument 8.
		ActionInfo.ActionSelectionProperties actionSelectionPro10004 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10004, new ActionInfo(10004, 8, false, false, false, false, false, false, false, actionSelectionPro10004));
		ActionInfo.ActionSelectionProperties actionSelectionPro10005 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10005, new ActionInfo(10005, 8, true, true, false, false, false, false, false, actionSelectionPro10005));
		ActionInfo.ActionSelectionProperties actionSelectionPro10010 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10010, new ActionInfo(10010, 8, false, false, false, false, false, false, false, actionSelectionPro10010));
		ActionInfo.ActionSelectionProperties actionSelectionPro10014 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10014, new ActionInfo(10014, 8, false, false, false, false, false, false, false, actionSelectionPro10014));
		ActionInfo.ActionSelectionProperties actionSelectionPro10011 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10011, new ActionInfo(10011, 8, true, false, false, false, false, false, false, actionSelectionPro10011));
		ActionInfo.ActionSelectionProperties actionSelectionPro10012 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10012, new ActionInfo(10012, 8, false, false, false, false, false, false, false, actionSelectionPro10012));
		// Ids 10001 and 10002 are identical, with second argument 1 and all booleans false.
		ActionInfo.ActionSelectionProperties actionSelectionPro10001 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10001, new ActionInfo(10001, 1, false, false, false, false, false, false, false, actionSelectionPro10001));
		ActionInfo.ActionSelectionProperties actionSelectionPro10002 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(10002, new ActionInfo(10002, 1, false, false, false, false, false, false, false, actionSelectionPro10002));
		// Ids 2003 and 1236 both use second argument 8. 1236 differs by a true second boolean.
		// 1236 is the last put call, so it is the final entry in iteration order.
		ActionInfo.ActionSelectionProperties actionSelectionPro2003 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(2003, new ActionInfo(2003, 8, false, false, false, false, false, false, false, actionSelectionPro2003));
		ActionInfo.ActionSelectionProperties actionSelectionPro1236 = new ActionInfo.ActionSelectionProperties(ActionInfo.RangeSelectionType.NONE, true, true);
		ACTION_INFO_MAP.put(1236, new ActionInfo(1236, 8, false, true, false, false, false, false, false, actionSelectionPro1236));

	}
}
