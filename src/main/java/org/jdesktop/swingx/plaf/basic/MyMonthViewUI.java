package org.jdesktop.swingx.plaf.basic;

import java.beans.PropertyChangeListener;
import java.util.Calendar;
import java.util.Date;
import java.util.SortedSet;

import javax.swing.ActionMap;

import org.jdesktop.swingx.JXMonthView;

/**
 * The month view's UI delegate: keyboard selection through SelectionAction, month scrolling
 * through PreviousMonthAction and NextMonthAction, and the rendering handler taken from the client
 * property "monthView.renderingHandler".
 */
public class MyMonthViewUI extends BasicMonthViewUI {

    /**
     * The selection saved before keyboard use, restored by a cancel.
     */
    SortedSet<Date> selection;

    /**
     * The date from which keyboard adjustments grow or shrink the selection.
     */
    Date anchorDate;

    @Override
    protected PropertyChangeListener createPropertyChangeListener() {
        return new RenderingHandlerListener(this, super.createPropertyChangeListener());
    }

    @Override
    protected void installKeyboardActions() {
        super.installKeyboardActions();
        ActionMap actionMap = monthView.getActionMap();
        SelectionAction acceptAction = new SelectionAction(this, SelectionAction.ACCEPT_SELECTION);
        SelectionAction cancelAction = new SelectionAction(this, SelectionAction.CANCEL_SELECTION);
        actionMap.put("acceptSelection", acceptAction);
        actionMap.put("cancelSelection", cancelAction);
        actionMap.put(JXMonthView.COMMIT_KEY, acceptAction);
        actionMap.put(JXMonthView.CANCEL_KEY, cancelAction);
        actionMap.put("selectPreviousDay", new SelectionAction(this, SelectionAction.SELECT_PREVIOUS_DAY));
        actionMap.put("selectNextDay", new SelectionAction(this, SelectionAction.SELECT_NEXT_DAY));
        actionMap.put("selectDayInPreviousWeek", new SelectionAction(this, SelectionAction.SELECT_DAY_PREVIOUS_WEEK));
        actionMap.put("selectDayInNextWeek", new SelectionAction(this, SelectionAction.SELECT_DAY_NEXT_WEEK));
        actionMap.put("adjustSelectionPreviousDay", new SelectionAction(this, SelectionAction.ADJUST_SELECTION_PREVIOUS_DAY));
        actionMap.put("adjustSelectionNextDay", new SelectionAction(this, SelectionAction.ADJUST_SELECTION_NEXT_DAY));
        actionMap.put("adjustSelectionPreviousWeek", new SelectionAction(this, SelectionAction.ADJUST_SELECTION_PREVIOUS_WEEK));
        actionMap.put("adjustSelectionNextWeek", new SelectionAction(this, SelectionAction.ADJUST_SELECTION_NEXT_WEEK));
        actionMap.put("scrollToPreviousMonth", new PreviousMonthAction(this));
        actionMap.put("scrollToNextMonth", new NextMonthAction(this));
    }

    boolean isActionEnabled() {
        return monthView.isEnabled();
    }

    void nextMonth() {
        scrollMonths(1);
    }

    void previousMonth() {
        scrollMonths(-1);
    }

    private void scrollMonths(int months) {
        Calendar cal = getCalendar();
        cal.add(Calendar.MONTH, months);
        monthView.setFirstDisplayedDay(cal.getTime());
    }

    /**
     * Installs the handler held in the client property "monthView.renderingHandler", or the
     * default one when there is none.
     */
    void updateRenderingHandler() {
        Object handler = monthView.getClientProperty("monthView.renderingHandler");
        setRenderingHandler(handler instanceof CalendarRenderingHandler
                ? (CalendarRenderingHandler) handler : createRenderingHandler());
        monthView.repaint();
    }
}
