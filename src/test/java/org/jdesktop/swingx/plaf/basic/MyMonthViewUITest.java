/*
 * Installs MyMonthViewUI on a JXMonthView and runs its action-map entries directly. It checks how
 * the selection moves and grows by a day or a week, how cancel and commit behave, and when actions
 * are ignored. It also checks month scrolling, and how the "monthView.renderingHandler" client
 * property swaps the rendering handler while other property changes still reach the base listener.
 * All dates are days of one month, built in the view's calendar.
 */
package org.jdesktop.swingx.plaf.basic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jdesktop.swingx.JXMonthView;
import org.jdesktop.swingx.calendar.DateSelectionModel.SelectionMode;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.junit.jupiter.api.Test;

class MyMonthViewUITest {

    private final JXMonthView monthView = new JXMonthView();
    private final MyMonthViewUI ui = new MyMonthViewUI();

    MyMonthViewUITest() {
        monthView.setUI(ui);
    }

    /**
     * Uses the view's calendar and zeroes the time, milliseconds included, so the Date equals the
     * start-of-day dates the view reports.
     */
    private Date day(int dayOfMonth) {
        Calendar cal = monthView.getCalendar();
        cal.set(2026, Calendar.MARCH, dayOfMonth, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * A null event is passed; the actions are expected not to need one.
     */
    private void run(String key) {
        monthView.getActionMap().get(key).actionPerformed(null);
    }

    private void assertSelection(int first, int last) {
        assertEquals(day(first), monthView.getFirstSelectionDate());
        assertEquals(day(last), monthView.getLastSelectionDate());
    }

    @Test
    void keysMoveTheSelectionByADayOrAWeek() {
        for (String key : List.of("acceptSelection", "cancelSelection", JXMonthView.COMMIT_KEY, JXMonthView.CANCEL_KEY,
                "selectPreviousDay", "selectNextDay", "selectDayInPreviousWeek", "selectDayInNextWeek",
                "adjustSelectionPreviousDay", "adjustSelectionNextDay", "adjustSelectionPreviousWeek",
                "adjustSelectionNextWeek")) {
            assertInstanceOf(SelectionAction.class, monthView.getActionMap().get(key), key);
        }
        // Trace: 10, next day 11, next week 18, previous day 17, previous week 10.
        monthView.setSelectionDate(day(10));
        run("selectNextDay");
        assertSelection(11, 11);
        run("selectDayInNextWeek");
        assertSelection(18, 18);
        run("selectPreviousDay");
        run("selectDayInPreviousWeek");
        assertSelection(10, 10);
    }

    @Test
    void adjustingGrowsTheRangeFlipsOverTheAnchorAndCancelRestores() {
        // Interval mode is needed for the adjust keys to grow a range; in the default mode they
        // leave the selection alone, as the third test shows.
        monthView.setSelectionMode(SelectionMode.SINGLE_INTERVAL_SELECTION);
        monthView.setSelectionDate(day(10));
        run("adjustSelectionNextDay");
        run("adjustSelectionNextDay");
        assertSelection(10, 12);
        // The moving end goes from 12 back a week to 5, past the anchor 10, so the range becomes 5
        // to 10. A week forward takes it to 12 again.
        run("adjustSelectionPreviousWeek");
        assertSelection(5, 10);
        run("adjustSelectionNextWeek");
        assertSelection(10, 12);

        // Cancel restores the selection saved before the keys were used, the single day 10.
        run("cancelSelection");
        assertSelection(10, 10);
    }

    @Test
    void acceptCommitsAndNothingHappensWhenDisabledOrInSingleSelection() {
        List<String> commands = new ArrayList<String>();
        monthView.addActionListener(event -> commands.add(event.getActionCommand()));
        monthView.setSelectionDate(day(10));

        run("adjustSelectionNextDay");
        assertSelection(10, 10);
        // While the view is disabled, isActionEnabled is false, so the select key is ignored.
        monthView.setEnabled(false);
        run("selectNextDay");
        assertSelection(10, 10);
        monthView.setEnabled(true);

        // Commit fires one action event whose command is COMMIT_KEY.
        run(JXMonthView.COMMIT_KEY);
        assertEquals(List.of(JXMonthView.COMMIT_KEY), commands);
        run("cancelSelection");
        assertSelection(10, 10);
    }

    @Test
    void monthActionsScrollByOneMonth() {
        assertInstanceOf(NextMonthAction.class, monthView.getActionMap().get("scrollToNextMonth"));
        assertInstanceOf(PreviousMonthAction.class, monthView.getActionMap().get("scrollToPreviousMonth"));
        // scrollMonths adds to the month of the view's calendar, which tracks the first displayed
        // day: March to April, then back twice to February.
        monthView.setFirstDisplayedDay(day(1));
        run("scrollToNextMonth");
        assertEquals(Calendar.APRIL, monthView.getCalendar().get(Calendar.MONTH));
        run("scrollToPreviousMonth");
        run("scrollToPreviousMonth");
        assertEquals(Calendar.FEBRUARY, monthView.getCalendar().get(Calendar.MONTH));
    }

    @Test
    void clientPropertyHandlerHighlightsDaysAndOtherChangesReachTheBaseListener() {
        HighlightingRenderingHandler handler = new HighlightingRenderingHandler();
        handler.addHighlighters(new ColorHighlighter(Color.ORANGE, Color.BLUE));
        monthView.putClientProperty("monthView.renderingHandler", handler);
        // Putting the property makes the UI's listener install this very handler.
        assertSame(handler, ui.getRenderingHandler());
        Calendar cal = monthView.getCalendar();
        assertEquals(Color.ORANGE, handler.prepareRenderingComponent(monthView, cal, CalendarState.IN_MONTH).getBackground());

        // Clearing the property falls back to the handler from createRenderingHandler.
        monthView.putClientProperty("monthView.renderingHandler", null);
        assertFalse(ui.getRenderingHandler() instanceof HighlightingRenderingHandler);

        // This is not the rendering property, so the test expects the change to reach the base
        // listener, which updates isLeftToRight.
        monthView.applyComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        assertFalse(ui.isLeftToRight);
    }
}
