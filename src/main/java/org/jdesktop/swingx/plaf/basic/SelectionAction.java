package org.jdesktop.swingx.plaf.basic;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.AbstractAction;

import org.jdesktop.swingx.calendar.DateSelectionModel.SelectionMode;

/**
 * An Action to maintain lead/anchor properly and
 * make sure the selection model recieves an adjusting
 * event rather than many non adjusting events.
 * 
 * @see javax.swing.Action
 */
class SelectionAction extends AbstractAction {
    /**
     * Action codes come in contiguous groups and actionPerformed dispatches by range, so a new
     * code must stay within its group's bounds.
     */
    public static final int ACCEPT_SELECTION = 0;
    public static final int CANCEL_SELECTION = 1;
    public static final int SELECT_PREVIOUS_DAY = 2;
    public static final int SELECT_NEXT_DAY = 3;
    public static final int SELECT_DAY_PREVIOUS_WEEK = 4;
    public static final int SELECT_DAY_NEXT_WEEK = 5;
    public static final int ADJUST_SELECTION_PREVIOUS_DAY = 6;
    public static final int ADJUST_SELECTION_NEXT_DAY = 7;
    public static final int ADJUST_SELECTION_PREVIOUS_WEEK = 8;
    public static final int ADJUST_SELECTION_NEXT_WEEK = 9;
    private int action;
    
    final MyMonthViewUI ui;
    
    public SelectionAction(MyMonthViewUI ui, int action) {
        super();
        this.ui = ui;
        this.action = action;
    }
    
    public void actionPerformed(ActionEvent evt) {
        // While the UI has actions disabled, every action is ignored.
        if (!ui.isActionEnabled()) {
            return;
        }
        
        // With mouse selection, the current selection is saved so a later cancel can restore it.
        if (!ui.isUsingKeyboard()) {
            ui.selection = ui.getSelection();
        }
        
        if (action >= ACCEPT_SELECTION && action <= CANCEL_SELECTION) {
            if (action == CANCEL_SELECTION) {
                // Cancel clears the selection if nothing was saved; otherwise it restores the
                // saved first-to-last interval.
                if (ui.selection == null || ui.selection.isEmpty()) {
                    ui.monthView.clearSelection();
                } else {
                    ui.monthView.setSelectionInterval(ui.selection.first(), ui.selection.last());
                }
                ui.monthView.cancelSelection();
            } else { // ACCEPT_SELECTION 
                ui.monthView.commitSelection();
            }
            // Accept and cancel both end keyboard mode, so the next mouse-driven action saves a
            // fresh selection.
            ui.setUsingKeyboard(false);
        } else if (action >= SELECT_PREVIOUS_DAY && action <= SELECT_DAY_NEXT_WEEK) {
            ui.setUsingKeyboard(true);
            // The model is put into adjusting mode, so keyboard moves send adjusting events
            // instead of many final ones.
            ui.monthView.getSelectionModel().setAdjusting(true);
            
            // A plain move drops the anchor, so the next range adjustment anchors at the new start
            // date.
            ui.anchorDate = null;
            traverse(action);
        } else if (isRangeSelectionMode() && action >= ADJUST_SELECTION_PREVIOUS_DAY &&
                action <= ADJUST_SELECTION_NEXT_WEEK) {
            ui.setUsingKeyboard(true);
            ui.monthView.getSelectionModel().setAdjusting(true);
            adjustSelection(action);
        }
    }
    
    private boolean isRangeSelectionMode() {
        return ui.monthView.getSelectionMode() != SelectionMode.SINGLE_SELECTION;
    }
    
    /*
     * Traverse to the previous/next date
     * 
     * @param action type of traversal
     */
    private void traverse(int action) {
        // With an empty selection, traversal starts from today.
        Date oldDate = ui.monthView.isSelectionEmpty() ? ui.monthView.getToday() : ui.monthView.getFirstSelectionDate();
        Calendar cal = ui.getCalendar(oldDate);
        
        switch (action) {
        case SELECT_PREVIOUS_DAY:
            cal.add(Calendar.DATE, -1);
            break;
        case SELECT_NEXT_DAY:
            cal.add(Calendar.DATE, 1);
            break;
        case SELECT_DAY_PREVIOUS_WEEK:
            // Calendar.DAY_OF_WEEK is a field constant whose value is 7, so this moves back
            // exactly seven days.
            cal.add(Calendar.DATE, -(Calendar.DAY_OF_WEEK));
            break;
        case SELECT_DAY_NEXT_WEEK:
            cal.add(Calendar.DATE, (Calendar.DAY_OF_WEEK));
            break;
        }
        
        Date newDate = cal.getTime();
        // The selection is only changed and scrolled into view when the date actually moved.
        if (!newDate.equals(oldDate)) {
            ui.monthView.setSelectionInterval(newDate, newDate);
            ui.monthView.ensureDateVisible(newDate);
        }
    }
    
