package org.jdesktop.swingx.plaf.basic;

import java.awt.event.ActionEvent;

import org.jdesktop.swingx.action.AbstractActionExt;

/**
 * An Action to move to the next month.
 * 
 * @see javax.swing.Action
 */
class NextMonthAction extends AbstractActionExt {

    /**
     * Each action event calls nextMonth on this UI delegate.
     */
    final MyMonthViewUI ui;
    
    NextMonthAction(MyMonthViewUI ui) {
        super();
        this.ui = ui;
    }
    
    public void actionPerformed(ActionEvent evt) {
        ui.nextMonth();
    }
}
