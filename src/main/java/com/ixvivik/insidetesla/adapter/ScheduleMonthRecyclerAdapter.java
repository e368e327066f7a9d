/*
 * Declares an empty public adapter class with no members or superclass.
 */
package com.ixvivik.insidetesla.adapter;

public class ScheduleMonthRecyclerAdapter {}