    /*
     * Adjust selection by previous/next date if the calendar is in
     * extended selection mode. If the initial selection was extended
     * in one direction, further extensions should contract the week from
     * the other end if possible - i.e. shortening the first/last date 
     * depending on the current state.
     * 
     * @param actionCommand type of action.
     */
    private void adjustSelection(int actionCommand) {
        Date oldFirstDate;
        Date oldLastDate;
        Date newStartDate;
        Date newEndDate;
        
        // An empty selection is treated as a one-day selection on today.
        if (ui.monthView.isSelectionEmpty()) {
            oldFirstDate = ui.monthView.getToday();
            oldLastDate = oldFirstDate;
            newStartDate = oldFirstDate;
            newEndDate = oldFirstDate;
        } else {
            oldFirstDate = ui.monthView.getFirstSelectionDate();
            oldLastDate = ui.monthView.getLastSelectionDate();
            newStartDate = oldFirstDate;
            newEndDate = oldLastDate;
        }
        
        /*
         * Without an anchor date, give preference to contracting selection at the start.
         * Anchor should be the date at which the increment/decrement started. 
         */
        if (ui.anchorDate == null) {
            // The anchor is kept across adjustments until a plain move or a new traversal clears
            // it.
            ui.anchorDate = newStartDate;
        }
        
        /*
         * Default to ensuring the first selected Date is visible since that Date 
         * is close (if not equal) to the anchor date. However, if user makes
         * selection adjustments such that it is clear anchor is no longer first
         * or last date respectively, then ensure the end point closest to anchor
         * remains visible.
         */
        boolean ensureVisFirst = true;
        
        Calendar cal = ui.getCalendar();

        switch (actionCommand) {
        case ADJUST_SELECTION_PREVIOUS_DAY:
            // Example: with anchor the 10th and selection 10th to 12th, the end moves to the 11th;
            // with selection 8th to 10th, the start moves to the 7th.
            if (newEndDate.after(ui.anchorDate)) {
                // Current selection grew from front, shrink end.
                newEndDate = previousDay(cal, newEndDate);
                ensureVisFirst = false;
            } else {
                // Current selection grew from end, grow more.
                newStartDate = previousDay(cal, newStartDate);
                // Growing backward pins the end to the anchor.
                newEndDate = ui.anchorDate;
                ensureVisFirst = true;
            }
            break;
            
        case ADJUST_SELECTION_NEXT_DAY:
            if (newStartDate.before(ui.anchorDate)) {
                // Current selection grew from tail, shrink front.
                newStartDate = nextDay(cal, newStartDate);
                ensureVisFirst = true;
            } else {
                // Current selection grew from front, grow more
                newEndDate = nextDay(cal, newEndDate);
                newStartDate = ui.anchorDate;
                ensureVisFirst = false;
            }
            break;
            
        case ADJUST_SELECTION_PREVIOUS_WEEK:
            if (newEndDate.after(ui.anchorDate)) {
                // Current selection grew from front, shrink end
                newEndDate = subtractWeek(cal, newEndDate);
                // Example: with anchor the 10th and selection 10th to 12th, the end becomes the
                // 5th, which is not after the anchor, so the selection flips to the 5th through
                // the 10th.
                if (newEndDate.after(ui.anchorDate)) {
                    ensureVisFirst = false;
                } else {
                    // Current selection changed anchor point, grow backward.
                    newStartDate = newEndDate;
                    newEndDate = ui.anchorDate;
                    ensureVisFirst = true;
                }
            } else {
                // Current selection grew from end, grow more
                newStartDate = subtractWeek(cal, newStartDate);
                ensureVisFirst = true;
            }
            break;
            
        case ADJUST_SELECTION_NEXT_WEEK:
            if (newStartDate.before(ui.anchorDate)) {
                // Current selection grew from tail; shrink front.
                newStartDate = addWeek(cal, newStartDate);
                // This is the mirror case: if moving the start a week passes the anchor, the
                // selection flips to run from the anchor to the new date.
                if (newStartDate.before(ui.anchorDate)) {
                    ensureVisFirst = true;
                } else {
                    // Current selection changed anchor, grow forward.
                    newEndDate = newStartDate;
                    newStartDate = ui.anchorDate;
                    ensureVisFirst = false;
                }
            } else {
                // Current selection grew from front, grow more
                newEndDate = addWeek(cal, newEndDate);
                ensureVisFirst = false;
            }
            break;
            
        default:
            // actionPerformed only passes codes 6 to 9, so only a direct caller can reach this.
            throw new IllegalArgumentException("invalid adjustment action: " + actionCommand);
        }
        
        // When neither end changed, the selection is left alone, so no model events are sent.
        if (!(newStartDate.equals(oldFirstDate) && newEndDate.equals(oldLastDate))) {
            ui.monthView.setSelectionInterval(newStartDate, newEndDate);
            ui.monthView.ensureDateVisible(ensureVisFirst ? newStartDate : newEndDate);
        }
    }
    
    private Date addWeek(Calendar cal, Date date) {
        // The calendar is shared between these helpers, so each one first resets it to the given
        // date.
        cal.setTime(date);
        cal.add(Calendar.DATE, (Calendar.DAY_OF_WEEK));
        return cal.getTime();
    }
    
    private Date subtractWeek(Calendar cal, Date date) {
        cal.setTime(date);
        cal.add(Calendar.DATE, -(Calendar.DAY_OF_WEEK));
        return cal.getTime();
    }
    
    private Date nextDay(Calendar cal, Date date) {
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
    }
    
    private Date previousDay(Calendar cal, Date date) {
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        return cal.getTime();
    }
}
