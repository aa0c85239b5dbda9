/*
 * Expands a recurring calendar event into the concrete occurrences that start inside a date range,
 * and turns each occurrence into a caller-defined value through transform. expand first drops
 * series that start after the range or end before it. getInstances then picks the daily, weekly,
 * monthly or yearly generator by rule.freq. Each generator walks candidate start dates in order.
 * Every generator except the plain daily walk passes each candidate through validateInstance,
 * which counts the occurrence, applies exceptions, the end rule and the range, and says when to
 * stop. All generators share one mutable calendar in timeZone and one formatter that writes
 * recurrence ids in UTC, so the calendar is positioned before it is read and the event's id
 * pattern is applied before any id is formatted.
 */
package com.zoho.cliq.chatclient.calendar.rrule

import android.annotation.SuppressLint
import androidx.annotation.IntRange
import com.zoho.cliq.chatclient.calendar.model.EndRepeatEventValue
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * transform builds one result from an occurrence's start, end and recurrence id, and may return
 * null to drop that occurrence. startDateForVal reads the start back from a result; the weekly
 * walk uses it to resume after the last kept occurrence.
 */
class RRuleExpander<T : Any>(
    val timeZone: TimeZone = TimeZone.getDefault(),
    val transform: (start: Date, end: Date, recurId: String) -> T?,
    val range: ClosedRange<Date>,
    val startDateForVal: (T) -> Date
){
    /**
     * shouldAdd means the candidate is emitted. isEnd means no later candidate is tried. Both can
     * be true at once, when the last counted occurrence is kept.
     */
    data class ValidationResult(val shouldAdd: Boolean,val isEnd:Boolean)

    /**
     * A daily rule with repeat days is expanded as a weekly rule on those weekdays. Otherwise the
     * walk's upper bound is narrowed to the Until date, or to the last counted occurrence, when
     * that falls inside the range.
     */
    private fun getDailyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptionRecurIds: Set<String>
    ): List<T> {
        val rule = event.rule
        val repeatDays = rule?.repeatDays
        if(repeatDays!=null){
            val days = repeatDays.map { it.weekday }
            return getWeeklyInstances(event, range, ArrayList(days),exceptionRecurIds)
        }
        var endDate = range.endInclusive

        /**
         * An Until date after the range leaves endDate at range.endInclusive. An Until date before
         * range.start never reaches this point, because expand returns early.
         */
        when (val endRepeatEventVal = rule.endRepeatEventVal) {
            is EndRepeatEventValue.Until -> {
                val until = endRepeatEventVal.date
                if (range.contains(until)) {
                    endDate = until
                }
            }
            is EndRepeatEventValue.EndsAfter -> {
                // The count-th occurrence starts (count - 1) * interval days after the start; for
                // example, count 5 and interval 2 give 8 days. That date replaces endDate only
                // when it is earlier.
                val instances = endRepeatEventVal.count
                val intervalInDays = (instances - 1) * (rule.interval)
                calendar.time = event.startDate
                calendar.add(Calendar.DAY_OF_MONTH, intervalInDays)
                if (calendar.time.before(endDate)) {
                    endDate = calendar.time
                }
            }
            else -> {}
        }
        /**
         * The plain daily walk never calls validateInstance, so the count and Until limits act
         * only through this endDate.
         */
        return getDailyInstances(
            event,
            range.start,
            endDate,
            exceptionRecurIds
        )
    }

    /**
     * duration is added as Long milliseconds, so lengths of any size are kept.
     */
    private fun getEndDate(startDate: Date,duration : Long) : Date{
        // The result depends only on milliseconds, so the calendar's zone does not change it.
        val endDateTime = Calendar.getInstance()
        endDateTime.time = startDate
        endDateTime.timeInMillis = startDate.time + duration
        return endDateTime.time
    }

    /**
     * Returns the next date on or after date that falls on dayOfWeek (Calendar numbering, 1 =
     * Sunday). The result carries baseDate's hour, minute and second in timeZone, with
     * milliseconds set to zero.
     */
    private fun getFutureDate(dayOfWeek: Int, baseDate : Date , date : Date): Date {
        val rEndTime = Calendar.getInstance(timeZone)
        rEndTime.time = baseDate
        val endHour = rEndTime.get(Calendar.HOUR_OF_DAY)
        val endMinute = rEndTime.get(Calendar.MINUTE)
        val endSecond = rEndTime.get(Calendar.SECOND)

        rEndTime.time = date
        // The forward gap is (7 + target - current) % 7; for example, Monday (2) from Thursday (5)
        // gives 4 days.
        if (rEndTime.get(Calendar.DAY_OF_WEEK) != dayOfWeek) {
            rEndTime.add(Calendar.DAY_OF_MONTH, (7 + dayOfWeek - rEndTime.get(Calendar.DAY_OF_WEEK)) % 7)
        }
        else if(rEndTime.get(Calendar.HOUR_OF_DAY)*60 + rEndTime.get(Calendar.MINUTE) > endHour * 60 + endMinute){
            rEndTime.add(Calendar.DAY_OF_MONTH,7)
        }

        // Setting the fields replaces only the local wall-clock time in timeZone, so the
        // occurrence keeps the series' local time even across an offset change.
        rEndTime.set(Calendar.HOUR_OF_DAY, endHour)
        rEndTime.set(Calendar.MINUTE, endMinute)
        rEndTime.set(Calendar.SECOND, endSecond)
        rEndTime.set(Calendar.MILLISECOND, 0)
        return rEndTime.time

    }

    private fun getInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptionRecurIds: Set<String>
    ): List<T> {
        val rule = event.rule
        // The when is an exhaustive expression over Frequency, so each frequency maps to exactly
        // one generator.
        val instances = when (rule.freq) {
            Frequency.Monthly -> getMonthlyInstances(event, range, exceptionRecurIds)
            Frequency.Yearly -> getYearlyInstances(event, range, exceptionRecurIds)
            Frequency.Daily -> getDailyInstances(event, range, exceptionRecurIds)
            Frequency.Weekly -> getWeeklyInstances(event, range, exceptionRecurIds)
        }

        return instances
    }

    /**
     * Expands one week. If date itself falls on the first listed weekday, date is used unchanged.
     * Every other listed day is found with getFutureDate from date, using startDate's time of day.
     * Returns the updated running count, whether the series ended, and this week's kept results.
     */
    private fun getInstancesInWeek(
        event: RecurEvent,
        days : List<Weekday>,
        date: Date,
        range: ClosedRange<Date>,
        duration : Long,
        startDate : Date,
        formatter: SimpleDateFormat,
        exceptionRecurIds: Set<String>,
        instanceCount : Int,
        shouldStop : Boolean
    ): Triple<Int,Boolean,List<T>> {
        var currentInstanceCount = instanceCount
        var isEndOccurredAfter = shouldStop
        val instances = mutableListOf<T>()
        var start = 0
        var day = days.firstOrNull()
        // Weekday.rawValue is compared directly with Calendar.DAY_OF_WEEK, so it uses the same
        // numbering, 1 (Sunday) to 7.
        if(day!=null && day.rawValue == date.getValueForComponent(calendar, Calendar.DAY_OF_WEEK)  ){
            start++
            val recurId = formatter.format(date)
            val pair = validateInstance(
                date, recurId, event, currentInstanceCount, exceptionRecurIds,range
            )

            currentInstanceCount = pair.first
            val validationResult = pair.second

            if (validationResult.shouldAdd) {
                val end = getEndDate(date,duration)
                transform(date, end, recurId)?.let {
                    instances+= it
                }
            }
            if(validationResult.isEnd){
               // Ending on the first day skips the rest of the week.
               return Triple(currentInstanceCount,true,instances.toList())
            }
        }
        // start is 1 when the first day was already handled from date, so that day is not produced
        // twice.
        for (i in start until days.size){
            val dayOfWeek = days[i].rawValue
            val futureDate = getFutureDate(dayOfWeek,startDate,date)
            val recurIdForDate = formatter.format(futureDate)

            val pair = validateInstance(
                futureDate, recurIdForDate, event, currentInstanceCount, exceptionRecurIds,range
            )
            currentInstanceCount = pair.first
            val validationResult = pair.second
            if (validationResult.shouldAdd) {
                val end = getEndDate(futureDate,duration)
                transform(futureDate, end, recurIdForDate)?.let {
                    instances+= it
                }
            }
            if(validationResult.isEnd){
                // The loop breaks at the first ending candidate, so later days in the list are
                // never counted.
                isEndOccurredAfter = true
                break
            }
        }
       return Triple(currentInstanceCount,isEndOccurredAfter,instances.toList())
    }

    private fun getMonthlyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>
    ): List<T> {
        val rule = event.rule
        // The pattern is applied before either monthly generator formats a recurrence id.
        formatter.applyPattern(event.recurrenceIdFormat.rawValue)
        val nth = rule.bySetPos.firstOrNull()
        val repeatDays = rule?.repeatDays
        val weekday = repeatDays?.firstOrNull()?.weekday
        // Only the first bySetPos value and the first repeat day are used.
        if(nth!=null && weekday!=null){
            return getMonthlyInstances(event,range,exceptions,nth,weekday.rawValue)
        }
        return getMonthlyInstances(
            event,
            range,
            exceptions,
            rule.byMonthDay.firstOrNull() ?: event.startDate.getValueForComponent(calendar, Calendar.DAY_OF_MONTH)
        )
    }

    /*
     * Value passed for nthWeek starts from 1
     * dateIndexOfWeek is the day index of the week
     * (i.e) 1 represents Sunday, 2 represents Monday and so on..
     * month is the month index
     * (i.e) 0 represents January, 1 represents February and so on..
     * Returns the day of month of the nth such weekday in the given month of the given year.
     * */
    private fun getNthWeekdayInMonthOfYear(
        @IntRange(from = 1, to = 4) nthWeek : Int,
        dateIndexOfWeek : Int,
        year : Int,
        month : Int

    ) : Int{
        // A separate default-zone calendar is used here, so the shared calendar's position stays
        // untouched.
        val calendar = Calendar.getInstance()
        calendar[Calendar.MONTH] = month
        calendar[Calendar.YEAR] = year
        calendar[Calendar.DAY_OF_MONTH] = 1
        val firstWeekdayIndex = calendar[Calendar.DAY_OF_WEEK]
        // startingDate is the 0 to 6 day offset from the 1st to the first wanted weekday. For
        // example, with the 1st on Wednesday (4) and Monday (2) wanted, 2 + (7 - 4) = 5, so the
        // first Monday is the 6th.
        val startingDate = if (dateIndexOfWeek >= firstWeekdayIndex){
            dateIndexOfWeek - firstWeekdayIndex
        }else{
            dateIndexOfWeek + (7- firstWeekdayIndex)
        }
        calendar.add(Calendar.DAY_OF_MONTH,startingDate)
        // Whole weeks are then added: nthWeek 2 gives the 13th. The first match is at most the
        // 7th, so nthWeek 4 lands on the 28th at the latest and stays within the month.
        calendar.add(Calendar.DAY_OF_MONTH,(nthWeek - 1)*7)
        return calendar.get(Calendar.DAY_OF_MONTH)
    }

    /**
     * Uses the rule's repeat days, or the start date's own weekday when none are set.
     */
    private fun getWeeklyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>
    ): List<T> {
        val rule = event.rule
        val repeatDays = rule?.repeatDays

        val days = if(repeatDays!=null){
            repeatDays.map { it.weekday }
        }else{
            listOf(getWeekDay(event.startDate.getValueForComponent(calendar, Calendar.DAY_OF_WEEK)))
        }

        return getWeeklyInstances(event, range,days, exceptions)
    }

    private fun getYearlyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>
    ): List<T> {
        val rule = event.rule
        // month is kept 1-based: byMonth is used as given, and the start's zero-based
        // Calendar.MONTH gets + 1. The generators subtract 1 when they set it.
        val month = rule.byMonth.firstOrNull() ?: (event.startDate.getValueForComponent(calendar, Calendar.MONTH) + 1)

        formatter.applyPattern(event.recurrenceIdFormat.rawValue)
        val nth = rule.bySetPos.firstOrNull()
        val repeatDays = rule?.repeatDays
        val weekday =  repeatDays?.firstOrNull()?.weekday?.rawValue
        // Same choice as the monthly case: the nth-weekday form needs both a bySetPos value and a
        // repeat day; otherwise the day-of-month form is used.
        if(nth!=null && weekday!=null){
          return getYearlyInstances(event,range,exceptions,nth,weekday,month)
        }


        return getYearlyInstances(
            event,
            range,
            exceptions,
            rule.byMonthDay.firstOrNull() ?: event.startDate.getValueForComponent(calendar, Calendar.DAY_OF_MONTH),
            month
        )
    }

    /**
     * Moves date to the last day of its month that falls on weekday (1 = Sunday), keeping date's
     * time of day. For example, in a month whose 31st is a Thursday (5), Tuesday (3) gives 31 - 2
     * = the 29th, and Saturday (7) gives 31 - (7 + 5 - 7) % 7 = the 26th.
     */
    private fun lastWeekDayOfMonth1(date : Date, weekday : Int): Date {
        val actualMax: Int
        val calendar = Calendar.getInstance()
        calendar.time = date
        actualMax = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.DAY_OF_MONTH] = actualMax
        val weekdayOfLastDay = calendar[Calendar.DAY_OF_WEEK]
        calendar[Calendar.DAY_OF_MONTH] = if (weekday <= weekdayOfLastDay) {
            actualMax - (weekdayOfLastDay - weekday)
        } else {
            actualMax - (7 + weekdayOfLastDay - weekday) % 7
        }
        return calendar.time
    }

    /**
     * Judges one candidate: it counts the candidate, then decides whether to emit it and whether
     * iteration ends. Callers pass in the previous count and keep the returned one, so excepted
     * candidates also use up a count.
     */
    private fun validateInstance(instanceStartDate: Date, recurId: String, event: RecurEvent, currentInstanceCount : Int, exceptions: Set<String>, range: ClosedRange<Date>): Pair<Int, ValidationResult> {
        val newCount = currentInstanceCount + 1
        var shouldAdd = recurId !in exceptions
        var isEndOccurredAfter = false
        val endRepeatEventVal =  event.rule.endRepeatEventVal
        // With count 3, the third call yields newCount 3 and ends the walk; that third occurrence
        // is still added if it lies in range.
        if(endRepeatEventVal is EndRepeatEventValue.EndsAfter){
            isEndOccurredAfter = newCount>=endRepeatEventVal.count
        }
        else if(endRepeatEventVal is EndRepeatEventValue.Until && instanceStartDate.after(endRepeatEventVal.date)){
            isEndOccurredAfter = true
            shouldAdd = false
        }
        // Every rule keeps only candidates inside the range and stops once one falls after
        // range.endInclusive; an EndsAfter count still runs from the series start.
        shouldAdd = (instanceStartDate in range) && shouldAdd
        isEndOccurredAfter = isEndOccurredAfter || instanceStartDate.after(range.endInclusive)

        return newCount to ValidationResult(shouldAdd,isEndOccurredAfter)
    }

    /**
     * Public entry point. Returns results for the occurrences of event that start within range,
     * skipping any whose recurrence id is in exceptionRecurIds.
     */
    fun expand(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptionRecurIds: Set<String>
    ): List<T> {
        val hasNotStarted = event.startDate.after(range.endInclusive)
        if (hasNotStarted) {
            return emptyList()
        }
        // An EndsAfter count can't be judged without walking the series, so such series always go
        // on to the generators.
        val hasNotBegun = when(val endRepeatEventVal = event.rule.endRepeatEventVal) {
            is EndRepeatEventValue.Until -> {
                endRepeatEventVal.date.before(range.start)
            }
            else -> false
        }
        if(hasNotBegun){
            return emptyList()
        }
        return getInstances(event, range, exceptionRecurIds)
    }


    /**
     * Day-of-month monthly walk. The event start is always the first candidate, even if its day
     * differs from monthDayIndex. Each later candidate is interval months on, at monthDayIndex,
     * with the time of day carried from loopDate.
     */
    private fun getMonthlyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>,
        monthDayIndex : Int
    ): List<T> {
        val instances = mutableListOf<T>()
        var loopDate = event.startDate
        // duration is each occurrence's length in milliseconds; it is added to every candidate
        // start to give its end.
        val duration = (event.endDate.time) - (event.startDate.time)

        var recurId = formatter.format(loopDate)

        calendar.time = event.startDate


        val pair = validateInstance(
            loopDate, recurId,event, 0, exceptions,range
        )
        var currentInstanceCount = pair.first
        var validationResult = pair.second



        if (validationResult.shouldAdd) {
            val end = getEndDate(loopDate,duration)
            transform(loopDate, end, recurId)?.let {
                instances+= it
            }
        }

        val interval = event.rule.interval

        // Runs until validateInstance reports an end, which happens no later than the first
        // candidate after range.endInclusive.
        while (!validationResult.isEnd){
            calendar.time = loopDate
            calendar.add(Calendar.MONTH, interval)
            // add clamps to the target month's last day (the 31st plus one month into a 30-day
            // month gives the 30th), so the day is reset to the 1st before the rule's day is
            // applied.
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            // A month shorter than monthDayIndex has no occurrence and is stepped over from its
            // 1st, so later months keep the rule's day.
            if (monthDayIndex > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                loopDate = calendar.time
                // Skipped months never reach validateInstance, so they don't count toward
                // EndsAfter. This check stops the walk when a skipped month lies past the range.
                if (loopDate.after(range.endInclusive)) break
                continue
            }
            calendar.set(Calendar.DAY_OF_MONTH,monthDayIndex)
            loopDate = calendar.time
            recurId = formatter.format(loopDate)
            val pair = validateInstance(
                loopDate,recurId,event,currentInstanceCount, exceptions,range
            )
            currentInstanceCount = pair.first
            validationResult = pair.second

            if (validationResult.shouldAdd) {
                val end = getEndDate(loopDate,duration)
                transform(loopDate, end, recurId)?.let {
                    instances+= it
                }
            }
        }

        return instances
    }

    /**
     * Applies the id pattern and computes duration, then walks from the event start. The event
     * start also serves as the time-of-day base for later weeks.
     */
    private fun getWeeklyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        days: List<Weekday>,
        exceptions: Set<String>
    ): List<T> {
        val startDate = event.startDate
        val duration = (event.endDate.time) - (event.startDate.time)
        formatter.applyPattern(event.recurrenceIdFormat.rawValue)
        return getWeeklyInstances(event,startDate,range,duration,days,exceptions,startDate, formatter)
    }


    /**
     * Day-of-month yearly walk. The event start is the first candidate. Each later candidate is
     * interval years on, in the 1-based month (hence - 1), on monthDay.
     */
    private fun getYearlyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>,
        monthDay : Int,
        month : Int,
    ): List<T> {
        val instances = mutableListOf<T>()
        var loopDate = event.startDate
        val duration = (event.endDate.time) - (event.startDate.time)
        var recurId = formatter.format(loopDate)
        var pair = validateInstance(
            loopDate, recurId, event, 0, exceptions,range
        )
        var currentInstanceCount = pair.first
        var validationResult = pair.second

        if (validationResult.shouldAdd)  {
            val end = getEndDate(loopDate,duration)
            transform(loopDate, end, recurId)?.let {
                instances+= it
            }
        }
        val interval = event.rule.interval
        // calendar is positioned once here and then carries each candidate into the next
        // iteration, so the loop relies on nothing in its body repositioning it.
        calendar.time = loopDate
        while (!validationResult.isEnd){
            calendar[Calendar.MONTH] = month -1
            calendar[Calendar.DAY_OF_MONTH] = monthDay
            // Month and day are set before the years are added, so the first step moves off the
            // start's own month and day onto the rule's.
            calendar.add(Calendar.YEAR, interval)
            loopDate = calendar.time
            recurId = formatter.format(loopDate)
            pair = validateInstance(loopDate,recurId,event,currentInstanceCount,exceptions, range)
            currentInstanceCount = pair.first
            validationResult = pair.second
            if (validationResult.shouldAdd){
                val end = getEndDate(loopDate,duration)
                transform(loopDate, end, recurId)?.let {
                    instances+= it
                }
            }
        }
        return instances
    }


    /**
     * Week-by-week walk. Each pass expands one week through getInstancesInWeek, carrying the
     * running count and the stop flag. loopDate then jumps interval weeks and lands on the first
     * listed weekday, at date's time of day.
     */
    private fun getWeeklyInstances(
        event: RecurEvent,
        startDate : Date,
        range: ClosedRange<Date>,
        duration : Long,
        weekDays: List<Weekday>,
        exceptions: Set<String>,
        date : Date,
        formatter: SimpleDateFormat
    ): List<T> {
        val instances = mutableListOf<T>()
        var loopDate = startDate
        var firstTime = true
        var instanceCount = 0
        var shouldStop = false
        while (!shouldStop){
            // In the first week, weekdays before the start's weekday are dropped, so nothing is
            // produced before the series begins. For example, a Wednesday start with Monday and
            // Wednesday listed keeps only Wednesday.
            val validDays = if(firstTime){
                val currentDate = startDate.getValueForComponent(calendar,Calendar.DAY_OF_WEEK)
                weekDays.filter { it.rawValue>=currentDate }
            }else {
                weekDays
            }
            val result = getInstancesInWeek(
                event,validDays,loopDate,range,duration,date,formatter,exceptions,instanceCount,
                shouldStop)
            instanceCount = result.first
            shouldStop = result.second
            instances.addAll(result.third)
            // Resumes from the start of the last kept result, read back through startDateForVal.
            // When nothing was kept (all outside the range, excepted, or null from transform),
            // loopDate stays where it was.
            loopDate = result.third.lastOrNull()?.let(startDateForVal) ?: loopDate
            firstTime = false

            calendar.time = loopDate
            // For example, interval 2 with the last kept day on a Wednesday moves two weeks on,
            // back to the startOfWeek result, then forward to the first listed weekday.
            calendar.add(Calendar.WEEK_OF_YEAR, event.rule.interval)
            loopDate = calendar.time
            loopDate = loopDate.startOfWeek(calendar)
            // With no weekdays listed, the elvis break ends the loop, because there is no first
            // day to land on.
            loopDate = getFutureDate(weekDays.firstOrNull()?.rawValue?: break, date,loopDate)

        }
        return instances
    }


    /**
     * Plain daily walk up to eDate inclusive. It never calls validateInstance, so only exceptions
     * filter, and sDate acts as the range start.
     */
    private fun getDailyInstances(
        event: RecurEvent,
        sDate: Date,
        eDate: Date,
        exceptions: Set<String>
    ): List<T> {
        val instances = mutableListOf<T>()
        var loopDate = event.startDate
        val duration = (event.endDate.time) - (event.startDate.time)
        var i = 0
        val interval = event.rule.interval

        formatter.applyPattern(event.recurrenceIdFormat.rawValue)
        while (loopDate <= eDate) {
            // Dates before sDate are skipped and not emitted.
            if (loopDate < sDate) {
                i++
                calendar.time = event.startDate
                // Each date is the start plus interval * i days, recomputed from event.startDate
                // rather than stepped from the previous date. For example, interval 3 gives days
                // 0, 3, 6. DAY_OF_MONTH adds keep the local time in timeZone.
                calendar.add(Calendar.DAY_OF_MONTH, interval * i)
                loopDate = calendar.time
                continue
            }
            val recurId = formatter.format(loopDate)
            // The recurrence id is formatted in UTC from the occurrence start and must match an
            // exception id exactly to drop it.
            if (recurId !in exceptions) {
                val end = getEndDate(loopDate,duration)
                transform(loopDate, end, recurId)?.let {
                    instances+= it
                }
            }
            i++
            calendar.time = event.startDate
            calendar.add(Calendar.DAY_OF_MONTH, interval * i)
            loopDate = calendar.time

        }
        return instances
    }

    /**
     * Nth-weekday monthly walk. The event start is the first candidate; each later candidate lies
     * interval months on.
     */
    private fun getMonthlyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>,
        nthWeek : Int,
        dateIndexOfWeek : Int,
    ): List<T> {
        val instances = mutableListOf<T>()
        var loopDate = event.startDate
        val duration = (event.endDate.time) - (event.startDate.time)
        formatter.applyPattern(event.recurrenceIdFormat.rawValue)
        var recurId = formatter.format(loopDate)
        var pair = validateInstance(
            loopDate, recurId, event, 0, exceptions,range
        )
        var currentInstanceCount = pair.first
        var validationResult = pair.second


        if (validationResult.shouldAdd) {
            val end = getEndDate(loopDate,duration)
            transform(loopDate, end, recurId)?.let {
                instances+= it
            }
        }
        val rule = event.rule
        // A positive nthWeek picks that numbered occurrence of the weekday. Zero or a negative
        // value takes the last such weekday of the month.
        if(nthWeek>0){
            while (!validationResult.isEnd){
                val month = loopDate.getValueForComponent(calendar,Calendar.MONTH)
                calendar.time = loopDate
                // A MONTH value beyond 11 is normalised by the lenient calendar; for example,
                // month 11 plus interval 2 becomes month 1 of the next year. calendar.get then
                // reads the normalised year and month.
                calendar.set(Calendar.MONTH,month + rule.interval)
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    getNthWeekdayInMonthOfYear(nthWeek,dateIndexOfWeek,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH))
                )
                loopDate = calendar.time
                recurId = formatter.format(loopDate)
                pair = validateInstance(
                    loopDate, recurId, event, currentInstanceCount, exceptions,range
                )
                currentInstanceCount = pair.first
                validationResult = pair.second
                if (validationResult.shouldAdd) {
                    val end = getEndDate(loopDate,duration)
                    transform(loopDate, end, recurId)?.let {
                        instances+= it
                    }
                }
            }
        }else{
            var year = loopDate.getValueForComponent(calendar,Calendar.YEAR)

            var month = loopDate.getValueForComponent(calendar,Calendar.MONTH)
            while (!validationResult.isEnd){
                // Year and month are carried by hand: month 10 with interval 3 gives 13, so year
                // becomes year + 1 and month becomes 1.
                if(month+rule.interval>=12){
                    year += ((month+rule.interval)/12)
                    month = ((month+rule.interval)%12)
                }else{
                    month = (month + rule.interval)
                }
                // Rebuilt from startDate on the 1st, so the instant passed on keeps the event's
                // time of day.
                calendar.time = event.startDate
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.set(Calendar.YEAR,year)
                calendar.set(Calendar.MONTH,month)
                // The date passed in keeps the start's time of day, so the last-weekday date found
                // keeps it too.
                val dayIndex = lastWeekDayOfMonth1(calendar.time,dateIndexOfWeek)
                loopDate = dayIndex
                recurId = formatter.format(loopDate)
                pair = validateInstance(
                    loopDate,recurId,event,currentInstanceCount,exceptions, range
                )
                currentInstanceCount = pair.first
                validationResult = pair.second
                if (validationResult.shouldAdd) {
                    val end = getEndDate(loopDate,duration)
                    transform(loopDate, end, recurId)?.let {
                        instances+= it
                    }
                }
            }
        }
        return instances
    }


    /**
     * Nth-weekday yearly walk in the 1-based month. The event start is the first candidate; each
     * later candidate lies interval years on.
     */
    private fun getYearlyInstances(
        event: RecurEvent,
        range: ClosedRange<Date>,
        exceptions: Set<String>,
        nthWeek : Int,
        dateIndexOfWeek : Int,
        month: Int
    ): List<T> {
        val instances = mutableListOf<T>()
        var loopDate = event.startDate
        val duration = (event.endDate.time) - (event.startDate.time)
        var recurId = formatter.format(loopDate)
        var pair = validateInstance(
            loopDate, recurId, event, 0, exceptions,range
        )
        var currentInstanceCount = pair.first
        var validationResult = pair.second


        if (validationResult.shouldAdd) {
            val end = getEndDate(loopDate,duration)
            transform(loopDate, end, recurId)?.let {
                instances+= it
            }
        }
        val rule = event.rule
        if(nthWeek>0){
            while (!validationResult.isEnd){
                val year = loopDate.getValueForComponent(calendar,Calendar.YEAR)
                calendar.time = loopDate
                // Year, then month, then day are set on a calendar taken from loopDate, so the
                // candidate keeps loopDate's time of day.
                calendar.set(Calendar.YEAR,year + rule.interval)
                calendar.set(Calendar.MONTH, month -1)
                calendar.set(
                    Calendar.DAY_OF_MONTH,
                    getNthWeekdayInMonthOfYear(nthWeek,dateIndexOfWeek,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH))
                )
                loopDate = calendar.time
                recurId = formatter.format(loopDate)
                pair = validateInstance(
                    loopDate, recurId, event, currentInstanceCount, exceptions,range
                )
                currentInstanceCount = pair.first
                validationResult = pair.second
                if (validationResult.shouldAdd) {
                    val end = getEndDate(loopDate,duration)
                    transform(loopDate, end, recurId)?.let {
                        instances+= it
                    }
                }
            }
        }else{
            var year = loopDate.getValueForComponent(calendar,Calendar.YEAR)
            while (!validationResult.isEnd) {
                // The year is counted by hand from the start year, and each candidate is rebuilt
                // from event.startDate, so one candidate's day never feeds into the next.
                year += rule.interval
                calendar.time = event.startDate
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month -1)
                val dayIndex = lastWeekDayOfMonth1(calendar.time, dateIndexOfWeek)
                loopDate = dayIndex

                recurId = formatter.format(loopDate)
                pair = validateInstance(
                    loopDate, recurId, event, currentInstanceCount, exceptions, range
                )
                currentInstanceCount = pair.first
                validationResult = pair.second
                if (validationResult.shouldAdd) {
                    val end = getEndDate(loopDate,duration)
                    transform(loopDate, end, recurId)?.let {
                        instances += it
                    }
                }
            }
        }
        return instances
    }

    /**
     * Shared by the generators for date arithmetic and for reading fields in timeZone. Its
     * position is not kept between calls, so each use sets its time first.
     */
    val calendar: Calendar by lazy {
        GregorianCalendar().apply {
            timeZone = this@RRuleExpander.timeZone
        }
    }

    /**
     * Formats recurrence ids in UTC, independent of timeZone. Its pattern is set per expansion
     * with applyPattern, so it keeps the last event's pattern until the next expansion replaces
     * it.
     */
    @get:SuppressLint("SimpleDateFormat")
    val formatter: SimpleDateFormat by lazy {
        SimpleDateFormat().apply {
            calendar = Calendar.getInstance()
            timeZone = java.util.TimeZone.getTimeZone("UTC")
        }
    }

}
